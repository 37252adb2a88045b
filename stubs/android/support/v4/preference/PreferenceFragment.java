// Stand-in for the support PreferenceFragment (obfuscated as android.support.v4.d.a_2): a support Fragment showing the preference list of its platform PreferenceFragment host.
package android.support.v4.d;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class a_2 extends Fragment {

	/** addPreferencesFromResource */
	public void a(int preferencesResId) {
		host.addPreferencesFromResource(preferencesResId);
	}

	/** findPreference */
	public Preference a(CharSequence key) {
		return host.findPreference(key);
	}

	/** getPreferenceManager() */
	public PreferenceManager a() {
		return host.getPreferenceManager();
	}

	/** onCreateView: the view holds the ListView android.R.id.list */
	@Override
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return host.preferenceView(inflater, container, savedInstanceState);
	}
}
