/*
 * Combines a picked time with the stored end date and rejects it if that moment falls before the
 * stored start bound. Otherwise it shows the time in 12-hour form and stores the hour and minute
 * on the activity.
 */
package com.torvaren.storeurvitalsnew.bloodsugar.activity;

import android.widget.Toast;

import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.TimePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class GraphReportToTimeSetListener implements TimePickerDialog.OnTimeSetListener
{
	final GraphReportActivity activity;
	
	GraphReportToTimeSetListener(GraphReportActivity activity) 
	{
		this.activity = activity;
	}

	@Override
	public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute)
	{
		Calendar toDate = Calendar.getInstance();
		// Both calendars are cleared first, so seconds and milliseconds are zero and the
		// comparison is exact to the minute. With a same-day start of 08:00, picking 08:00 passes
		// and 07:59 is rejected.
		toDate.clear();
		toDate.set(activity.toYear, activity.toMonth, activity.toDay, hourOfDay, minute);
		
		Calendar fromDate = Calendar.getInstance();
		fromDate.clear();
		fromDate.set(activity.fromYear, activity.fromMonth, activity.fromDay, activity.fromHour, activity.fromMinute);
		
		if(toDate.before(fromDate))
		{
			Toast.makeText(activity.getApplicationContext(), "You cannot select a  previous date of the given (From Date).", 1000).show();
		}
		else
		{
			try
			{
				String dateTimeStamp = hourOfDay + ":" + minute;

		        SimpleDateFormat dtFormat = new SimpleDateFormat("HH:mm");
		        SimpleDateFormat dtFormat2 = new SimpleDateFormat("hh:mm a");
		        Date tempDate = dtFormat.parse(dateTimeStamp);
		        
				activity.toTimeField.setText(dtFormat2.format(tempDate));

				activity.toHour = hourOfDay;
				activity.toMinute = minute;		
			}
			catch (ParseException e)
			{
				// On a parse failure nothing is changed.
				e.printStackTrace();
			}
		}
	}
}
