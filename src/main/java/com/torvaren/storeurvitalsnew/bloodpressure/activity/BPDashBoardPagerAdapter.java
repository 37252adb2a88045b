/*
 * Supplies the three dashboard pages to a view pager: pageClasses gives each position's fragment
 * class, which is created by name when the pager asks, and getPageTitle gives the matching tab
 * title.
 */
package com.torvaren.storeurvitalsnew.bloodpressure.activity;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.torvaren.storeurvitalsnew.bloodpressure.averages.AverageOverallFragment;
import com.torvaren.storeurvitalsnew.bloodpressure.averages.RecentReadingsFragment;
import com.torvaren.storeurvitalsnew.bloodpressure.averages.SevenDaysAverageFragment;

class BPDashBoardPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
	private Context context;
	/**
	 * The order here must match the titles in getPageTitle(): 0 is the last seven times average, 1 the
	 * overall average and 2 the recent readings.
	 */
	private String[] pageClasses = new String[]{
			SevenDaysAverageFragment.class.getName(),
			AverageOverallFragment.class.getName(),
			RecentReadingsFragment.class.getName()
	};
	final BPDashBoardActivity activity;

	public BPDashBoardPagerAdapter(
			BPDashBoardActivity activity, android.support.v7.app.ActionBarActivity hostActivity) {
		// Pages are held by the host activity's support fragment manager.
		super(hostActivity.getSupportFragmentManager());
		this.activity = activity;
		this.context = hostActivity;
	}

	@Override
	public Fragment getItem(int position) {
		// Instantiates the fragment by class name through its no-argument constructor; a position
		// outside 0 to 2 throws ArrayIndexOutOfBoundsException.
		return Fragment.instantiate(context, pageClasses[position]);
	}

	@Override
	public int getCount() {
		return pageClasses.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Any position other than 0, 1 or 2 yields a null title.
		String title = null;
		if(position == 0) {
			title = "Last 7 Times Average";
		} else if(position == 1) {
			title = "Overall Average";
		} else if(position == 2) {
			title = "Recent";
		}
		return title;
	}

}
