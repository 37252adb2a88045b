package com.torvaren.storeurvitalsnew.bloodpressure.activity;

import android.view.View;

class FromTimeClickListener implements View.OnClickListener {
    private final com.sleepbot.datetimepicker.time.w fromTimePicker;
    final ReportsBPActivity activity;

    public FromTimeClickListener(ReportsBPActivity activity,final com.sleepbot.datetimepicker.time.w fromTimePicker) {
        this.activity=activity;
        this.fromTimePicker = fromTimePicker;
    }

    @Override
    public void onClick(View arg0) {
        try {

            // The settings are applied on every click before the call tagged "timepicker"; an
            // exception is only printed.
            fromTimePicker.e(false);
            fromTimePicker.f(false);
            fromTimePicker.show(activity.getSupportFragmentManager(), "timepicker");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
