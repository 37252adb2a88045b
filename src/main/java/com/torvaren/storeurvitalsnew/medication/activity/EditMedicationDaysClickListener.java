/*
 * Opens a RepeatDialog on the edit screen and attaches a DayLabelDismissListener, built with the
 * activity's repeatModeEdit, that runs when the dialog is dismissed.
 */
package com.torvaren.storeurvitalsnew.medication.activity;

import android.view.View;

import com.torvaren.storeurvitalsnew.library.RepeatDialog;

class EditMedicationDaysClickListener implements View.OnClickListener {

	final EditMedicationActivity activity;

	EditMedicationDaysClickListener(EditMedicationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		RepeatDialog rd = new RepeatDialog(activity);
		rd.show();
		rd.setOnDismissListener(new DayLabelDismissListener(activity.repeatModeEdit));
	}
}
