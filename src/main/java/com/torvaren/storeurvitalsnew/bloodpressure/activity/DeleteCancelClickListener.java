/*
 * Cancel button of the delete confirmation dialog: a click only dismisses the dialog, leaving
 * readings and their selection as they were.
 */
package com.torvaren.storeurvitalsnew.bloodpressure.activity;

import android.app.Dialog;
import android.view.View;

class DeleteCancelClickListener implements View.OnClickListener {
    final ReportsBPActivity activity;
    private final Dialog dialog;

    public DeleteCancelClickListener(ReportsBPActivity activity, final Dialog dialog) {
        this.activity=activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        dialog.dismiss();
    }
}
