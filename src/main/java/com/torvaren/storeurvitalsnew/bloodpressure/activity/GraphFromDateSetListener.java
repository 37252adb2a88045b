/*
 * Validates a start date picked for the graph report and, if it is accepted, writes it to the
 * activity's start fields and inputs, resetting the start time to midnight.
 */
package com.torvaren.storeurvitalsnew.bloodpressure.activity;

import android.widget.Toast;

import java.util.Calendar;
import com.fourmob.datetimepicker.date.DatePickerDialog;

class GraphFromDateSetListener implements DatePickerDialog.OnDateSetListener {
	final GraphReportsBPActivity activity;

	GraphFromDateSetListener(
			GraphReportsBPActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePickerDialog dialog, int year, int month, int day) {
			Calendar selectedCalendar = Calendar.getInstance();
			Calendar nowcalendar = Calendar.getInstance();
			// The picked day at 00:00, the start time an accepted date gets, so picking today is
			// never treated as a future date, nor the end date's day as after the end time.
			selectedCalendar.set(year, month, day, 0, 0);

			Calendar toCalendar = Calendar.getInstance();
			// The end bound is the activity's current end date and time, so a start on a later day
			// than the end's day is refused.
			toCalendar.set(activity.endYear, activity.endMonth, activity.endDay, activity.endHour, activity.endMinute);
			try {
				// The future check comes first, so only its message shows when both checks would
				// fail.
				if (selectedCalendar.after(nowcalendar)) {
					Toast.makeText(activity.getApplicationContext(),
							"You cannot select a future date.", 1000).show();
				} else {
					 if(selectedCalendar.after(toCalendar)){
							Toast.makeText(activity.getApplicationContext(),
									"You cannot select a future date beyond the selected (To Date).", 1000).show();
						} else{
							// Month is zero-based, so year 2024, month 0, day 5 shows as
							// "5/1/2024".
							activity.fromDateInput.setText(day + "/" + (month + 1)
									+ "/" + year);
							activity.fromTimeInput.setText("12:00 AM");
							activity.startYear = year;
							activity.startMonth = month;
							activity.startDay = day;
							activity.startHour = 0;
							activity.startMinute = 0;
						}
				}
			} catch (Exception e) {
				e.printStackTrace();
		}
	}

}
