package com.torvaren.storeurvitalsnew.medication.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a dose-time row opens the picker preset with that row's time and dose.
 */
class AddMedicationItemClickListener implements AdapterView.OnItemClickListener {

	final AddMedicationActivity activity;

	AddMedicationItemClickListener(AddMedicationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.showReminderTimePicker(position);
	}
}
