/*
 * Drives the contextual action mode of the medication list: it adds one always-shown Delete item,
 * and on tap either asks for delete confirmation or shows a toast when nothing is selected. Ending
 * the mode clears the activity's static actionMode reference and resets the selections.
 */
package com.torvaren.storeurvitalsnew.medication.activity;

import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.torvaren.storeurvitals.R;

class MedicationActionModeCallback implements android.support.v7.view.ActionMode.Callback {

    private final MedicationListingActivity activity;

    MedicationActionModeCallback(MedicationListingActivity activity) {
        this.activity = activity;
    }


    @Override
    public boolean onCreateActionMode(android.support.v7.view.ActionMode actionMode, Menu menu) {
        // Item id 3 ties this entry to the case in onActionItemClicked; the title is set
        // afterwards because add was given a null title.
        MenuItem menuItem2 = menu.add(0, 3, 0, null);
        android.support.v4.view.MenuItemCompat.setShowAsAction(menuItem2, MenuItem.SHOW_AS_ACTION_ALWAYS);
        menuItem2.setIcon(R.drawable.ic_action_content_discard);
        menuItem2.setTitle("Delete");
        return true;
    }

    @Override
    public boolean onPrepareActionMode(android.support.v7.view.ActionMode actionMode, Menu menu) {
        return true;
    }

    @Override
    public boolean onActionItemClicked(android.support.v7.view.ActionMode actionMode, MenuItem menuItem) {
        boolean result = true;
        switch (menuItem.getItemId()) {


            case 3:
                // An empty selection never opens the dialog, so showDeleteConfirmation runs only
                // with at least one medication selected.
                if (activity.getSelectedMedications().size() > 0)
                    activity.showDeleteConfirmation();
                else
                    Toast.makeText(activity.getApplicationContext(), "No medication found to delete", Toast.LENGTH_SHORT).show();
                break;
            default:
                // False tells the action mode this callback did not handle the item.
                result = false;
        }
        return result;
    }

    @Override
    public void onDestroyActionMode(android.support.v7.view.ActionMode actionMode) {
        // Cleared so the static field no longer points at the finished mode.
        MedicationListingActivity.actionMode = null;
        activity.resetSelections();
    }
}
