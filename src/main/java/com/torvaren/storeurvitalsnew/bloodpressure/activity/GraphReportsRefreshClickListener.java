/*
 * Refreshes the start and end text from the activity's date fields, starts a GraphLoadTask for the
 * activity and clears the graph container.
 */
package com.torvaren.storeurvitalsnew.bloodpressure.activity;

import android.view.View;

class GraphReportsRefreshClickListener implements View.OnClickListener {
	final GraphReportsBPActivity activity;

	GraphReportsRefreshClickListener(
			GraphReportsBPActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Both texts are updated before the task is created and started.
		activity.endDateText = activity.formatDateTime(activity.endYear, activity.endMonth, activity.endDay, activity.endHour, activity.endMinute);
		activity.startDateText = activity.formatDateTime(activity.startYear, activity.startMonth, activity.startDay, activity.startHour, activity.startMinute);
		GraphLoadTask task = new GraphLoadTask(activity,activity);
		task.execute(new Void[0]);
		activity.graphContainer.removeAllViews();
	}

}
