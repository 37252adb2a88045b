// Stand-in for the support library's ActionMode and its Callback, wrapping android.view.ActionMode.
package android.support.v7.view;

import android.view.Menu;
import android.view.MenuItem;

public class ActionMode implements android.view.ActionMode.Callback {

	public interface Callback {
		boolean onCreateActionMode(ActionMode mode, Menu menu);

		boolean onPrepareActionMode(ActionMode mode, Menu menu);

		boolean onActionItemClicked(ActionMode mode, MenuItem item);

		void onDestroyActionMode(ActionMode mode);
	}

	private final Callback callback;
	private android.view.ActionMode mode;

	public ActionMode(Callback callback) {
		this.callback = callback;
	}

	/**
	 * The wrapped platform mode is set only in onCreateActionMode, so finish throws
	 * NullPointerException on a mode the platform never started.
	 */
	public void finish() {
		mode.finish();
	}

	@Override
	public boolean onCreateActionMode(android.view.ActionMode mode, Menu menu) {
		this.mode = mode;
		return callback.onCreateActionMode(this, menu);
	}

	@Override
	public boolean onPrepareActionMode(android.view.ActionMode mode, Menu menu) {
		return callback.onPrepareActionMode(this, menu);
	}

	@Override
	public boolean onActionItemClicked(android.view.ActionMode mode, MenuItem item) {
		return callback.onActionItemClicked(this, item);
	}

	@Override
	public void onDestroyActionMode(android.view.ActionMode mode) {
		callback.onDestroyActionMode(this);
	}
}
