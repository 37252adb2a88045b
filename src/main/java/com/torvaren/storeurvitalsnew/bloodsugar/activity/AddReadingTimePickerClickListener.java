package com.torvaren.storeurvitalsnew.bloodsugar.activity;

import android.view.View;

import com.sleepbot.datetimepicker.time.TimePickerDialog;

//This class will be run only when someone clicks on time field so create popup here
class AddReadingTimePickerClickListener implements View.OnClickListener
{
  
	private final TimePickerDialog timePicker;
	final AddReadingActivity activity;

	
	AddReadingTimePickerClickListener(AddReadingActivity activity, TimePickerDialog timePicker)
	{
		this.activity = activity;
		this.timePicker= timePicker;
	}
	
	@Override   
    public void onClick(View v)
    {
		
        // Same call order as the report time listeners, but exceptions from the picker calls are
        // not caught here.
        timePicker.setVibrate(false);
        timePicker.setCloseOnSingleTapMinute(false);
    	timePicker.show(activity.getSupportFragmentManager(), "timepicker");
    } 

}
