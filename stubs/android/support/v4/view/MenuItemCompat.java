// Stand-in for the support library's MenuItemCompat (obfuscated as android.support.v4.view.ac), handing on to MenuItem.
package android.support.v4.view;

import android.view.MenuItem;

public class ac {
	/** setShowAsAction */
	public static void a(MenuItem item, int actionEnum) {
		item.setShowAsAction(actionEnum);
	}
}
