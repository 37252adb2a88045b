package com.torvaren.storeurvitalsnew.library;

/**
 * Flags a StandOutWindow subclass returns for a window from a(int).
 */
public class ab {

	/**
	 * Dragging the window's body moves the window.
	 */
	public static final int f = 1;

	// Asked for by the alarm window but not acted on: aspect ratio kept, pinch resize, brought to
	// front on touch.
	public static final int j = 1 << 1;
	public static final int k = 1 << 2;
	public static final int m = 1 << 3;
}
