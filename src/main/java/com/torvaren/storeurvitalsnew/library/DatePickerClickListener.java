package com.torvaren.storeurvitalsnew.library;

import android.view.View;

/**
 * Opens a new picker on every tap, starting at the dialog's current end date. The picked date
 * returns through the dialog's picker callback.
 */
class DatePickerClickListener implements View.OnClickListener
{

	final EndDateDialog dialog;

	DatePickerClickListener(EndDateDialog dialog)
    {
        this.dialog = dialog;
    }
	 @Override
     public void onClick(final View v) {
         dialog.datePickerDialog = com.fourmob.datetimepicker.date.b.a(dialog, dialog.endYear, dialog.endMonth, dialog.endDay, true);
         dialog.datePickerDialog.e(false);
         dialog.datePickerDialog.a(1985, 2300);
         dialog.datePickerDialog.f(false);
         dialog.datePickerDialog.show(dialog.getFragmentManager(), "datepicker");
     }

}
