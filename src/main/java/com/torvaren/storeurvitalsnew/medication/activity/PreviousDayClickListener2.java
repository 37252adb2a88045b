/*
 * Moves the pager back one page from lastPageIndex; at index 0 the click does nothing, so 0 is the
 * first reachable page.
 */
package com.torvaren.storeurvitalsnew.medication.activity;

import android.view.View;

class PreviousDayClickListener2 implements View.OnClickListener {
    private final NewMedicationDashBoardActivity activity;

    PreviousDayClickListener2(NewMedicationDashBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.lastPageIndex>0){
            NewMedicationDashBoardActivity.pager.setCurrentItem(activity.lastPageIndex-1);
        }
    }
}
