// Stand-in for the support library's FragmentActivity (unnamed in the code; superclass of android.support.v7.a.f), built on android.app.Activity.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {

	public FragmentManager getSupportFragmentManager() {
		return new FragmentManager(getFragmentManager());
	}

	/** getSupportFragmentManager() */
	public FragmentManager f() {
		return getSupportFragmentManager();
	}
}
