/*
 * Opens EditReadingActivity for the tapped item of RecentReadingsFragment and passes each field of
 * that reading as a string extra. Each row of fragment.readings must be a HashMap keyed by the
 * bs_master_ names. A value that is not a String throws ClassCastException, and a missing key
 * gives a null extra.
 */
package com.torvaren.storeurvitalsnew.bloodsugar.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torvaren.storeurvitalsnew.bloodsugar.activity.EditReadingActivity;

import java.util.HashMap;

class RecentItemClickListener implements AdapterView.OnItemClickListener {
	final RecentReadingsFragment fragment;

	RecentItemClickListener(RecentReadingsFragment recentReadingsFragment) {
		fragment = recentReadingsFragment;
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int pos,
			long id) {
		Intent intent = new Intent(fragment.getActivity(),
				EditReadingActivity.class);
		intent.putExtra("bs_master_id", (String) ((HashMap) fragment.readings.get(pos))
				.get("bs_master_id"));
		intent.putExtra("bs_master_reading", (String) ((HashMap) fragment.readings
				.get(pos)).get("bs_master_reading"));
		intent.putExtra("bs_master_date", (String) ((HashMap) fragment.readings.get(pos))
				.get("bs_master_date"));
		intent.putExtra("bs_master_time", (String) ((HashMap) fragment.readings.get(pos))
				.get("bs_master_time"));
		intent.putExtra("bs_master_note", (String) ((HashMap) fragment.readings.get(pos))
				.get("bs_master_note"));
		intent.putExtra("bs_master_condition",
				(String) ((HashMap) fragment.readings.get(pos)).get("bs_master_condition"));
		// The position is sent as text, e.g. 4 as "4", next to the fixed edit type "Recent".
		intent.putExtra("bs_master_list_position", pos + "");
		intent.putExtra("bs_master_edit_type", "Recent");
		fragment.startActivity(intent);

	}
}
