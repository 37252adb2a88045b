/*
 * Validates a start time picked for the graph report against the current end date and time and, if
 * it is accepted, shows it in 12-hour form and stores it in the activity's start hour and minute.
 */
package com.torvaren.storeurvitalsnew.bloodpressure.activity;

import android.widget.Toast;

import com.sleepbot.datetimepicker.time.RadialPickerLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import com.sleepbot.datetimepicker.time.TimePickerDialog;

class GraphFromTimeSetListener implements TimePickerDialog.OnTimeSetListener {
	final GraphReportsBPActivity activity;

	GraphFromTimeSetListener(
			GraphReportsBPActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTimeSet(RadialPickerLayout hourpicker, int hour, int minute) {
		Calendar fromCalendar = Calendar.getInstance();
		// The picked time is joined with the stored start date; a start equal to the end still
		// passes, since only a strictly later one is refused.
		fromCalendar.set(activity.startYear, activity.startMonth, activity.startDay, hour, minute);
		Calendar toCalendar = Calendar.getInstance();
		toCalendar.set(activity.endYear, activity.endMonth, activity.endDay, activity.endHour, activity.endMinute);
		Boolean isPrevious = fromCalendar.after(toCalendar);
					if (isPrevious) {
						Toast.makeText(activity.getApplicationContext(),
								"You cannot select a date beyond the selected (To date).", 1000).show();
					} else {
						try {
							// E.g. 21 and 5 make "21:5", which parses as 21:05 and formats as
							// "09:05 PM" in an English locale.
							String _24HourTime = hour + ":" + minute;
							SimpleDateFormat _24HourSDF = new SimpleDateFormat(
									"HH:mm");
							SimpleDateFormat _12HourSDF = new SimpleDateFormat(
									"hh:mm a");
							Date _24HourDt = _24HourSDF.parse(_24HourTime);
							activity.fromTimeInput.setText(_12HourSDF.format(_24HourDt));
							activity.startHour = hour;
							activity.startMinute = minute;
						} catch (final ParseException e) {
							e.printStackTrace();
						}
					}
				}

}
