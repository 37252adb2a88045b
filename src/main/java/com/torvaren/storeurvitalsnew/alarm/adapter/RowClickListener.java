/*
 * Handles a tap on the row container by flipping the stored taken flag for one position and
 * mirroring it as "1" or "0" into the service's alertItems entry.
 */
package com.torvaren.storeurvitalsnew.alarm.adapter;

import android.view.View;

import com.torvaren.storeurvitalsnew.alarm.service.AlarmAlertWindowService;

import java.util.HashMap;

class RowClickListener implements View.OnClickListener {
    final AlarmAlertAdapter adapter;
    private final int position;

    RowClickListener(AlarmAlertAdapter adapter, int position) {
        this.adapter = adapter;

        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // Reads the adapter's flag rather than the widget, since the checkbox itself was not
        // clicked.
        if (adapter.checked[position] == true) {
            adapter.checked[position] = false;

            ((HashMap) AlarmAlertWindowService.alertItems.get(position))
                    .put("alert_master_medicine_consume_status", "0");

        } else {
            adapter.checked[position] = true;

            ((HashMap) AlarmAlertWindowService.alertItems.get(position))
                    .put("alert_master_medicine_consume_status", "1");
        }
        // The redraw makes getView reset the checkbox and label from the new flag.
        adapter.notifyDataSetChanged();

        return;
    }
}
