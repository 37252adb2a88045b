/*
 * Opens the end-date dialog, shown under the tag "enddate", from the edit screen's start date, end
 * date and repeatMode; the activity itself is passed first to newInstance.
 */
package com.torvaren.storeurvitalsnew.medication.activity;

import android.view.View;

import com.torvaren.storeurvitalsnew.library.EndDateDialog;

class EditMedicationTimeClickListener implements View.OnClickListener {

	final EditMedicationActivity activity;

	EditMedicationTimeClickListener(EditMedicationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		EndDateDialog.newInstance(activity, activity.startYear, activity.startMonth, activity.startDay,
				activity.repeatMode, true, activity.endYear, activity.endMonth, activity.endDay)
				.show(activity.getSupportFragmentManager(), "enddate");
	}
}
