/*
 * Accepts a picked end date for the graph report only if it is not in the future and not before
 * the stored start bound. An accepted date is stored on the activity as 23:59 of that day.
 */
package com.torvaren.storeurvitalsnew.bloodsugar.activity;

import android.widget.Toast;

import com.fourmob.datetimepicker.date.DatePickerDialog;

import java.util.Calendar;

class GraphReportToDateSetListener implements DatePickerDialog.OnDateSetListener
{
	final GraphReportActivity activity;
	
	GraphReportToDateSetListener(GraphReportActivity activity) 
	{
		this.activity = activity;
	}

	@Override
    public void onDateSet(DatePickerDialog dialog, int year, int month, int day)
    {
		Calendar calendarToCheck = Calendar.getInstance();
		Calendar now = Calendar.getInstance();
		calendarToCheck.set(year,month,day);
		
		Calendar fromDate = Calendar.getInstance();
		fromDate.set(activity.fromYear, activity.fromMonth, activity.fromDay, activity.fromHour, activity.fromMinute);
		
		Calendar modifiedDate = Calendar.getInstance();
		// The start-bound test pairs the picked day with the current end time. A day equal to the
		// start date therefore passes only while that end time is not earlier than the start time.
		modifiedDate.set(year, month, day, activity.toHour, activity.toMinute);
		
		try 
		{
			if(calendarToCheck.after(now))
			{
				Toast.makeText(activity.getApplicationContext(), "You cannot select a future date.", 1000).show();
			}
			else if(modifiedDate.before(fromDate))
			{
				Toast.makeText(activity.getApplicationContext(), "You cannot select a  previous date of the given (From Date).", 1000).show();
			}
			else
			{
				activity.toDateField.setText(day + "/" + (month+1) + "/" + year);
				activity.toTimeField.setText("11:59 PM");
				
				activity.toYear = year;
				activity.toMonth = month;
				activity.toDay = day;
				// 23:59 matches the 11:59 PM text, so the bound covers the chosen day up to its
				// last minute.
				activity.toHour = 23;
				activity.toMinute = 59;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
