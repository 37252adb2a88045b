package com.torvaren.storeurvitalsnew.bloodsugar.activity;

import android.view.View;

import com.fourmob.datetimepicker.date.b;

//This class will be run only when someone clicks on date field so create popup here
class AddReadingDatePickerClickListener implements View.OnClickListener
{
  
	private final b datePicker;
	final AddReadingActivity activity;
	
	AddReadingDatePickerClickListener(AddReadingActivity activity, b datePicker)
	{
		  this.activity = activity;
		  this.datePicker= datePicker;
	}
	
	@Override   
    public void onClick(View v)
    {
        // Unlike the report screens there is no try/catch here, so an exception from these picker
        // calls reaches the click's caller.
        datePicker.e(false);
        datePicker.a(1985, 2028);
    	datePicker.f(false);
    	datePicker.show(activity.getSupportFragmentManager(), "datepicker");
    } 
}
