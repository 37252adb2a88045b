package com.torvaren.storeurvitalsnew.medication.activity;

import android.view.View;

/**
 * Shows the start-date picker made in bindViews; the pick comes back to the activity's
 * a(b, year, month, day).
 */
class AddMedicationDateClickListener implements View.OnClickListener {

	final AddMedicationActivity activity;

	AddMedicationDateClickListener(AddMedicationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.datePicker.setVibrate(false);
		activity.datePicker.setYearRange(1985, 2300);
		activity.datePicker.setCloseOnSingleTapDay(false);
		activity.datePicker.show(activity.getSupportFragmentManager(), "datepicker");
	}
}
