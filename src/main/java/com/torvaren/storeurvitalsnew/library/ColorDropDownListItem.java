package com.torvaren.storeurvitalsnew.library;

import android.graphics.drawable.GradientDrawable;

/**
 * A drop-down item whose icon is a square of the given colour.
 */
public class ColorDropDownListItem extends DropDownListItem {

	public ColorDropDownListItem(StandOutWindow owner, int color, String text, Runnable action) {
		super(new GradientDrawable(), text, action);
		int size = (int) (24 * owner.getResources().getDisplayMetrics().density);
		((GradientDrawable) icon).setColor(color);
		((GradientDrawable) icon).setSize(size, size);
	}
}
