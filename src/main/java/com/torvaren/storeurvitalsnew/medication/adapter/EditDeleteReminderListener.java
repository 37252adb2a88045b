/*
 * Removes one reminder from EditMedicationActivity when a row's delete icon is tapped. It drops
 * the map entry for the row's time and the list item at the position captured when the row was
 * bound. It then refreshes the adapter and shows the remaining count in frequencyText.
 */
package com.torvaren.storeurvitalsnew.medication.adapter;

import android.view.View;

import com.torvaren.storeurvitalsnew.medication.activity.EditMedicationActivity;

import java.util.HashMap;

class EditDeleteReminderListener implements View.OnClickListener {

    final EditReminderAdapter adapter;
    private final int position;

    EditDeleteReminderListener(EditReminderAdapter editReminderAdapter, int position) {
        adapter = editReminderAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        HashMap<?, ?> reminder = (HashMap<?, ?>) adapter.reminders.get(position);
        // reminderMap is keyed by the 24-hour time string, so removal goes by value.
        EditMedicationActivity.reminderMap.remove(reminder
                .get("suv_master_medication_remider_24time"));
        // Casting to int picks List.remove(int), removing by index instead of searching for an
        // equal object.
        EditMedicationActivity.reminderItems.remove((int) position);
        adapter.notifyDataSetChanged();
        EditMedicationActivity.frequencyText.setText(
                String.valueOf(EditMedicationActivity.reminderAdapter.getCount()));
    }
}
