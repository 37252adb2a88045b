/*
 * Confirm button of the delete dialog: it deletes the selected medications through the listing
 * activity, then dismisses the dialog, in that order.
 */
package com.torvaren.storeurvitalsnew.medication.activity;

import android.app.Dialog;
import android.view.View;

class DeleteConfirmListener implements View.OnClickListener {
    private final Dialog dialog;
    final MedicationListingActivity activity;

    DeleteConfirmListener(MedicationListingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.deleteSelected();
        dialog.dismiss();
    }
}
