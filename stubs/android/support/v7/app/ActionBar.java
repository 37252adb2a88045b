// Stand-in for the support library's ActionBar, handing on to android.app.ActionBar.
package android.support.v7.app;

import android.graphics.drawable.Drawable;

/**
 * This is a concrete class wrapping the platform bar, whereas the support library's ActionBar is
 * abstract.
 */
public class ActionBar {
	private final android.app.ActionBar bar;

	ActionBar(android.app.ActionBar bar) {
		this.bar = bar;
	}

	public void setTitle(CharSequence title) {
		bar.setTitle(title);
	}

	public void setSubtitle(CharSequence subtitle) {
		bar.setSubtitle(subtitle);
	}

	public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
		bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
	}

	/** So that the icon shows. */
	public void setDisplayShowHomeEnabled(boolean showHome) {
		bar.setDisplayShowHomeEnabled(showHome);
	}

	public void setIcon(Drawable icon) {
		bar.setIcon(icon);
	}

	public void setBackgroundDrawable(Drawable background) {
		bar.setBackgroundDrawable(background);
	}
}
