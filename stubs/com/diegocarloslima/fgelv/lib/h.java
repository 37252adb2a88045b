// Stand-in for FloatingGroupExpandableListView's OnScrollFloatingGroupListener (obfuscated as com.diegocarloslima.fgelv.lib.h).
package com.diegocarloslima.fgelv.lib;

import android.view.View;

public interface h {
	// scrollY: 0 while the floating group sits at the top, down to minus its height as the next group pushes it out.
	void a(View floatingGroupView, int scrollY);
}
