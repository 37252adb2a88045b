/*
 * Evening tab handler: it reloads the current page with filter 2, then leaves the evening
 * indicator flipped and the other three unflipped.
 */
package com.torvaren.storeurvitalsnew.medication.activity;

import android.view.View;

class EveningTabClickListener implements View.OnClickListener {

    private final NewMedicationDashBoardActivity activity;

    EveningTabClickListener(NewMedicationDashBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.refreshCurrentPage(2);
        // Each toggleFlip is guarded by isFlipped, so only indicators in the wrong state change
        // and repeated taps leave the set as it is.
        if (activity.morningIndicator.isFlipped()) {
            activity.morningIndicator.toggleFlip();

        }
        if (activity.noonIndicator.isFlipped()) {
            activity.noonIndicator.toggleFlip();

        }

        if (activity.nightIndicator.isFlipped()) {
            activity.nightIndicator.toggleFlip();

        }

        if (!activity.eveningIndicator.isFlipped()) {
            activity.eveningIndicator.toggleFlip();

        }

    }
}
