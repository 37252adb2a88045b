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
        activity.setFilter(0);
        // toggle() flips the state, so each call is guarded by isSelected() to reach the wanted
        // state whatever the starting state was.
        if(!activity.filterToggle0.isSelected()){
            activity.filterToggle0.toggle();
        }
        if(activity.filterToggle1.isSelected()){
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
