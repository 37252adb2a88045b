/*
 * On click, asks the upper dashboard to show its indicators; the listener keeps only the activity
 * reference.
 */
package com.torvaren.storeurvitalsnew.medication.activity;

import android.view.View;

class MedicationDashboardMenuClickListener implements View.OnClickListener {

    final NewMedicationDashBoardActivity activity;

    MedicationDashboardMenuClickListener(NewMedicationDashBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.showIndicators();
    }
}
