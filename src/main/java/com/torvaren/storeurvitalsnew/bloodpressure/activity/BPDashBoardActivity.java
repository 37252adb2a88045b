/*
 * Hub screen for blood pressure: a tab strip over a view pager, four ripple buttons that open
 * reports, graphs, history and the add screen, and an action-bar add item with id 5 that starts
 * AddReadingBPActivity. On the first visit, tracked by the default shared preference
 * "Home_BPDashboard_Preference", onCreateOptionsMenu builds a two-step showcase tutorial whose
 * click listener is this activity, with tutorialStep counting the presses. The preference is set
 * to "old" as soon as the tutorial is built, so it shows only while the stored value is still
 * "new", even if left unfinished.
 */
package com.torvaren.storeurvitalsnew.bloodpressure.activity;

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
import com.torvaren.storeurvitalsnew.library.PagerSlidingTabStrip;

public class BPDashBoardActivity extends android.support.v7.app.ActionBarActivity implements View.OnClickListener {

	LayoutRipple reportsButton, graphButton, historyButton, addButton;
	PagerSlidingTabStrip tabs;
    ViewPager pager;
    android.support.v7.app.ActionBar actionBar;
    BPDashBoardPagerAdapter pagerAdapter;
    //For Showcase View
    ShowcaseView showcaseView;
    int tutorialStep=1;
	/**
	 * Assigned in onCreateOptionsMenu; tutorial step 1 reads its id, which works because the
	 * showcase is built in that same method after this is set.
	 */
	MenuItem addMenuItem;
	private void setupPager() {

        pagerAdapter = new BPDashBoardPagerAdapter(this,this);

        // 4 dp converted to pixels for the current screen density, e.g. 8 px at a density of 2.0.
        final int pageMargin = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        pager.setPageMargin(pageMargin);

        pager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not rebuild them.
        pager.setOffscreenPageLimit(3);

        // The adapter is set first because the tab strip builds its tabs from the pager's adapter.
        tabs.setViewPager(pager);
        tabs.setShouldExpand(true);
    }

	public void initViews() {

        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        pager = (ViewPager) findViewById(R.id.pager);
		reportsButton=(LayoutRipple)findViewById(R.id.BP_reports_Lay_ripple);
		graphButton=(LayoutRipple)findViewById(R.id.BP_graph_Lay_ripple);
		historyButton=(LayoutRipple)findViewById(R.id.BP_history_Lay_ripple);
		addButton=(LayoutRipple)findViewById(R.id.BP_add_Lay_ripple);
	}
	public void setupActionBar() {
		actionBar = getSupportActionBar();
		actionBar.setTitle("Blood Pressure");
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		Drawable actionbar_icon = getResources().getDrawable(R.drawable.ic_action_top_left);
		actionBar.setIcon(actionbar_icon);
		Drawable actionbar_back = getResources().getDrawable(R.drawable.bp_bg);
		actionBar.setBackgroundDrawable(actionbar_back);
	}
	public void setupClickListeners(){
		reportsButton.setOnClickListener(new OpenReportsClickListener(this));
		graphButton.setOnClickListener(new OpenGraphReportsClickListener(this));
		historyButton.setOnClickListener(new OpenHistoryClickListener(this));
		addButton.setOnClickListener(new OpenAddReadingClickListener(this));
	}

	// Advances the showcase tutorial by one step each time its button is pressed
	public void onClick(View v) {
		// Step 1 retargets the same showcase to the add item and relabels its button to close;
		// step 2 lets touches through again and hides it; any later press only increments the
		// counter.
		switch (tutorialStep) {
			case 1:
				ActionItemTarget target = new ActionItemTarget(this, addMenuItem.getItemId());
				showcaseView.setContentTitle(getResources().getString(R.string.SCV_BPDashboard_addReading_title));
				showcaseView.setContentText(getResources().getString(R.string.SCV_BPDashboard_addReading_description));
				showcaseView.setButtonText(getString(R.string.close));
				showcaseView.setShowcase(target,true);
				break;

			case 2:
				showcaseView.setBlocksTouches(false);
				showcaseView.hide();
				break;
		}
		tutorialStep++;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bp_dash_board);
		setupActionBar();
		// initViews must run before setupPager and setupClickListeners, which use the views it
		// finds.
		initViews();
		setupPager();
		setupClickListeners();

	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Id 5 is the value onOptionsItemSelected matches to open the add screen.
		addMenuItem = menu.add(Menu.NONE, 5, Menu.NONE, null);
		android.support.v4.view.MenuItemCompat.setShowAsAction(addMenuItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
		Drawable add_icon = getResources().getDrawable(R.drawable.ic_add_white);
		addMenuItem.setIcon(add_icon);
		addMenuItem.setTitle("Add Blood Pressure Reading");
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		String status = pref.getString("Home_BPDashboard_Preference", "new");
		// Only a stored "new", which is also the default when nothing is stored, triggers the
		// tutorial.
		if (status.equals("new")) {
			ActionViewTarget viewTarget = new ActionViewTarget(this, ActionViewTarget.Type.HOME);

			showcaseView = new ShowcaseView.Builder(this)
						.setTarget(viewTarget)
							.setContentTitle(R.string.SCV_home_title)
							.setContentText(R.string.SCV_home_description)
								.setOnClickListener(this )
									.setStyle(R.style.CustomShowcaseTheme_BPHome_Dashboard)
										.build();
                showcaseView.setButtonText(getString(R.string.next_button_label));

			// commit writes synchronously, so the flag is saved before the tutorial is even used.
			SharedPreferences.Editor editor = pref.edit();
			editor.putString("Home_BPDashboard_Preference", "old");
			editor.commit();
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

			case 5:
			Intent intent = new Intent(BPDashBoardActivity.this,
					AddReadingBPActivity.class);
			startActivity(intent);

			break;
			case android.R.id.home:
				finish();
				break;
			default:
                break;
		}
		// After handling, the call still falls through to the superclass, whose result is
		// returned.
		return super.onOptionsItemSelected(item);
	}
}
