/*
 * Receives the chosen end date, with a zero-based month, and the unit menu position.
 */
package com.torvaren.storeurvitalsnew.library;

public interface DateSetListener
{

	public void onDateSelected(int year, int month, int day, int menuPosition);
	
}
