/*
 * Advances the medication pager one page and reposts itself on the medication handler every 10
 * seconds. The loop runs until DashboardFragment removes the static medicationScroller in onPause
 * or before rescheduling.
 */
package com.torvaren.storeurvitalsnew.home.dashboard;

import static com.torvaren.storeurvitalsnew.home.dashboard.DashboardFragment.medicationHandler;
import static com.torvaren.storeurvitalsnew.home.dashboard.DashboardFragment.medicationPageCount;
import static com.torvaren.storeurvitalsnew.home.dashboard.DashboardFragment.medicationPager;
import static com.torvaren.storeurvitalsnew.home.dashboard.DashboardFragment.medicationScroller;

class MedicationAutoScroll implements Runnable {

    @Override
    public void run() {
        int i = medicationPager.getCurrentItem();
        // Wraps after the last page: with two pages, 1 returns to 0; with only the add page, the
        // pager stays on 0.
        if(i == medicationPageCount-1)
            i=0;
        else
            i++;
        medicationPager.setCurrentItem(i,true);
        medicationHandler.postDelayed(medicationScroller, 10000L);
    }
}
