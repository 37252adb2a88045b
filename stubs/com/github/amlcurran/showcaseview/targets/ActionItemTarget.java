// Stand-in for ShowcaseView's ActionItemTarget: a menu item in the action bar.
package com.github.amlcurran.showcaseview.targets;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;

public class ActionItemTarget implements Target {

	private final Activity activity;
	private final int itemId;

	public ActionItemTarget(Activity activity, int itemId) {
		this.activity = activity;
		this.itemId = itemId;
	}

	// The item's own view where the action bar gives it the item's id, else the end of the action bar
	@Override
	public Point getPoint() {
		View item = activity.findViewById(itemId);
		if (item != null) return ViewTarget.centre(item);
		View content = activity.findViewById(android.R.id.content);
		int height = activity.getActionBar().getHeight();
		int[] location = new int[2];
		content.getLocationInWindow(location);
		return new Point(location[0] + content.getWidth() - height / 2, location[1] - height / 2);
	}
}
