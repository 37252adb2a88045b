/*
 * Writes a row checkbox's click into the adapter's selected flags; ticking the first row starts
 * the activity's action mode, and unticking the last ticked row finishes it.
 */
package com.torvaren.storeurvitalsnew.bloodpressure.adapter;

import android.view.View;
import android.widget.CheckBox;

class SelectionClickListener implements View.OnClickListener { 
	private final int position;
	final ReportsAdapter adapter;

	SelectionClickListener(ReportsAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (((CheckBox) v).isChecked()) {
			adapter.selected[position] = true;
			if(adapter.getSelectedPositions().size()==1){
				adapter.activity.startActionMode();
			}
		} else {
			adapter.selected[position] = false;
			if(adapter.getSelectedPositions().size()<1){
				adapter.activity.finishActionMode();
			}
		}
	}
}
