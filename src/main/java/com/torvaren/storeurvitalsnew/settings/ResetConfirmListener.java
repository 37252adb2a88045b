/*
 * Runs a confirmed reset on SettingsFragment in a fixed order. Files go first, then preferences.
 * The summaries are then reloaded from the emptied store, so they show defaults. The alarm
 * receiver broadcast comes last.
 */
package com.torvaren.storeurvitalsnew.settings;

import android.content.DialogInterface;

class ResetConfirmListener implements DialogInterface.OnClickListener
{
    final SettingsFragment owner;

    ResetConfirmListener(SettingsFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        owner.clearCacheDirs();
        owner.clearPreferences();
        owner.loadPreferenceSummaries();
        owner.sendResetBroadcast();
    }
}
