/*
 * Opens the medication dashboard when the medication card is tapped. It starts the screen from the
 * fragment passed in by setClickListeners, not from the static activity.
 */
package com.torvaren.storeurvitalsnew.home.dashboard;

import android.content.Intent;
import android.view.View;

import com.torvaren.storeurvitalsnew.medication.activity.NewMedicationDashBoardActivity;

class MedicationCardClickListener implements View.OnClickListener
{
    final DashboardFragment fragment;
    MedicationCardClickListener(DashboardFragment fragment){
        this.fragment  = fragment;
    }
	
	public void onClick(View v) 
	{
            Intent intent = new Intent(fragment.getActivity(),NewMedicationDashBoardActivity.class);
            fragment.startActivity(intent);

	}
}
