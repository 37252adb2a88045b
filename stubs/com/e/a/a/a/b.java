// Stand-in for ListViewAnimations' SwingLeftInAnimationAdapter (obfuscated as com.e.a.a.a.b): like a_2, but rows slide in from the left.
package com.e.a.a.a;

import android.view.View;
import android.widget.BaseAdapter;

public class b extends a_2 {
	public b(BaseAdapter wrapped) {
		super(wrapped);
	}

	@Override
	void animateIn(View view) {
		view.setTranslationX(-listView.getWidth());
		view.animate().translationX(0).setDuration(300);
	}
}
