/*
 * Copies one loaded MedicationListFragment's date, filter and four slot counts into the dashboard
 * header, then updates the date arrows; PageSelectRunnable posts it to the UI thread.
 */
package com.torvaren.storeurvitalsnew.medication.activity;

class DashboardUpdateRunnable implements Runnable {

    final PageSelectRunnable parent;
    private final com.torvaren.storeurvitalsnew.medication.fragment.MedicationListFragment page;

    DashboardUpdateRunnable(PageSelectRunnable parent, com.torvaren.storeurvitalsnew.medication.fragment.MedicationListFragment page) {
        this.parent = parent;
        this.page = page;
    }


    @Override
    public void run() {
        parent.activity.showDate(page.date);
        parent.activity.updateIndicators(page.filter);
        parent.activity.setCounts(page.morningCount,page.afternoonCount,page.eveningCount,page.nightCount);
        parent.activity.updateDateArrows();
    }
}
