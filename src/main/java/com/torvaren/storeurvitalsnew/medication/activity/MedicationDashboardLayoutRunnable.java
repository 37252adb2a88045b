package com.torvaren.storeurvitalsnew.medication.activity;

import com.torvaren.storeurvitals.R;

/**
 * Sets the dashboard layout (header slots and the dose grid); bindViews needs it first.
 */
class MedicationDashboardLayoutRunnable implements Runnable {

	final MedicationDashBoardActivity activity;

	MedicationDashboardLayoutRunnable(MedicationDashBoardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.setContentView(R.layout.activity_medication_dashboard);
	}
}
