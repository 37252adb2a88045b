/*
 * Opens the date picker handed in at construction whenever its field on the reports screen is
 * clicked, with vibration off and no closing on a single day tap.
 */
package com.torvaren.storeurvitalsnew.bloodsugar.activity;

import android.view.View;

import com.fourmob.datetimepicker.date.DatePickerDialog;

class ReportsDatePickerAltClickListener implements View.OnClickListener
{
	private final DatePickerDialog datePicker;
	final ReportsActivity activity;
	ReportsDatePickerAltClickListener(ReportsActivity activity, DatePickerDialog datePicker)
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
