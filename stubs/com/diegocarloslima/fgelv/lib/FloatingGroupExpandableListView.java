// Stand-in for FloatingGroupExpandableListView (com.diegocarloslima.fgelv.lib), built on android.widget.ExpandableListView: while an expanded group's rows scroll under the top, a copy of its group row floats there, pushed up by the next group.
package com.diegocarloslima.fgelv.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

public class FloatingGroupExpandableListView extends ExpandableListView {
	public interface OnScrollFloatingGroupListener {
		// scrollY: 0 while the floating group sits at the top, down to minus its height as the next group pushes it out.
		void onScrollFloatingGroupListener(View floatingGroupView, int scrollY);
	}

	private WrapperExpandableListAdapter adapter;
	private OnScrollFloatingGroupListener listener;
	private View floatingGroup;

	public FloatingGroupExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(WrapperExpandableListAdapter adapter) {
		super.setAdapter(adapter);
		this.adapter = adapter;
	}

	public void setOnScrollFloatingGroupListener(OnScrollFloatingGroupListener listener) {
		this.listener = listener;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (adapter == null || getChildCount() == 0)
			return;
		int first = getFirstVisiblePosition();
		long packed = getExpandableListPosition(first);
		int group = getPackedPositionGroup(packed);
		if (group < 0 || !isGroupExpanded(group)
				|| getPackedPositionType(packed) == PACKED_POSITION_TYPE_GROUP && getChildAt(0).getTop() >= 0)
			return;
		floatingGroup = adapter.getGroupView(group, true, floatingGroup, this);
		floatingGroup.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		int height = floatingGroup.getMeasuredHeight(), y = 0;
		floatingGroup.layout(0, 0, getWidth(), height);
		if (group + 1 < adapter.getGroupCount()) {
			int next = getFlatListPosition(getPackedPositionForGroup(group + 1)) - first;
			if (next < getChildCount())
				y = Math.min(0, getChildAt(next).getTop() - height);
		}
		if (listener != null)
			listener.onScrollFloatingGroupListener(floatingGroup, y);
		canvas.save();
		canvas.translate(0, y);
		floatingGroup.draw(canvas);
		canvas.restore();
	}
}
