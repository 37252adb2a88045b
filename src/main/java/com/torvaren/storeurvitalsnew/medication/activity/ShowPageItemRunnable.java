/*
 * Copies a page fragment's date, filter and four counts into the lower dashboard's header and
 * refreshes its date arrows. CheckCurrentPageRunnable creates it only after confirming that the
 * fragment is the one on screen.
 */
package com.torvaren.storeurvitalsnew.medication.activity;

import com.torvaren.storeurvitalsnew.medication.fragment.MedicationListFragment;

class ShowPageItemRunnable implements Runnable{

    final CheckCurrentPageRunnable task;
    private final MedicationListFragment item;

    ShowPageItemRunnable(CheckCurrentPageRunnable task, MedicationListFragment item){
        this.task = task;
        this.item = item;
    }

    @Override
    public void run() {
        task.task.setDateText(item.date);
        task.task.updateIndicators(item.filter);
        task.task.setCounts(item.morningCount, item.afternoonCount, item.eveningCount, item.nightCount);
        task.task.updateDateArrows();
    }
}
