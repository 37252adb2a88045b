/*
 * Click handler for the medication card's only page, shown when no next alarm was found. It opens
 * the add-medication screen from the activity that DashboardFragment stores statically, so that
 * field must be set before any click.
 */
package com.torvaren.storeurvitalsnew.home.dashboard;

import android.content.Intent;
import android.view.View;

import com.torvaren.storeurvitalsnew.medication.activity.AddMedicationActivity;

import static com.torvaren.storeurvitalsnew.home.dashboard.DashboardFragment.activity;

class AddMedicationDefaultClickListener implements View.OnClickListener
{
    final MedicationPagerAdapter adapter;

    AddMedicationDefaultClickListener(MedicationPagerAdapter adapter){
        this.adapter = adapter;
    }

	public void onClick(View v) {
            Intent intent = new Intent(activity,AddMedicationActivity.class);
            activity.startActivity(intent);

	}
}
