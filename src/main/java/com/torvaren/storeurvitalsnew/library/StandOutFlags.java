package com.torvaren.storeurvitalsnew.library;

/**
 * Flags a StandOutWindow subclass returns for a window from getFlags(int).
 */
public class StandOutFlags {

	/**
	 * Dragging the window's body moves the window.
	 */
	public static final int FLAG_BODY_MOVE_ENABLE = 1;

	// Asked for by the alarm window but not acted on.
	public static final int FLAG_WINDOW_ASPECT_RATIO_ENABLE = 1 << 1;
	public static final int FLAG_WINDOW_PINCH_RESIZE_ENABLE = 1 << 2;
	public static final int FLAG_WINDOW_BRING_TO_FRONT_ON_TOUCH = 1 << 3;
}
