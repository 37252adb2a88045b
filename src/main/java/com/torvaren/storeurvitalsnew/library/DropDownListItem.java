package com.torvaren.storeurvitalsnew.library;

import android.graphics.drawable.Drawable;

/**
 * An item of a StandOutWindow drop-down menu: an icon, a text and the action a tap runs.
 */
public class DropDownListItem {
	final Drawable icon;
	final String text;
	final Runnable action;

	public DropDownListItem(StandOutWindow owner, int iconRes, String text, Runnable action) {
		this(owner.getResources().getDrawable(iconRes), text, action);
	}

	DropDownListItem(Drawable icon, String text, Runnable action) {
		this.icon = icon;
		this.text = text;
		this.action = action;
	}
}
