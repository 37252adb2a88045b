/*
 * Stores the chosen blood sugar unit as the text "mg/dL" or "mmol/L" under bs_unit, beside the
 * list's own value. It refreshes the dashboard if its activity is active. The summary is set to
 * the chosen entry's text first, or to null for a value not in the list.
 */
package com.torvaren.storeurvitalsnew.settings;

import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;

import com.torvaren.storeurvitalsnew.home.activity.DashBoardActivity;
import com.torvaren.storeurvitalsnew.home.dashboard.DashboardFragment;

class UnitChangeListener implements Preference.OnPreferenceChangeListener
{
    final SettingsFragment owner;

    UnitChangeListener(SettingsFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue)
    {
        final String stringValue = newValue.toString();

        final ListPreference listPreference = (ListPreference)preference;
        final int index = listPreference.findIndexOfValue(stringValue);

        // Set the summary to reflect the new value.
        preference.setSummary(index >= 0 ? listPreference.getEntries()[index] : null);

        SharedPreferences myprefs = PreferenceManager.getDefaultSharedPreferences(owner.getActivity());

        // Index 1 alone stores mmol/L; index 0, a missing value (-1) and any later index store
        // mg/dL, matching the fallback in loadPreferenceSummaries.
        if (index==0)
        {
            SharedPreferences.Editor editor = myprefs.edit();
            editor.putString("bs_unit", "mg/dL");
            editor.commit();
        }
        else if (index==1)
        {
            SharedPreferences.Editor editor = myprefs.edit();
            editor.putString("bs_unit", "mmol/L");
            editor.commit();
        }
        else
        {
            SharedPreferences.Editor editor = myprefs.edit();
            editor.putString("bs_unit", "mg/dL");
            editor.commit();
        }

        // The dashboard calls are static and made only while DashBoardActivity.isActive is set.
        if(DashBoardActivity.isActive) {
            DashboardFragment.refreshPageCounts();
            DashboardFragment.startAutoScroll();
        }

        return true;
    }
}
