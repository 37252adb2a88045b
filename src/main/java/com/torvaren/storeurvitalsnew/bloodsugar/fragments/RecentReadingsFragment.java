/*
 * Shows recent readings in a grid. An empty-state text view is styled black, centered and set to
 * "No Data Available". Each resume runs a fresh ReadingsLoadTask. A tap on an item goes to
 * RecentItemClickListener, which reads this fragment's readings list by grid position.
 */
package com.torvaren.storeurvitalsnew.bloodsugar.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.torvaren.storeurvitals.R;

import java.util.ArrayList;

public class RecentReadingsFragment extends Fragment {
	ArrayList readings = new ArrayList();
	GridView recentList;
	TextView emptyView;
	ReadingsLoadTask loadTask;

	public RecentReadingsFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_bp_recents,
				container, false);
		recentList = (GridView) rootView
				.findViewById(R.id.HomeFragment_Recent_list);
		emptyView = (TextView) rootView.findViewById(R.id.emptyElement);
		emptyView.setTextColor(Color.parseColor("#000000"));
		emptyView.setText("No Data Available");
		emptyView.setGravity(Gravity.CENTER);
		recentList.setOnItemClickListener(new RecentItemClickListener(this));
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			loadTask = new ReadingsLoadTask(this, getActivity());
			// A new task is built on every resume because an AsyncTask instance can run only once;
			// any exception while starting it is ignored.
			loadTask.execute(new Void[0]);
		} catch (Exception e) {
		}
	}

}
