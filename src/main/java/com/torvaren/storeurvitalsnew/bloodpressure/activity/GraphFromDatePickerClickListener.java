package com.torvaren.storeurvitalsnew.bloodpressure.activity;

import android.view.View;

/**
 * Shows the date picker dialog this listener was built with, under the tag "datepicker". Any
 * exception while showing it is only printed.
 */
class GraphFromDatePickerClickListener implements View.OnClickListener {
	final GraphReportsBPActivity activity;

	private final com.fourmob.datetimepicker.date.b datePickerDialog;

	GraphFromDatePickerClickListener(
			final GraphReportsBPActivity activity, final com.fourmob.datetimepicker.date.b datePickerDialog) {
		this.activity = activity;
		this.datePickerDialog = datePickerDialog;
	}

	@Override
	public void onClick(View v) {
		try {
			datePickerDialog.e(false);
			datePickerDialog.a(1985, 2028);
			datePickerDialog.f(false);
			datePickerDialog.show(activity.getSupportFragmentManager(), "datepicker");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	}
