package com.torvaren.storeurvitalsnew.medication.activity;

import android.view.View;

/**
 * Loads the doses of one part of the day (2 evening, 3 night) and leaves only its indicator
 * flipped on, as MorningTabClickListener and NoonTabClickListener do for 0 and 1.
 */
class MedicationDashboardTabClickListener implements View.OnClickListener {

	final MedicationDashBoardActivity activity;
	private final int slot;

	MedicationDashboardTabClickListener(MedicationDashBoardActivity activity, int slot) {
		this.activity = activity;
		this.slot = slot;
	}

	@Override
	public void onClick(View view) {
		activity.loadSlot(slot);
		if (activity.morningIndicator.isFlipped() != (slot == 0))
			activity.morningIndicator.toggleFlip();
		if (activity.noonIndicator.isFlipped() != (slot == 1))
			activity.noonIndicator.toggleFlip();
		if (activity.eveningIndicator.isFlipped() != (slot == 2))
			activity.eveningIndicator.toggleFlip();
		if (activity.nightIndicator.isFlipped() != (slot == 3))
			activity.nightIndicator.toggleFlip();
	}
}
