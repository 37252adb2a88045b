// Stand-in for a charting library's XY series (obfuscated as com.a.a.a_2): x values, y values and a title.
package com.a.a;

import java.util.List;

public class a_2 {
	final List<? extends Number> xValues, yValues;
	final String title;

	public a_2(List<? extends Number> xValues, List<? extends Number> yValues, String title) {
		this.xValues = xValues;
		this.yValues = yValues;
		this.title = title;
	}
}
