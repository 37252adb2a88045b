package com.torvaren.storeurvitalsnew.medication.activity;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    private final Dialog dialog;
    final MedicationListingActivity activity;

    DialogDismissListener(MedicationListingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Closes the dialog without touching the selection.
     */
    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
