package com.torvaren.storeurvitalsnew.bloodsugar.activity;

import android.view.View;

import com.fourmob.datetimepicker.date.b;

/**
 * Runs exactly the same steps as ReportsDatePickerClickListener, so any change to the picker setup
 * must be made in both.
 */
class ReportsDatePickerAltClickListener implements View.OnClickListener
{
	private final b datePicker;
	final ReportsActivity activity;
	ReportsDatePickerAltClickListener(ReportsActivity activity, b datePicker)
	{
		this.activity = activity;
		this.datePicker = datePicker;
	} 
	
    @Override
    public void onClick(View v)
    {
		try 
		{
	    	datePicker.e(false);
	    	datePicker.a(1985, 2028);
	    	datePicker.f(false);
	    	datePicker.show(activity.getSupportFragmentManager(), "datepicker");
		}
		catch(Exception ex)
    	{
    		ex.printStackTrace();
    	}
    } 
}
