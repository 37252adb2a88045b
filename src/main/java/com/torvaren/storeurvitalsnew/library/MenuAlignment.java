/*
 * The three alignment values passed to AlignmentListener.onPositionChanged.
 */
package com.torvaren.storeurvitalsnew.library;

public enum MenuAlignment
{
	 MID, LEFT, RIGHT;

}
