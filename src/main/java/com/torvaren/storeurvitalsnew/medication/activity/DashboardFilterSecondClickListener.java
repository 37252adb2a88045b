package com.torvaren.storeurvitalsnew.medication.activity;

import android.view.View;

class DashboardFilterSecondClickListener implements View.OnClickListener{

    final NewMedicationDashBoardActivity activity;

    DashboardFilterSecondClickListener(NewMedicationDashBoardActivity activity){
        this.activity = activity;
    }

    /**
     * Selects filter 1 and leaves only toggle1 selected; toggles are flipped only when their state
     * is wrong.
     */
    @Override
    public void onClick(View view) {
        activity.setFilter(1);
        if(activity.filterToggle0.isSelected()){
            activity.filterToggle0.toggle();
        }
        if(!activity.filterToggle1.isSelected()){
            activity.filterToggle1.toggle();
        }
        if(activity.filterToggle3.isSelected()){
            activity.filterToggle3.toggle();
        }
        if(activity.filterToggle2.isSelected()){
            activity.filterToggle2.toggle();
        }
    }
}
