/*
 * Opens the from date picker when the from date field is tapped. It first turns off vibration,
 * keeps the dialog open after a day is tapped, and offers the years 1985 to 2028.
 */
package com.torvaren.storeurvitalsnew.bloodpressure.activity;

import android.view.View;
import com.fourmob.datetimepicker.date.DatePickerDialog;

class FromDateClickListener implements View.OnClickListener {
    private final DatePickerDialog fromDatePicker;
    final ReportsBPActivity activity;

    public FromDateClickListener(ReportsBPActivity activity, final DatePickerDialog fromDatePicker) {
        this.activity=activity;
        this.fromDatePicker = fromDatePicker;
    }

    @Override
    public void onClick(View arg0) {
        // Any exception from setting up or showing the picker is printed, and the tap does nothing
        // more.
        try {
            fromDatePicker.setVibrate(false);
            fromDatePicker.setYearRange(1985, 2028);
            fromDatePicker.setCloseOnSingleTapDay(false);

            fromDatePicker.show(activity.getSupportFragmentManager(), "datepicker");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
