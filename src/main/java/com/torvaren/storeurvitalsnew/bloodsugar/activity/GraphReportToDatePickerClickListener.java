package com.torvaren.storeurvitalsnew.bloodsugar.activity;

import android.view.View;

import com.fourmob.datetimepicker.date.b;

class GraphReportToDatePickerClickListener implements View.OnClickListener
{
	private final b datePicker;
	final GraphReportActivity activity;
	GraphReportToDatePickerClickListener(GraphReportActivity activity, b datePicker)
	{
		this.activity = activity;
		this.datePicker = datePicker;
	} 
	
    @Override
    public void onClick(View v)
    {
		// Matches the from-date listener step for step, so changes to the picker setup belong in
		// both.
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
