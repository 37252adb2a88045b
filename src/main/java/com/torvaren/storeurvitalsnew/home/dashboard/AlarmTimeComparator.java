/*
 * Orders alarms by the instant of their next firing, so a TreeSet built with it yields the soonest
 * alarm first.
 */
package com.torvaren.storeurvitalsnew.home.dashboard;

import java.util.Comparator;

import com.torvaren.storeurvitalsnew.alarm.model.Alarm;

class AlarmTimeComparator implements Comparator {

    public int compareAlarms(Alarm obj1, Alarm obj2) {

        long date1 = obj1.nextAlarmTime().getTimeInMillis();
        long date2 = obj2.nextAlarmTime().getTimeInMillis();

        // The long difference is reduced to -1, 0 or 1 rather than cast to int, because a cast
        // could overflow and flip the sign for gaps above about 24.8 days. Equal times give 0, so
        // a TreeSet keeps only one of them.
        long compare = (date1 - date2);

        int value = 0;
        if (compare > 0)
            value = 1;
        else if (compare < 0)
            value = -1;

        return value;
    }


    @Override
    public int compare(Object o1, Object o2) {
        return compareAlarms((Alarm)o1, (Alarm)o2);
    }
}
