/*
 * Opens the add-reading screen from the blood pressure dashboard with an explicit intent carrying
 * no extras; the dashboard itself is not finished.
 */
package com.torvaren.storeurvitalsnew.bloodpressure.activity;

import android.content.Intent;
import android.view.View;

class OpenAddReadingClickListener implements View.OnClickListener {
	final BPDashBoardActivity activity;

	OpenAddReadingClickListener(BPDashBoardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(activity, AddReadingBPActivity.class);
		activity.startActivity(intent);
	}
}
