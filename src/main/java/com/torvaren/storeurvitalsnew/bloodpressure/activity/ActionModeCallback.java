/*
 * Drives the contextual action bar of ReportsBPActivity: it adds one delete item, opens the
 * activity's delete dialog when that item is tapped with a non-empty selection, and on close
 * resets the static actionMode and clears the selection.
 */
package com.torvaren.storeurvitalsnew.bloodpressure.activity;

import android.support.v4.view.MenuItemCompat;
import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

class ActionModeCallback implements ActionMode.Callback {
	final ReportsBPActivity activity;
	ActionModeCallback(ReportsBPActivity activity){
		this.activity=activity;
	}
	// Delete action mode
	@Override
	public void onDestroyActionMode(ActionMode mode) {
		// Runs however the mode ends, so the shared static reference is reset here.
		ReportsBPActivity.actionMode = null;
		activity.clearSelection();
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		// Item id 3 is the one onActionItemClicked matches, so both must change together.
		MenuItem deleteItem = menu.add(Menu.NONE, 3, Menu.NONE, null);
		MenuItemCompat.setShowAsAction(deleteItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
		deleteItem.setIcon(com.torvaren.storeurvitals.R.drawable.ic_action_content_discard);
		deleteItem.setTitle("Delete");
		return true;
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		boolean handled = false;
		switch (item.getItemId()) {
		case 3:
			// With nothing selected a toast is shown instead of the dialog, and the tap still
			// counts as handled.
			if(activity.getSelectedIds().length>0){
				activity.showDeleteDialog();
			}else{
				Toast.makeText(activity.getApplicationContext(),"No reading found to delete", 1000).show();
			}
			handled = true;
			break;
		}
		// Any other item id returns false.
		return handled;
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		return true;
	}

}
