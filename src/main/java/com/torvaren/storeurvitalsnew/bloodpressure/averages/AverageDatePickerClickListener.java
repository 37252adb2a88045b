package com.torvaren.storeurvitalsnew.bloodpressure.averages;

import android.view.View;

// Shows the given date picker under the tag "datepicker"; exceptions are only printed.
class AverageDatePickerClickListener implements View.OnClickListener {
	final AverageOverallFragment fragment;
	private final com.fourmob.datetimepicker.date.b datePicker;

	AverageDatePickerClickListener(AverageOverallFragment fragment, com.fourmob.datetimepicker.date.b datePicker) {
		this.fragment = fragment;
		this.datePicker = datePicker;
	}

	@Override
	public void onClick(View v) {
		try {
			datePicker.e(false);
			datePicker.a(1985, 2028);
			datePicker.f(false);
			datePicker.show(fragment.getActivity().getSupportFragmentManager(), "datepicker");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
