// Stand-in for ShowcaseView's ActionViewTarget: the home button at the start of the action bar.
package com.github.amlcurran.showcaseview.targets;

import android.app.Activity;
import android.graphics.Point;

public class ActionViewTarget implements Target {

	public enum Type {
		HOME
	}

	private final Activity activity;

	public ActionViewTarget(Activity activity, Type type) {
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
