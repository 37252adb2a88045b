/*
 * Runs once, after the strip's first layout: it unregisters itself so later layouts don't repeat
 * the work. It then aligns the strip to the pager's current page with zero offset, scrolls to that
 * tab and styles the tabs. Below API 16 only the older removal method exists, hence the version
 * check.
 */
package com.torvaren.storeurvitalsnew.library;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewTreeObserver;

class TabStripLayoutListener
        implements ViewTreeObserver.OnGlobalLayoutListener {
    final PagerSlidingTabStrip tabStrip;

    TabStripLayoutListener(PagerSlidingTabStrip tabStrip) {
        this.tabStrip = tabStrip;
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onGlobalLayout() {
        if (Build.VERSION.SDK_INT < 16) {
            tabStrip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            tabStrip.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        tabStrip.currentPosition = tabStrip.pager.getCurrentItem();
        tabStrip.currentPositionOffset = 0.0F;
        tabStrip.scrollToChild(tabStrip.currentPosition, 0);
        PagerSlidingTabStrip.updateTabStyles(tabStrip, tabStrip.currentPosition);
    }
}
