/*
 * Shows the date picker for the add-reading screen on click, setting its options each time just
 * before showing it through the activity's support fragment manager.
 */
package com.torvaren.storeurvitalsnew.bloodpressure.activity;

import android.view.View;
import com.fourmob.datetimepicker.date.DatePickerDialog;

class AddReadingDatePickerClickListener implements View.OnClickListener {
	final AddReadingBPActivity activity;
	private final DatePickerDialog datePickerDialog;

	AddReadingDatePickerClickListener(
			final AddReadingBPActivity activity, final DatePickerDialog datePickerDialog) {
		this.activity = activity;
		this.datePickerDialog = datePickerDialog;
	}

	@Override
	public void onClick(View v) {
		datePickerDialog.setVibrate(false);
		// Only years 1985 to 2028 can be picked.
		datePickerDialog.setYearRange(1985, 2028);
		datePickerDialog.setCloseOnSingleTapDay(false);
		datePickerDialog.show(activity.getSupportFragmentManager(), "datepicker");
	}
}
