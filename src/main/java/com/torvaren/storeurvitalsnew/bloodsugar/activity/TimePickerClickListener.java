package com.torvaren.storeurvitalsnew.bloodsugar.activity;

import android.view.View;

/**
 * Shows the given time picker through the activity's support fragment manager under the tag
 * "timepicker". Exceptions are only printed.
 */
class TimePickerClickListener implements View.OnClickListener {
	final ReportsActivity activity;
    private final com.sleepbot.datetimepicker.time.w timePicker;

    TimePickerClickListener( ReportsActivity activity,com.sleepbot.datetimepicker.time.w timePicker)
    {
    	this.activity=activity;
        this.timePicker = timePicker;
    }

    @Override
    public void onClick(View v) {
        try {
            timePicker.e(false);
            timePicker.f(false);
            
            timePicker.show(activity.getSupportFragmentManager(), "timepicker");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
