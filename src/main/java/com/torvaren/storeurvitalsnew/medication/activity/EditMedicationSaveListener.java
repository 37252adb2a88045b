package com.torvaren.storeurvitalsnew.medication.activity;

import android.view.View;

/**
 * On the add-dose-time button: opens the picker for a new dose time.
 */
class EditMedicationSaveListener implements View.OnClickListener {

	final EditMedicationActivity activity;

	EditMedicationSaveListener(EditMedicationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showStartTimePicker();
	}
}
