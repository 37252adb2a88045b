package com.torvaren.storeurvitalsnew.bloodpressure.activity;

import android.view.View;

class ToDateClickListener implements View.OnClickListener {
    private final com.fourmob.datetimepicker.date.b toDatePicker;
    final ReportsBPActivity activity;

    public ToDateClickListener(ReportsBPActivity activity,final com.fourmob.datetimepicker.date.b toDatePicker) {
        this.activity=activity;
        this.toDatePicker = toDatePicker;
    }

    @Override
    public void onClick(View arg0) {
        try {
            // Same settings, the same 1985 and 2028 arguments and the same "datepicker" tag as
            // FromDateClickListener; exceptions are only printed.
            toDatePicker.e(false);
            toDatePicker.a(1985, 2028);
            toDatePicker.f(false);

            toDatePicker.show(activity.getSupportFragmentManager(), "datepicker");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
