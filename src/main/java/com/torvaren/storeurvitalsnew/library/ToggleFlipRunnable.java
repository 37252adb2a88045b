package com.torvaren.storeurvitalsnew.library;

/**
 * Ends a flip sequence: notifies the menu, clears animating and inverts expanded. Posted 50 ms
 * after step 3.
 */
class ToggleFlipRunnable implements Runnable
{

	final FlipAnimationListener owner;

	ToggleFlipRunnable(FlipAnimationListener flipAnimationListener)
    {
        owner = flipAnimationListener;
    }
      @Override
       public void run() {
           owner.menu.onToggleFinished();
           owner.menu.animating = false;
           owner.menu.expanded = !owner.menu.expanded;
       }
}
