/*
 * Drags a floating window: touch-down records the screen point and the window's offsets, and each
 * move shifts the window's params by the finger's travel.
 */
package com.torvaren.storeurvitalsnew.library;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

/**
 * Moves a floating window with the finger that drags its body.
 */
class WindowDragListener implements View.OnTouchListener {
	final Window window;
	private float downX, downY;
	private int startX, startY;

	WindowDragListener(Window window) {
		this.window = window;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		StandOutWindow.StandOutLayoutParams params = window.getLayoutParams();
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = event.getRawX();
			downY = event.getRawY();
			startX = params.x;
			startY = params.y;
		} else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
			// Raw coordinates are screen-based, so the travel stays right as the window moves
			// under the finger; start x 0, down at 100, finger at 130 gives x 30.
			params.x = startX + (int) (event.getRawX() - downX);
			params.y = startY + (int) (event.getRawY() - downY);
			((WindowManager) window.getContext().getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(window, params);
		}
		return true;
	}
}
