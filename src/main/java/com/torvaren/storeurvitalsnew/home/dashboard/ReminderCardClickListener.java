/*
 * Opens the reminder screen when the reminder card is tapped, starting it from the fragment that
 * setClickListeners passes in at construction.
 */
package com.torvaren.storeurvitalsnew.home.dashboard;

import android.content.Intent;
import android.view.View;

import com.torvaren.storeurvitalsnew.reminder.activity.ReminderActivity;

class ReminderCardClickListener implements View.OnClickListener
{
    final DashboardFragment fragment;
    ReminderCardClickListener(DashboardFragment fragment) {
        this.fragment  = fragment;
    }

	public void onClick(View v) 
	{
            Intent intent = new Intent(fragment.getActivity(),ReminderActivity.class);
            fragment.startActivity(intent);
		
	}
}
