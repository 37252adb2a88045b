// Stand-in for GraphView's CustomLabelFormatter (obfuscated as com.c.a.a_2): returns an axis label, or null for the default one.
package com.c.a;

public interface a_2 {
	String a(double value, boolean isValueX);
}
