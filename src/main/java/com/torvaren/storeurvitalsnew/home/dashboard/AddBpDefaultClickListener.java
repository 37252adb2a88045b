package com.torvaren.storeurvitalsnew.home.dashboard;

import android.content.Intent;
import android.view.View;

import com.torvaren.storeurvitalsnew.bloodpressure.activity.AddReadingBPActivity;

import static com.torvaren.storeurvitalsnew.home.dashboard.DashboardFragment.activity;

/**
 * Opens the add blood pressure reading screen from the only page shown when there is no blood
 * pressure reading.
 */
class AddBpDefaultClickListener implements View.OnClickListener
{
    final BpPagerAdapter adapter;
    AddBpDefaultClickListener(BpPagerAdapter adapter){
        this.adapter = adapter;
    }
	
	public void onClick(View v) {
            Intent intent = new Intent(activity,AddReadingBPActivity.class);
            activity.startActivity(intent);
		
	}
}
