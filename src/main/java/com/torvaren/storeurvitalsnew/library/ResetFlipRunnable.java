package com.torvaren.storeurvitalsnew.library;

/**
 * Dismisses the overlay and clears its showing flag; posted 75 ms after a collapsing sequence
 * ends.
 */
class ResetFlipRunnable implements Runnable
{
	 final FlipAnimationListener owner;

	 ResetFlipRunnable(FlipAnimationListener flipAnimationListener)
     {
         owner = flipAnimationListener;
     }
	 @Override
     public void run() {
         owner.menu.overlay.dismiss();
         owner.menu.overlay.showing = false;
     }

}
