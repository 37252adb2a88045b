// Stand-in for GraphView's LineGraphView: draws each series as a line, filled below in the background colour when drawing the background is on.
package com.jjoe64.graphview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public class LineGraphView extends GraphView {
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean drawBackground;

	public LineGraphView(Context context, String title) {
		super(context, title);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(3);
		linePaint.setColor(0xff0077cc);
		backgroundPaint.setColor(Color.rgb(20, 40, 60));
	}

	public void setDrawBackground(boolean drawBackground) {
		this.drawBackground = drawBackground;
		invalidate();
	}

	// Like the library's: the colour of the area below the line, not of the view.
	@Override
	public void setBackgroundColor(int color) {
		backgroundPaint.setColor(color);
		invalidate();
	}

	public void setBackgroundAlpha(int alpha) {
		backgroundPaint.setAlpha(alpha);
		invalidate();
	}

	@Override
	protected void drawSeries(Canvas canvas, GraphViewData[] values, float left, float top, float width, float height,
			double minX, double minY, double diffX, double diffY) {
		if (values.length == 0)
			return;
		Path line = new Path();
		float firstX = 0, x = 0;
		for (int j = 0; j < values.length; j++) {
			x = left + (float) ((values[j].x - minX) / diffX * width);
			float y = top + height - (float) ((values[j].y - minY) / diffY * height);
			if (j == 0) {
				firstX = x;
				line.moveTo(x, y);
			} else
				line.lineTo(x, y);
		}
		if (drawBackground) {
			Path area = new Path(line);
			area.lineTo(x, top + height);
			area.lineTo(firstX, top + height);
			area.close();
			canvas.drawPath(area, backgroundPaint);
		}
		canvas.drawPath(line, linePaint);
	}
}
