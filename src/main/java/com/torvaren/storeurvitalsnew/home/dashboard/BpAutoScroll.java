/*
 * Advances the blood pressure pager one page and reposts itself through the shared handler every
 * 10 seconds. This is the loop DashboardFragment starts and cancels through the static bpScroller.
 */
package com.torvaren.storeurvitalsnew.home.dashboard;

import static com.torvaren.storeurvitalsnew.home.dashboard.DashboardFragment.bpHandler;
import static com.torvaren.storeurvitalsnew.home.dashboard.DashboardFragment.bpPageCount;
import static com.torvaren.storeurvitalsnew.home.dashboard.DashboardFragment.bpPager;
import static com.torvaren.storeurvitalsnew.home.dashboard.DashboardFragment.bpScroller;

class BpAutoScroll implements Runnable {

    @Override
    public void run() {
        int i = bpPager.getCurrentItem();
        // Wraps after the last page. With two pages, 1 goes to 0 and 0 goes to 1; with one page it
        // stays on 0.
        if(i == bpPageCount-1)
            i=0;
        else
            i++;
        bpPager.setCurrentItem(i,true);
        bpHandler.postDelayed(bpScroller, 10000L);
    }
}
