/*
 * Turns a tap on a reading row into an edit request: it reads the HashMap of the tapped position
 * from the static readingsList and copies its eight column values into intent extras under the
 * same keys. It adds the position and the edit type, then starts the edit screen.
 */
package com.torvaren.storeurvitalsnew.bloodpressure.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

/**
 * Opens EditReadingBPActivity for the tapped row of the static readingsList, with the edit type
 * "Reports" so that the edited row is written back into the list.
 */
class ReadingItemClickListener implements AdapterView.OnItemClickListener {
	final ReportsBPActivity activity;

	ReadingItemClickListener(ReportsBPActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position is used directly as an index into readingsList, so the adapter's rows must stay
		// in the same order as that list.
		HashMap<String, String> row = ReportsBPActivity.readingsList.get(position);
		Intent intent = new Intent(activity, EditReadingBPActivity.class);
		// Every value is a String taken from the row. A key absent from the row puts a null extra.
		intent.putExtra("bp_master_id", row.get("bp_master_id"));
		intent.putExtra("bp_master_systolic_reading", row.get("bp_master_systolic_reading"));
		intent.putExtra("bp_master_diastolic_reading", row.get("bp_master_diastolic_reading"));
		intent.putExtra("bp_master_pulse_rate", row.get("bp_master_pulse_rate"));
		intent.putExtra("bp_master_date", row.get("bp_master_date"));
		intent.putExtra("bp_master_time", row.get("bp_master_time"));
		intent.putExtra("bp_master_note", row.get("bp_master_note"));
		intent.putExtra("bp_master_condition", row.get("bp_master_condition"));
		// Sent as text like the other extras, e.g. position 4 becomes "4".
		intent.putExtra("bp_master_list_position", position + "");
		intent.putExtra("bp_master_edit_type", "Reports");
		activity.startActivity(intent);
	}
}
