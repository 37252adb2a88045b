/*
 * Removes the footer button from the reading list, then asks the activity that the task holds to
 * load the next page.
 */
package com.torvaren.storeurvitalsnew.bloodsugar.activity;

import android.view.View;

class ReportsLoadMoreClickListener implements View.OnClickListener
{
	final ReportsLoadTask task;
	ReportsLoadMoreClickListener(ReportsLoadTask task)
	{
		this.task = task;
	}
	@Override
	public void onClick(View v)
	{
		task.activity.readingList.removeFooterView(task.activity.footerButton);
		task.activity.loadNextPage();
	}
}
