// Stand-in for the app's fork of the OnTimeSetListener that also carries the dose (com.sleepbot.datetimepicker.time.o).
package com.sleepbot.datetimepicker.time;

public interface o {
	/** onTimeSet(view, hour of day 0-23, minute, dose) */
	void a(RadialPickerLayout view, int hourOfDay, int minute, float dosage);
}
