/*
 * Click handler for the first blood sugar page when a latest reading fills the second page. It
 * starts the add-reading screen through DashboardFragment's static activity.
 */
package com.torvaren.storeurvitalsnew.home.dashboard;

import android.content.Intent;
import android.view.View;

import com.torvaren.storeurvitalsnew.bloodsugar.activity.AddReadingActivity;

import static com.torvaren.storeurvitalsnew.home.dashboard.DashboardFragment.activity;

class AddReadingPageClickListener implements View.OnClickListener
{
    final BsPagerAdapter adapter;
    AddReadingPageClickListener(BsPagerAdapter adapter){
        this.adapter = adapter;
    }
	
	public void onClick(View v) {
            Intent intent = new Intent(activity,AddReadingActivity.class);
            activity.startActivity(intent);
		
	}
}
