/*
 * Shows the date picker for the graph's end date on click, setting its options each time before
 * showing it.
 */
package com.torvaren.storeurvitalsnew.bloodpressure.activity;

import android.view.View;
import com.fourmob.datetimepicker.date.DatePickerDialog;

class GraphToDatePickerClickListener implements View.OnClickListener {
	final GraphReportsBPActivity activity;

	private final DatePickerDialog datePickerDialog;

	GraphToDatePickerClickListener(
			final GraphReportsBPActivity activity, final DatePickerDialog datePickerDialog) {
		this.activity = activity;
		this.datePickerDialog = datePickerDialog;
	}

	@Override
	public void onClick(View v) {
		try {
			datePickerDialog.setVibrate(false);
			datePickerDialog.setYearRange(1985, 2028);
			datePickerDialog.setCloseOnSingleTapDay(false);
			datePickerDialog.show(activity.getSupportFragmentManager(), "datepicker");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	}
