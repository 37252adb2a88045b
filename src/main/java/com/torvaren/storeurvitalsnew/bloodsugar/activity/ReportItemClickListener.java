/*
 * Opens EditReadingActivity for a tapped row of the Reports list. Each extra is cast to String
 * from the HashMap at the same index in ReportsActivity's static readings list. The list view's
 * row positions must therefore line up with that list's indexes. The edit type is always
 * "Reports".
 */
package com.torvaren.storeurvitalsnew.bloodsugar.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class ReportItemClickListener implements AdapterView.OnItemClickListener {
final ReportsActivity activity;
ReportItemClickListener(ReportsActivity activity) {
	this.activity=activity;
}
@Override
public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	
		Intent editReadingIntent = new Intent(activity ,EditReadingActivity.class);
		editReadingIntent.putExtra("bs_master_id",(String)((HashMap)ReportsActivity.readings.get(position)).get("bs_master_id"));
		editReadingIntent.putExtra("bs_master_reading",(String)((HashMap)ReportsActivity.readings.get(position)).get("bs_master_reading"));
		editReadingIntent.putExtra("bs_master_date",(String)((HashMap)ReportsActivity.readings.get(position)).get("bs_master_date"));
		editReadingIntent.putExtra("bs_master_time",(String)((HashMap)ReportsActivity.readings.get(position)).get("bs_master_time"));
		editReadingIntent.putExtra("bs_master_note",(String)((HashMap)ReportsActivity.readings.get(position)).get("bs_master_note"));
		editReadingIntent.putExtra("bs_master_condition",(String)((HashMap)ReportsActivity.readings.get(position)).get("bs_master_condition"));
		// Every extra here is sent as a String, so the int position is turned into text: row 3
		// becomes "3".
		editReadingIntent.putExtra("bs_master_list_position",position+"");
		editReadingIntent.putExtra("bs_master_edit_type","Reports");
		activity.startActivity(editReadingIntent);
	}
}
