/*
 * Checks a picked From date for the Reports filter and, if it passes, writes it into
 * ReportsActivity's from fields and text boxes. The picked day at midnight must not be after the
 * current moment. It also must not be after the To moment, which is built from the activity's to
 * fields. A rejected pick shows a toast and changes nothing. An accepted pick also resets the From
 * time to midnight.
 */
package com.torvaren.storeurvitalsnew.bloodsugar.activity;

import android.widget.Toast;

import java.util.Calendar;
import com.fourmob.datetimepicker.date.DatePickerDialog;

class FromDatePickedListener implements DatePickerDialog.OnDateSetListener{
	final ReportsActivity activity;
	FromDatePickedListener(ReportsActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onDateSet(DatePickerDialog datePickerDialog, int year,int monthOfYear, int dayOfMonth) {
		// The From moment is the picked day at 00:00, so picking today passes the future check.
		Calendar startDate = Calendar.getInstance();
		Calendar today = Calendar.getInstance();
		startDate.set(year,monthOfYear,dayOfMonth,0,0,0);
		Calendar toDate = Calendar.getInstance();
		toDate.set(activity.toYear,activity.toMonth,activity.toDay,activity.toHour,activity.toMinute);
		try{
			if(startDate.after(today)){
				Toast.makeText(activity.getApplicationContext(),
						"You cannot select a future date." ,
						Toast.LENGTH_SHORT).show();
			}else{
				if(startDate.after(toDate)){
					Toast.makeText(activity.getApplicationContext(),
						"You cannot select a future date beyond the selected (To Date)." ,
						Toast.LENGTH_SHORT).show();
				}else{
					// Calendar months are zero-based, so 1 is added for display: monthOfYear 2
					// shows as month 3, and day and month are not zero-padded.
					activity.fromDateField.setText(dayOfMonth+"/"+(monthOfYear+1)+"/"+year);
					activity.fromTimeField.setText("12:00 AM");
					activity.fromYear = year;
					activity.fromMonth = monthOfYear;
					activity.fromDay = dayOfMonth;
					activity.fromHour = 0;
					activity.fromMinute = 0;
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
