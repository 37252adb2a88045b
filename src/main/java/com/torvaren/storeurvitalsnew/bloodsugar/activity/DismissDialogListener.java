/*
 * Click handler for the Cancel button of the delete confirmation dialog. It only closes the dialog
 * it was built with, so readings and check marks stay as they were.
 */
package com.torvaren.storeurvitalsnew.bloodsugar.activity;

import android.app.Dialog;
import android.view.View;

 class DismissDialogListener implements View.OnClickListener {
	final ReportsActivity activity;
    private final Dialog dialog;
    
    DismissDialogListener(ReportsActivity activity,Dialog dialog) {
		this.activity=activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
