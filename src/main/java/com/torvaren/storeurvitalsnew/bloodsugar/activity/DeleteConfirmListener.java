/*
 * Click handler for the OK button of the dialog built by ReportsActivity.showDeleteDialog. It asks
 * the activity to delete the checked readings, then closes that dialog.
 */
package com.torvaren.storeurvitalsnew.bloodsugar.activity;

import android.app.Dialog;
import android.view.View;

 class DeleteConfirmListener implements View.OnClickListener {
	final ReportsActivity activity;
    private final Dialog dialog;
    
    DeleteConfirmListener(ReportsActivity activity,Dialog dialog) {
		this.activity=activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.deleteSelected();
        dialog.dismiss();
    }
}
