package com.torvaren.storeurvitalsnew.library;

import android.view.View;

/**
 * Counts finished animations in animationStep. This class only ever increments it, and step 3 ends
 * the flip sequence.
 */
class FlipAnimationListener implements com.f.a.b
{
	 final ExpandableMenu menu;

	 FlipAnimationListener(ExpandableMenu expandableMenu)
     {
         menu = expandableMenu;
     }
	 @Override
     public void a(com.f.a.a_2 animation)
     {
         // The close and toggle buttons stay disabled from the first animation start until step 3
         // ends.
         if (menu.closeButton.isEnabled()) menu.closeButton.setEnabled(false);
         if (menu.toggleButton.isEnabled()) menu.toggleButton.setEnabled(false);
     }

     @Override
     public void b(com.f.a.a_2 animation)
     {
         menu.animationStep++;
         // Collapse of the overlay starts after the first animation ends, and only while expanded.
         if (menu.animationStep == 1 && menu.expanded)
             menu.overlay.startCollapse();

         if (menu.animationStep == 3) {
             if (menu.expanded) {
                 menu.closeButton.setVisibility(View.GONE);
                 menu.midContainer.setVisibility(View.GONE);
                 menu.leftContainer.setVisibility(View.GONE);
                 menu.rightContainer.setVisibility(View.GONE);
                 // When collapsing, the overlay is dismissed at 75 ms. That is after the toggle
                 // runnable at 50 ms has already flipped expanded.
                 menu.postDelayed(new ResetFlipRunnable(this), 75);
             }

             menu.postDelayed(new ToggleFlipRunnable(this), 50);
             menu.closeButton.setEnabled(true);
             menu.midButton.setEnabled(true);
             menu.leftButton.setEnabled(true);
             menu.rightButton.setEnabled(true);
             menu.toggleButton.setEnabled(true);
         }
     }

     @Override
     public void c(com.f.a.a_2 animation) {
         // Do nothing.
     }

     @Override
     public void d(com.f.a.a_2 animation) {
         // Do nothing.
     }

}
