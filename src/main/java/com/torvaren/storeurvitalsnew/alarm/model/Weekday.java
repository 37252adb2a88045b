package com.torvaren.storeurvitalsnew.alarm.model;

/**
 * Declared Sunday first, so values()[Calendar.DAY_OF_WEEK - 1] gives the calendar's day.
 */
public enum Weekday {
    SUNDAY, MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY
}
