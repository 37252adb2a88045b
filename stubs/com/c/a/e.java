// Stand-in for GraphView's GraphViewData (obfuscated as com.c.a.e): one x,y point.
package com.c.a;

public class e {
	final double x, y;

	public e(double x, double y) {
		this.x = x;
		this.y = y;
	}
}
