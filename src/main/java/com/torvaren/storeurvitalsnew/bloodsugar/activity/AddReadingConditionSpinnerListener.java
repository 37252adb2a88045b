/*
 * Hides the popup_divider_spinner view inside the row view that the spinner reports as newly
 * selected, so the chosen item shows without its divider. A cleared selection changes nothing.
 */
package com.torvaren.storeurvitalsnew.bloodsugar.activity;

import android.view.View;
import android.widget.AdapterView;

import com.torvaren.storeurvitals.R;

class AddReadingConditionSpinnerListener implements AdapterView.OnItemSelectedListener
{
	final AddReadingActivity activity;
	AddReadingConditionSpinnerListener(AddReadingActivity activity)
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
	
	@Override 
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

}
