/*
 * OK-button handler for the about dialog built in SettingsFragment.showAboutDialog; it dismisses
 * the dialog given at construction.
 */
package com.torvaren.storeurvitalsnew.settings;

import android.app.Dialog;
import android.view.View;

class DismissAboutListener implements View.OnClickListener
{
    private final Dialog dialog;

    DismissAboutListener(Dialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        this.dialog.dismiss();
    }
}
