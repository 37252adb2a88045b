/*
 * Supplies the dashboard's three swipeable pages. Each fragment is created by class name through
 * Fragment.instantiate, and getPageTitle names it by the same position.
 */
package com.torvaren.storeurvitalsnew.bloodsugar.activity;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.torvaren.storeurvitalsnew.bloodsugar.fragments.OverallAverageFragment;
import com.torvaren.storeurvitalsnew.bloodsugar.fragments.RecentReadingsFragment;
import com.torvaren.storeurvitalsnew.bloodsugar.fragments.SevenDayAverageFragment;

class BSDashBoardPagerAdapter extends android.support.v4.app.FragmentPagerAdapter
{
	/**
	 * Fully qualified fragment class names in page order. getCount() returns the array's length,
	 * so a page added here also needs a title below.
	 */
	private String[] fragmentClasses;
	private Context context;
	final BSDashBoardActivity activity;
	public BSDashBoardPagerAdapter(BSDashBoardActivity activity, android.support.v7.app.ActionBarActivity dashBoardActivity)
	{
		// Pages are managed by the second argument's support fragment manager, and that argument
		// is also the context used to instantiate them.
		super(dashBoardActivity.getSupportFragmentManager());
		this.activity = activity;
		// This order sets the page order and must match the titles in getPageTitle(): 0 seven-time average, 1
		// overall, 2 recent.
		fragmentClasses = new String[] { SevenDayAverageFragment.class.getName(), OverallAverageFragment.class.getName(), RecentReadingsFragment.class.getName() };
		this.context = dashBoardActivity;
	}	

	@Override
	public Fragment getItem(int position)
	{
		return Fragment.instantiate(context, fragmentClasses[position]);
	}

	@Override
	public int getCount()
	{
		return fragmentClasses.length;
	}
	
	@Override
	public CharSequence getPageTitle(int position)
	{
		
		if(position == 0)
		{
			return "Last 7 Times Average";
		}
		else if(position == 1)
		{
			return "Overall Average";
		}
		else if(position == 2)
		{
			return "Recent"; 
		}
		else
		{
			// Positions outside 0 to 2 get no title.
			return null;
		}
	}
}
