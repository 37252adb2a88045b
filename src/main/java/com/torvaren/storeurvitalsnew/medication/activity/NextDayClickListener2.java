package com.torvaren.storeurvitalsnew.medication.activity;

import android.view.View;

class NextDayClickListener2 implements View.OnClickListener {
    private final NewMedicationDashBoardActivity activity;

    NextDayClickListener2(NewMedicationDashBoardActivity activity) {
        this.activity = activity;
    }

    /**
     * Steps forward one page while lastPageIndex is below 13, so index 13 is the last reachable
     * page.
     */
    @Override
    public void onClick(View v) {

        if(activity.lastPageIndex<13){
            NewMedicationDashBoardActivity.pager.setCurrentItem(activity.lastPageIndex + 1);
        }

    }



}
