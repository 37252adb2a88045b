/*
 * Listens for item picks on a spinner in AddReadingActivity. Each time an item is chosen, it hides
 * the divider inside the selected row view. INVISIBLE is used rather than GONE, so the row keeps
 * the divider's space.
 */
package com.torvaren.storeurvitalsnew.bloodsugar.activity;

import android.view.View;
import android.widget.AdapterView;

import com.torvaren.storeurvitals.R;

class AddReadingSpinnerListener implements AdapterView.OnItemSelectedListener{
	final AddReadingActivity activity;
	AddReadingSpinnerListener(AddReadingActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1,
			int arg2, long arg3) {
		arg1.findViewById(R.id.popup_divider_spinner).setVisibility(View.INVISIBLE);
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}
}
