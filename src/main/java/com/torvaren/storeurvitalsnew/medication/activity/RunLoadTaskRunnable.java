/*
 * Starts a new SetupLowerPagerTask on each run, with the activity serving as both owner and
 * ActionBarActivity context.
 */
package com.torvaren.storeurvitalsnew.medication.activity;

class RunLoadTaskRunnable implements Runnable{

    final NewMedicationDashboardActivity_Lower activity;

    RunLoadTaskRunnable(NewMedicationDashboardActivity_Lower activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        new SetupLowerPagerTask(activity, activity).execute();
    }
}
