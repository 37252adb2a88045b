/*
 * One formatted list row: the reading text and its condition label.
 */
package com.torvaren.storeurvitalsnew.model;

public class ReportLine
{
	public final static String TAG = ReportLine.class.getSimpleName();
	public String condition;	
	public String reading;		
}
