// Stand-in for the support library's AsyncTaskLoader, built on android.content.AsyncTaskLoader.
package android.support.v4.content;

import android.content.Context;

public abstract class AsyncTaskLoader extends android.content.AsyncTaskLoader<Object> {

	public AsyncTaskLoader(Context context) {
		super(context);
	}

	@Override
	public Object loadInBackground() {
		return null;
	}
}
