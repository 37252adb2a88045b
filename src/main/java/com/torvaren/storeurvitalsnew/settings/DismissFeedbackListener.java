/*
 * Cancel-button handler for the feedback dialog built in SettingsFragment.showFeedbackDialog; it
 * only dismisses the dialog given at construction.
 */
package com.torvaren.storeurvitalsnew.settings;

import android.app.Dialog;
import android.view.View;

class DismissFeedbackListener implements View.OnClickListener
{
    private final Dialog dialog;

    DismissFeedbackListener(Dialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        this.dialog.dismiss();
    }
}
