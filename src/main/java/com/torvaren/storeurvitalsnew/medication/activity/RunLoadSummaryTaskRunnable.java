/*
 * Starts a fresh LoadDoseCountsTask each time it runs, with the lower dashboard activity serving
 * as both owner and context.
 */
package com.torvaren.storeurvitalsnew.medication.activity;

class RunLoadSummaryTaskRunnable implements Runnable{

    final NewMedicationDashboardActivity_Lower activity;

    RunLoadSummaryTaskRunnable(NewMedicationDashboardActivity_Lower activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        new LoadDoseCountsTask(activity, activity).execute();
    }
}
