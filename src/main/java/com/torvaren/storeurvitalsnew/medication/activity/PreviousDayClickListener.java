/*
 * Moves the lower pager one day back and stays on page 0 when already there. The target comes from
 * currentPage, which LowerPageChangeListener keeps in step.
 */
package com.torvaren.storeurvitalsnew.medication.activity;

import android.view.View;

class PreviousDayClickListener implements View.OnClickListener{

    final NewMedicationDashboardActivity_Lower activity;

    PreviousDayClickListener(NewMedicationDashboardActivity_Lower activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        if (activity.currentPage> 0) {
            NewMedicationDashboardActivity_Lower.viewPager.setCurrentItem(activity.currentPage - 1);
        }
    }
}
