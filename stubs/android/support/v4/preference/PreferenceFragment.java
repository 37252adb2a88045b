// Stand-in for the support-v4 PreferenceFragment: a support Fragment showing the preference list of its platform PreferenceFragment host.
package android.support.v4.preference;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class PreferenceFragment extends Fragment {

	public void addPreferencesFromResource(int preferencesResId) {
		host.addPreferencesFromResource(preferencesResId);
	}

	public Preference findPreference(CharSequence key) {
		return host.findPreference(key);
	}

	public PreferenceManager getPreferenceManager() {
		return host.getPreferenceManager();
	}

	/** The view holds the ListView android.R.id.list. */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return host.preferenceView(inflater, container, savedInstanceState);
	}
}
