/*
 * Opens EditMedicationActivity for a tapped list row, passing the row's adapter position as the
 * int extra "position"; the receiving activity has to read that same key.
 */
package com.torvaren.storeurvitalsnew.medication.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class MedicationItemClickListener implements AdapterView.OnItemClickListener {

    final MedicationListingActivity activity;

    MedicationItemClickListener(MedicationListingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(activity, EditMedicationActivity.class);
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }
}
