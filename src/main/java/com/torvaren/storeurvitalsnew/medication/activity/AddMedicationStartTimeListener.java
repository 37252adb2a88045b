package com.torvaren.storeurvitalsnew.medication.activity;

import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.DoseTimePickerDialog;

/**
 * Adds the picked time with its dose. The 24-hour key is zero-padded, so the TreeMap sorts it
 * by time and it splits on ":".
 */
class AddMedicationStartTimeListener implements DoseTimePickerDialog.OnTimeAndDoseSetListener {

	final AddMedicationActivity activity;

	AddMedicationStartTimeListener(AddMedicationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTimeSet(RadialPickerLayout view, int hour, int minute, float dosage) {
		String time24 = String.format("%02d:%02d", hour, minute);
		activity.addReminder(time24, activity.formatTime(time24, AddMedicationActivity.TIME_FORMAT_12H), dosage);
	}
}
