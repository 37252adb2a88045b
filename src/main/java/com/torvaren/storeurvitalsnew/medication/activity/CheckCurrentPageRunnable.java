/*
 * Decides whether the lower dashboard's current page can be shown. It looks up that page's
 * fragment in fragmentCache and, only when ready, posts ShowPageItemRunnable to the UI thread.
 */
package com.torvaren.storeurvitalsnew.medication.activity;

import com.torvaren.storeurvitalsnew.medication.fragment.MedicationListFragment;

class CheckCurrentPageRunnable implements Runnable{

    final NewMedicationDashboardActivity_Lower task;

    CheckCurrentPageRunnable(NewMedicationDashboardActivity_Lower task){
        this.task = task;
    }



    @Override
    public void run() {

        MedicationListFragment item = null;
        item = (MedicationListFragment) task.fragmentCache.get(task.currentPage);

        // The pager must agree on the page, the cache must hold its fragment and pagerReady must
        // be 1; failing any of these skips the update.
        if (NewMedicationDashboardActivity_Lower.viewPager.getCurrentItem() == task.currentPage &&
                item != null && task.pagerReady == 1) {
            task.runOnUiThread(new ShowPageItemRunnable(this, item));
        }
    }
}
