// Stand-in for ShowcaseView's ViewTarget: the centre of a view of the activity.
package com.github.amlcurran.showcaseview.targets;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;

public class ViewTarget implements Target {

	private final View view;

	public ViewTarget(int viewId, Activity activity) {
		view = activity.findViewById(viewId);
	}

	@Override
	public Point getPoint() {
		return centre(view);
	}

	static Point centre(View view) {
		int[] location = new int[2];
		view.getLocationInWindow(location);
		return new Point(location[0] + view.getWidth() / 2, location[1] + view.getHeight() / 2);
	}
}
