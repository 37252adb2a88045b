/*
 * A Runnable whose run does nothing; SetupLowerPagerTask posts it to the UI thread.
 */
package com.torvaren.storeurvitalsnew.medication.activity;

class EmptyRunnable implements Runnable{
    final SetupLowerPagerTask task;

    EmptyRunnable(SetupLowerPagerTask task){
        this.task = task;
    }

    @Override
    public void run() {

    }
}
