/*
 * Opens a date picker when the end-date field is tapped. The picker starts at the dialog's current
 * end date and reports back through EndDateDialog.onDateSet.
 */
package com.torvaren.storeurvitalsnew.library;

import android.view.View;
import com.fourmob.datetimepicker.date.DatePickerDialog;

class DatePickerClickListener implements View.OnClickListener
{

	final EndDateDialog dialog;

	DatePickerClickListener(EndDateDialog dialog)
    {
        this.dialog = dialog;
    }
	 @Override
     public void onClick(final View v) {
         // A new picker is built on each tap and stored on the dialog. Years are limited to
         // 1985–2300, and it stays open after a single tap on a day.
         dialog.datePickerDialog = DatePickerDialog.newInstance(dialog, dialog.endYear, dialog.endMonth, dialog.endDay, true);
         dialog.datePickerDialog.setVibrate(false);
         dialog.datePickerDialog.setYearRange(1985, 2300);
         dialog.datePickerDialog.setCloseOnSingleTapDay(false);
         dialog.datePickerDialog.show(dialog.getFragmentManager(), "datepicker");
     }

}
