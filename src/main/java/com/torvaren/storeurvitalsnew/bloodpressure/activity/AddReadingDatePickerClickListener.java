package com.torvaren.storeurvitalsnew.bloodpressure.activity;

import android.view.View;

/**
 * Shows the date picker dialog passed in by the activity under the tag "datepicker". The same
 * dialog object is set up again on every click.
 */
class AddReadingDatePickerClickListener implements View.OnClickListener {
	final AddReadingBPActivity activity;
	private final com.fourmob.datetimepicker.date.b datePickerDialog;

	AddReadingDatePickerClickListener(
			final AddReadingBPActivity activity, final com.fourmob.datetimepicker.date.b datePickerDialog) {
		this.activity = activity;
		this.datePickerDialog = datePickerDialog;
	}

	@Override
	public void onClick(View v) {
		datePickerDialog.e(false);
		datePickerDialog.a(1985, 2028);
		datePickerDialog.f(false);
		datePickerDialog.show(activity.getSupportFragmentManager(), "datepicker");
	}
}
