// Stand-in for GraphView's GraphViewStyle (obfuscated as com.c.a.k): colours of the grid and labels, and the label text size.
package com.c.a;

import android.graphics.Color;

public class k {
	int gridColor = Color.DKGRAY, horizontalLabelsColor = Color.BLACK, verticalLabelsColor = Color.BLACK;
	float textSize = 20;

	public void a(float textSize) {
		this.textSize = textSize;
	}

	public void a(int verticalLabelsColor) {
		this.verticalLabelsColor = verticalLabelsColor;
	}

	public void b(int gridColor) {
		this.gridColor = gridColor;
	}

	public void d(int horizontalLabelsColor) {
		this.horizontalLabelsColor = horizontalLabelsColor;
	}
}
