/*
 * Hides the popup_divider_spinner view inside whichever row view the spinner reports as selected
 * on the edit-reading screen. It holds the activity but reads nothing from it.
 */
package com.torvaren.storeurvitalsnew.bloodsugar.activity;

import android.view.View;
import android.widget.AdapterView;

import com.torvaren.storeurvitals.R;

class EditReadingSpinnerAltListener implements AdapterView.OnItemSelectedListener
{
	final EditReadingActivity activity;

	EditReadingSpinnerAltListener(EditReadingActivity activity) 
	{
		this.activity = activity;
	}

	@Override  
    public void onItemSelected(AdapterView<?> parent, View view, int position, long row)
    {
		// Remove divider
		View divider = view.findViewById(R.id.popup_divider_spinner);		
		divider.setVisibility(View.INVISIBLE);
    }  
		/**
		 * A cleared selection leaves the rows unchanged.
		 */
		@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	} 
}
