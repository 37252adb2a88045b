/*
 * Applies a picked from time by joining it with the stored from date. If that moment lies after
 * the stored to date and time, it is refused with a toast; otherwise the time is shown in 12-hour
 * form and the hour and minute are stored.
 */
package com.torvaren.storeurvitalsnew.bloodpressure.activity;

import android.widget.Toast;

import com.sleepbot.datetimepicker.time.RadialPickerLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import com.sleepbot.datetimepicker.time.TimePickerDialog;

 class FromTimeSetListener implements TimePickerDialog.OnTimeSetListener {
     final ReportsBPActivity activity;

     FromTimeSetListener(ReportsBPActivity activity){
         super();
         this.activity=activity;
     }
     @Override
     public void onTimeSet(RadialPickerLayout radialPickerLayout, int hourOfDay, int minute) {
         Calendar fromDate = java.util.Calendar.getInstance();
         fromDate.set(activity.fromYear, activity.fromMonth, activity.fromDay, hourOfDay, minute);
         Calendar toDate = java.util.Calendar.getInstance();
         toDate.set(activity.toYear, activity.toMonth, activity.toDay, activity.toHour, activity.toMinute);

         // Example: with the from and to dates both 5/3 and a to time of 09:00, picking 10:00 is
         // refused and fromHour keeps its value.
         if (fromDate.after(toDate)) {
             Toast.makeText(activity.getApplicationContext(), "You cannot select a date beyond the selected (To date).", 1000).show();
         } else {
             // Example: 14 and 5 give "14:5", which HH:mm parses as 14:05 and hh:mm a prints as
             // "02:05 PM" in an English locale.
             String timeText = "" + hourOfDay + ":" + minute;
             Date dateObj;
             try {
                 SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                 SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm a");
                 dateObj = sdf.parse(timeText);
               activity.fromTimeEdit.setText(outputFormat.format(dateObj));
               // The fields change only after formatting succeeds, so a parse failure leaves both
               // the text and the fields as they were.
               activity.fromHour = hourOfDay;
               activity.fromMinute = minute;
             } catch (final ParseException e) {
                 e.printStackTrace();
             }
         }
     }
 }
