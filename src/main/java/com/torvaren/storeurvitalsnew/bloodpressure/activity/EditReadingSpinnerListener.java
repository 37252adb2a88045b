/*
 * Hides the divider in the row view chosen in the edit screen's spinner; clearing the choice does
 * nothing.
 */
package com.torvaren.storeurvitalsnew.bloodpressure.activity;

import android.view.View;
import android.widget.AdapterView;

import com.torvaren.storeurvitals.R;

class EditReadingSpinnerListener implements AdapterView.OnItemSelectedListener {
	final EditReadingBPActivity activity;

	EditReadingSpinnerListener(
			EditReadingBPActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> adapter, View view,
			int position, long id) {
		// Other rows' views are not touched here.
		view.findViewById(R.id.popup_divider_spinner)
				.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

}
