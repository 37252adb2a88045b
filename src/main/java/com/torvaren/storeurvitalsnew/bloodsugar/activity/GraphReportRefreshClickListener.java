/*
 * Rebuilds the activity's from and to strings from its stored year, month, day, hour and minute
 * fields. It then starts a GraphLoadTask for the activity and empties graphContainer of its
 * current views.
 */
package com.torvaren.storeurvitalsnew.bloodsugar.activity;

import android.view.View;

class GraphReportRefreshClickListener implements View.OnClickListener
{
	final GraphReportActivity activity;

	GraphReportRefreshClickListener(GraphReportActivity activity) 
	{
		this.activity = activity;
	}

	@Override  
    public void onClick(View v)
    {
		activity.toDateString = activity.formatDateTime(activity.toYear,
				activity.toMonth, activity.toDay, activity.toHour, activity.toMinute);
		activity.fromDateString = activity.formatDateTime(activity.fromYear, activity.fromMonth, activity.fromDay, activity.fromHour, activity.fromMinute);
		new GraphLoadTask(activity,activity).execute();
		activity.graphContainer.removeAllViews();
    }
}
