// Stand-in for the support library's AsyncTaskLoader (obfuscated as android.support.v4.a.a_2), built on android.content.AsyncTaskLoader.
package android.support.v4.a;

import android.content.AsyncTaskLoader;
import android.content.Context;

public abstract class a_2 extends AsyncTaskLoader<Object> {

	public a_2(Context context) {
		super(context);
	}

	@Override
	public Object loadInBackground() {
		return null;
	}

	/** isStarted() */
	public boolean c() {
		return isStarted();
	}
}
