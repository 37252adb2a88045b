/*
 * Opens the time picker handed in at construction whenever its field is clicked, with vibration
 * off and no closing on a single minute tap. Any failure to show it is only logged.
 */
package com.torvaren.storeurvitalsnew.bloodsugar.activity;

import android.view.View;

import com.sleepbot.datetimepicker.time.TimePickerDialog;

class GraphReportFromTimePickerClickListener implements View.OnClickListener
{
	private final TimePickerDialog timePicker;
	final GraphReportActivity activity;
	GraphReportFromTimePickerClickListener(GraphReportActivity activity, TimePickerDialog timePicker)
	{
		this.activity = activity;
		this.timePicker = timePicker;
	}

	@Override  
    public void onClick(View v)
    {
		try 
		{
	    	timePicker.setVibrate(false);
	    	timePicker.setCloseOnSingleTapMinute(false);
	    	timePicker.show(activity.getSupportFragmentManager(), "timepicker");
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
    } 
}
