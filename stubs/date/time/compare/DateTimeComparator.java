// Stand-in for a Joda-style DateTimeComparator (as date.time.compare.DateTimeComparator), built on joda-time's.
package date.time.compare;

public class DateTimeComparator extends org.joda.time.DateTimeComparator {

	private static final DateTimeComparator INSTANCE = new DateTimeComparator();

	private DateTimeComparator() {
		super(null, null);
	}

	public static DateTimeComparator getInstance() {
		return INSTANCE;
	}
}
