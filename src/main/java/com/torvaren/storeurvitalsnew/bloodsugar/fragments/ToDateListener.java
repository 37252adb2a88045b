/*
 * Checks a date picked for the to field of OverallAverageFragment against now and against the
 * fragment's from date and time. A rejected pick only shows a toast. An accepted one updates
 * toDateEdit and the to fields, with the time set to 23:59. toDateString is rebuilt later by
 * SearchClickListener.
 */
package com.torvaren.storeurvitalsnew.bloodsugar.fragments;

import android.widget.Toast;

import java.util.Calendar;
import com.fourmob.datetimepicker.date.DatePickerDialog;

// Applies the picked to date unless it lies in the future or before the from date.
class ToDateListener implements DatePickerDialog.OnDateSetListener{

	final OverallAverageFragment fragment;
	
	ToDateListener(OverallAverageFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void onDateSet(DatePickerDialog datePickerDialog, int year,
				int monthOfYear, int dayOfMonth) {
			// The picked to date. It keeps the current time of day, so today passes the future
			// check.
			Calendar toDateCalendarForCheck = Calendar
					.getInstance();
			Calendar currentCalenderForCheck = Calendar
					.getInstance();
			toDateCalendarForCheck.set(year, monthOfYear,
					dayOfMonth);
			Calendar fromDateCal = Calendar.getInstance();
			// The from date keeps its stored hour and minute, 00:00 after initDates or any
			// accepted from pick.
			fromDateCal.set(this.fragment
					.fromYear, this.fragment.fromMonth, this.fragment.fromDay,
					this.fragment.fromHourOfDay, this.fragment.fromMinute);
			// This calendar compares using the to time kept in the fragment, usually 23:59. With
			// from and to on the same day, 23:59 is checked against 00:00, so the pick passes.
			Calendar toDateCal = Calendar.getInstance();
			toDateCal.set(year, monthOfYear, dayOfMonth,
					this.fragment.toHourOfDay, this.fragment.toMinute);

			try {
				if (toDateCalendarForCheck
						.after(currentCalenderForCheck)) {
					Toast.makeText(
							this.fragment.getActivity()
									.getApplicationContext(),
							"You cannot select a future date.",
							1000).show();
				} else if (toDateCal.before(fromDateCal)) {
					Toast.makeText(
							this.fragment.getActivity()
									.getApplicationContext(),
							"You cannot select a  previous date of the given (From Date).",
							1000).show();
				} else {
					this.fragment.toDateEdit.setText(dayOfMonth + "/"
							+ (monthOfYear + 1) + "/" + year);
					
					this.fragment.toYear = year;
					this.fragment.toMonth = monthOfYear;
					this.fragment.toDay = dayOfMonth;
					// End of day, so readings at any time on the chosen day fall inside the range.
					this.fragment.toHourOfDay = 23;
					this.fragment.toMinute = 59;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	
}
