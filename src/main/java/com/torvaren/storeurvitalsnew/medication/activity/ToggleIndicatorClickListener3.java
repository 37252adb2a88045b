/*
 * Click handler with no state beyond its activity reference; every click simply calls that
 * activity's showIndicators.
 */
package com.torvaren.storeurvitalsnew.medication.activity;

import android.view.View;

class ToggleIndicatorClickListener3 implements View.OnClickListener {

    private final NewMedicationDashBoardActivity activity;

    ToggleIndicatorClickListener3(NewMedicationDashBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showIndicators();
    }
}
