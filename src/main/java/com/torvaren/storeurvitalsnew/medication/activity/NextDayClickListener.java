/*
 * Moves the lower pager one day forward. Index 9 is the last of the ten
 * LowerDateFragmentPagerAdapter pages, so the pager never passes its last page.
 */
package com.torvaren.storeurvitalsnew.medication.activity;

import android.view.View;

class NextDayClickListener implements View.OnClickListener{

    final NewMedicationDashboardActivity_Lower activity;

    NextDayClickListener(NewMedicationDashboardActivity_Lower activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // Moves forward one page only while currentPage is below 9.
        if (activity.currentPage< 9) {
            // currentPage changes later, when LowerPageChangeListener receives the new selection.
            NewMedicationDashboardActivity_Lower.viewPager.setCurrentItem(activity.currentPage+1);
        }
    }
}
