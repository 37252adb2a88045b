/*
 * On a search click, turns the fragment's current from and to picker fields into the two query
 * strings and reloads the averages, so new picks take effect only here.
 */
package com.torvaren.storeurvitalsnew.bloodsugar.fragments;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
	final OverallAverageFragment fragment;
	SearchClickListener(OverallAverageFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void onClick(View v) {
		this.fragment.toDateString = this.fragment.formatDateTime(this.fragment.toYear, this.fragment.toMonth, 
				this.fragment.toDay, this.fragment.toHourOfDay,
				this.fragment.toMinute);
		this.fragment.fromDateString = this.fragment.formatDateTime(this.fragment.fromYear, this.fragment.fromMonth, 
				this.fragment.fromDay,
				this.fragment.fromHourOfDay, this.fragment.fromMinute);
		this.fragment.updateAverages();
	}

}
