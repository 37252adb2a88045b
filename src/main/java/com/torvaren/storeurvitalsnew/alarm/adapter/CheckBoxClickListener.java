/*
 * Handles a tap on a row's checkbox by copying the box's new state into the adapter's flag and
 * into the service's alertItems entry at the same position, then redrawing the list.
 */
package com.torvaren.storeurvitalsnew.alarm.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.torvaren.storeurvitalsnew.alarm.service.AlarmAlertWindowService;

import java.util.HashMap;

class CheckBoxClickListener implements View.OnClickListener {
    final AlarmAlertAdapter adapter;
    private final int position;

    CheckBoxClickListener(AlarmAlertAdapter adapter, int position) {
        this.adapter = adapter;

        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // The widget has already toggled before onClick runs, so isChecked is the new state.
        if (((CheckBox) v).isChecked()) {
            adapter.checked[position] = true;

            ((HashMap) AlarmAlertWindowService.alertItems.get(position))
                    .put("alert_master_medicine_consume_status", "1");
            adapter.getCheckedPositions().size();

        } else {
            adapter.checked[position] = false;

            ((HashMap) AlarmAlertWindowService.alertItems.get(position))
                    .put("alert_master_medicine_consume_status", "0");
            // When this untick leaves no position taken, the service's deselectAll is called.
            if (adapter.getCheckedPositions().size() < 1) {
                adapter.service.deselectAll();
            }
        }
        adapter.notifyDataSetChanged();
        return;
    }
}
