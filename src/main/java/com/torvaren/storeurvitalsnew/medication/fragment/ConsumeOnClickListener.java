/*
 * Marks one medication item with sequence 1 and saves it when its dialog button is clicked. It
 * follows the same steps as the sequence-0 listener: edit the item in place, save it through
 * MedicineAlarmManager.saveAlert, and on a non-null result store the returned object and its
 * sequence string at the same position in medicines and medicineMaps. When the save fails it also
 * shows a short toast.
 */
package com.torvaren.storeurvitalsnew.medication.fragment;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.torvaren.storeurvitalsnew.dao.MedicineAlarmManager;
import com.torvaren.storeurvitalsnew.model.ReadingSummary;

import java.util.HashMap;

class ConsumeOnClickListener implements View.OnClickListener {

	/**
	 * Index into both medicines and medicineMaps, fixed when the listener is built.
	 */
	private final int position;
	private final Dialog dialog;
	final MedicationListFragment activity;
	
	ConsumeOnClickListener(MedicationListFragment activity,int position, Dialog dialog) {
		this.activity = activity;
		this.position = position;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The sequence is changed before saving because the object passed to saveAlert carries
		// the new value. The old value is kept for rollback.
		int onSequence = ((ReadingSummary) activity.medicines.get(position))
				.getSequence();
		((ReadingSummary) activity.medicines.get(position)).setSequence(1);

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
			Toast.makeText(activity.getActivity(), "nll", Toast.LENGTH_SHORT).show();
		}
		// The dialog is dismissed on both paths, after any toast has been queued.
		dialog.dismiss();

	}

}
