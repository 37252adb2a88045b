/*
 * Click handler for the medication page that shows the next alarm time. It opens the medication
 * dashboard through DashboardFragment's static activity, which onCreateView assigns before any
 * page is built.
 */
package com.torvaren.storeurvitalsnew.home.dashboard;

import android.content.Intent;
import android.view.View;

import com.torvaren.storeurvitalsnew.medication.activity.NewMedicationDashBoardActivity;

import static com.torvaren.storeurvitalsnew.home.dashboard.DashboardFragment.activity;

class MedicationPageClickListener implements View.OnClickListener
{
    final MedicationPagerAdapter adapter;
    MedicationPageClickListener(MedicationPagerAdapter adapter){
        this.adapter = adapter;
    }
	
	public void onClick(View v) { 
            Intent intent = new Intent(activity,NewMedicationDashBoardActivity.class);
            activity.startActivity(intent);
		
	}
}
