// Stand-in for AmazingListView (com.foound.widget.AmazingListView), built on android.widget.ListView: over the rows it draws a pinned header with the section of the first visible row, pushed up by the next section's first row.
package com.foound.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class AmazingListView extends ListView {
	private View header;
	private AmazingAdapter adapter;

	public AmazingListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPinnedHeaderView(View header) {
		this.header = header;
		invalidate();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		this.adapter = adapter instanceof AmazingAdapter ? (AmazingAdapter) adapter : null;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		int position = getFirstVisiblePosition();
		if (header == null || adapter == null || getChildCount() == 0 || position >= adapter.getCount())
			return;
		adapter.configurePinnedHeader(header, position, 255);
		header.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		int height = header.getMeasuredHeight(), y = 0;
		int bottom = getChildAt(0).getBottom();
		// the last row of a section pushes the header up and fades it
		if (adapter.getPositionForSection(adapter.getSectionForPosition(position) + 1) == position + 1 && bottom < height) {
			y = bottom - height;
			adapter.configurePinnedHeader(header, position, 255 * bottom / height);
		}
		header.layout(0, 0, getWidth(), height);
		canvas.save();
		canvas.translate(0, y);
		header.draw(canvas);
		canvas.restore();
	}
}
