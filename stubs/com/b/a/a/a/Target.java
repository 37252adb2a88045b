// Stand-in for ShowcaseView's Target (unnamed in the code, named Target here): the point the showcase circles.
package com.b.a.a.a;

import android.graphics.Point;

public interface Target {

	// Centre of the target in window coordinates
	Point getPoint();
}
