package com.torvaren.storeurvitalsnew.medication.activity;

/**
 * Installs a com.e.a.a.a.a_2 built around alertAdapter as medicationGrid's adapter. It touches
 * views, so it must run on the UI thread.
 */
class AdapterSetupRunnable implements Runnable {

    private final MedicationDashBoardActivity activity;

    AdapterSetupRunnable(MedicationDashBoardActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        com.e.a.a.a.a_2 adapter = new com.e.a.a.a.a_2(activity.alertAdapter);
        activity.alertAdapter.notifyDataSetChanged();
        adapter.a(activity.medicationGrid);
        activity.medicationGrid.setAdapter(adapter);
    }
}
