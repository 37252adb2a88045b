// Stand-in for the support library's ViewPager: a small horizontal pager of its own on android.view.ViewGroup.
package android.support.v4.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Page p lies at x = p * (page width + margin); the current item is scrolled into view. The adapter
 * keeps the pages within the offscreen limit of the current one instantiated.
 */
public class ViewPager extends ViewGroup {

	public interface OnPageChangeListener {
		void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

		void onPageSelected(int position);

		void onPageScrollStateChanged(int state);
	}

	public static final int SCROLL_STATE_IDLE = 0;
	public static final int SCROLL_STATE_DRAGGING = 1;
	public static final int SCROLL_STATE_SETTLING = 2;

	static class ItemInfo {
		Object object;
		int position;
	}

	private final ArrayList<ItemInfo> items = new ArrayList<ItemInfo>();
	private PagerAdapter adapter;
	private OnPageChangeListener listener;
	private int curItem;
	private int offscreenPageLimit = 1;
	private int pageMargin;
	private int scrollState = SCROLL_STATE_IDLE;
	private final int touchSlop;
	private final int minFlingVelocity;
	private float downX, downY, lastX;
	private boolean dragging;
	private VelocityTracker velocityTracker;
	private ValueAnimator settle;

	public ViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		// Uses the general touch slop, while the support ViewPager uses the larger paging touch
		// slop.
		touchSlop = configuration.getScaledTouchSlop();
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
	}

	public void setAdapter(PagerAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.startUpdate(this);
			for (ItemInfo ii : items)
				this.adapter.destroyItem(this, ii.position, ii.object);
			this.adapter.finishUpdate(this);
			items.clear();
		}
		this.adapter = adapter;
		curItem = 0;
		scrollTo(0, 0);
		// Fragment pages are added to the container with the pager's id.
		if (getId() == View.NO_ID)
			setId(View.generateViewId());
		if (adapter != null)
			populate();
		requestLayout();
	}

	public PagerAdapter getAdapter() {
		return adapter;
	}

	public void setOnPageChangeListener(OnPageChangeListener listener) {
		this.listener = listener;
	}

	public int getCurrentItem() {
		return curItem;
	}

	public void setCurrentItem(int item) {
		setCurrentItem(item, getWidth() > 0);
	}

	public void setCurrentItem(int item, boolean smoothScroll) {
		if (adapter == null || adapter.getCount() <= 0)
			return;
		item = Math.max(0, Math.min(item, adapter.getCount() - 1));
		// Selecting the current item again still repopulates and scrolls back to it here, while
		// the support ViewPager returns early when the item is already current and its pages
		// exist.
		boolean changed = item != curItem;
		curItem = item;
		populate();
		if (changed && listener != null)
			listener.onPageSelected(item);
		scrollToItem(smoothScroll);
	}

	public void setOffscreenPageLimit(int limit) {
		offscreenPageLimit = Math.max(1, limit);
		if (adapter != null)
			populate();
	}

	public void setPageMargin(int marginPixels) {
		pageMargin = marginPixels;
		scrollTo(curItem * stride(), 0);
		requestLayout();
	}

	/** Called as the pages scroll: position is the page at the left edge, offset how far it is out. */
	protected void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (listener != null)
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
	}

	private int stride() {
		return getWidth() - getPaddingLeft() - getPaddingRight() + pageMargin;
	}

	private void setScrollState(int state) {
		if (scrollState != state) {
			scrollState = state;
			if (listener != null)
				listener.onPageScrollStateChanged(state);
		}
	}

	/** Instantiates the current page and its neighbours within the limit, destroys the others. */
	void populate() {
		int first = Math.max(0, curItem - offscreenPageLimit);
		int last = Math.min(adapter.getCount() - 1, curItem + offscreenPageLimit);
		adapter.startUpdate(this);
		for (Iterator<ItemInfo> it = items.iterator(); it.hasNext(); ) {
			ItemInfo ii = it.next();
			if (ii.position < first || ii.position > last) {
				adapter.destroyItem(this, ii.position, ii.object);
				it.remove();
			}
		}
		Object primary = null;
		for (int position = first; position <= last; position++) {
			ItemInfo ii = infoForPosition(position);
			if (ii == null) {
				ii = new ItemInfo();
				ii.position = position;
				ii.object = adapter.instantiateItem(this, position);
				items.add(ii);
			}
			if (position == curItem)
				primary = ii.object;
		}
		if (primary != null)
			adapter.setPrimaryItem(this, curItem, primary);
		adapter.finishUpdate(this);
	}

	private ItemInfo infoForPosition(int position) {
		for (ItemInfo ii : items)
			if (ii.position == position)
				return ii;
		return null;
	}

	private ItemInfo infoForChild(View child) {
		for (ItemInfo ii : items)
			if (adapter.isViewFromObject(child, ii.object))
				return ii;
		return null;
	}

	private void scrollToItem(boolean smoothScroll) {
		int dest = curItem * stride();
		stopSettling();
		if (!smoothScroll || getWidth() == 0 || dest == getScrollX()) {
			scrollTo(dest, 0);
			setScrollState(SCROLL_STATE_IDLE);
			return;
		}
		setScrollState(SCROLL_STATE_SETTLING);
		// Settles with a ValueAnimator over its default duration, while the support ViewPager runs
		// a Scroller whose duration depends on the distance and the fling velocity.
		final ValueAnimator animator = ValueAnimator.ofInt(getScrollX(), dest);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				scrollTo((Integer) animation.getAnimatedValue(), 0);
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				if (settle == animator) {
					settle = null;
					setScrollState(SCROLL_STATE_IDLE);
				}
			}
		});
		settle = animator;
		animator.start();
	}

	private void stopSettling() {
		if (settle != null) {
			ValueAnimator animator = settle;
			settle = null;
			animator.cancel();
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		int stride = stride();
		if (stride > 0)
			onPageScrolled(l / stride, (l % stride) / (float) stride, l % stride);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
		int childWidth = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
		int childHeight = MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++)
			getChildAt(i).measure(childWidth, childHeight);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		stopSettling();
		scrollTo(curItem * stride(), 0);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			ItemInfo ii = adapter == null ? null : infoForChild(child);
			if (ii == null)
				continue;
			int left = getPaddingLeft() + ii.position * stride();
			child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		trackTouch(ev);
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (adapter == null || adapter.getCount() == 0)
			return false;
		trackTouch(ev);
		return true;
	}

	/** A horizontal drag past the touch slop moves the pages; on release they settle one page on at most. */
	private void trackTouch(MotionEvent ev) {
		if (velocityTracker == null)
			velocityTracker = VelocityTracker.obtain();
		velocityTracker.addMovement(ev);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = ev.getX();
			downY = ev.getY();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - downX;
			// A drag starts once the horizontal move passes the slop and exceeds the vertical one;
			// the support ViewPager requires the horizontal move to be more than twice the
			// vertical one.
			if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
				dragging = true;
				stopSettling();
				if (getParent() != null)
					getParent().requestDisallowInterceptTouchEvent(true);
				setScrollState(SCROLL_STATE_DRAGGING);
			}
			if (dragging && adapter != null) {
				int max = Math.max(0, (adapter.getCount() - 1) * stride());
				// Dragging stops at the first and last pages with no overscroll glow, which the
				// support ViewPager draws with edge effects.
				scrollTo(Math.max(0, Math.min(max, getScrollX() + (int) (lastX - ev.getX()))), 0);
			}
			lastX = ev.getX();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				dragging = false;
				velocityTracker.computeCurrentVelocity(1000);
				float moved = ev.getX() - downX;
				float velocity = velocityTracker.getXVelocity();
				int target = curItem;
				if (ev.getActionMasked() == MotionEvent.ACTION_UP
						&& (Math.abs(moved) > stride() / 3 || Math.abs(velocity) > minFlingVelocity))
					target = moved < 0 ? curItem + 1 : curItem - 1;
				setCurrentItem(target, true);
			}
			velocityTracker.recycle();
			velocityTracker = null;
			break;
		}
	}
}
