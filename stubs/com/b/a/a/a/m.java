// Stand-in for ShowcaseView's ViewTarget (obfuscated as com.b.a.a.a.m): the centre of a view of the activity.
package com.b.a.a.a;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;

public class m implements Target {

	private final View view;

	public m(int viewId, Activity activity) {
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
