/*
 * The dose time picker calls this after an existing row is edited; the picked hour and minute
 * become a 24-hour key plus a 12-hour label.
 */
package com.torvaren.storeurvitalsnew.medication.activity;

import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.DoseTimePickerDialog;

/**
 * Replaces the dose time that was tapped (oldTime) by the picked time and dose.
 */
class AddMedicationEndTimeListener implements DoseTimePickerDialog.OnTimeAndDoseSetListener {

	final AddMedicationActivity activity;
	private final String oldTime;

	AddMedicationEndTimeListener(AddMedicationActivity activity, String oldTime) {
		this.activity = activity;
		this.oldTime = oldTime;
	}

	@Override
	public void onTimeSet(RadialPickerLayout view, int hour, int minute, float dosage) {
		// Zero-padded so 9:05 gives "09:05", the same form the add listener uses for keys.
		String time24 = String.format("%02d:%02d", hour, minute);
		activity.updateReminder(time24, activity.formatTime(time24, AddMedicationActivity.TIME_FORMAT_12H), dosage, oldTime);
	}
}
