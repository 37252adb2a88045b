// Stand-in for a Joda-style DateTime (as date.time.compare.DateTime), built on joda-time's BaseDateTime.
package date.time.compare;

import org.joda.time.base.BaseDateTime;

public class DateTime extends BaseDateTime {

	public DateTime(int year, int monthOfYear, int dayOfMonth, int hourOfDay, int minuteOfHour, int secondOfMinute) {
		super(year, monthOfYear, dayOfMonth, hourOfDay, minuteOfHour, secondOfMinute, 0);
	}
}
