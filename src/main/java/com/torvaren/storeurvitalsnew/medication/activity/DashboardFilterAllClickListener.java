package com.torvaren.storeurvitalsnew.medication.activity;

import android.view.View;

class DashboardFilterAllClickListener implements View.OnClickListener{

    final NewMedicationDashBoardActivity activity;

    DashboardFilterAllClickListener(NewMedicationDashBoardActivity activity){
        this.activity = activity;
    }

    /**
     * Selects the "all" filter (0) and leaves exactly toggle0 selected.
     */
    @Override
    public void onClick(View view) {
        activity.refreshCurrentPage(0);
        // toggleFlip() flips the state, so each call is guarded by isFlipped() to reach the wanted
        // state whatever the starting state was.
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
