// Stand-in for the support library's ActionBarActivity, built on android.app.Activity.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;
import android.support.v7.view.ActionMode;

public class ActionBarActivity extends FragmentActivity {

	public ActionBar getSupportActionBar() {
		return new ActionBar(getActionBar());
	}

	/** Null when the callback refuses the mode. */
	public ActionMode startSupportActionMode(ActionMode.Callback callback) {
		ActionMode mode = new ActionMode(callback);
		return startActionMode(mode) != null ? mode : null;
	}
}
