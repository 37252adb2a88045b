// Stand-in for Joda-Time's Days (obfuscated as a.a.a.l), handing on to joda-time's Days.
package a.a.a;

import org.joda.time.Days;
import org.joda.time.ReadablePartial;

public final class l {

	private final Days days;

	private l(Days days) {
		this.days = days;
	}

	// daysBetween(start, end)
	public static l a(ReadablePartial start, ReadablePartial end) {
		return new l(Days.daysBetween(start, end));
	}

	// getDays()
	public int c() {
		return days.getDays();
	}
}
