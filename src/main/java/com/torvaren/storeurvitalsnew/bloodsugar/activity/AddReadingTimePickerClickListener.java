package com.torvaren.storeurvitalsnew.bloodsugar.activity;

import android.view.View;

import com.sleepbot.datetimepicker.time.w;

//This class will be run only when someone clicks on time field so create popup here
class AddReadingTimePickerClickListener implements View.OnClickListener
{
  
	private final w timePicker;
	final AddReadingActivity activity;

	
	AddReadingTimePickerClickListener(AddReadingActivity activity, w timePicker)
	{
		this.activity = activity;
		this.timePicker= timePicker;
	}
	
	@Override   
    public void onClick(View v)
    {
		
        // Same call order as the report time listeners, but exceptions from the picker calls are
        // not caught here.
        timePicker.e(false);
        timePicker.f(false);
    	timePicker.show(activity.getSupportFragmentManager(), "timepicker");
    } 

}
