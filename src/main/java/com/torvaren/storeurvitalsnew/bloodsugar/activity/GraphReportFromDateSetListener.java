/*
 * Accepts a picked start date for the graph report only if it is not in the future and not after
 * the stored end bound. An accepted date is stored on the activity as midnight of that day.
 */
package com.torvaren.storeurvitalsnew.bloodsugar.activity;

import android.widget.Toast;

import com.fourmob.datetimepicker.date.DatePickerDialog;

import java.util.Calendar;

class GraphReportFromDateSetListener implements DatePickerDialog.OnDateSetListener
{
	final GraphReportActivity activity;

	GraphReportFromDateSetListener(GraphReportActivity activity) 
	{
		this.activity = activity;
	}

	@Override
    public void onDateSet(DatePickerDialog dialog, int year, int month, int day)
    {
		Calendar calendarToCheck = Calendar.getInstance();
		Calendar now = Calendar.getInstance();
		// Only the date changes, so the check keeps the current clock time. Picking today yields a
		// moment just before now, which passes.
		calendarToCheck.set(year, month, day);
		
		Calendar toDate = Calendar.getInstance();
		toDate.set(activity.toYear, activity.toMonth, activity.toDay, activity.toHour, activity.toMinute);
		
		try 
		{
			if(calendarToCheck.after(now))
			{
				Toast.makeText(activity.getApplicationContext(), "You cannot select a future date.", 1000).show();
			}
			else if(calendarToCheck.after(toDate))
			{
				Toast.makeText(activity.getApplicationContext(), "You cannot select a future date beyond the selected (To Date).", 1000).show();
			}
			else
			{
				// The picker's month is zero-based, hence the +1: month 0 shows as 1.
				activity.fromDateField.setText(day + "/" + (month+1) + "/" + year);
				activity.fromTimeField.setText("12:00 AM");

				activity.fromYear = year;
				activity.fromMonth = month;
				activity.fromDay = day;
				// Hour and minute are reset to 0 to match the 12:00 AM text.
				activity.fromHour = 0;
				activity.fromMinute = 0;
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
}
