package com.torvaren.storeurvitalsnew.library;

import android.widget.FrameLayout;

/**
 * A floating window of a StandOutWindow; the service's content goes inside it.
 */
public class al extends FrameLayout {

	public al(StandOutWindow service, int id) {
		super(service);
		if ((service.a(id) & ab.f) != 0)
			setOnTouchListener(new WindowDragListener(this));
	}

	@Override
	public StandOutWindow.StandOutLayoutParams getLayoutParams() {
		return (StandOutWindow.StandOutLayoutParams) super.getLayoutParams();
	}
}
