// Stand-in for Joda-Time's DateTime (obfuscated as a.a.a.b_2), built on joda-time's BaseDateTime.
package a.a.a;

import org.joda.time.LocalDate;
import org.joda.time.base.BaseDateTime;

public final class b_2 extends BaseDateTime {

	public b_2(int year, int monthOfYear, int dayOfMonth, int hourOfDay, int minuteOfHour, int secondOfMinute) {
		super(year, monthOfYear, dayOfMonth, hourOfDay, minuteOfHour, secondOfMinute, 0);
	}

	// toLocalDate()
	public LocalDate g_() {
		return new LocalDate(getMillis(), getChronology());
	}
}
