/*
 * Shows the time picker for the add-reading screen on click, setting its options each time just
 * before showing it through the activity's support fragment manager.
 */
package com.torvaren.storeurvitalsnew.bloodpressure.activity;

import android.view.View;
import com.sleepbot.datetimepicker.time.TimePickerDialog;

class AddReadingTimePickerClickListener implements View.OnClickListener {
	final AddReadingBPActivity activity;
	private final TimePickerDialog timePickerDialog;

	AddReadingTimePickerClickListener(
			final AddReadingBPActivity activity,
			final TimePickerDialog timePickerDialog) {
		this.activity = activity;
		this.timePickerDialog = timePickerDialog;
	}

	@Override
	public void onClick(View v) {
		timePickerDialog.setVibrate(false);
		// The dialog stays open after a minute is tapped.
		timePickerDialog.setCloseOnSingleTapMinute(false);
		timePickerDialog.show(activity.getSupportFragmentManager(), "timepicker");
	}
}
