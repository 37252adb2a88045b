/*
 * Blood sugar dashboard built from a tabbed ViewPager plus four ripple tiles, each given its own
 * click listener class that receives this activity. onCreate reads the stored unit into the static
 * DoseStatusHelper.unitIndex before building the pager. On the first visit, onCreateOptionsMenu
 * starts a two-step showcase tutorial; this is tracked by the "Home_BSDashboard_Preference" value
 * changing from "new" to "old". Clicks on the tutorial come back to this activity's onClick.
 */
package com.torvaren.storeurvitalsnew.bloodsugar.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.gc.materialdesign.views.LayoutRipple;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ActionItemTarget;
import com.github.amlcurran.showcaseview.targets.ActionViewTarget;
import com.torvaren.storeurvitals.R;
import com.torvaren.storeurvitalsnew.date.DoseStatusHelper;
import com.torvaren.storeurvitalsnew.library.PagerSlidingTabStrip;

public class BSDashBoardActivity extends android.support.v7.app.ActionBarActivity implements
		View.OnClickListener {
	android.support.v7.app.ActionBar actionBar;
	PagerSlidingTabStrip tabStrip;
	ViewPager pager;
	BSDashBoardPagerAdapter pagerAdapter;
	LayoutRipple reportsRipple, graphRipple, historyRipple, addRipple;
	MenuItem addMenuItem;
	/**
	 * Counts tutorial clicks: 1 moves the showcase to the add item and 2 hides it. Later values
	 * match no case.
	 */
	int showcaseStep = 1;
	ShowcaseView showcase;

	private void setupPager() {
		pagerAdapter = new BSDashBoardPagerAdapter(this, this);
		/*
		 * Set page margin to create virtual divider bar
		 */
		int pageMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
						.getDisplayMetrics());
		pager.setPageMargin(pageMargin);
		pager.setAdapter(pagerAdapter);
		// Keeps up to three pages on each side of the current page alive, so swiping between them
		// does not rebuild them.
		pager.setOffscreenPageLimit(3);
		tabStrip.setViewPager(pager);
		tabStrip.setShouldExpand(true);
	}

	public void loadUnitPreference() {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);

		/* Unit Selection */
		String prefUnit = prefs.getString("bs_unit", "mg/dL");
		// Any value other than "mg/dL" maps to index 1, the same rule as
		// AddReadingActivity.restoreUnitSelection.
		if (prefUnit.equals("mg/dL")) {
			DoseStatusHelper.unitIndex = 0;
		} else {
			DoseStatusHelper.unitIndex = 1;
		}
	}

	public void findViews() {
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		pager = (ViewPager) findViewById(R.id.pager);
		reportsRipple = (LayoutRipple) findViewById(R.id.BS_reports_Lay_ripple);
		graphRipple = (LayoutRipple) findViewById(R.id.BS_graph_Lay_ripple);
		historyRipple = (LayoutRipple) findViewById(R.id.BS_history_Lay_ripple);
		addRipple = (LayoutRipple) findViewById(R.id.BS_add_Lay_ripple);
	}

	public void setupActionBar() {
		actionBar = getSupportActionBar();
		actionBar.setTitle("Blood Sugar");
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		Drawable d = this.getResources()
				.getDrawable(R.drawable.ic_action_top_left);
		actionBar.setIcon(d);
		d = this.getResources().getDrawable(R.drawable.bs_bg);
		actionBar.setBackgroundDrawable(d);
	}

	public void setupClickListeners() {
		reportsRipple.setOnClickListener(new BSDashBoardReportsClickListener(
				this));
		graphRipple
				.setOnClickListener(new BSDashBoardGraphClickListener(this));
		historyRipple.setOnClickListener(new BSDashBoardHistoryClickListener(
				this));
		addRipple
				.setOnClickListener(new BSDashBoardAddReadingClickListener(this));
	}

	/****** Showcase View Click Listener ******/
	
	/* 
	 * Advances the showcase tutorial one step per click:
	 * the first click moves the showcase to the add reading menu item,
	 * the second click hides it.
	 */
	@Override
	public void onClick(View v) {
		switch (showcaseStep) {
		case 1: {
			// Uses addMenuItem, which onCreateOptionsMenu assigns before it builds the showcase
			// whose clicks reach here.
			ActionItemTarget listener = new ActionItemTarget(this,
					addMenuItem.getItemId());
			showcase.setContentTitle(getResources().getString(
					R.string.SCV_BSDashboard_addReading_title));
			showcase.setContentText(getResources().getString(
					R.string.SCV_BSDashboard_addReading_description));
			showcase.setButtonText(getString(R.string.close));
			showcase.setShowcase(listener, true);
			break;
		}
		case 2: {
			showcase.setBlocksTouches(false);
			showcase.hide();
			break;
		}
		}
		// Incremented after every click, so once step 2 has run, further clicks match nothing in
		// the switch.
		showcaseStep++;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bs_dash_board);
		setupActionBar();
		findViews();
		loadUnitPreference();
		setupPager();
		setupClickListeners();
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		// Item id 5 is the value onOptionsItemSelected matches to open AddReadingActivity.
		addMenuItem = menu.add(0, 5, 0, null);
		android.support.v4.view.MenuItemCompat.setShowAsAction(addMenuItem, MenuItem.SHOW_AS_ACTION_IF_ROOM);
		Drawable d = this.getResources().getDrawable(R.drawable.ic_add_white);
		addMenuItem.setIcon(d);
		addMenuItem.setTitle("Add Blood Pressure Reading");

		/* Showcase view trigger point */

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		// The preference is set to "old" as soon as the tutorial is built, so it appears only once
		// even if the user leaves partway through. commit writes it synchronously.
		String trigger = prefs.getString("Home_BSDashboard_Preference", "new");
		if (trigger.equals("new")) {
			ActionViewTarget target = new ActionViewTarget(this,
					ActionViewTarget.Type.HOME);
			// The tutorial first points at the home button. This activity is its click listener
			// and drives the later steps through onClick.
			showcase = new ShowcaseView.Builder(this)
					.setTarget(target)
					.setContentTitle(R.string.SCV_home_title)
					.setContentText(R.string.SCV_home_description)
					.setOnClickListener(this)
					.setStyle(R.style.CustomShowcaseTheme_BSHome_Dashboard)
					.build();
			showcase.setButtonText(getString(R.string.next_button_label));
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("Home_BSDashboard_Preference", "old");
			editor.commit();
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 5:
			startActivity(new Intent(this, AddReadingActivity.class));
			break;
		case android.R.id.home:
			finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

}
