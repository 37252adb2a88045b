package com.torvaren.storeurvitalsnew.bloodpressure.averages;

import android.widget.Toast;

import java.util.Calendar;
import com.fourmob.datetimepicker.date.DatePickerDialog;

/**
 * Applies a picked from (or to) date unless it lies in the future or on the wrong side of the
 * other bound. The range takes effect when search is pressed.
 */
class AverageDateSetListener implements DatePickerDialog.OnDateSetListener {
	final AverageOverallFragment fragment;
	private final boolean isFrom;

	AverageDateSetListener(AverageOverallFragment fragment, boolean isFrom) {
		this.fragment = fragment;
		this.isFrom = isFrom;
	}

	@Override
	public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
		// set(year, month, day) keeps the current time of day, so picking today is not a future date.
		Calendar picked = Calendar.getInstance();
		Calendar now = Calendar.getInstance();
		picked.set(year, month, day);
		Calendar from = Calendar.getInstance();
		from.set(fragment.fromYear, fragment.fromMonth, fragment.fromDay, 0, 0);
		Calendar to = Calendar.getInstance();
		to.set(fragment.toYear, fragment.toMonth, fragment.toDay, 23, 59);
		if (picked.after(now)) {
			Toast.makeText(fragment.getActivity().getApplicationContext(),
					"You cannot select a future date.", 1000).show();
		} else if (isFrom && picked.after(to)) {
			Toast.makeText(fragment.getActivity().getApplicationContext(),
					"You cannot select a future date beyond the selected (To Date).", 1000).show();
		} else if (!isFrom && picked.before(from)) {
			Toast.makeText(fragment.getActivity().getApplicationContext(),
					"You cannot select a  previous date of the given (From Date).", 1000).show();
		} else if (isFrom) {
			fragment.fromDateEdit.setText(day + "/" + (month + 1) + "/" + year);
			fragment.fromYear = year;
			fragment.fromMonth = month;
			fragment.fromDay = day;
		} else {
			fragment.toDateEdit.setText(day + "/" + (month + 1) + "/" + year);
			fragment.toYear = year;
			fragment.toMonth = month;
			fragment.toDay = day;
		}
	}
}
