package com.torvaren.storeurvitalsnew.library;

import android.graphics.drawable.Drawable;

/**
 * An item of a StandOutWindow drop-down menu: an icon, a text and the action a tap runs.
 */
public class ag {
	final Drawable icon;
	final String text;
	final Runnable action;

	public ag(StandOutWindow owner, int iconRes, String text, Runnable action) {
		this(owner.getResources().getDrawable(iconRes), text, action);
	}

	ag(Drawable icon, String text, Runnable action) {
		this.icon = icon;
		this.text = text;
		this.action = action;
	}
}
