/*
 * Creates a new LoadDashboardPagesTask for the activity and executes it with no parameters,
 * keeping it in loadTask so the activity can reach the running task.
 */
package com.torvaren.storeurvitalsnew.medication.activity;

/**
 * Runs the load task for the dashboard pager.
 */
class LoadDashboardStarter implements Runnable {

    private final NewMedicationDashBoardActivity activity;

    LoadDashboardStarter(NewMedicationDashBoardActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        activity.loadTask = new LoadDashboardPagesTask(activity, activity);
        activity.loadTask.execute(new Void[0]);
    }
}
