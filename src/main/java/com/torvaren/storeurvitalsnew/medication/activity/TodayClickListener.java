/*
 * Jumps the lower pager to page 6, which LowerDateFragmentPagerAdapter's loadDates makes today's
 * date.
 */
package com.torvaren.storeurvitalsnew.medication.activity;

import android.view.View;

class TodayClickListener implements View.OnClickListener{

    final NewMedicationDashboardActivity_Lower activity;

    TodayClickListener(NewMedicationDashboardActivity_Lower activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NewMedicationDashboardActivity_Lower.viewPager.setCurrentItem(6);
    }
}
