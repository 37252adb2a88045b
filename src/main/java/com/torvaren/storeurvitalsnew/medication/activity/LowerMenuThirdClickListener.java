/*
 * Calls the lower dashboard's openMenu on click; it holds the activity and no state of its own.
 */
package com.torvaren.storeurvitalsnew.medication.activity;

import android.view.View;

class LowerMenuThirdClickListener implements View.OnClickListener{

    final NewMedicationDashboardActivity_Lower activity;

    LowerMenuThirdClickListener(NewMedicationDashboardActivity_Lower activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openMenu();
    }
}
