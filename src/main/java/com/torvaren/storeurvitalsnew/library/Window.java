package com.torvaren.storeurvitalsnew.library;

import android.widget.FrameLayout;

/**
 * A floating window of a StandOutWindow; the service's content goes inside it.
 */
public class Window extends FrameLayout {

	public Window(StandOutWindow service, int id) {
		super(service);
		if ((service.getFlags(id) & StandOutFlags.FLAG_BODY_MOVE_ENABLE) != 0)
			setOnTouchListener(new WindowDragListener(this));
	}

	@Override
	public StandOutWindow.StandOutLayoutParams getLayoutParams() {
		return (StandOutWindow.StandOutLayoutParams) super.getLayoutParams();
	}
}
