/*
 * Handles taps on the dashboard drawer rows by position, matching the row order built in
 * DashBoardActivity.setupMenuDrawer. It reaches into the activity's fields to swap fragments and
 * close the drawer.
 */
package com.torvaren.storeurvitalsnew.home.activity;

import android.view.View;
import android.widget.AdapterView;

import com.torvaren.storeurvitals.R;
import com.torvaren.storeurvitalsnew.home.dashboard.DashboardFragment;
import com.torvaren.storeurvitalsnew.settings.SettingsFragment;

class DrawerItemClickListener implements
		AdapterView.OnItemClickListener {

	final DashBoardActivity activity;

	DrawerItemClickListener(DashBoardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// A transaction is opened for every tap and committed at the end. For Exit or an unknown
		// position it is committed empty.
		activity.fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();

		switch (position) {

		case 0:

			activity.homeFragment = new DashboardFragment();
			activity.fragmentTransaction.replace(R.id.listFragment, activity.homeFragment);
			activity.menuDrawer.toggleMenu();
			break;

		case 1:
		
			activity.settingsFragment = new SettingsFragment();
			activity.fragmentTransaction.replace(R.id.listFragment, activity.settingsFragment);
			activity.menuDrawer.toggleMenu();
			break;

		case 2:
			// The drawer closes before the exit confirm dialog appears over the content.
			activity.menuDrawer.toggleMenu();
			activity.showExitDialog();
			break;
		default:
			break;
		}
		activity.fragmentTransaction.commit();
	}
}
