/*
 * Keeps the add screen's end-date row in step with the schedule radio group; the choice is read
 * back through getScheduleType, not checkedId, and type 0 shows the row.
 */
package com.torvaren.storeurvitalsnew.medication.activity;

import android.view.View;
import android.widget.RadioGroup;

/**
 * "Number of days" shows the end row, continuous hides it.
 */
class AddMedicationScheduleListener implements RadioGroup.OnCheckedChangeListener {

	final AddMedicationActivity activity;

	AddMedicationScheduleListener(AddMedicationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		activity.endDateLayout.setVisibility(activity.getScheduleType() == 0 ? View.VISIBLE : View.GONE);
	}
}
