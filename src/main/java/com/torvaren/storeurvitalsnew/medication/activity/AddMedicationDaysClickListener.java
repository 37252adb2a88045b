/*
 * Opens the repeat-day dialog on click and, once it closes, writes the chosen days into the
 * activity's repeat-mode field through DayLabelDismissListener.
 */
package com.torvaren.storeurvitalsnew.medication.activity;

import android.view.View;

import com.torvaren.storeurvitalsnew.library.RepeatDialog;

class AddMedicationDaysClickListener implements View.OnClickListener{

    final AddMedicationActivity activity;

    AddMedicationDaysClickListener(AddMedicationActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RepeatDialog rd = new RepeatDialog(activity);
        rd.show();
        // The dismiss listener reads the dialog's static repeatDays, so it sees whatever the user
        // left selected.
        rd.setOnDismissListener(new DayLabelDismissListener(activity.repeatModeEditText));
    }
}
