// Stand-in for ShowcaseView's ActionViewTarget (obfuscated as com.b.a.a.a.d): the home button at the start of the action bar.
package com.b.a.a.a;

import android.app.Activity;
import android.graphics.Point;

public class d implements Target {

	private final Activity activity;

	public d(Activity activity, e type) {
		this.activity = activity;
	}

	@Override
	public Point getPoint() {
		int height = activity.getActionBar().getHeight();
		int[] location = new int[2];
		activity.findViewById(android.R.id.content).getLocationInWindow(location);
		return new Point(location[0] + height / 2, location[1] - height / 2);
	}
}
