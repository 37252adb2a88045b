// Stand-in for Joda-Time's DateTimeComparator (obfuscated as a.a.a.c_2), built on joda-time's DateTimeComparator.
package a.a.a;

import org.joda.time.DateTimeComparator;

public class c_2 extends DateTimeComparator {

	private static final c_2 INSTANCE = new c_2();

	private c_2() {
		super(null, null);
	}

	// getInstance()
	public static c_2 a() {
		return INSTANCE;
	}
}
