/*
 * Checks a picked From time on the current From day against the To moment. If it is not later, the
 * hour and minute are stored on ReportsActivity and the time is shown in 12-hour form. Only
 * after() rejects, so a From time equal to To is accepted. A later time shows a toast and leaves
 * all state unchanged.
 */
package com.torvaren.storeurvitalsnew.bloodsugar.activity;

import android.widget.Toast;

import com.sleepbot.datetimepicker.time.RadialPickerLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import com.sleepbot.datetimepicker.time.TimePickerDialog;

class FromTimePickedListener implements TimePickerDialog.OnTimeSetListener{
	final ReportsActivity activity;
	FromTimePickedListener(ReportsActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
		Calendar startDate = Calendar.getInstance();
		startDate.set(activity.fromYear,activity.fromMonth,activity.fromDay,hourOfDay,minute);
		Calendar toDate = Calendar.getInstance();
		toDate.set(activity.toYear,activity.toMonth,activity.toDay,activity.toHour,activity.toMinute);
		if(startDate.after(toDate)){
			Toast.makeText(activity.getApplicationContext(),
					"You cannot select a date beyond the selected (To date)." ,
					1000).show();
		}else{
			try{
				// The 24-hour values are turned into 12-hour text by parsing "H:m" and formatting
				// again. Hour 14, minute 5 gives "14:5", which parses as 14:05 and shows as "02:05
				// PM" in an English locale.
				String _24HourTime = hourOfDay+":"+minute;
				SimpleDateFormat _24HourSDF = new SimpleDateFormat("HH:mm");
				SimpleDateFormat _12HourSDF = new SimpleDateFormat("hh:mm a");
				Date _24HourDt = _24HourSDF.parse(_24HourTime);
				activity.fromTimeField.setText(_12HourSDF.format(_24HourDt));
				activity.fromHour = hourOfDay;
				activity.fromMinute = minute;
			}catch(ParseException e){ e.printStackTrace(); }
		}
	}
}
