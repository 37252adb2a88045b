/*
 * Click handler for the blood pressure page that shows the latest reading. It opens the blood
 * pressure dashboard using DashboardFragment's static activity, which is set before the adapters
 * build pages.
 */
package com.torvaren.storeurvitalsnew.home.dashboard;

import android.content.Intent;
import android.view.View;

import com.torvaren.storeurvitalsnew.bloodpressure.activity.BPDashBoardActivity;

import static com.torvaren.storeurvitalsnew.home.dashboard.DashboardFragment.activity;

class BpPageClickListener implements View.OnClickListener
{
    final BpPagerAdapter adapter;
    BpPageClickListener(BpPagerAdapter adapter){
        this.adapter = adapter;
    }
	
	public void onClick(View v) {
            Intent intent = new Intent(activity,BPDashBoardActivity.class);
            activity.startActivity(intent);
		
	}
}
