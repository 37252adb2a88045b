/*
 * Restyles the row view chosen in the graph screen's spinner: its divider is hidden, its text is
 * turned white and its background is set to the pressed colour from the app resources; clearing
 * the choice does nothing.
 */
package com.torvaren.storeurvitalsnew.bloodpressure.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.torvaren.storeurvitals.R;

class GraphReportsSpinnerListener implements AdapterView.OnItemSelectedListener {
	final GraphReportsBPActivity activity;

	GraphReportsSpinnerListener(GraphReportsBPActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> adapter, View view,
			int position, long id) {
		// Other rows' views are not touched here.
		view.findViewById(R.id.popup_divider_spinner)
				.setVisibility(View.INVISIBLE);
		((TextView) view.findViewById(R.id.popup_item_spinner))
				.setTextColor(Color.parseColor("#FFFFFF"));
		view.setBackgroundColor(activity.getResources().getColor(
				R.color.app_bp_home_pressed_color));
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

}
