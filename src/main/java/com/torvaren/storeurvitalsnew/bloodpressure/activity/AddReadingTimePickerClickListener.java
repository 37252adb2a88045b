package com.torvaren.storeurvitalsnew.bloodpressure.activity;

import android.view.View;

/**
 * Shows the time picker dialog passed in by the activity under the tag "timepicker". The same
 * dialog object is set up again on every click.
 */
class AddReadingTimePickerClickListener implements View.OnClickListener {
	final AddReadingBPActivity activity;
	private final com.sleepbot.datetimepicker.time.w timePickerDialog;

	AddReadingTimePickerClickListener(
			final AddReadingBPActivity activity,
			final com.sleepbot.datetimepicker.time.w timePickerDialog) {
		this.activity = activity;
		this.timePickerDialog = timePickerDialog;
	}

	@Override
	public void onClick(View v) {
		timePickerDialog.e(false);
		timePickerDialog.f(false);
		timePickerDialog.show(activity.getSupportFragmentManager(), "timepicker");
	}
}
