/*
 * Orders Alarm objects by their next alarm time, earliest first, so a list sorted with it starts
 * with the soonest alarm.
 */
package com.torvaren.storeurvitalsnew.alarm.service;

import java.util.Comparator;

import com.torvaren.storeurvitalsnew.alarm.model.Alarm;

class AlarmTimeComparator implements Comparator
{
    final AlarmService alarmService;
    
    AlarmTimeComparator(AlarmService service)
    {
        alarmService = service;
    }

    public int compareTimes(Alarm alarm, Alarm other)
    {
        int result = 0;
        // The millisecond difference is reduced to -1, 0 or 1 instead of being cast to int, so
        // gaps wider than about 24 days still give the right sign.
        long difference = alarm.nextAlarmTime().getTimeInMillis() - other.nextAlarmTime().getTimeInMillis();
        if(difference > 0L)
            result = 1;
        else
        if(difference < 0L)
            result = -1;
        return result;
    }

    @Override
    public int compare(Object obj, Object obj1)
    {
        return compareTimes((Alarm)obj, (Alarm)obj1);
    }

}
