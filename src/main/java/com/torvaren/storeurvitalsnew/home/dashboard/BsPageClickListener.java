/*
 * Click handler for the blood sugar page that shows the latest reading. It opens the blood sugar
 * dashboard through DashboardFragment's static activity, which is assigned before the adapters
 * build pages.
 */
package com.torvaren.storeurvitalsnew.home.dashboard;

import android.content.Intent;
import android.view.View;

import com.torvaren.storeurvitalsnew.bloodsugar.activity.BSDashBoardActivity;

import static com.torvaren.storeurvitalsnew.home.dashboard.DashboardFragment.activity;

class BsPageClickListener implements View.OnClickListener
{
    final BsPagerAdapter adapter;
    BsPageClickListener(BsPagerAdapter adapter){
        this.adapter = adapter;
    }
	
	public void onClick(View v) {
            Intent intent = new Intent(activity,BSDashBoardActivity.class);
            activity.startActivity(intent);
		
	}
}
