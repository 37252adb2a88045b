/*
 * Handles a tap on tab tabIndex of a PagerSlidingTabStrip. If that tab isn't already current, the
 * old current tab is restyled first, while getCurrentItem still points at it, and only then is the
 * pager moved. Tapping the current tab does nothing.
 */
package com.torvaren.storeurvitalsnew.library;

import android.view.View;

class TabClickListener
        implements android.view.View.OnClickListener {
    final PagerSlidingTabStrip tabStrip;
    private final int tabIndex;

    TabClickListener(PagerSlidingTabStrip tabStrip, int tabIndex) {
        this.tabStrip = tabStrip;
        this.tabIndex = tabIndex;
    }

    @Override
    public void onClick(View view) {
        if (tabStrip.pager.getCurrentItem() != tabIndex) {
            View currentTab = tabStrip.tabsContainer.getChildAt(tabStrip.pager.getCurrentItem());
            PagerSlidingTabStrip.updateTabStyle(tabStrip, currentTab);
            tabStrip.pager.setCurrentItem(tabIndex);
        }
    }
}
