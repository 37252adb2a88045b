package com.torvaren.storeurvitalsnew.alarm.model;

/**
 * Plain holder pairing an alarm's colour with its time text; neither is validated.
 */
public class AlarmMeta {

    int color;
    String timeText;

    public String getTimeText() {
        return timeText;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setTimeText(String timeText) {
        this.timeText = timeText;
    }

    public int getColor() {
        return color;
    }

}
