/*
 * Opens the medication dialog for a tapped row, except while the fragment's filter field equals 5,
 * when taps do nothing.
 */
package com.torvaren.storeurvitalsnew.medication.fragment;

import android.view.View;
import android.widget.AdapterView;

class MedicationItemClickListener implements AdapterView.OnItemClickListener {

	final MedicationListFragment activity;

	MedicationItemClickListener(MedicationListFragment activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (activity.filter != 5)
			activity.showMedicationDialog(position);
	}
}
