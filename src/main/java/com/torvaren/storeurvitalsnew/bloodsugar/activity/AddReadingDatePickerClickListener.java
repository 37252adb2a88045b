package com.torvaren.storeurvitalsnew.bloodsugar.activity;

import android.view.View;

import com.fourmob.datetimepicker.date.DatePickerDialog;

//This class will be run only when someone clicks on date field so create popup here
class AddReadingDatePickerClickListener implements View.OnClickListener
{
  
	private final DatePickerDialog datePicker;
	final AddReadingActivity activity;
	
	AddReadingDatePickerClickListener(AddReadingActivity activity, DatePickerDialog datePicker)
	{
		  this.activity = activity;
		  this.datePicker= datePicker;
	}
	
	@Override   
    public void onClick(View v)
    {
        // Unlike the report screens there is no try/catch here, so an exception from these picker
        // calls reaches the click's caller.
        datePicker.setVibrate(false);
        datePicker.setYearRange(1985, 2028);
    	datePicker.setCloseOnSingleTapDay(false);
    	datePicker.show(activity.getSupportFragmentManager(), "datepicker");
    } 
}
