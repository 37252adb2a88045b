/*
 * Shows the time picker it was given, with vibration off and the dialog kept open after a minute
 * is tapped. The activity hands it both the from and the to time picker, and each picker has its
 * own set listener.
 */
package com.torvaren.storeurvitalsnew.bloodpressure.activity;

import android.view.View;
import com.sleepbot.datetimepicker.time.TimePickerDialog;

class FromTimeClickListener implements View.OnClickListener {
    private final TimePickerDialog fromTimePicker;
    final ReportsBPActivity activity;

    public FromTimeClickListener(ReportsBPActivity activity,final TimePickerDialog fromTimePicker) {
        this.activity=activity;
        this.fromTimePicker = fromTimePicker;
    }

    @Override
    public void onClick(View arg0) {
        try {

            fromTimePicker.setVibrate(false);
            fromTimePicker.setCloseOnSingleTapMinute(false);
            // Failures while showing the picker are printed and swallowed.
            fromTimePicker.show(activity.getSupportFragmentManager(), "timepicker");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
