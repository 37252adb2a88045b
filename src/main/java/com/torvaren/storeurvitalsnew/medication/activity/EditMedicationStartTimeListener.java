package com.torvaren.storeurvitalsnew.medication.activity;

import com.sleepbot.datetimepicker.time.RadialPickerLayout;

class EditMedicationStartTimeListener implements com.sleepbot.datetimepicker.time.o {

	final EditMedicationActivity activity;

	EditMedicationStartTimeListener(EditMedicationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(RadialPickerLayout view, int hour, int minute, float dosage) {
		String time24 = String.format("%02d:%02d", hour, minute);
		activity.addReminder(time24, activity.formatTime(time24, EditMedicationActivity.TWELVE_HOUR), dosage);
	}
}
