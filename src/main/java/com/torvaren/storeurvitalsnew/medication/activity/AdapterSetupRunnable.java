package com.torvaren.storeurvitalsnew.medication.activity;

import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;

/**
 * Installs a SwingBottomInAnimationAdapter built around alertAdapter as medicationGrid's adapter. It touches
 * views, so it must run on the UI thread.
 */
class AdapterSetupRunnable implements Runnable {

    private final MedicationDashBoardActivity activity;

    AdapterSetupRunnable(MedicationDashBoardActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        SwingBottomInAnimationAdapter adapter = new SwingBottomInAnimationAdapter(activity.alertAdapter);
        activity.alertAdapter.notifyDataSetChanged();
        adapter.setAbsListView(activity.medicationGrid);
        activity.medicationGrid.setAdapter(adapter);
    }
}
