/*
 * Passes the tapped row's position in the edit screen's dose-time list to the activity's
 * showReminderTimePicker; the row id is not used.
 */
package com.torvaren.storeurvitalsnew.medication.activity;

import android.view.View;
import android.widget.AdapterView;

class EditMedicationItemClickListener implements AdapterView.OnItemClickListener {

	final EditMedicationActivity activity;

	EditMedicationItemClickListener(EditMedicationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.showReminderTimePicker(position);
	}
}
