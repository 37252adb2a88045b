/*
 * Sets a ripple's color from a shift index and fixes its speed at 30. Indices 0 to 3 pick the
 * morning, noon, evening and night colors from resources; any other index leaves the color
 * unchanged but still sets the speed.
 */
package com.torvaren.storeurvitalsnew.medication.activity;

import com.gc.materialdesign.views.LayoutRipple;
import com.torvaren.storeurvitals.R;

class SetRippleColorRunnable implements Runnable{


    final NewMedicationDashboardActivity_Lower activity;

    /**
     * Expected to be 0 to 3, the same order the filter listeners use for morning, noon, evening
     * and night.
     */
    private final int colorIndex;
    private final LayoutRipple ripple;

    SetRippleColorRunnable(NewMedicationDashboardActivity_Lower activity, LayoutRipple ripple, int colorIndex){
        this.activity = activity;
        this.ripple = ripple;
        this.colorIndex = colorIndex;
    }

    @Override
    public void run() {

        ripple.getChildAt(0);
        if(colorIndex == 0){
            ripple.setRippleColor(activity.getResources().getColor(R.color.app_med_morning_color));
        }

        if(colorIndex == 1){
            ripple.setRippleColor(activity.getResources().getColor(R.color.app_med_noon_color));
        }

        if(colorIndex == 2){
            ripple.setRippleColor(activity.getResources().getColor(R.color.app_med_evening_color));
        }

        if(colorIndex == 3){
            ripple.setRippleColor(activity.getResources().getColor(R.color.app_med_night_color));
        }

        ripple.setRippleSpeed(30);
    }
}
