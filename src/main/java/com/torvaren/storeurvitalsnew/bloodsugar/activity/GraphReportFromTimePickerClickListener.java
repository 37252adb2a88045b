package com.torvaren.storeurvitalsnew.bloodsugar.activity;

import android.view.View;

import com.sleepbot.datetimepicker.time.w;

class GraphReportFromTimePickerClickListener implements View.OnClickListener
{
	private final w timePicker;
	final GraphReportActivity activity;
	GraphReportFromTimePickerClickListener(GraphReportActivity activity, w timePicker)
	{
		this.activity = activity;
		this.timePicker = timePicker;
	}

	@Override  
    public void onClick(View v)
    {
		// Same calls as the report time listener; an exception is only printed and the tap does
		// nothing.
		try 
		{
	    	timePicker.e(false);
	    	timePicker.f(false);
	    	timePicker.show(activity.getSupportFragmentManager(), "timepicker");
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
    } 
}
