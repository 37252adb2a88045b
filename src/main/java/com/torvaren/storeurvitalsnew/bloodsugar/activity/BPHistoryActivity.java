/*
 * Lists saved blood sugar readings in a sectioned list with a pinned header, or shows a "No Data
 * Available" label when the list is empty. onCreate sets up the action bar and views and then
 * loads the adapter. onResume loads it again, so readings added through AddReadingActivity (opened
 * from the menu's add item) appear on return.
 */
package com.torvaren.storeurvitalsnew.bloodsugar.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.foound.widget.AmazingListView;
import com.torvaren.storeurvitals.R;
import com.torvaren.storeurvitalsnew.bloodsugar.adapters.SugarSectionAdapter;

public class BPHistoryActivity extends android.support.v7.app.ActionBarActivity {
	android.support.v7.app.ActionBar actionBar;
	AmazingListView listView;
	private TextView emptyView;
	SugarSectionAdapter adapter;

	public void initViews() {

		emptyView = (TextView) findViewById(R.id.emptyElement);
		emptyView.setTextColor(Color.parseColor("#000000"));
		emptyView.setText("No Data Available");
		emptyView.setGravity(Gravity.CENTER);

		listView = (AmazingListView) findViewById(R.id.lsComposer);
	}

	public void loadAdapter() {
		try {
			listView.setPinnedHeaderView(LayoutInflater.from(this).inflate(
					R.layout.item_composer_header, listView, false));
			// A new SugarSectionAdapter is built on each call so the list reflects current data.
			// The empty label is shown or hidden from the resulting item count.
			listView.setAdapter(adapter = new SugarSectionAdapter(this, 0));
			if (listView.getCount() < 1)
				emptyView.setVisibility(View.VISIBLE);
			else
				emptyView.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setupActionBar() {
		actionBar = getSupportActionBar();
		actionBar.setTitle("Blood Sugar History");
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		Drawable d = this.getResources()
				.getDrawable(R.drawable.ic_action_top_left);
		actionBar.setIcon(d);
		d = this.getResources().getDrawable(R.drawable.bs_bg);
		actionBar.setBackgroundDrawable(d);
	}

	public void afterSetup() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bs_history);
		setupActionBar();
		initViews();
		loadAdapter();
		afterSetup();
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		// Item id 1 is the value onOptionsItemSelected matches to open AddReadingActivity.
		MenuItem add = menu.add(0, 1, 0, null);
		android.support.v4.view.MenuItemCompat.setShowAsAction(add, MenuItem.SHOW_AS_ACTION_IF_ROOM);
		add.setIcon(getResources().getDrawable(R.drawable.ic_add_white));
		add.setTitle("Add Blood Sugar Reading");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 1:
			startActivity(new Intent(this, AddReadingActivity.class));
			break;
		case android.R.id.home:
			finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Reloads on every resume, including right after onCreate, so returning from
	 * AddReadingActivity shows new readings.
	 */
	public void onResume() {

		super.onResume();
		loadAdapter();
	}
}
