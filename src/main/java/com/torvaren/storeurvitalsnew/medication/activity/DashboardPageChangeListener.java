/*
 * Reacts to a page selection in the dashboard pager: it records the new index on the activity,
 * then either schedules the activity's delayed runnable or starts a fresh status count. Only
 * onPageSelected does work; both scroll callbacks are empty.
 */
package com.torvaren.storeurvitalsnew.medication.activity;

/**
 * Page change listener for the dashboard activity.
 */
class DashboardPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {

    private final NewMedicationDashBoardActivity activity;

    DashboardPageChangeListener(NewMedicationDashBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Set first because the page lookup and both branches below read lastPageIndex.
        activity.lastPageIndex = position;
        com.torvaren.storeurvitalsnew.medication.fragment.MedicationListFragment medicationListFragment = (com.torvaren.storeurvitalsnew.medication.fragment.MedicationListFragment) activity.pages.get(activity.lastPageIndex);
        int localIndex = NewMedicationDashBoardActivity.pager.getCurrentItem();

        // Reuse the loaded page data if it is ready, otherwise count the statuses again
        if (localIndex == activity.lastPageIndex && medicationListFragment != null && activity.pendingIndex == 1) {
            // This path needs a non-null cached page, the pager still on that index, and
            // pendingIndex equal to 1; the runnable then runs 300 ms later on secondaryHandler.
            activity.secondaryHandler.postDelayed(activity.delayedRunnable, 300);
        }else{
            CountMedicationStatusTask countTask = new CountMedicationStatusTask(activity,activity.getApplicationContext());
            // Stored on the activity before counting starts, so the activity holds the task that
            // is running.
            activity.readinessChecker = countTask;
            countTask.countStatuses();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
