/*
 * Copies a row checkbox's state into the adapter's checkedStates and starts or ends the activity's
 * action mode at the edges of the selection. The checkbox has already flipped when onClick runs,
 * so isChecked gives the new state. Checking a second row gives a count of 2, so action mode is
 * not started again.
 */
package com.torvaren.storeurvitalsnew.medication.adapter;

import android.view.View;
import android.widget.CheckBox;

class ItemCheckListener implements View.OnClickListener {
    final MedicationListingAdapter adapter;

    private final int position;

    ItemCheckListener(MedicationListingAdapter medicationListingAdapter, int position) {
        adapter = medicationListingAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (((CheckBox) v).isChecked()) {
            adapter.checkedStates[position] = true;
            // first item selected
            if (adapter.getCheckedPositions().size() == 1) {
                adapter.activity.startActionMode();
            }
        } else {
            adapter.checkedStates[position] = false;
            // nothing selected any more
            if (adapter.getCheckedPositions().size() < 1) {
                adapter.activity.finishActionMode();
            }
        }

    }
}
