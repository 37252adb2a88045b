package com.torvaren.storeurvitalsnew.bloodsugar.activity;

import android.view.View;

import com.fourmob.datetimepicker.date.b;

class ReportsDatePickerClickListener implements View.OnClickListener
{
	private final b datePicker;
	final ReportsActivity activity;
	ReportsDatePickerClickListener(ReportsActivity activity, b datePicker)
	{
		this.activity = activity;
		this.datePicker = datePicker;
	} 

	@Override   
    public void onClick(View v)
    {
		// Each click repeats the same picker calls; an exception is only printed, so the click
		// then has no visible effect.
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
