package com.torvaren.storeurvitalsnew.medication.activity;

import android.view.View;

class LowerNightFilterClickListener implements View.OnClickListener{

    final NewMedicationDashboardActivity_Lower activity;

    LowerNightFilterClickListener(NewMedicationDashboardActivity_Lower activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Filter 3 pairs with toggle3. Only that toggle is left selected.
        activity.setFilter(3);
        if(activity.filterToggle0.isSelected()){
            activity.filterToggle0.toggle();
        }
        if(activity.filterToggle1.isSelected()){
            activity.filterToggle1.toggle();
        }
        if(!activity.filterToggle3.isSelected()){
            activity.filterToggle3.toggle();
        }
        if(activity.filterToggle2.isSelected()){
            activity.filterToggle2.toggle();
        }
    }

}
