package com.torvaren.storeurvitalsnew.medication.activity;

import android.content.Context;
import android.os.AsyncTask;

import com.torvaren.storeurvitalsnew.dao.MedicineAlarmManager;
import com.torvaren.storeurvitalsnew.date.DoseStatusHelper;
import com.torvaren.storeurvitalsnew.model.ReadingSummary;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Counts today's doses per part of the day in the background, then shows the counts, today's
 * date and the current part of the day in the header and marks the pager ready.
 */
class LoadDoseCountsTask extends AsyncTask<Void, Void, Void> {

	final NewMedicationDashboardActivity_Lower activity;
	private final Context context;
	private final int[] counts = new int[4];

	LoadDoseCountsTask(NewMedicationDashboardActivity_Lower activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// The last second of today, so the doses still to come are read from the schedule.
		Calendar endOfDay = Calendar.getInstance();
		endOfDay.set(Calendar.HOUR_OF_DAY, 23);
		endOfDay.set(Calendar.MINUTE, 59);
		endOfDay.set(Calendar.SECOND, 59);
		MedicineAlarmManager.setContext(context);
		for (Object alert : MedicineAlarmManager.loadAlertsForDate(endOfDay.getTime())) {
			counts[DoseStatusHelper.getShiftForTime(((ReadingSummary) alert).getCondition())]++;
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		Date now = new Date();
		activity.setCounts(counts[0], counts[1], counts[2], counts[3]);
		activity.setDateText(new SimpleDateFormat("yyyy/MM/dd").format(now));
		activity.updateIndicators(DoseStatusHelper.getShiftForTime(new SimpleDateFormat("HH:mm").format(now)));
		activity.updateDateArrows();
		activity.pagerReady = 1;
	}
}
