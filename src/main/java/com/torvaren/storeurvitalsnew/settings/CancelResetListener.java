/*
 * Negative-button handler for the reset confirmation; it does nothing, so closing the dialog this
 * way clears no data.
 */
package com.torvaren.storeurvitalsnew.settings;

import android.content.DialogInterface;

class CancelResetListener implements DialogInterface.OnClickListener
{
    final SettingsFragment owner;

    CancelResetListener(SettingsFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // nothing
    }
}
