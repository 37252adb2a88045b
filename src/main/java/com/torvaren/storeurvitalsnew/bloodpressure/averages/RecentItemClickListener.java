/*
 * Reacts to a tap in the recent readings grid by copying the tapped row's string fields, under the
 * keys LoadRecentTask stored them with, into an Intent for EditReadingBPActivity. It reads
 * fragment.recentRows at tap time, so it sees whichever list the latest LoadRecentTask assigned.
 */
package com.torvaren.storeurvitalsnew.bloodpressure.averages;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torvaren.storeurvitalsnew.bloodpressure.activity.EditReadingBPActivity;

import java.util.HashMap;

/**
 * Opens EditReadingBPActivity for the tapped reading. The position indexes recentRows directly, so
 * the grid must show rows in the same order as the list.
 */
class RecentItemClickListener implements AdapterView.OnItemClickListener {
    final RecentReadingsFragment fragment;

    RecentItemClickListener(RecentReadingsFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        Intent intent = new Intent(fragment.getActivity(), EditReadingBPActivity.class);
        // Each line fetches the same row map again; LoadRecentTask stored every value as a String,
        // so the casts hold, and a key missing from the map, such as bp_master_condition for a
        // type other than 0 or 1, gives a null extra.
        intent.putExtra("bp_master_id", (String)((HashMap)fragment.recentRows.get(position)).get("bp_master_id"));
        intent.putExtra("bp_master_systolic_reading", (String)((HashMap)fragment.recentRows.get(position)).get("bp_master_systolic_reading"));
        intent.putExtra("bp_master_diastolic_reading", (String)((HashMap)fragment.recentRows.get(position)).get("bp_master_diastolic_reading"));
        intent.putExtra("bp_master_pulse_rate", (String)((HashMap)fragment.recentRows.get(position)).get("bp_master_pulse_rate"));
        intent.putExtra("bp_master_date", (String)((HashMap)fragment.recentRows.get(position)).get("bp_master_date"));
        intent.putExtra("bp_master_time", (String)((HashMap)fragment.recentRows.get(position)).get("bp_master_time"));
        intent.putExtra("bp_master_note", (String)((HashMap)fragment.recentRows.get(position)).get("bp_master_note"));
        intent.putExtra("bp_master_condition", (String)((HashMap)fragment.recentRows.get(position)).get("bp_master_condition"));
        // The position is sent as a decimal string like every other extra, e.g. 3 becomes "3".
        intent.putExtra("bp_master_list_position", String.valueOf(position));
        intent.putExtra("bp_master_edit_type", "Recent");
        fragment.startActivity(intent);
    }
}
