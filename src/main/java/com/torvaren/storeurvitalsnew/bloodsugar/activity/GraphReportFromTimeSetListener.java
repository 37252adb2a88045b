/*
 * Combines a picked time with the stored start date and rejects it if that moment falls after the
 * stored end bound. Otherwise it shows the time in 12-hour form and stores the hour and minute on
 * the activity.
 */
package com.torvaren.storeurvitalsnew.bloodsugar.activity;

import android.widget.Toast;

import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.TimePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class GraphReportFromTimeSetListener implements TimePickerDialog.OnTimeSetListener
{
	final GraphReportActivity activity;
	
	GraphReportFromTimeSetListener(GraphReportActivity activity) 
	{
		this.activity = activity;
	}

	@Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) 
    {
		Calendar calendarToCheck = Calendar.getInstance();
		calendarToCheck.set(activity.fromYear, activity.fromMonth, activity.fromDay, hourOfDay, minute);
		
		Calendar toDate = Calendar.getInstance();
		toDate.set(activity.toYear, activity.toMonth, activity.toDay, activity.toHour, activity.toMinute);
		
		if(calendarToCheck.after(toDate))
		{
			Toast.makeText(activity.getApplicationContext(), "You cannot select a date beyond the selected (To date).", 1000).show();
		}
		else
		{
			try
			{
				// The parts are not zero-padded, so 9 and 5 give 9:5. The HH:mm parse still reads
				// that, and hh:mm a formats it as 09:05 AM in an English locale.
				String dateTimeStamp = hourOfDay + ":" + minute;

		        SimpleDateFormat dtFormat = new SimpleDateFormat("HH:mm");
		        SimpleDateFormat dtFormat2 = new SimpleDateFormat("hh:mm a");
		        Date tempDate = dtFormat.parse(dateTimeStamp);
		        
				activity.fromTimeField.setText(dtFormat2.format(tempDate));

				activity.fromHour = hourOfDay;
				activity.fromMinute = minute;
			}
			catch (ParseException e) 
			{
				// On a parse failure the field and the stored time stay unchanged.
				e.printStackTrace();
			}
		}
	}
}
