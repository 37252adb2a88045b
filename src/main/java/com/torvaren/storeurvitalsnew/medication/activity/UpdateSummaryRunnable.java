/*
 * Pushes the totals from CountMedicationStatusTask to the upper dashboard on the UI thread,
 * together with the task's date, the current-shift indicators and the date arrows.
 */
package com.torvaren.storeurvitalsnew.medication.activity;

import com.torvaren.storeurvitalsnew.date.DoseStatusHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class UpdateSummaryRunnable implements Runnable{
    final CountMedicationStatusTask task;

    UpdateSummaryRunnable(CountMedicationStatusTask task){
        this.task = task;
    }

    @Override
    public void run() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        Calendar c = Calendar.getInstance();

        task.activity.setCounts(task.countStatus0, task.countStatus1, task.countStatus2, task.countStatus3);
        // Shows the date captured when the task was built, in yyyy/MM/dd form.
        task.activity.showDate(dateFormat.format(task.today));
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
        // The indicator shift comes from the current clock time, formatted as HH:mm:ss for
        // getShiftForTime, not from the counts or the task's date.
        task.activity.updateIndicators(DoseStatusHelper.getShiftForTime(timeFormat.format(c.getTime())));
        task.activity.updateDateArrows();
        // Set last, so resumeState is 1 only after the views have been refreshed.
        task.activity.resumeState = 1;
    }
}
