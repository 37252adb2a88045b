package com.torvaren.storeurvitalsnew.bloodsugar.activity;

import android.view.View;

import com.sleepbot.datetimepicker.time.w;

class ReportsTimePickerClickListener implements View.OnClickListener
{
	private final w timePicker;
	final ReportsActivity activity;
	ReportsTimePickerClickListener(ReportsActivity activity, w timePicker)
	{
		this.activity = activity;
		this.timePicker = timePicker;
	}

	@Override  
    public void onClick(View v)
    {
		// Same call order as the date listener but without the year arguments; an exception is
		// only printed and the click does nothing.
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
