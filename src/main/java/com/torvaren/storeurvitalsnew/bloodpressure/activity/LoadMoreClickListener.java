/*
 * Handles a click on the reports list's "Load More" footer by removing that footer and asking the
 * reports activity for the next page.
 */
package com.torvaren.storeurvitalsnew.bloodpressure.activity;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {
	final ReportsBPLoadTask task;

	LoadMoreClickListener(ReportsBPLoadTask task) {
		this.task = task;
	}

	@Override
	public void onClick(View v) {
		task.activity.listView.removeFooterView(task.activity.footerButton);
		task.activity.loadNextPage();
	}
}
