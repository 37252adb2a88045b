/*
 * Shows the time picker for the graph's start time on click, setting its options each time before
 * showing it.
 */
package com.torvaren.storeurvitalsnew.bloodpressure.activity;

import android.view.View;
import com.sleepbot.datetimepicker.time.TimePickerDialog;

class GraphFromTimePickerClickListener implements View.OnClickListener {
	final GraphReportsBPActivity activity;
	private final TimePickerDialog timePickerDialog;

	GraphFromTimePickerClickListener(
			final GraphReportsBPActivity activity, final TimePickerDialog timePickerDialog) {
		this.activity = activity;
		this.timePickerDialog = timePickerDialog;
	}

	@Override
	public void onClick(View v) {
		try {
			timePickerDialog.setVibrate(false);
			timePickerDialog.setCloseOnSingleTapMinute(false);
			timePickerDialog.show(activity.getSupportFragmentManager(), "timepicker");
	}
		catch(Exception e){
			e.printStackTrace();
		}
	}
}
