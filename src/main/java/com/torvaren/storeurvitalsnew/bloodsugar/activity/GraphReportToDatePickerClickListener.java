/*
 * Opens the date picker handed in at construction whenever its field is clicked, after turning
 * vibration off and keeping it open on a single day tap. Failures are only logged.
 */
package com.torvaren.storeurvitalsnew.bloodsugar.activity;

import android.view.View;

import com.fourmob.datetimepicker.date.DatePickerDialog;

class GraphReportToDatePickerClickListener implements View.OnClickListener
{
	private final DatePickerDialog datePicker;
	final GraphReportActivity activity;
	GraphReportToDatePickerClickListener(GraphReportActivity activity, DatePickerDialog datePicker)
	{
		this.activity = activity;
		this.datePicker = datePicker;
	} 
	
    @Override
    public void onClick(View v)
    {
		try 
		{
	    	datePicker.setVibrate(false);
	    	// Only years 1985 through 2028 can be picked.
	    	datePicker.setYearRange(1985, 2028);
	    	datePicker.setCloseOnSingleTapDay(false);
	    	datePicker.show(activity.getSupportFragmentManager(), "datepicker");
		}
		catch(Exception ex)
    	{
    		ex.printStackTrace();
    	}
    } 
}
