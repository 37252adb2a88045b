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

    /**
     * Orders alarms by next trigger time, earliest first. The long difference is mapped to -1, 0
     * or 1 rather than cast, so large gaps cannot overflow an int.
     */
    public int compareTimes(Alarm alarm, Alarm alarm1)
    {
        int i = 0;
        long l = alarm.nextAlarmTime().getTimeInMillis() - alarm1.nextAlarmTime().getTimeInMillis();
        if(l > 0L)
            i = 1;
        else
        if(l < 0L)
            i = -1;
        return i;
    }

    @Override
    public int compare(Object obj, Object obj1)
    {
        // Non-Alarm elements throw ClassCastException.
        return compareTimes((Alarm)obj, (Alarm)obj1);
    }

}
