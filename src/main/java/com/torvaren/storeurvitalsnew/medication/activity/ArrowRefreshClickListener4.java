/*
 * Click handler that calls updateIndicators on the MedicationDashBoardActivity passed in; it keeps
 * no state beyond that reference.
 */
package com.torvaren.storeurvitalsnew.medication.activity;

import android.view.View;

class ArrowRefreshClickListener4 implements View.OnClickListener {

    private final MedicationDashBoardActivity activity;

    ArrowRefreshClickListener4(MedicationDashBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.updateIndicators();
    }
}
