/*
 * Checks a picked To date and, if it passes, stores it on ReportsActivity with the time reset to
 * 23:59. A day is rejected with a toast if it is after now. It is also rejected if that day, at
 * the current To time, falls before the From moment.
 */
package com.torvaren.storeurvitalsnew.bloodsugar.activity;

import android.widget.Toast;

import java.util.Calendar;
import com.fourmob.datetimepicker.date.DatePickerDialog;

class ToDatePickedListener implements DatePickerDialog.OnDateSetListener{
	final ReportsActivity activity;
	ToDatePickedListener(ReportsActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onDateSet(DatePickerDialog datePickerDialog, int year,int monthOfYear, int dayOfMonth) {
		Calendar pickedDate = Calendar.getInstance();
		Calendar today = Calendar.getInstance();
		// Only the date parts are replaced, so pickedDate keeps the current clock time. The
		// comparison with today therefore fails only for later days.
		pickedDate.set(year,monthOfYear,dayOfMonth);
		
		Calendar fromDate = Calendar.getInstance();
		fromDate.set(activity.fromYear,activity.fromMonth,activity.fromDay,activity.fromHour,activity.fromMinute);
		
		Calendar toDate = Calendar.getInstance();
		// The range check pairs the picked day with the existing To time. For example, From at
		// 10:00 with a To time of 09:00 on the same day is rejected.
		toDate.set(year,monthOfYear,dayOfMonth,activity.toHour,activity.toMinute);
		
		try{
			if(pickedDate.after(today)){
				Toast.makeText(activity.getApplicationContext(),
						"You cannot select a future date." ,
						1000).show();
			}else{
				if(toDate.before(fromDate)){
					Toast.makeText(activity.getApplicationContext(),
						"You cannot select a  previous date of the given (From Date)." ,
						1000).show();
				}else{
					activity.toDateField.setText(dayOfMonth+"/"+(monthOfYear+1)+"/"+year);
					activity.toTimeField.setText("11:59 PM");
					activity.toYear = year;
					activity.toMonth = monthOfYear;
					activity.toDay = dayOfMonth;
					activity.toHour = 23;
					activity.toMinute = 59;
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
