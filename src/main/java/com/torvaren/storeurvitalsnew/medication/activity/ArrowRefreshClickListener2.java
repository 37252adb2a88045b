/*
 * Click handler bound to one MedicationDashBoardActivity; every click calls its no-argument
 * updateIndicators, whatever view was clicked, and keeps no state of its own.
 */
package com.torvaren.storeurvitalsnew.medication.activity;

import android.view.View;

class ArrowRefreshClickListener2 implements View.OnClickListener {
    private final MedicationDashBoardActivity activity;

    ArrowRefreshClickListener2(MedicationDashBoardActivity medicationDashBoardActivity) {
        this.activity = medicationDashBoardActivity;
    }

    @Override
    public void onClick(View view) {
        activity.updateIndicators();
    }
}
