// Stand-in for Joda-Time's Months (obfuscated as a.a.a.t), handing on to joda-time's Months.
package a.a.a;

import org.joda.time.Months;

public final class t {

	private final Months months;

	private t(Months months) {
		this.months = months;
	}

	// monthsBetween(start, end)
	public static t a(b_2 start, b_2 end) {
		return new t(Months.monthsBetween(start, end));
	}

	// getMonths()
	public int c() {
		return months.getMonths();
	}
}
