/*
 * Looks up the fragment at lastPageIndex in the activity's pages map; when it exists, the pager
 * still shows that index and pendingIndex is 1, it hands the fragment to a
 * DashboardUpdateRunnable.
 */
package com.torvaren.storeurvitalsnew.medication.activity;

class PageSelectRunnable implements Runnable {
    final NewMedicationDashBoardActivity activity;

    PageSelectRunnable(NewMedicationDashBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        com.torvaren.storeurvitalsnew.medication.fragment.MedicationListFragment medicationListFragment = (com.torvaren.storeurvitalsnew.medication.fragment.MedicationListFragment) activity.pages.get(activity.lastPageIndex);
        int localIndex = NewMedicationDashBoardActivity.pager.getCurrentItem();
        // Update the header only while the stored page is still the visible one
        if (localIndex == activity.lastPageIndex && medicationListFragment != null&&activity.pendingIndex==1) {
            // runOnUiThread keeps the header updates on the main thread wherever this runnable
            // itself runs.
            activity.runOnUiThread(new DashboardUpdateRunnable(this,medicationListFragment));

        }
    }
}
