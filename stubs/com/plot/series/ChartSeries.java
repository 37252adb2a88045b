// Stand-in for a charting library's XY series (com.plot.series.ChartSeries), the same as com.a.a.a_2: x values, y values and a title.
package com.plot.series;

import java.util.List;

public class ChartSeries extends com.a.a.a_2 {
	public ChartSeries(List<? extends Number> xValues, List<? extends Number> yValues, String title) {
		super(xValues, yValues, title);
	}
}
