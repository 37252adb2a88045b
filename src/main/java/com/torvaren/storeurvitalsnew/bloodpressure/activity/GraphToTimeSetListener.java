/*
 * Validates an end time picked for the graph report against the current start date and time and,
 * if it is accepted, shows it in 12-hour form and stores it in the activity's end hour and minute.
 */
package com.torvaren.storeurvitalsnew.bloodpressure.activity;

import android.widget.Toast;

import com.sleepbot.datetimepicker.time.RadialPickerLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import com.sleepbot.datetimepicker.time.TimePickerDialog;

class GraphToTimeSetListener implements TimePickerDialog.OnTimeSetListener {
	final GraphReportsBPActivity activity;

	GraphToTimeSetListener(
			GraphReportsBPActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTimeSet(RadialPickerLayout hourpicker, int hour, int minute) {
		Calendar toCalendar = Calendar.getInstance();
		// The picked time is joined with the stored end date; an end equal to the start still
		// passes, since only a strictly earlier one is refused.
		toCalendar.set(activity.endYear, activity.endMonth, activity.endDay, hour, minute);
		Calendar fromCalendar = Calendar.getInstance();
		fromCalendar.set(activity.startYear, activity.startMonth, activity.startDay, activity.startHour, activity.startMinute);
		Boolean isPrevious = toCalendar.before(fromCalendar);
					if (isPrevious) {
						Toast.makeText(activity.getApplicationContext(),
								"You cannot select a  previous date of the given (From Date).", 1000).show();
					} else {
						try {
							// E.g. 0 and 30 make "0:30", which parses as 00:30 and formats as
							// "12:30 AM" in an English locale.
							String _24HourTime = hour + ":" + minute;
							SimpleDateFormat _24HourSDF = new SimpleDateFormat(
									"HH:mm");
							SimpleDateFormat _12HourSDF = new SimpleDateFormat(
									"hh:mm a");
							Date _24HourDt = _24HourSDF.parse(_24HourTime);
							activity.toTimeInput.setText(_12HourSDF.format(_24HourDt));
							activity.endHour = hour;
							activity.endMinute = minute;
						} catch (final ParseException e) {
							e.printStackTrace();
						}
					}
				}

}
