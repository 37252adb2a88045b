package com.torvaren.storeurvitalsnew.medication.activity;

import android.view.View;

import com.torvaren.storeurvitalsnew.library.EndDateDialog;

/**
 * The end row opens the end-date dialog from the current start, end and duration mode; its
 * choice returns through the activity's onDateSelected.
 */
class AddMedicationTimeClickListener implements View.OnClickListener {

	final AddMedicationActivity activity;

	AddMedicationTimeClickListener(AddMedicationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		EndDateDialog.newInstance(activity, activity.startYear, activity.startMonth, activity.startDay,
				activity.scheduleType, true, activity.endYear, activity.endMonth, activity.endDay)
				.show(activity.getSupportFragmentManager(), "enddate");
	}
}
