// Stand-in for the support library's FragmentTransaction (obfuscated as android.support.v4.app.ai), wrapping android.app.FragmentTransaction.
package android.support.v4.app;

import android.app.FragmentTransaction;

public class ai {
	private final FragmentTransaction transaction;

	ai(FragmentTransaction transaction) {
		this.transaction = transaction;
	}

	/** replace(containerViewId, fragment) */
	public ai b(int containerViewId, Fragment fragment) {
		transaction.replace(containerViewId, fragment.host);
		return this;
	}

	/** commit() */
	public int a() {
		return transaction.commit();
	}
}
