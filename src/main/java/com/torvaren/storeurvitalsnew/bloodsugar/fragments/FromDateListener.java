/*
 * Checks a date picked for the from field of OverallAverageFragment against now and against the
 * fragment's current to date and time. A rejected date only shows a toast. An accepted one updates
 * fromDateEdit and the from fields, with the time set to midnight. fromDateString is not rebuilt
 * here; SearchClickListener rebuilds it from these fields.
 */
package com.torvaren.storeurvitalsnew.bloodsugar.fragments;

import android.widget.Toast;

import java.util.Calendar;
import com.fourmob.datetimepicker.date.DatePickerDialog;

// Applies the picked from date unless it lies in the future or after the to date.
class FromDateListener implements DatePickerDialog.OnDateSetListener{
	final OverallAverageFragment fragment;
	FromDateListener(OverallAverageFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void onDateSet(DatePickerDialog datePickerDialog, int year,
				int monthOfYear, int dayOfMonth) {
			Calendar fromDateCalendarForCheck = Calendar.getInstance();
			Calendar currentCalenderForCheck = Calendar.getInstance();
			// Only year, month and day are set, so this calendar keeps the clock time from when it
			// was created. It was created just before currentCalenderForCheck, so picking today
			// never counts as after now.
			fromDateCalendarForCheck.set(year, monthOfYear, dayOfMonth);
			Calendar toDateCalendarForCheck = Calendar.getInstance();
			// The to date keeps its stored hour and minute, 23:59 after any accepted pick. So a
			// from date on the same day as the to date is not after it.
			toDateCalendarForCheck.set(this.fragment.toYear, this.fragment.toMonth, 
					this.fragment.toDay,
					this.fragment.toHourOfDay, this.fragment.toMinute);
			
			try {
				if (fromDateCalendarForCheck
						.after(currentCalenderForCheck)) {
					Toast.makeText(
							this.fragment.getActivity()
									.getApplicationContext(),
							"You cannot select a future date.",
							1000).show();
				} else if (fromDateCalendarForCheck
						.after(toDateCalendarForCheck)) {
					Toast.makeText(
							this.fragment.getActivity()
									.getApplicationContext(),
							"You cannot select a future date beyond the selected (To Date).",
							1000).show();
				} else {
					// monthOfYear is zero-based, so the text adds one; e.g. month 2 shows as 3.
					this.fragment.fromDateEdit.setText(dayOfMonth
							+ "/" + (monthOfYear + 1)
							+ "/" + year);
					this.fragment.fromYear = year;
					this.fragment.fromMonth = monthOfYear;
					this.fragment.fromDay = dayOfMonth;
					// Midnight makes the range start at the first minute of the chosen day.
					this.fragment.fromHourOfDay = 0;
					this.fragment.fromMinute = 0;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	
}
