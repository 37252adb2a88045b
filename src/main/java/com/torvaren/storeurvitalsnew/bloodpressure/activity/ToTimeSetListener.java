/*
 * Applies a picked to time by joining it with the stored to date. If that moment lies before the
 * stored from date and time, it is refused with a toast; otherwise the time is shown in 12-hour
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

 class ToTimeSetListener implements TimePickerDialog.OnTimeSetListener {
     final ReportsBPActivity activity;

     ToTimeSetListener(ReportsBPActivity activity){
         super();
         this.activity=activity;
     }

     @Override
     public void onTimeSet(RadialPickerLayout radialPickerLayout, int hourOfDay, int minute) {
         Calendar toDate = java.util.Calendar.getInstance();
         toDate.set(activity.toYear, activity.toMonth, activity.toDay, hourOfDay, minute);
         Calendar fromDate = java.util.Calendar.getInstance();
         fromDate.set(activity.fromYear, activity.fromMonth, activity.fromDay, activity.fromHour, activity.fromMinute);

         // Example: with from and to both on 5/3 and a from time of 10:30, picking 09:00 is
         // refused and picking 11:00 is accepted.
         if (toDate.before(fromDate)) {
             Toast.makeText(activity.getApplicationContext(), "You cannot select a  previous date of the given (From Date).", 1000).show();
         } else {
             // Example: 23 and 59 give "23:59", which is shown as "11:59 PM" in an English locale.
             String timeText = "" + hourOfDay + ":" + minute;
             Date dateObj;
             try {
                 SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                 SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm a");
                 dateObj = sdf.parse(timeText);
                 activity.toTimeEdit.setText(outputFormat.format(dateObj));
                 // These are set only after formatting succeeds, so on a parse error the previous
                 // to time stays.
                 activity.toHour = hourOfDay;
                 activity.toMinute = minute;
             } catch (final ParseException e) {
                 e.printStackTrace();
             }
         }
     }
 }
