// Stand-in for Joda-Time's Period (obfuscated as a.a.a.w), handing on to joda-time's Period.
package a.a.a;

import org.joda.time.Period;

public final class w {

	private final Period period;

	public w(b_2 start, b_2 end) {
		period = new Period(start, end);
	}

	// getYears()
	public int a() {
		return period.getYears();
	}
}
