/*
 * Picker callback for an existing dose time on the edit screen: the hour and minute become a
 * zero-padded 24-hour key plus its TWELVE_HOUR label, and updateReminder replaces the entry for
 * oldTime.
 */
package com.torvaren.storeurvitalsnew.medication.activity;

import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.DoseTimePickerDialog;

class EditMedicationEndTimeListener implements DoseTimePickerDialog.OnTimeAndDoseSetListener {

	final EditMedicationActivity activity;
	private final String oldTime;

	EditMedicationEndTimeListener(EditMedicationActivity activity, String oldTime) {
		this.activity = activity;
		this.oldTime = oldTime;
	}

	@Override
	public void onTimeSet(RadialPickerLayout view, int hour, int minute, float dosage) {
		String time24 = String.format("%02d:%02d", hour, minute);
		activity.updateReminder(time24, activity.formatTime(time24, EditMedicationActivity.TWELVE_HOUR), dosage, oldTime);
	}
}
