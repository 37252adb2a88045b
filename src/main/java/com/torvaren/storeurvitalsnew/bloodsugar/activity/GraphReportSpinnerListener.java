/*
 * Restyles the row view the spinner reports as selected on the graph report screen. Its divider is
 * hidden, its popup_item_spinner text turns white, and the row takes the app_bs_home_pressed_color
 * background from resources.
 */
package com.torvaren.storeurvitalsnew.bloodsugar.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.torvaren.storeurvitals.R;

class GraphReportSpinnerListener implements AdapterView.OnItemSelectedListener
{
	final GraphReportActivity activity;

	GraphReportSpinnerListener(GraphReportActivity activity) 
	{
		this.activity = activity;
	}

	@Override 
    public void onItemSelected(AdapterView<?> parent, View view, int position, long row)
    {
		// Remove divider
		View divider = view.findViewById(R.id.popup_divider_spinner);		
		divider.setVisibility(View.INVISIBLE);
		
		TextView textView = (TextView) view.findViewById(R.id.popup_item_spinner);					
		textView.setTextColor(Color.parseColor("#FFFFFF"));
		
		view.setBackgroundColor(activity.getResources().getColor(R.color.app_bs_home_pressed_color));
    }  
		/**
		 * Clearing the selection leaves the last styling in place.
		 */
		@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

}
