/*
 * Click handler that asks its NewMedicationDashBoardActivity to show the indicators; the clicked
 * view is not read.
 */
package com.torvaren.storeurvitalsnew.medication.activity;

import android.view.View;

class ToggleIndicatorClickListener implements View.OnClickListener {

    private final NewMedicationDashBoardActivity activity;

    ToggleIndicatorClickListener(NewMedicationDashBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showIndicators();
    }
}
