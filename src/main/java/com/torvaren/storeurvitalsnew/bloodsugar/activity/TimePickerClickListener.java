/*
 * Opens the given TimePickerDialog from ReportsActivity when the bound view is clicked. Vibration
 * is off, and the dialog stays open after a minute is tapped.
 */
package com.torvaren.storeurvitalsnew.bloodsugar.activity;

import android.view.View;
import com.sleepbot.datetimepicker.time.TimePickerDialog;

class TimePickerClickListener implements View.OnClickListener {
	final ReportsActivity activity;
    private final TimePickerDialog timePicker;

    TimePickerClickListener( ReportsActivity activity,TimePickerDialog timePicker)
    {
    	this.activity=activity;
        this.timePicker = timePicker;
    }

    @Override
    public void onClick(View v) {
        try {
            timePicker.setVibrate(false);
            timePicker.setCloseOnSingleTapMinute(false);
            
            // The "timepicker" tag names the dialog fragment in the support fragment manager; a
            // failure to show is only printed.
            timePicker.show(activity.getSupportFragmentManager(), "timepicker");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
