/*
 * Serializable alarm model whose schedule method hands the whole object to
 * AlarmAlertBroadcastReciever through a one-shot AlarmManager broadcast. The firing moment comes
 * from nextAlarmTime, which takes the hour and minute held in calendar (set by setTimeOfDay), may
 * take its date from time, and then rolls forward to the next day listed in repeatDays. Because
 * nextAlarmTime changes calendar in place, getCalendar and getTimeText reflect the last computed
 * firing moment. setTime must be called before scheduling, since nextAlarmTime reads time.
 */
package com.torvaren.storeurvitalsnew.alarm.model;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;

import com.torvaren.storeurvitalsnew.alarm.broadcast_reciever.AlarmAlertBroadcastReciever;
import com.torvaren.storeurvitalsnew.date.DateUtils;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public class Alarm implements Serializable {

    private static final DateFormat hourFormat12 =
            new SimpleDateFormat("hh:mma");
    private static final DateFormat hourFormat24 = new SimpleDateFormat("HH:mm");
    private Boolean enabled = true;
    private Calendar calendar = Calendar.getInstance();
    /**
     * Defaults to all seven days, so without setRepeatDays any day qualifies.
     */
    private Weekday[] repeatDays = new Weekday[]{Weekday.MONDAY,
            Weekday.TUESDAY, Weekday.WEDNESDAY, Weekday.THURSDAY, Weekday.FRIDAY,
            Weekday.SATURDAY, Weekday.SUNDAY};
    private String ringtone = RingtoneManager.getDefaultUri(
            RingtoneManager.TYPE_ALARM).toString();
    private Boolean vibrate = true;
    private String label = "";
    private Difficulty difficulty = Difficulty.EASY;
    private Date time;
    private int sequence;

    /**
     * Same HH:mm to hh:mma conversion as in the adapter; unparsable input yields an empty string.
     */
    public static String convertTo12Hour(String time) {
        String output = "";
        try {
            Date date = hourFormat24.parse(time);
            output = hourFormat12.format(date);
        } catch (ParseException pe) {

            pe.printStackTrace();
        }
        return output;
    }

    public Date getTime() {
        return time;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void schedule(Context context) {
        this.setEnabled(true);

        Intent intent = new Intent(context,
                AlarmAlertBroadcastReciever.class);
        // The alarm travels as a Serializable extra under the key "alarm".
        intent.putExtra("alarm", this);

        // Request code 0 with FLAG_CANCEL_CURRENT: extras don't count in PendingIntent matching,
        // so scheduling any Alarm cancels and replaces the broadcast set by the previous call.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // RTC_WAKEUP fires at wall-clock time and wakes the device; set fires once, so the next
        // occurrence needs another schedule call.
        am.set(AlarmManager.RTC_WAKEUP, this.nextAlarmTime().getTimeInMillis(), pendingIntent);

    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public void setRepeatDays(Weekday[] repeatDays2) {
        this.repeatDays = repeatDays2;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    /**
     * Expects "HH:mm" text: "07:30" sets 7 h 30 min 0 s on today's date. A missing colon throws
     * ArrayIndexOutOfBoundsException, and non-digits throw NumberFormatException.
     */
    public void setTimeOfDay(String timeOfDay) {
        String[] splitTimeOfDay = timeOfDay.split(":");
        Calendar timeCalendar = Calendar.getInstance();
        timeCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(splitTimeOfDay[0]));
        timeCalendar.set(Calendar.MINUTE, Integer.parseInt(splitTimeOfDay[1]));
        timeCalendar.set(Calendar.SECOND, 0);
        this.setCalendar(timeCalendar);
    }

    public Calendar nextAlarmTime() {
        Calendar dateObj = Calendar.getInstance();
        dateObj.setTime(this.getTime());
        // The date from time is copied into calendar only for a positive result; hour and minute
        // are left as they were.
        long res = DateUtils.compareWithToday(dateObj);

        if (res > 0) {
            calendar.set(dateObj.get(Calendar.YEAR), dateObj.get(Calendar.MONTH), dateObj.get(Calendar.DAY_OF_MONTH));
        }

        // A moment already past moves one day on: 07:30 today, with the time now 08:00, becomes
        // 07:30 tomorrow.
        if (calendar.before(Calendar.getInstance())) {
            calendar.add(Calendar.DATE, 1);
        }
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting one indexes Weekday.values() from
        // 0; days step forward until one is in repeatDays.
        while (!Arrays.asList(this.getRepeatDays()).contains(
                Weekday.values()[calendar.get(Calendar.DAY_OF_WEEK) - 1])) {
            calendar.add(Calendar.DATE, 1);
        }
        return calendar;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    /**
     * Builds zero-padded 24-hour text from calendar: 7 h 5 min gives "07:05", and 14 h 30 min
     * gives "14:30".
     */
    public String getTimeText() {
        String hour = "";
        String min = "";
        if (calendar.get(Calendar.HOUR_OF_DAY) <= 9) {
            hour = "" + "0";
        }

        hour = "" + hour + String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
        hour = "" + hour + ":";
        if (calendar.get(Calendar.MINUTE) <= 9) {
            hour = "" + hour + "0";
        }
        min =
                "" + hour
                        + String.valueOf(calendar.get(Calendar.MINUTE));

        String time = "" + min;
        convertTo12Hour(time);
        return time;
    }

    public Weekday[] getRepeatDays() {
        return repeatDays;
    }

    /**
     * The id is the value given to setSequence.
     */
    public int getAlarmId() {
        return sequence;
    }
}
