/*
 * Selects filter 0 on the lower dashboard by refreshing the current page with it. It then leaves
 * only the morning indicator flipped, with each toggleFlip guarded by isFlipped so the end state
 * is the same whatever the indicators showed before.
 */
package com.torvaren.storeurvitalsnew.medication.activity;

import android.view.View;

class LowerFilterAllClickListener implements View.OnClickListener{

    final NewMedicationDashboardActivity_Lower activity;

    LowerFilterAllClickListener(NewMedicationDashboardActivity_Lower activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.refreshCurrentPage(0);
        if(!activity.morningIndicator.isFlipped()){
            activity.morningIndicator.toggleFlip();
        }
        if(activity.noonIndicator.isFlipped()){
            activity.noonIndicator.toggleFlip();
        }
        if(activity.nightIndicator.isFlipped()){
            activity.nightIndicator.toggleFlip();
        }
        if(activity.eveningIndicator.isFlipped()){
            activity.eveningIndicator.toggleFlip();
        }
    }
}
