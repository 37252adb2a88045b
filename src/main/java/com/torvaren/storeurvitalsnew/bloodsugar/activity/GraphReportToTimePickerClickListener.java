package com.torvaren.storeurvitalsnew.bloodsugar.activity;

import android.view.View;

import com.sleepbot.datetimepicker.time.w;

class GraphReportToTimePickerClickListener implements View.OnClickListener
{
	private final w timePicker;
	final GraphReportActivity activity;
	GraphReportToTimePickerClickListener(GraphReportActivity activity, w timePicker)
	{
		this.activity = activity;
		this.timePicker = timePicker;
	}

	@Override  
    public void onClick(View v)
    {
		// Matches the from-time listener step for step; an exception is only printed and the tap
		// does nothing.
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
