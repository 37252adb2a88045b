// Stand-in for the datetimepicker library's OnTimeSetListener (obfuscated as com.sleepbot.datetimepicker.time.ae).
package com.sleepbot.datetimepicker.time;

public interface ae {
	/** onTimeSet(view, hour of day 0-23, minute) */
	void a(RadialPickerLayout view, int hourOfDay, int minute);
}
