/*
 * Jumps the dashboard pager straight to page 6 from any page; the pager's own page change listener
 * handles the new selection.
 */
package com.torvaren.storeurvitalsnew.medication.activity;

import android.view.View;

class TodayClickListener2 implements View.OnClickListener {
    private final NewMedicationDashBoardActivity activity;

    TodayClickListener2(NewMedicationDashBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        NewMedicationDashBoardActivity.pager.setCurrentItem(6);
    }
}
