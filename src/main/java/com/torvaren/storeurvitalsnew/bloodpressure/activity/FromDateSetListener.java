package com.torvaren.storeurvitalsnew.bloodpressure.activity;

import android.widget.Toast;

import java.util.Calendar;
import com.fourmob.datetimepicker.date.DatePickerDialog;

 class FromDateSetListener implements DatePickerDialog.OnDateSetListener {
     final ReportsBPActivity activity;

     FromDateSetListener(ReportsBPActivity activity){
         super();
         this.activity=activity;
     }
    @Override
    public void onDateSet(DatePickerDialog view, int year, int month, int day) {
        // selectedDate is the picked day at 00:00, the from time an accepted date gets, so picking
        // today does not count as after now, nor the to date's day as after the to time.
        Calendar selectedDate = java.util.Calendar.getInstance();
        Calendar currentDate = java.util.Calendar.getInstance();

        selectedDate.set(year, month, day, 0, 0);
        Calendar toDate = java.util.Calendar.getInstance();
        // The upper bound is the stored to date and time.
        toDate.set(activity.toYear, activity.toMonth, activity.toDay, activity.toHour, activity.toMinute);

        try {
            if (selectedDate.after(currentDate))
                Toast.makeText(activity.getApplicationContext(), "You cannot select a future date.", 1000).show();
            else if (selectedDate.after(toDate))
                Toast.makeText(activity.getApplicationContext(), "You cannot select a future date beyond the selected (To Date).", 1000).show();
            else {

                // The month counts from 0; the text adds 1 to it.
                activity.fromDateEdit.setText("" + day + "/" + (month + 1) + "/" + year);
                // A new from date resets the from time to midnight, so the whole day is included.
                activity.fromTimeEdit.setText("12:00 AM");
                activity.fromYear = year;
                activity.fromMonth = month;
                activity.fromDay = day;
                activity.fromHour = 0;
                activity.fromMinute = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
