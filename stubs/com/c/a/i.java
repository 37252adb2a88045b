// Stand-in for GraphView's GraphViewSeries (obfuscated as com.c.a.i): the points of one line, in x order.
package com.c.a;

public class i {
	final e[] values;

	public i(e[] values) {
		this.values = values;
	}
}
