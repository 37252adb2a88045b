/*
 * Checks a picked To time on the current To day against the From moment. If it is not earlier, the
 * hour and minute are stored on ReportsActivity and the time is shown in 12-hour form. Only
 * before() rejects, so a To time equal to From is accepted. An earlier time shows a toast and
 * leaves state unchanged.
 */
package com.torvaren.storeurvitalsnew.bloodsugar.activity;

import android.widget.Toast;

import com.sleepbot.datetimepicker.time.RadialPickerLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import com.sleepbot.datetimepicker.time.TimePickerDialog;

class ToTimePickedListener implements TimePickerDialog.OnTimeSetListener{
	final ReportsActivity activity;
	ToTimePickedListener(ReportsActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
		Calendar toDate = Calendar.getInstance();
		toDate.set(activity.toYear,activity.toMonth,activity.toDay,hourOfDay,minute);
		Calendar fromDate = Calendar.getInstance();
		fromDate.set(activity.fromYear,activity.fromMonth,activity.fromDay,activity.fromHour,activity.fromMinute);
		if(toDate.before(fromDate)){
			Toast.makeText(activity.getApplicationContext(),
					"You cannot select a  previous date of the given (From Date)." ,
					1000).show();
		}else{
			try{
				// Hour 23, minute 59 gives "23:59", shown as "11:59 PM". Hour 0, minute 0 gives
				// "0:0", which parses as 00:00 and shows as "12:00 AM" in an English locale.
				String _24HourTime = hourOfDay+":"+minute;
				SimpleDateFormat _24HourSDF = new SimpleDateFormat("HH:mm");
				SimpleDateFormat _12HourSDF = new SimpleDateFormat("hh:mm a");
				Date _24HourDt = _24HourSDF.parse(_24HourTime);				
				activity.toTimeField.setText(_12HourSDF.format(_24HourDt));
				activity.toHour = hourOfDay;
				activity.toMinute = minute;
			}catch(ParseException e){ e.printStackTrace(); }
		}
	}
}
