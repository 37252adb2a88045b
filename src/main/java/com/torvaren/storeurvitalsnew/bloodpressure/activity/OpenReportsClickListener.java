/*
 * Opens the reports screen from the blood pressure dashboard with an explicit intent carrying no
 * extras; the dashboard itself is not finished.
 */
package com.torvaren.storeurvitalsnew.bloodpressure.activity;

import android.content.Intent;
import android.view.View;

class OpenReportsClickListener implements View.OnClickListener {
	final BPDashBoardActivity activity;

	OpenReportsClickListener(BPDashBoardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(activity, ReportsBPActivity.class);
		activity.startActivity(intent);
	}
}
