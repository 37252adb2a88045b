package com.torvaren.storeurvitalsnew.medication.activity;

class SetDashboardAdapterRunnable implements Runnable{

    final LoadDashboardPagesTask task;

    SetDashboardAdapterRunnable(LoadDashboardPagesTask task){
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.pagerAdapter =
        new DateFragmentPagerAdapter(
        task.activity, task.activityContext);
        // With 14 pages, a limit of 14 keeps every created page alive, so pages keeps
        // matching fragments.
        NewMedicationDashBoardActivity.pager.setOffscreenPageLimit(14);
        NewMedicationDashBoardActivity.pager.setAdapter(task.activity.pagerAdapter);
    }
}
