/*
 * Opens the blood pressure dashboard when the card around the pager is tapped. It starts the
 * screen from the fragment given at construction, not from the static activity.
 */
package com.torvaren.storeurvitalsnew.home.dashboard;

import android.content.Intent;
import android.view.View;

import com.torvaren.storeurvitalsnew.bloodpressure.activity.BPDashBoardActivity;

class BpCardClickListener implements View.OnClickListener
{
    final DashboardFragment fragment;
    BpCardClickListener(DashboardFragment fragment) {
        this.fragment  = fragment;
    }
	
	public void onClick(View v) {
            Intent intent = new Intent(fragment.getActivity(),BPDashBoardActivity.class);
            fragment.startActivity(intent);
		
	}
}
