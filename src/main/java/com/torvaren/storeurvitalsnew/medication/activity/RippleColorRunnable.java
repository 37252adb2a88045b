/*
 * Sets a ripple's color from one of four slot colors chosen by index (0 morning, 1 noon, 2
 * evening, 3 night), then sets its speed to 30.
 */
package com.torvaren.storeurvitalsnew.medication.activity;

import com.gc.materialdesign.views.LayoutRipple;
import com.torvaren.storeurvitals.R;

class RippleColorRunnable implements Runnable {

    private final NewMedicationDashBoardActivity activity;
    private final int index;
    private final LayoutRipple ripple;

    RippleColorRunnable(NewMedicationDashBoardActivity activity, LayoutRipple ripple, int index) {
        this.activity = activity;
        this.ripple = ripple;
        this.index = index;
    }

    @Override
    public void run() {
        ripple.getChildAt(0);

        if (index == 0)
            ripple.setRippleColor(activity.getResources().getColor(R.color.app_med_morning_color));
        if (index == 1)
            ripple.setRippleColor(activity.getResources().getColor(R.color.app_med_noon_color));
        if (index == 2)
            ripple.setRippleColor(activity.getResources().getColor(R.color.app_med_evening_color));

        if (index == 3)
            ripple.setRippleColor(activity.getResources().getColor(R.color.app_med_night_color));

        // The speed is set for every index, including values outside 0 to 3 that leave the color
        // unchanged.
        ripple.setRippleSpeed(30);

    }
}
