// Stand-in for a charting library's chart view (com.chart.view.ChartView): a line graph, the same as GraphView's LineGraphView (com.c.a.m).
package com.chart.view;

import android.content.Context;

public class ChartView extends com.c.a.m {
	public ChartView(Context context, String title) {
		super(context, title);
	}
}
