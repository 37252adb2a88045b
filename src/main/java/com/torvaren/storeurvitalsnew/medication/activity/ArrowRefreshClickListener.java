/*
 * Click handler that asks its MedicationDashBoardActivity to update all indicators with the
 * no-argument call; the clicked view is ignored.
 */
package com.torvaren.storeurvitalsnew.medication.activity;

import android.view.View;

class ArrowRefreshClickListener implements View.OnClickListener {

    private final MedicationDashBoardActivity activity;

    ArrowRefreshClickListener(MedicationDashBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.updateIndicators();
    }
}
