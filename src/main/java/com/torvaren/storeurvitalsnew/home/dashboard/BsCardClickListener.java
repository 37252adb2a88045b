/*
 * Opens the blood sugar dashboard when the card around the pager is tapped. It starts the screen
 * from the fragment given at construction, not from the static activity.
 */
package com.torvaren.storeurvitalsnew.home.dashboard;

import android.content.Intent;
import android.view.View;

import com.torvaren.storeurvitalsnew.bloodsugar.activity.BSDashBoardActivity;

class BsCardClickListener implements View.OnClickListener
{
    final DashboardFragment fragment;
    BsCardClickListener(DashboardFragment fragment) {
        this.fragment  = fragment;
    }
	
	public void onClick(View v) 
	{
            Intent intent = new Intent(fragment.getActivity(),BSDashBoardActivity.class);
            fragment.startActivity(intent);
		
	}
}
