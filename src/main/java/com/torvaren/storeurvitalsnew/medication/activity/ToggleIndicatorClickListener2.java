/*
 * Each click calls showIndicators on the NewMedicationDashBoardActivity given at construction,
 * whichever view was clicked.
 */
package com.torvaren.storeurvitalsnew.medication.activity;

import android.view.View;

class ToggleIndicatorClickListener2 implements View.OnClickListener {

    private final NewMedicationDashBoardActivity activity;

    ToggleIndicatorClickListener2(NewMedicationDashBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showIndicators();
    }
}
