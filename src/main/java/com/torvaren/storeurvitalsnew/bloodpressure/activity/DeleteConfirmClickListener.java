/*
 * OK button of the delete confirmation dialog: a click deletes the selected readings through the
 * activity, then dismisses the dialog.
 */
package com.torvaren.storeurvitalsnew.bloodpressure.activity;

import android.app.Dialog;
import android.view.View;

class DeleteConfirmClickListener implements View.OnClickListener {
    final ReportsBPActivity activity;
    private final Dialog dialog;

    public DeleteConfirmClickListener(ReportsBPActivity activity, final Dialog dialog) {
        this.activity=activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        // Deletion runs first; the dialog closes once it returns, whether or not rows were
        // deleted.
        activity.deleteSelected();
        dialog.dismiss();
    }
}
