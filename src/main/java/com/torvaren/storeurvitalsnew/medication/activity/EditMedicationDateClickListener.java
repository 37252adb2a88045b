package com.torvaren.storeurvitalsnew.medication.activity;

import android.view.View;
import com.fourmob.datetimepicker.date.DatePickerDialog;

/**
 * The edit screen makes no picker of its own, so one is made here at the shown start date; the
 * pick comes back to the activity's a(b, year, month, day).
 */
class EditMedicationDateClickListener implements View.OnClickListener {

	final EditMedicationActivity activity;

	EditMedicationDateClickListener(EditMedicationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.datePicker = DatePickerDialog.newInstance(activity, activity.startYear, activity.startMonth,
				activity.startDay, true);
		activity.datePicker.setVibrate(false);
		activity.datePicker.setYearRange(1985, 2300);
		activity.datePicker.setCloseOnSingleTapDay(false);
		activity.datePicker.show(activity.getSupportFragmentManager(), "datepicker");
	}
}
