/*
 * Night tab handler: it reloads the current page with filter 3, then leaves only the night
 * indicator flipped and the other three unflipped.
 */
package com.torvaren.storeurvitalsnew.medication.activity;

import android.view.View;

class NightTabClickListener implements View.OnClickListener {

    private final NewMedicationDashBoardActivity activity;

    NightTabClickListener(NewMedicationDashBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.refreshCurrentPage(3);
        // Guarded toggles flip only indicators in the wrong state, so a second tap on the tab
        // changes nothing.
        if (activity.morningIndicator.isFlipped()) {
            activity.morningIndicator.toggleFlip();

        }
        if (activity.noonIndicator.isFlipped()) {
            activity.noonIndicator.toggleFlip();

        }

        if (!activity.nightIndicator.isFlipped()) {
            activity.nightIndicator.toggleFlip();

        }

        if (activity.eveningIndicator.isFlipped()) {
            activity.eveningIndicator.toggleFlip();

        }
    }
}
