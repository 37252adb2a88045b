/*
 * Click handler that opens the start-time picker of the AddMedicationActivity it was built with;
 * it keeps no other state.
 */
package com.torvaren.storeurvitalsnew.medication.activity;

import android.view.View;

class AddMedicationClickListener implements View.OnClickListener {

    private final AddMedicationActivity activity;

    AddMedicationClickListener(AddMedicationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showStartTimePicker();
    }
}
