// Stand-in for the support library's ActionBarActivity (obfuscated as android.support.v7.a.f), built on android.app.Activity.
package android.support.v7.a;

import android.support.v4.app.FragmentActivity;

public class f extends FragmentActivity {

	/** getSupportActionBar() */
	public a_2 g() {
		return new a_2(getActionBar());
	}

	/** startSupportActionMode(callback); null when the callback refuses the mode */
	public android.support.v7.c.a_2 a(android.support.v7.c.b callback) {
		android.support.v7.c.a_2 mode = new android.support.v7.c.a_2(callback);
		return startActionMode(mode) != null ? mode : null;
	}
}
