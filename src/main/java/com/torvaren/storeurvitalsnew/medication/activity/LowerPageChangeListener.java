package com.torvaren.storeurvitalsnew.medication.activity;

import com.torvaren.storeurvitalsnew.medication.fragment.MedicationListFragment;

class LowerPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {

    final SetupLowerPagerTask task;

    LowerPageChangeListener(SetupLowerPagerTask task){
        this.task = task;
    }

    /**
     * currentPage must be written before the cache lookup below, which reads it.
     */
    @Override
    public void onPageSelected(int i) {
        // Track the page now on screen
        task.activity.currentPage = i;
        //The pager fragment for what's on-screen
        MedicationListFragment item = null;
        item = (MedicationListFragment) task.activity.fragmentCache.get(task.activity.currentPage);
        // Either path waits 300 ms before touching the views.
        if (NewMedicationDashboardActivity_Lower.viewPager.getCurrentItem() == task.activity.currentPage &&
                item != null && task.activity.pagerReady == 1) {
            // The fragment we want to show is in the cache
            // and it's the one the pager thinks we should be
            // showing. Show it!
            task.activity.pageHandler.postDelayed(
                    task.activity.pageSelectRunnable, 300);
            }
        else {
            // Otherwise schedule the load task
            task.activity.refreshHandler.postDelayed(task.activity.summaryRunnable, 300);
        }
    }

    /**
     * Left empty: only page selection drives the dashboard.
     */
    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

}
