/*
 * Picker callback for a new dose time on the edit screen: the hour and minute become a zero-padded
 * 24-hour key, 7 and 5 giving "07:05", passed to addReminder with its TWELVE_HOUR label.
 */
package com.torvaren.storeurvitalsnew.medication.activity;

import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.DoseTimePickerDialog;

class EditMedicationStartTimeListener implements DoseTimePickerDialog.OnTimeAndDoseSetListener {

	final EditMedicationActivity activity;

	EditMedicationStartTimeListener(EditMedicationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTimeSet(RadialPickerLayout view, int hour, int minute, float dosage) {
		String time24 = String.format("%02d:%02d", hour, minute);
		activity.addReminder(time24, activity.formatTime(time24, EditMedicationActivity.TWELVE_HOUR), dosage);
	}
}
