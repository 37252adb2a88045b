/*
 * Click handler that refreshes the indicators of its MedicationDashBoardActivity on each click;
 * the view argument is not read at all.
 */
package com.torvaren.storeurvitalsnew.medication.activity;

import android.view.View;

class ArrowRefreshClickListener3 implements View.OnClickListener {

   final MedicationDashBoardActivity activity;

    ArrowRefreshClickListener3(MedicationDashBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.updateIndicators();

    }
}
