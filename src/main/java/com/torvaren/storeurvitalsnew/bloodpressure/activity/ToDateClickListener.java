/*
 * Opens the to date picker when the to date field is tapped. It turns off vibration, offers the
 * years 1985 to 2028, and keeps the dialog open after a day is tapped.
 */
package com.torvaren.storeurvitalsnew.bloodpressure.activity;

import android.view.View;
import com.fourmob.datetimepicker.date.DatePickerDialog;

class ToDateClickListener implements View.OnClickListener {
    private final DatePickerDialog toDatePicker;
    final ReportsBPActivity activity;

    public ToDateClickListener(ReportsBPActivity activity,final DatePickerDialog toDatePicker) {
        this.activity=activity;
        this.toDatePicker = toDatePicker;
    }

    @Override
    public void onClick(View arg0) {
        try {
            toDatePicker.setVibrate(false);
            toDatePicker.setYearRange(1985, 2028);
            toDatePicker.setCloseOnSingleTapDay(false);

            // Uses the same "datepicker" tag as the from date picker; any exception is printed and
            // swallowed.
            toDatePicker.show(activity.getSupportFragmentManager(), "datepicker");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
