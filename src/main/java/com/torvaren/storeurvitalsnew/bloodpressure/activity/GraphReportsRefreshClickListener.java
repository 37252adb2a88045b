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
		// Both bounds are rebuilt from the stored fields at click time, so the load uses the
		// latest picker choices.
		activity.toDateTime = activity.formatDateTime(activity.toYear, activity.toMonth, activity.toDay, activity.toHour, activity.toMinute);
		activity.fromDateTime = activity.formatDateTime(activity.fromYear, activity.fromMonth, activity.fromDay, activity.fromHour, activity.fromMinute);
		GraphLoadTask task = new GraphLoadTask(activity,activity);
		task.execute(new Void[0]);
		// The old chart is cleared at once, while the new load is still running in the background.
		activity.chartContainer.removeAllViews();
	}

}
