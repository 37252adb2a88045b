// Stand-in for the support library's ActionMode (obfuscated as android.support.v7.c.a_2), wrapping android.view.ActionMode.
package android.support.v7.c;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

public class a_2 implements ActionMode.Callback {
	private final b callback;
	private ActionMode mode;

	public a_2(b callback) {
		this.callback = callback;
	}

	/** finish() */
	public void b() {
		mode.finish();
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		this.mode = mode;
		return callback.a(this, menu);
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		return callback.b(this, menu);
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		return callback.a(this, item);
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {
		callback.a(this);
	}
}
