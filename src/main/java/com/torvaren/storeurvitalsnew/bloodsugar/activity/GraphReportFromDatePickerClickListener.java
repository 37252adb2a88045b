package com.torvaren.storeurvitalsnew.bloodsugar.activity;

import android.view.View;

import com.fourmob.datetimepicker.date.b;

class GraphReportFromDatePickerClickListener implements View.OnClickListener
{
	private final b datePicker;
	final GraphReportActivity activity;
	GraphReportFromDatePickerClickListener(GraphReportActivity activity, b datePicker)
	{
		this.activity = activity;
		this.datePicker = datePicker;
	} 

	@Override   
    public void onClick(View v)
    {
		// Same picker calls as the report screens; any exception is only printed, so the tap has
		// no visible effect.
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
