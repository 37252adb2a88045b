/*
 * Callback that receives the new MenuAlignment whenever a position changes.
 */
package com.torvaren.storeurvitalsnew.library;

public interface AlignmentListener
{

	 public void onPositionChanged(MenuAlignment inAlignment);
	
	
}
