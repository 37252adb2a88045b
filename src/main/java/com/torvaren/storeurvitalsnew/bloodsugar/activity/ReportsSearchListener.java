/*
 * Starts a fresh filtered search. Paging returns to page 1, and the from and to int fields are
 * formatted into the range strings. The shared readings list is emptied and any footer button is
 * removed before a new ReportsLoadTask runs.
 */
package com.torvaren.storeurvitalsnew.bloodsugar.activity;

import android.view.View;

class ReportsSearchListener implements View.OnClickListener {
	final ReportsActivity activity;
	ReportsSearchListener(ReportsActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.pageNumber=1;
		activity.counted = false;
		activity.hasFooter=false;
		activity.toDateTime = activity.formatDateTime(activity.toYear,activity.toMonth,activity.toDay,activity.toHour,activity.toMinute);
		activity.fromDateTime = activity.formatDateTime(activity.fromYear,activity.fromMonth,activity.fromDay,activity.fromHour,activity.fromMinute);
		ReportsActivity.readings.clear();
		if(activity.readingList.getFooterViewsCount()>0){
			activity.readingList.removeFooterView(activity.footerButton);
		}
		activity.loadTask = new ReportsLoadTask(activity,activity);
		activity.loadTask.execute();
	}
}
