/*
 * Handles a condition pick in the Reports filter drawer. The chosen row view gets its divider
 * hidden, its label turned white and its background set to the pressed colour. The position (0
 * All, 1 Fasting, 2 Random) is stored in selectedCondition for the next search.
 */
package com.torvaren.storeurvitalsnew.bloodsugar.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.torvaren.storeurvitals.R;

class ReportsFilterSpinnerListener implements AdapterView.OnItemSelectedListener{
	final ReportsActivity activity;
	ReportsFilterSpinnerListener(ReportsActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1,
			int arg2, long arg3) {
		arg1.findViewById(R.id.popup_divider_spinner).setVisibility(View.INVISIBLE);
		TextView selectedTxtView = (TextView) arg1.findViewById(R.id.popup_item_spinner);
		selectedTxtView.setTextColor(Color.parseColor("#FFFFFF"));
		arg1.setBackgroundColor(activity.getResources().getColor(R.color.app_bs_home_pressed_color));
		activity.selectedCondition=arg2;
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}
}
