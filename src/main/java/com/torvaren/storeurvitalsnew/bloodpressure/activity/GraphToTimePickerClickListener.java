package com.torvaren.storeurvitalsnew.bloodpressure.activity;

import android.view.View;

/**
 * Shows the time picker dialog this listener was built with, under the tag "timepicker". Any
 * exception while showing it is only printed.
 */
class GraphToTimePickerClickListener implements View.OnClickListener {
	final GraphReportsBPActivity activity;
	private final com.sleepbot.datetimepicker.time.w timePickerDialog;

	GraphToTimePickerClickListener(
			final GraphReportsBPActivity activity, final com.sleepbot.datetimepicker.time.w timePickerDialog) {
		this.activity = activity;
		this.timePickerDialog = timePickerDialog;
	}

	@Override
	public void onClick(View v) {
		try {
			timePickerDialog.e(false);
			timePickerDialog.f(false);
			timePickerDialog.show(activity.getSupportFragmentManager(), "timepicker");
	}
		catch(Exception e){
			e.printStackTrace();
		}
	}
}
