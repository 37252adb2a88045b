// Stand-in for GraphView's CustomLabelFormatter: returns an axis label, or null for the default one.
package com.jjoe64.graphview;

public interface CustomLabelFormatter {
	String formatLabel(double value, boolean isValueX);
}
