/*
 * Turns graph x values into date text, using the format that GraphLoadTask passes in, so each
 * point's millisecond timestamp reads as a date on the axis.
 */
package com.torvaren.storeurvitalsnew.bloodsugar.activity;

import com.jjoe64.graphview.CustomLabelFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;

// Shows x-axis values (time in milliseconds) as dates; other labels keep the default.
class DateLabelFormatter implements CustomLabelFormatter {
     private final SimpleDateFormat dateFormat;
     int index;
     final GraphLoadTask owner;
     DateLabelFormatter(GraphLoadTask owner,SimpleDateFormat dateFormat) {
         this.owner = owner;
         this.dateFormat = dateFormat;
         index = 0;
     }
     @Override
     public String formatLabel(double value, boolean isValueX) {
         String label = null;
         if (isValueX) {
             Date date=new Date();
             // The double is cast to long, so any fraction of a millisecond is dropped; e.g. 1.5
             // becomes 1.
             date.setTime((long)value);
             label=dateFormat.format(date);
         }
         return label;
     }
 }
