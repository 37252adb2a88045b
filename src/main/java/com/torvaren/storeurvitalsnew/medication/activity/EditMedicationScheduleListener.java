/*
 * Shows the edit screen's end-date row when getScheduleType reports 0 and hides it otherwise,
 * reading the type from the activity on each change rather than from checkedId.
 */
package com.torvaren.storeurvitalsnew.medication.activity;

import android.view.View;
import android.widget.RadioGroup;

class EditMedicationScheduleListener implements RadioGroup.OnCheckedChangeListener {

	final EditMedicationActivity activity;

	EditMedicationScheduleListener(EditMedicationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		activity.endDateLayout.setVisibility(activity.getScheduleType() == 0 ? View.VISIBLE : View.GONE);
	}
}
