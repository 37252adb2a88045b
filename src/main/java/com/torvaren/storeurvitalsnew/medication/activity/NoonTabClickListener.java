/*
 * Noon tab handler: it loads slot 1 on the MedicationDashBoardActivity, then leaves only the noon
 * indicator flipped and the rest unflipped.
 */
package com.torvaren.storeurvitalsnew.medication.activity;

import android.view.View;

class NoonTabClickListener implements View.OnClickListener {

    private final MedicationDashBoardActivity activity;

    NoonTabClickListener(MedicationDashBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadSlot(1);
        // Each toggle is guarded by isFlipped, so indicators already in the right state stay
        // untouched.
        if (activity.morningIndicator.isFlipped()) {
            activity.morningIndicator.toggleFlip();

        }
        if (!activity.noonIndicator.isFlipped()) {
            activity.noonIndicator.toggleFlip();

        }

        if (activity.nightIndicator.isFlipped()) {
            activity.nightIndicator.toggleFlip();

        }

        if (activity.eveningIndicator.isFlipped()) {
            activity.eveningIndicator.toggleFlip();

        }
    }
}
