/*
 * Item click handler that forwards the tapped row's adapter position to the dashboard's medication
 * dialog; the clicked view and row id are not used.
 */
package com.torvaren.storeurvitalsnew.medication.activity;

import android.view.View;
import android.widget.AdapterView;

class DashboardItemClickListener implements AdapterView.OnItemClickListener {

    private final MedicationDashBoardActivity activity;

    DashboardItemClickListener(MedicationDashBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.showMedicationDialog(position);
    }
}
