// Stand-in for GraphView's GraphView (com.jjoe64.graphview, 3.x), built on android.view.View: scales the series to their data (or to the y bounds set), draws the title, grid and axis labels, and leaves the drawing of each series to its subclass.
package com.jjoe64.graphview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class GraphView extends View {

	/** One x,y point. */
	public static class GraphViewData {
		final double x, y;

		public GraphViewData(double x, double y) {
			this.x = x;
			this.y = y;
		}
	}

	/**
	 * Fixed counts give five y labels and four x labels with their grid lines; the library fits
	 * the label counts to the view's size unless the style sets them.
	 */
	private static final int ROWS = 4, COLUMNS = 3;
	private final String title;
	private final List<GraphViewSeries> series = new ArrayList<GraphViewSeries>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Every default label gets at most two decimals; the library sets the number of fraction
	 * digits from the range shown.
	 */
	private final DecimalFormat numberFormat = new DecimalFormat("#.##");
	private GraphViewStyle style = new GraphViewStyle();
	private CustomLabelFormatter formatter;
	private boolean manualY;
	private double manualMaxY, manualMinY;
	private ScaleGestureDetector scaleDetector;
	// x range shown when zoomed (viewSize 0: all of it), and the data's x range and plot width at the last drawing
	private double viewStart, viewSize, dataMinX, dataDiffX;
	private float graphWidth, lastTouchX;

	public GraphView(Context context, String title) {
		super(context);
		this.title = title;
	}

	protected abstract void drawSeries(Canvas canvas, GraphViewData[] values, float left, float top, float width, float height,
			double minX, double minY, double diffX, double diffY);

	public void addSeries(GraphViewSeries s) {
		series.add(s);
		invalidate();
	}

	public void setManualYAxisBounds(double max, double min) {
		manualMaxY = max;
		manualMinY = min;
		manualY = true;
		invalidate();
	}

	public void setCustomLabelFormatter(CustomLabelFormatter formatter) {
		this.formatter = formatter;
		invalidate();
	}

	public void setGraphViewStyle(GraphViewStyle style) {
		this.style = style;
		invalidate();
	}

	// Pinching zooms the x axis, dragging scrolls it.
	public void setScalable(boolean scalable) {
		scaleDetector = !scalable ? null : new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				double center = viewStart + viewSize / 2;
				viewSize = Math.min(viewSize / detector.getScaleFactor(), dataDiffX);
				scrollTo(center - viewSize / 2);
				return true;
			}
		});
	}

	private void scrollTo(double start) {
		viewStart = Math.max(dataMinX, Math.min(start, dataMinX + dataDiffX - viewSize));
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (scaleDetector == null || dataDiffX == 0)
			return super.onTouchEvent(event);
		if (viewSize == 0) {
			viewStart = dataMinX;
			viewSize = dataDiffX;
		}
		scaleDetector.onTouchEvent(event);
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1 && !scaleDetector.isInProgress())
			scrollTo(viewStart - (event.getX() - lastTouchX) * viewSize / graphWidth);
		lastTouchX = event.getX();
		return true;
	}

	private String label(double value, boolean isValueX) {
		String text = formatter == null ? null : formatter.formatLabel(value, isValueX);
		return text != null ? text : numberFormat.format(value);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
		for (GraphViewSeries s : series)
			for (GraphViewData p : s.values) {
				minX = Math.min(minX, p.x);
				maxX = Math.max(maxX, p.x);
				minY = Math.min(minY, p.y);
				maxY = Math.max(maxY, p.y);
			}
		paint.setTextSize(style.textSize);
		float lineHeight = paint.getFontSpacing(), gap = lineHeight / 2;
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(style.horizontalLabelsColor);
		canvas.drawText(title, getWidth() / 2f, lineHeight, paint);
		if (minX > maxX)
			return;
		dataMinX = minX;
		dataDiffX = maxX - minX;
		if (viewSize > 0) {
			minX = viewStart;
			maxX = viewStart + viewSize;
		}
		if (manualY) {
			minY = manualMinY;
			maxY = manualMaxY;
		}
		double diffX = maxX > minX ? maxX - minX : 1, diffY = maxY > minY ? maxY - minY : 1;

		String[] yLabels = new String[ROWS + 1];
		float labelWidth = 0;
		for (int j = 0; j <= ROWS; j++) {
			yLabels[j] = label(maxY - diffY * j / ROWS, false);
			labelWidth = Math.max(labelWidth, paint.measureText(yLabels[j]));
		}
		float left = labelWidth + gap, top = lineHeight + gap, height = getHeight() - top - lineHeight - gap;
		graphWidth = getWidth() - left - gap;
		for (int j = 0; j <= COLUMNS; j++) {
			float x = left + graphWidth * j / COLUMNS;
			paint.setColor(style.gridColor);
			canvas.drawLine(x, top, x, top + height, paint);
			String text = label(minX + diffX * j / COLUMNS, true);
			float half = paint.measureText(text) / 2;
			paint.setColor(style.horizontalLabelsColor);
			canvas.drawText(text, Math.max(half, Math.min(x, getWidth() - half)), getHeight() - gap, paint);
		}
		paint.setTextAlign(Paint.Align.RIGHT);
		for (int j = 0; j <= ROWS; j++) {
			float y = top + height * j / ROWS;
			paint.setColor(style.gridColor);
			canvas.drawLine(left, y, left + graphWidth, y, paint);
			paint.setColor(style.verticalLabelsColor);
			canvas.drawText(yLabels[j], labelWidth, y + lineHeight / 3, paint);
		}
		canvas.save();
		canvas.clipRect(left, top, left + graphWidth, top + height);
		for (GraphViewSeries s : series)
			drawSeries(canvas, s.values, left, top, graphWidth, height, minX, minY, diffX, diffY);
		canvas.restore();
	}
}
