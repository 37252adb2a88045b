// Stand-in for the support library's ActionBar (obfuscated as android.support.v7.a.a_2), handing on to android.app.ActionBar.
package android.support.v7.a;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;

public class a_2 {
	private final ActionBar bar;

	a_2(ActionBar bar) {
		this.bar = bar;
	}

	/** setTitle */
	public void a(CharSequence title) {
		bar.setTitle(title);
	}

	/** setSubtitle */
	public void b(CharSequence subtitle) {
		bar.setSubtitle(subtitle);
	}

	/** setDisplayHomeAsUpEnabled */
	public void a(boolean showHomeAsUp) {
		bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
	}

	/** setDisplayShowHomeEnabled, so that the icon shows */
	public void b(boolean showHome) {
		bar.setDisplayShowHomeEnabled(showHome);
	}

	/** setIcon */
	public void a(Drawable icon) {
		bar.setIcon(icon);
	}

	/** setBackgroundDrawable */
	public void b(Drawable background) {
		bar.setBackgroundDrawable(background);
	}
}
