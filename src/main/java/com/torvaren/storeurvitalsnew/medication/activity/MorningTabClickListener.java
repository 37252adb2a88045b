/*
 * Morning tab handler: it loads slot 0 on the MedicationDashBoardActivity, then leaves only the
 * morning indicator flipped.
 */
package com.torvaren.storeurvitalsnew.medication.activity;

import android.view.View;

class MorningTabClickListener implements View.OnClickListener {

    private final MedicationDashBoardActivity activity;

    MorningTabClickListener(MedicationDashBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadSlot(0);
        // Each toggleFlip runs only when the indicator is in the wrong state, so tapping again
        // changes nothing.
        if (!activity.morningIndicator.isFlipped()) {
            activity.morningIndicator.toggleFlip();

        }
        if (activity.noonIndicator.isFlipped()) {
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
