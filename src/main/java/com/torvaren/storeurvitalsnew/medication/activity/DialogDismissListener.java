/*
 * Button handler that only closes the dialog it was given, so any Activity can use it for a cancel
 * or close button.
 */
package com.torvaren.storeurvitalsnew.medication.activity;

import android.app.Dialog;
import android.view.View;

public class DialogDismissListener implements View.OnClickListener {
    private final Dialog dialog;
    final android.app.Activity activity;

    public DialogDismissListener(android.app.Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
