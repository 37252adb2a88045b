/*
 * Advances the blood sugar pager one page and reposts itself through the shared handler every 10
 * seconds. This is the loop DashboardFragment starts and cancels through the static bsScroller.
 */
package com.torvaren.storeurvitalsnew.home.dashboard;

import static com.torvaren.storeurvitalsnew.home.dashboard.DashboardFragment.bsHandler;
import static com.torvaren.storeurvitalsnew.home.dashboard.DashboardFragment.bsPageCount;
import static com.torvaren.storeurvitalsnew.home.dashboard.DashboardFragment.bsPager;
import static com.torvaren.storeurvitalsnew.home.dashboard.DashboardFragment.bsScroller;

class BsAutoScroll implements Runnable {

    @Override
    public void run() {
        int i = bsPager.getCurrentItem();
        // Wraps after the last page. With two pages, 1 goes to 0 and 0 goes to 1; with one page it
        // stays on 0.
        if(i == bsPageCount-1)
            i=0;
        else
            i++;
        bsPager.setCurrentItem(i,true);
        bsHandler.postDelayed(bsScroller, 10000L);
    }
}
