/*
 * Each tap configures the dialog passed in before showing it: no vibration, years 1985 to 2028,
 * and it stays open after a day is tapped.
 */
package com.torvaren.storeurvitalsnew.bloodpressure.averages;

import android.view.View;
import com.fourmob.datetimepicker.date.DatePickerDialog;

// Shows the given date picker under the tag "datepicker"; exceptions are only printed.
class AverageDatePickerClickListener implements View.OnClickListener {
	final AverageOverallFragment fragment;
	private final DatePickerDialog datePicker;

	AverageDatePickerClickListener(AverageOverallFragment fragment, DatePickerDialog datePicker) {
		this.fragment = fragment;
		this.datePicker = datePicker;
	}

	@Override
	public void onClick(View v) {
		try {
			datePicker.setVibrate(false);
			datePicker.setYearRange(1985, 2028);
			datePicker.setCloseOnSingleTapDay(false);
			// getActivity() is null once the fragment is detached. The resulting exception is
			// caught below and only printed.
			datePicker.show(fragment.getActivity().getSupportFragmentManager(), "datepicker");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
