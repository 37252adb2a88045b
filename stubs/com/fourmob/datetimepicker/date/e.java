// Stand-in for the datetimepicker library's OnDateSetListener (obfuscated as com.fourmob.datetimepicker.date.e).
package com.fourmob.datetimepicker.date;

public interface e {
	/** onDateSet(dialog, year, month counted from 0, day of month) */
	void a(b dialog, int year, int month, int day);
}
