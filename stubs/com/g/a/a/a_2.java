// Stand-in for a library singleton (obfuscated as com.g.a.a.a_2, by the field names Universal-Image-Loader's ImageLoader): a() returns the one instance.
package com.g.a.a;

public class a_2 {
	private static a_2 instance;

	public static synchronized a_2 a() {
		if (instance == null)
			instance = new a_2();
		return instance;
	}
}
