/*
 * Selects filter 1 on the lower dashboard by refreshing the current page with it. It then leaves
 * only the noon indicator flipped, with each toggleFlip guarded by isFlipped so the end state does
 * not depend on the earlier one.
 */
package com.torvaren.storeurvitalsnew.medication.activity;

import android.view.View;

class LowerFilterSecondClickListener implements View.OnClickListener{

    final NewMedicationDashboardActivity_Lower activity;

    LowerFilterSecondClickListener(NewMedicationDashboardActivity_Lower activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.refreshCurrentPage(1);
        if(activity.morningIndicator.isFlipped()){
            activity.morningIndicator.toggleFlip();
        }
        if(!activity.noonIndicator.isFlipped()){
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
