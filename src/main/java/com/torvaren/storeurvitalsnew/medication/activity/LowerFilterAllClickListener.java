package com.torvaren.storeurvitalsnew.medication.activity;

import android.view.View;

class LowerFilterAllClickListener implements View.OnClickListener{

    final NewMedicationDashboardActivity_Lower activity;

    LowerFilterAllClickListener(NewMedicationDashboardActivity_Lower activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Filter 0 with only toggle0 selected, matching the upper dashboard's "all" listener.
        activity.setFilter(0);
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
