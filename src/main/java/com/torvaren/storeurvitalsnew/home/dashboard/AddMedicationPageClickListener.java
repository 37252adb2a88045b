/*
 * Click handler for the second medication page, which sits beside the next-alarm page. It starts
 * the add-medication screen from DashboardFragment's static activity, which onCreateView assigns
 * before any pages exist.
 */
package com.torvaren.storeurvitalsnew.home.dashboard;

import android.content.Intent;
import android.view.View;

import com.torvaren.storeurvitalsnew.medication.activity.AddMedicationActivity;

import static com.torvaren.storeurvitalsnew.home.dashboard.DashboardFragment.activity;

class AddMedicationPageClickListener implements View.OnClickListener
{
    final MedicationPagerAdapter adapter;
    AddMedicationPageClickListener(MedicationPagerAdapter adapter){
        this.adapter = adapter;
    }

	public void onClick(View v) {
            Intent intent = new Intent(activity,AddMedicationActivity.class);
            activity.startActivity(intent);
		
	}
}
