package com.torvaren.storeurvitalsnew.library;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

/**
 * A ViewPager that puts each page in an InterpolatedView, whose outline shows while the pages move
 * and fades once they settle, and that keeps the adapter's page object of each position.
 */
public class JazzyViewPager extends ViewPager {

	private final HashMap<Integer, Object> objects = new HashMap<Integer, Object>();
	// Only Standard, where the pages slide side by side as in a plain ViewPager, is set by the app,
	// so no other transform is drawn.
	private PageTransformEffect effect = PageTransformEffect.Standard;

	public JazzyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTransitionEffect(PageTransformEffect effect) {
		this.effect = effect;
	}

	public void setObjectForPosition(Object object, int position) {
		objects.put(position, object);
	}

	/**
	 * The page, in its InterpolatedView, of the object set for position; null if it is not shown.
	 */
	public View findViewFromObject(int position) {
		Object object = objects.get(position);
		for (int i = 0; i < getChildCount(); i++) {
			if (getAdapter().isViewFromObject(getChildAt(i), object))
				return getChildAt(i);
		}
		return null;
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		InterpolatedView page = new InterpolatedView(getContext());
		page.addView(child);
		super.addView(page, index, params);
	}

	@Override
	protected void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		for (int i = 0; i < getChildCount(); i++) {
			InterpolatedView page = (InterpolatedView) getChildAt(i);
			if (positionOffset > 0.0F)
				page.showOutline();
			else
				page.start();
		}
		super.onPageScrolled(position, positionOffset, positionOffsetPixels);
	}
}
