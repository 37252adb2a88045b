/*
 * Counts today's medication alerts by time-of-day shift and hands the four totals to the upper
 * dashboard. countStatuses loads today's alerts from MedicineAlarmManager and classifies each one
 * by DoseStatusHelper.getShiftForTime on its condition. It then posts UpdateSummaryRunnable, which
 * reads the counters and today from this object on the UI thread.
 */
package com.torvaren.storeurvitalsnew.medication.activity;

import android.content.Context;

import com.torvaren.storeurvitalsnew.dao.MedicineAlarmManager;
import com.torvaren.storeurvitalsnew.model.ReadingSummary;
import com.torvaren.storeurvitalsnew.date.DoseStatusHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

class CountMedicationStatusTask extends android.support.v4.content.AsyncTaskLoader {

    final NewMedicationDashBoardActivity activity;

    private int weeks = 5;

    private List records = new ArrayList();
    Context context;
    /**
     * Captured once in the constructor, so every count and the shown date use the same day even if
     * the task runs later.
     */
    Date today;
    private Calendar calendar;

    /**
     * Totals for shifts 0 to 3; an entry whose shift falls outside 0–3 is counted in none. They
     * are reset only in the constructor, so a second countStatuses call adds to the first.
     */
    int countStatus0, countStatus1, countStatus2, countStatus3;

    public CountMedicationStatusTask(NewMedicationDashBoardActivity activity, Context context) {
        super(context);
        this.activity = activity;
        this.context = context;
        records.clear();
        countStatus0 = 0;
        countStatus1 = 0;
        countStatus2 = 0;
        countStatus3 = 0;
        calendar = Calendar.getInstance();
        today = calendar.getTime();
    }

    public Integer countStatuses() {
        MedicineAlarmManager.setContext(context);
        records = MedicineAlarmManager.loadAlertsForDate(
                today);
        new ArrayList();

        ReadingSummary entry = null;

        for (Iterator readingSummaryIterator = records.iterator(); readingSummaryIterator.hasNext(); ) {
            entry = (ReadingSummary) readingSummaryIterator.next();

            if (DoseStatusHelper.getShiftForTime(entry.getCondition()) == 0) {
                countStatus0++;
            }

            if (DoseStatusHelper.getShiftForTime(entry.getCondition()) == 1) {
                countStatus1++;
            }

            if (DoseStatusHelper.getShiftForTime(entry.getCondition()) == 2) {
                countStatus2++;
            }

            if (DoseStatusHelper.getShiftForTime(entry.getCondition()) == 3) {
                countStatus3++;
            }
        }

        // The runnable reads the counter fields, so all counting must finish before this post;
        // running it on the UI thread lets it update views.
        activity.runOnUiThread(new UpdateSummaryRunnable(this));

        return null;
    }

}
