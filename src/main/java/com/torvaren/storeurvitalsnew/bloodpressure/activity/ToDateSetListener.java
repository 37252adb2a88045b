/*
 * Applies a picked to date, always with an end time of 23:59. It rejects days after now and days
 * whose 23:59 falls before the stored from date and time; otherwise it updates the to fields and
 * their text.
 */
package com.torvaren.storeurvitalsnew.bloodpressure.activity;

import android.widget.Toast;

import java.util.Calendar;
import com.fourmob.datetimepicker.date.DatePickerDialog;

 class ToDateSetListener implements DatePickerDialog.OnDateSetListener {
     final ReportsBPActivity activity;

     ToDateSetListener(ReportsBPActivity activity){
         super();
         this.activity=activity;
     }
    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        Calendar selectedDate = java.util.Calendar.getInstance();
        Calendar currentDate = java.util.Calendar.getInstance();
        // With only the date set, selectedDate keeps the current clock time, read just before
        // currentDate, so picking today does not count as a future date.
        selectedDate.set(year, month, day);
        Calendar fromDate = java.util.Calendar.getInstance();
        fromDate.set(activity.fromYear, activity.fromMonth, activity.fromDay, activity.fromHour, activity.fromMinute);

        Calendar toDate = java.util.Calendar.getInstance();
        // The from check joins the picked day with 23:59, the to time set below.
        toDate.set(year, month, day, 23, 59);

        try {
            // Example: with a from time of 5/3 at 10:00, picking 5/3 gives 5/3 23:59, which is
            // after the from time and accepted; picking 4/3 gives 4/3 23:59 and is refused.
            if (selectedDate.after(currentDate))
                Toast.makeText(activity.getApplicationContext(), "You cannot select a future date.", 1000).show();
            else if (toDate.before(fromDate))
                Toast.makeText(activity.getApplicationContext(), "You cannot select a  previous date of the given (From Date).", 1000).show();
            else {
                // The month counts from 0; the text adds 1 to it.
                activity.toDateEdit.setText("" + day + "/" + (month + 1) + "/" + year);
                // This text matches the toHour 23 and toMinute 59 set just below.
                activity.toTimeEdit.setText("11:59 PM");
                activity.toYear = year;
                activity.toMonth = month;
                activity.toDay = day;
                activity.toHour = 23;
                activity.toMinute = 59;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
