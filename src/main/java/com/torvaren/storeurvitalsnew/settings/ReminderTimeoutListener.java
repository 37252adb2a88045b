/*
 * Keeps the reminder timeout in a plain string key beside the list preference's own value. When
 * the list changes, it sets the summary to the chosen entry's text. It then writes a string from
 * "2 min" to "5 min" under Reminder_timeout, chosen by the entry's position, and
 * loadPreferenceSummaries reads that string back.
 */
package com.torvaren.storeurvitalsnew.settings;

import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;

class ReminderTimeoutListener implements Preference.OnPreferenceChangeListener
{
    final SettingsFragment owner;

    ReminderTimeoutListener(SettingsFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue)
    {
        final String stringValue = newValue.toString();

        final ListPreference listPreference = (ListPreference)preference;
        // findIndexOfValue gives -1 for a value not in the list, which leaves the summary null and
        // stores "5 min".
        final int index = listPreference.findIndexOfValue(stringValue);

        // Set the summary to reflect the new value.
        preference.setSummary(index >= 0 ? listPreference.getEntries()[index] : null);

        SharedPreferences myprefs = PreferenceManager.getDefaultSharedPreferences(owner.getActivity());

        // The position, not the value, picks the string: index 2 stores "4 min", and any index
        // past 3 also stores "5 min".
        if (index==0)
        {
            SharedPreferences.Editor editor = myprefs.edit();
            editor.putString("Reminder_timeout", "2 min");
            editor.commit();
        }
        else if (index==1)
        {
            SharedPreferences.Editor editor = myprefs.edit();
            editor.putString("Reminder_timeout", "3 min");
            editor.commit();
        }
        else if (index==2)
        {
            SharedPreferences.Editor editor = myprefs.edit();
            editor.putString("Reminder_timeout", "4 min");
            editor.commit();
        }
        else if (index==3)
        {
            SharedPreferences.Editor editor = myprefs.edit();
            editor.putString("Reminder_timeout", "5 min");
            editor.commit();
        }
        else
        {
            SharedPreferences.Editor editor = myprefs.edit();
            editor.putString("Reminder_timeout", "5 min");
            editor.commit();
        }

        // Returning true lets the ListPreference save the new value as well.
        return true;
    }
}
