/*
 * Marks one medication item with sequence 0 and saves it when its dialog button is clicked. The
 * item is edited in place in the fragment's medicines list and passed to
 * MedicineAlarmManager.saveAlert. A non-null result replaces the entry at the same position in
 * medicines and updates the status string in medicineMaps, and then the fragment's adapter is
 * notified.
 */
package com.torvaren.storeurvitalsnew.medication.fragment;

import android.app.Dialog;
import android.view.View;

import com.torvaren.storeurvitalsnew.dao.MedicineAlarmManager;
import com.torvaren.storeurvitalsnew.model.ReadingSummary;

import java.util.HashMap;

class ConsumeOffClickListener implements View.OnClickListener {

	private final int position;
	private final Dialog dialog;
	final MedicationListFragment activity;

	ConsumeOffClickListener(MedicationListFragment activity,int position,
			Dialog dialog) {
		this.activity = activity;
		this.position = position;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {

		// The old sequence is kept so that the in-memory item can be restored if saveAlert
		// returns null.
		int onSequence = ((ReadingSummary) activity.medicines.get(position))
				.getSequence();
		((ReadingSummary) activity.medicines.get(position)).setSequence(0);

		MedicineAlarmManager.setContext(activity.getActivity());
		ReadingSummary medicineSummary2 = ((ReadingSummary) activity.medicines
				.get(position));
		medicineSummary2 = MedicineAlarmManager.saveAlert(medicineSummary2);
		if (medicineSummary2 != null) {
			activity.medicines.set(position, medicineSummary2);
			((HashMap) activity.medicineMaps.get(position)).put(
					"alert_master_medicine_consume_status",
					""
							+ ((ReadingSummary) activity.medicines.get(position))
									.getSequence());
			activity.adapter.notifyDataSetChanged();
		} else {
			// Saving failed: restore the previous status
			((ReadingSummary) activity.medicines.get(position))
					.setSequence(onSequence);
		}
		// The dialog closes whether or not the save succeeded.
		dialog.dismiss();
	}

}
