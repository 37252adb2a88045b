package com.torvaren.storeurvitalsnew.bloodpressure.activity;

import android.view.View;

/**
 * Starts a new search: resets paging, rebuilds both range strings from the stored parts, clears
 * the shared list and removes the load-more footer before starting a fresh load task.
 */
class SearchClickListener implements View.OnClickListener {
	final ReportsBPActivity activity;

	SearchClickListener(ReportsBPActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.page = 1;
		activity.countLoaded = false;
		activity.hasMorePages = false;
		activity.fromDateText = activity.formatDateTime(activity.fromYear, activity.fromMonth, activity.fromDay, activity.fromHour, activity.fromMinute);
		activity.lastDateText = activity.formatDateTime(activity.toYear, activity.toMonth, activity.toDay, activity.toHour, activity.toMinute);
		ReportsBPActivity.readingsList.clear();
		// removeFooterView is called only when a footer is attached.
		if (activity.listView.getFooterViewsCount() > 0) {
			activity.listView.removeFooterView(activity.footerButton);
		}
		activity.loadTask = new ReportsBPLoadTask(activity, activity);
		activity.loadTask.execute();
	}
}
