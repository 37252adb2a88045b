/*
 * Keeps ReportsAdapter.checked in step with one row's checkbox and toggles the activity's
 * selection mode as the checked count crosses zero.
 */
package com.torvaren.storeurvitalsnew.bloodsugar.adapters;

import android.view.View;
import android.widget.CheckBox;

class ReportCheckListener implements View.OnClickListener {

    private final int position;
    final ReportsAdapter adapter;

    ReportCheckListener(ReportsAdapter adapter, int position)
    {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        // Counting after the flag changes means the first check gives 1 and starts selection mode,
        // and the last uncheck gives 0 and ends it.
        if(((CheckBox)view).isChecked()) {
        	adapter.checked[position] = true;
            if(adapter.getCheckedPositions().size() == 1)
            	adapter.activity.startSelectionMode();
        } else {
        	adapter.checked[position] = false;
            if(adapter.getCheckedPositions().size() < 1)
            	adapter.activity.finishActionMode();
        }
    }
}
