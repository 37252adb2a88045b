/*
 * One display row: a formatted value with its unit, and a Fasting or Random label.
 */
package com.torvaren.storeurvitalsnew.bloodsugar.model;

public class ReadingItem {
	
	public static final String TAG = ReadingItem.class.getSimpleName();
	public String value;
	public String condition;
}
