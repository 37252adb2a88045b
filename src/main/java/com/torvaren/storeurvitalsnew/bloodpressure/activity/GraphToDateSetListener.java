/*
 * Validates an end date picked for the graph report and, if it is accepted, writes it to the
 * activity's end fields and inputs, with the end time set to 23:59.
 */
package com.torvaren.storeurvitalsnew.bloodpressure.activity;

import android.widget.Toast;

import java.util.Calendar;
import com.fourmob.datetimepicker.date.DatePickerDialog;

class GraphToDateSetListener implements DatePickerDialog.OnDateSetListener {
	final GraphReportsBPActivity activity;

	GraphToDateSetListener(
			GraphReportsBPActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePickerDialog dialog, int year, int month, int day) {
			Calendar selectedCalendar = Calendar.getInstance();
			// Hour and minute keep the current time of day, and this calendar is made before now,
			// so picking today never counts as future.
			selectedCalendar.set(year, month, day);
			Calendar nowcalendar = Calendar.getInstance();
			Calendar fromCalendar = Calendar.getInstance();
			fromCalendar.set(activity.startYear, activity.startMonth, activity.startDay, activity.startHour, activity.startMinute);
			Calendar toCalendar = Calendar.getInstance();
			// The check uses 23:59, the end time of day an accepted date gets.
			toCalendar.set(year, month, day, 23, 59);
			try {
				if (selectedCalendar.after(nowcalendar)) {
					Toast.makeText(activity.getApplicationContext(),
							"You cannot select a future date.", 1000).show();
				} else {
					// E.g. a start of 10:00 on the picked day passes, since 23:59 that day isn't
					// before it.
					if(toCalendar.before(fromCalendar)){
						Toast.makeText(activity.getApplicationContext(),
								"You cannot select a  previous date of the given (From Date).", 1000).show();
					} else {
						// Month is zero-based, so month 11 shows as 12.
						activity.toDateInput.setText(day + "/" + (month + 1) + "/" + year);
						activity.toTimeInput.setText("11:59 PM");
						activity.endYear = year;
						activity.endMonth = month;
						activity.endDay = day;
						activity.endHour = 23;
						activity.endMinute = 59;
						}
				}
			} catch (Exception e) {
				e.printStackTrace();
		}
	}

}
