package com.torvaren.storeurvitalsnew.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs over a ViewPager, one per page with the adapter's page title. A tap on a tab
 * selects its page, and an indicator under the tabs follows the pager as it scrolls. The selected
 * tab and the indicator take the strip's android:textColor.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	// Read and written by TabClickListener, TabPageChangeListener and TabStripLayoutListener.
	ViewPager pager;
	final LinearLayout tabsContainer;
	ViewPager.OnPageChangeListener delegatePageListener;
	int currentPosition;
	float currentPositionOffset;
	int tabCount;

	private final TabPageChangeListener pageListener = new TabPageChangeListener(this);
	private final Paint indicatorPaint = new Paint();
	private final int indicatorHeight;
	private final int selectedColor;
	private boolean shouldExpand;

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFillViewport(true);
		setWillNotDraw(false);
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.textColor});
		selectedColor = a.getColor(0, 0xFF666666);
		a.recycle();
		indicatorPaint.setColor(selectedColor);
		indicatorHeight = (int) (3 * getResources().getDisplayMetrics().density);
	}

	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		pager.setOnPageChangeListener(pageListener);
		notifyDataSetChanged();
	}

	/**
	 * true shares the strip's width out equally among the tabs.
	 */
	public void setShouldExpand(boolean shouldExpand) {
		this.shouldExpand = shouldExpand;
		for (int i = 0; i < tabCount; i++)
			tabsContainer.getChildAt(i).setLayoutParams(tabLayoutParams());
	}

	/**
	 * Builds one tab per page of the pager's adapter: the adapter's own view if it is a
	 * TabViewFactory, otherwise a text tab with the page title.
	 */
	public void notifyDataSetChanged() {
		tabsContainer.removeAllViews();
		tabCount = pager.getAdapter().getCount();
		for (int i = 0; i < tabCount; i++) {
			View tab;
			if (pager.getAdapter() instanceof TabViewFactory) {
				tab = ((TabViewFactory) pager.getAdapter()).createTabView(tabsContainer, i);
			} else {
				TextView text = new TextView(getContext());
				text.setText(pager.getAdapter().getPageTitle(i));
				text.setGravity(Gravity.CENTER);
				int padding = (int) (12 * getResources().getDisplayMetrics().density);
				text.setPadding(padding, 0, padding, 0);
				tab = text;
			}
			tab.setFocusable(true);
			tab.setOnClickListener(new TabClickListener(this, i));
			tabsContainer.addView(tab, i, tabLayoutParams());
		}
		getViewTreeObserver().addOnGlobalLayoutListener(new TabStripLayoutListener(this));
	}

	private LinearLayout.LayoutParams tabLayoutParams() {
		if (shouldExpand)
			return new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0F);
		return new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
	}

	/**
	 * Scrolls so that the tab at position, moved on by offset pixels, is at the left edge.
	 */
	void scrollToChild(int position, int offset) {
		if (tabCount > 0)
			scrollTo(tabsContainer.getChildAt(position).getLeft() + offset, 0);
	}

	/**
	 * Styles tab as the selected one.
	 */
	void selectTab(View tab) {
		if (tab instanceof TextView) {
			((TextView) tab).setTextColor(selectedColor);
			((TextView) tab).setTypeface(null, Typeface.BOLD);
		}
	}

	/**
	 * Styles tab as an unselected one.
	 */
	static void updateTabStyle(PagerSlidingTabStrip strip, View tab) {
		if (tab instanceof TextView) {
			((TextView) tab).setTextColor(0xFF666666);
			((TextView) tab).setTypeface(null, Typeface.NORMAL);
		}
	}

	static void updateTabStyles(PagerSlidingTabStrip strip, int position) {
		for (int i = 0; i < strip.tabCount; i++) {
			if (i == position)
				strip.selectTab(strip.tabsContainer.getChildAt(i));
			else
				updateTabStyle(strip, strip.tabsContainer.getChildAt(i));
		}
	}

	/**
	 * Draws the indicator under the current tab, slid towards the next one by the pager's offset.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (tabCount == 0)
			return;
		View tab = tabsContainer.getChildAt(currentPosition);
		float left = tab.getLeft();
		float right = tab.getRight();
		if (currentPositionOffset > 0.0F && currentPosition < tabCount - 1) {
			View next = tabsContainer.getChildAt(currentPosition + 1);
			left += currentPositionOffset * (next.getLeft() - left);
			right += currentPositionOffset * (next.getRight() - right);
		}
		canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
	}
}
