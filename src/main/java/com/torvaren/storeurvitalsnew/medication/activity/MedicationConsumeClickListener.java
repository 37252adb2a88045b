package com.torvaren.storeurvitalsnew.medication.activity;

import android.app.Dialog;
import android.view.View;

import com.torvaren.storeurvitalsnew.dao.MedicineAlarmManager;
import com.torvaren.storeurvitalsnew.model.ReadingSummary;

import java.util.HashMap;

/**
 * Dialog button that marks the dose at this grid position taken (1) or skipped (0), stores it
 * and refreshes the grid; on failure the old status is put back.
 */
class MedicationConsumeClickListener implements View.OnClickListener {

	final MedicationDashBoardActivity activity;
	private final int position;
	private final Dialog dialog;
	private final int status;

	MedicationConsumeClickListener(MedicationDashBoardActivity activity, int position, Dialog dialog, int status) {
		this.activity = activity;
		this.position = position;
		this.dialog = dialog;
		this.status = status;
	}

	@Override
	public void onClick(View v) {
		ReadingSummary alert = (ReadingSummary) activity.medicineAlerts.get(position);
		int oldStatus = alert.getSequence();
		alert.setSequence(status);
		MedicineAlarmManager.setContext(activity);
		ReadingSummary saved = MedicineAlarmManager.saveAlert(alert);
		if (saved != null) {
			activity.medicineAlerts.set(position, saved);
			((HashMap) activity.alertItems.get(position)).put("alert_master_medicine_consume_status", "" + saved.getSequence());
			activity.alertAdapter.notifyDataSetChanged();
		} else {
			alert.setSequence(oldStatus);
		}
		dialog.dismiss();
	}
}
