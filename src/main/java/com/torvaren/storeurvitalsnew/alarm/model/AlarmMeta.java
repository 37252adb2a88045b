package com.torvaren.storeurvitalsnew.alarm.model;

/**
 * Plain holder pairing a tag with a count; neither is validated.
 */
public class AlarmMeta {

    int count;
    String tag;

    public String getTag() {
        return tag;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTag(String s) {
        this.tag = s;
    }

    public int getCount() {
        return count;
    }

}
