/*
 * Click handler for the blood sugar card's single page, used when no latest reading exists. It
 * starts the add-reading screen through the static activity that DashboardFragment sets in
 * onCreateView.
 */
package com.torvaren.storeurvitalsnew.home.dashboard;

import android.content.Intent;
import android.view.View;

import com.torvaren.storeurvitalsnew.bloodsugar.activity.AddReadingActivity;

import static com.torvaren.storeurvitalsnew.home.dashboard.DashboardFragment.activity;

class AddReadingDefaultClickListener implements View.OnClickListener
{
    final BsPagerAdapter adapter;
    AddReadingDefaultClickListener(BsPagerAdapter adapter){
        this.adapter = adapter;
    }
	
	public void onClick(View v) {
            Intent intent = new Intent(activity,AddReadingActivity.class);
            activity.startActivity(intent);
		
	}
}
