package com.torvaren.storeurvitalsnew.bloodpressure.activity;

import android.view.View;

class FromDateClickListener implements View.OnClickListener {
    private final com.fourmob.datetimepicker.date.b fromDatePicker;
    final ReportsBPActivity activity;

    public FromDateClickListener(ReportsBPActivity activity, final com.fourmob.datetimepicker.date.b fromDatePicker) {
        this.activity=activity;
        this.fromDatePicker = fromDatePicker;
    }

    @Override
    public void onClick(View arg0) {
        // The same settings, with 1985 and 2028, are applied on every click before the call tagged
        // "datepicker"; exceptions are only printed.
        try {
            fromDatePicker.e(false);
            fromDatePicker.a(1985, 2028);
            fromDatePicker.f(false);

            // ToDateClickListener uses the same "datepicker" tag.
            fromDatePicker.show(activity.getSupportFragmentManager(), "datepicker");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
