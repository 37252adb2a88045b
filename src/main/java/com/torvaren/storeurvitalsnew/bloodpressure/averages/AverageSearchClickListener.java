package com.torvaren.storeurvitalsnew.bloodpressure.averages;

import android.view.View;

/**
 * The range strings are rebuilt only here, from the start of the from day to the end of the to
 * day, so picker changes do not affect the averages until search is pressed.
 */
class AverageSearchClickListener implements View.OnClickListener {
	final AverageOverallFragment fragment;

	AverageSearchClickListener(AverageOverallFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.fromDateString = fragment.formatDateTime(fragment.fromYear, fragment.fromMonth, fragment.fromDay, 0, 0);
		fragment.toDateString = fragment.formatDateTime(fragment.toYear, fragment.toMonth, fragment.toDay, 23, 59);
		fragment.updateAverages();
	}
}
