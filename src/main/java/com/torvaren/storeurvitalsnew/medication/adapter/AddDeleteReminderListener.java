/*
 * Deletes the reminder shown at a fixed row position when its delete icon is tapped. It updates
 * AddMedicationActivity's static reminderMap and reminderList, refreshes the adapter and writes
 * the adapter's new count into frequencyText.
 */
package com.torvaren.storeurvitalsnew.medication.adapter;

import android.view.View;

import com.torvaren.storeurvitalsnew.medication.activity.AddMedicationActivity;

import java.util.HashMap;

class AddDeleteReminderListener implements View.OnClickListener {
    final AddReminderAdapter adapter;

    private final int position;

    AddDeleteReminderListener(AddReminderAdapter addReminderAdapter, int position) {
        adapter = addReminderAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        HashMap<?, ?> reminder = (HashMap<?, ?>) adapter.reminders.get(position);
        // reminderMap is keyed by the 24-hour time value, so it is removed by value.
        AddMedicationActivity.reminderMap.remove(reminder
                .get("suv_master_medication_remider_24time"));
        // The int cast selects List.remove(int index) rather than remove(Object), so the element
        // at this position is dropped.
        AddMedicationActivity.reminderList.remove((int) position);
        adapter.notifyDataSetChanged();
        AddMedicationActivity.frequencyText.setText(
                String.valueOf(AddMedicationActivity.adapter.getCount()));
    }
}
