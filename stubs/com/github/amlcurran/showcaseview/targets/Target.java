// Stand-in for ShowcaseView's Target: the point the showcase circles.
package com.github.amlcurran.showcaseview.targets;

import android.graphics.Point;

public interface Target {

	// Centre of the target in window coordinates
	Point getPoint();
}
