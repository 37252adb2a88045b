/*
 * Mirrors the reminder tone checkbox into the string key reminderTone_Enabled as "true" or
 * "false", the text loadPreferenceSummaries compares against.
 */
package com.torvaren.storeurvitalsnew.settings;

import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceManager;

class ReminderToneListener implements Preference.OnPreferenceChangeListener
{
    final SettingsFragment owner;

    ReminderToneListener(SettingsFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue)
    {
        // A CheckBoxPreference passes its new state as a Boolean, so the cast holds for the
        // checkbox this is bound to.
        boolean reminderToneCheck = (Boolean) newValue;
        SharedPreferences myprefs = PreferenceManager.getDefaultSharedPreferences(owner.getActivity());
        SharedPreferences.Editor editor = myprefs.edit();

        if (reminderToneCheck)
        {
            editor.putString("reminderTone_Enabled", "true");
            editor.commit();
        }
        else
        {
            editor.putString("reminderTone_Enabled", "false");
            editor.commit();
        }

        // True lets the checkbox store its own value too.
        return true;
    }
}
