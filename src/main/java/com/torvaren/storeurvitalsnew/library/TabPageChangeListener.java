/*
 * Keeps a PagerSlidingTabStrip in step with its ViewPager, then forwards each event to
 * delegatePageListener when one is set. Scroll events store the pager's position and fraction in
 * the strip's currentPosition and currentPositionOffset, scroll the strip and redraw it. A page
 * selection restyles the tabs. A scroll-state change reselects the current tab and restyles its
 * neighbours.
 */
package com.torvaren.storeurvitalsnew.library;

import android.support.v4.view.ViewPager;
import android.view.View;

class TabPageChangeListener
        implements ViewPager.OnPageChangeListener {
    final PagerSlidingTabStrip tabStrip;

    TabPageChangeListener(PagerSlidingTabStrip tabStrip) {
        this.tabStrip = tabStrip;
    }

    @Override
    public void onPageSelected(int position) {
        PagerSlidingTabStrip.updateTabStyles(tabStrip, position);
        if (tabStrip.delegatePageListener != null) {
            tabStrip.delegatePageListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        tabStrip.currentPosition = position;
        tabStrip.currentPositionOffset = positionOffset;
        int offset = 0;

        // With no tabs getChildAt would give null, so the offset stays 0. Otherwise the swipe
        // fraction becomes pixels of this tab's width: 0.25 on a 200 px tab gives 50.
        if (tabStrip.tabCount > 0) {
            View view = tabStrip.tabsContainer.getChildAt(position);
            offset = (int) (positionOffset * view.getWidth());
        }
        tabStrip.scrollToChild(position, offset);
        tabStrip.invalidate();
        if (tabStrip.delegatePageListener != null) {
            tabStrip.delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // When the swipe settles, snap the strip to the current tab with no partial offset.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            tabStrip.scrollToChild(tabStrip.pager.getCurrentItem(), 0);
        }
        View currentTab = tabStrip.tabsContainer.getChildAt(tabStrip.pager.getCurrentItem());
        tabStrip.selectTab(currentTab);
        View currentLeftTab = null;
        View currentRightTab = null;
        // Neighbours are restyled only if they exist: page 0 has no left tab, and the last page
        // (adapter count − 1) has no right one.
        if ((tabStrip.pager.getCurrentItem() - 1) >= 0) {
            currentLeftTab = tabStrip.tabsContainer.getChildAt(tabStrip.pager.getCurrentItem() - 1);
            PagerSlidingTabStrip.updateTabStyle(tabStrip, currentLeftTab);
        }
        if ((tabStrip.pager.getCurrentItem() + 1) <= (tabStrip.pager.getAdapter().getCount() - 1)) {
            currentRightTab = tabStrip.tabsContainer.getChildAt(tabStrip.pager.getCurrentItem() + 1);
            PagerSlidingTabStrip.updateTabStyle(tabStrip, currentRightTab);
        }
        if (tabStrip.delegatePageListener != null) {
            tabStrip.delegatePageListener.onPageScrollStateChanged(state);
        }
    }
}
