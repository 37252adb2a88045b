// Stand-in for the support library's FragmentManager (unnamed in the code), wrapping android.app.FragmentManager.
package android.support.v4.app;

public class FragmentManager {
	final android.app.FragmentManager fm;

	FragmentManager(android.app.FragmentManager fm) {
		this.fm = fm;
	}

	/** beginTransaction() */
	public ai a() {
		return new ai(fm.beginTransaction());
	}

	/** findFragmentByTag */
	public Fragment a(String tag) {
		android.app.Fragment host = fm.findFragmentByTag(tag);
		return host instanceof Fragment.Host ? ((Fragment.Host) host).owner : null;
	}
}
