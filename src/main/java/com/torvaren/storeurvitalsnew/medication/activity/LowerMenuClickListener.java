/*
 * Calls the lower dashboard's openMenu on click; it holds only the activity reference and keeps no
 * state of its own.
 */
package com.torvaren.storeurvitalsnew.medication.activity;

import android.view.View;

class LowerMenuClickListener implements View.OnClickListener{

    final NewMedicationDashboardActivity_Lower activity;

    LowerMenuClickListener(NewMedicationDashboardActivity_Lower activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openMenu();
    }
}
