/*
 * Hosts the dashboard screen: an action bar, an overlay slide-out drawer with Home, Settings and
 * Exit rows, and a content container whose fragment is swapped between the dashboard and settings.
 * onCreate must build the drawer before wiring its clicks, because that step assigns drawerList.
 * The first time the options menu is created, a two-step showcase tutorial runs and a shared
 * preference is flipped so it is never shown again. The back key and the drawer's Exit row both
 * open a confirm dialog whose OK button finishes the activity. The static fragment transaction and
 * isActive flag are shared with the helper listeners and other code.
 */
package com.torvaren.storeurvitalsnew.home.activity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ActionItemTarget;
import com.github.amlcurran.showcaseview.targets.ActionViewTarget;
import com.gc.materialdesign.views.ButtonFlat;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingLeftInAnimationAdapter;
import com.torvaren.storeurvitals.R;
import com.torvaren.storeurvitalsnew.home.adapter.DrawerAdapter;
import com.torvaren.storeurvitalsnew.home.dashboard.DashboardFragment;
import com.torvaren.storeurvitalsnew.settings.SettingsFragment;

import java.util.ArrayList;
import java.util.HashMap;

import net.simonvt.menudrawer.MenuDrawer;

public class DashBoardActivity extends ActionBarActivity implements View.OnClickListener {

	ListView drawerList;
	/**
	 * Reassigned before each fragment swap, both here and in DrawerItemClickListener; each
	 * transaction is committed right after it is filled.
	 */
	public static FragmentTransaction fragmentTransaction;
	RelativeLayout navDrawerLayout;

	android.support.v7.app.ActionBar actionBar;
	
	MenuItem moreItem;

	DashboardFragment homeFragment;
	SettingsFragment settingsFragment;

	/**
	 * Set true from onCreate, onStart and onResume, and cleared in finish().
	 */
	public static boolean isActive = false;

	MenuDrawer menuDrawer;
	ShowcaseView showcaseView;
	private int pendingStep = 0;
	/**
	 * Counts taps on the showcase: 1 moves the highlight to the settings item, and 2 hides it.
	 */
	int clickStep = 1;

	@Override
	public void finish() {
		super.finish();
		isActive = false;
	}

	/**
	 * drawerList is assigned in setupMenuDrawer, so this must run after that call or it hits a
	 * null list.
	 */
	public void setupDrawerClicks() {
		drawerList
				.setOnItemClickListener(new DrawerItemClickListener(this));
	}

	/**
	 * Replaces whatever fragment sits in the listFragment container with a new DashboardFragment.
	 */
	public void showHomeFragment() {
		fragmentTransaction = getSupportFragmentManager().beginTransaction();
		homeFragment = new DashboardFragment();
		fragmentTransaction.replace(R.id.listFragment, homeFragment);
		fragmentTransaction.commit();
	}

	public void setupMenuDrawer() {
		menuDrawer = MenuDrawer.attach(this, MenuDrawer.Type.OVERLAY);
		menuDrawer.setMenuView(R.layout.drawer_dashboard_navigation);

		Drawable shadowDrawable = getResources().getDrawable(R.drawable.drawer_shadow);

		menuDrawer.setDropShadowEnabled(true);
		menuDrawer.setDropShadow(shadowDrawable);

		menuDrawer.setVerticalFadingEdgeEnabled(true);

		// Each row is a map with the keys id, color_code and title, which DrawerAdapter reads
		// back. The icon resource id is stored as a string, and the row order 0 Home, 1 Settings,
		// 2 Exit is the position order that DrawerItemClickListener switches on.
		ArrayList items = new ArrayList();
		HashMap<String, String> item;

		for (int i = 0; i < 3; i++) {
			item = new HashMap<String, String>();

			if (i == 0) {
				item.put("id", R.drawable.ic_drawer_home + "");
				item.put("color_code", "#ff0a09");
				item.put("title", "Home");
			}

			if (i == 1) {
				item.put("id", R.drawable.ic_drawer_settings + "");
				item.put("color_code", "#e65720");
				item.put("title", "Settings");
			}

			if (i == 2) {
				item.put("id", R.drawable.ic_drawer_exit + "");
				item.put("color_code", "#e65720");
				item.put("title", "Exit");
			}

			items.add(item);
		}

		// The drawer layout was inflated by setMenuView above, so its list and container can be
		// found here.
		drawerList = (ListView) findViewById(R.id.listview_drawer);
		DrawerAdapter drawerAdapter = new DrawerAdapter(DashBoardActivity.this, items);
		SwingLeftInAnimationAdapter animationAdapter = new SwingLeftInAnimationAdapter(drawerAdapter);
		animationAdapter.setAbsListView(drawerList);
		drawerList.setAdapter(animationAdapter);
		navDrawerLayout = (RelativeLayout) findViewById(R.id.xml_nav_drawer);

		// The dashboard layout becomes the drawer's content area, where the listFragment container
		// that showHomeFragment fills lives.
		menuDrawer.setContentView(R.layout.activity_dashboard);
		menuDrawer.setSlideDrawable(R.drawable.ic_drawer);
		menuDrawer.setDrawerIndicatorEnabled(true);
		menuDrawer.setBackgroundResource(R.drawable.drawer_bg_white);
		navDrawerLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
	}

	public void initExtras() {

	}

	public void setupActionBar() {
		actionBar = getSupportActionBar();

		actionBar.setTitle("ITS StoreUrVitals");
		actionBar.setDisplayShowHomeEnabled(false);

		actionBar.setDisplayHomeAsUpEnabled(false);
		
		Drawable icon = getResources().getDrawable(R.drawable.ic_action_top_left);
		actionBar.setIcon(icon);
		
		Drawable actionBackground = 
				getResources().getDrawable(R.drawable.new_blue_bg);
		
		actionBar.setBackgroundDrawable(actionBackground);

	}

	public void setupViews() {

	}

	/**
	 * The first tap moves the showcase onto the settings action item, using moreItem from
	 * onCreateOptionsMenu, and switches the button to a close label. The second tap stops touch
	 * blocking and hides the view. Later taps match no case and only raise clickStep further.
	 */
	@Override
	public void onClick(View view) {
		switch (clickStep) {
		case 1:
			ActionItemTarget settingsClick = new ActionItemTarget(
					DashBoardActivity.this, moreItem.getItemId());
			showcaseView.setContentTitle(getResources().getString(
					R.string.SCV_Dashboard_App_settings_title));
			showcaseView
					.setContentText(getResources()
							.getString(
									R.string.SCV_Dashboard_App_settings_description));
			showcaseView
			.setButtonText(getString(R.string.close));
			showcaseView.setShowcase(settingsClick, true);
			break;
		case 2:
			showcaseView.setBlocksTouches(false);
			showcaseView.hide();
			
			break;
		}
		clickStep++;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_dashboard);
		// The call order matters here: the action bar first, then the drawer, then the drawer
		// clicks that need drawerList, then the first fragment.
		isActive = true;
		setupActionBar();
		setupMenuDrawer();

		setupDrawerClicks();
		
		showHomeFragment();
		initExtras();
		setupViews();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Menu.FIRST is the id that onOptionsItemSelected matches to open settings.
		moreItem = menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, null);
		MenuItemCompat.setShowAsAction(moreItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
		moreItem.setIcon(R.drawable.ic_action_settings_white);
		moreItem.setTitle("More");
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		// The key defaults to "new", so the tutorial appears only on the first menu creation;
		// writing "old" right after building it keeps it from showing again.
		if(sp.getString("Home_Dashboard_Preference", "new").equals("new")){
			//do the showcase view
			ActionViewTarget homeTarget = new ActionViewTarget(DashBoardActivity.this, ActionViewTarget.Type.HOME);
			showcaseView = new ShowcaseView.Builder(this)
			.setTarget(homeTarget)
			.setContentTitle(R.string.SCV_Dashboard_App_slider_title)
			.setContentText(R.string.SCV_Dashboard_App_slider_description)
			.setOnClickListener(this).setStyle(R.style.CustomShowcaseTheme_Home_Dashboard).build();
			
			showcaseView.setButtonText(getString(R.string.next_button_label));
			
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("Home_Dashboard_Preference", "old");
			editor.commit();
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed, so the activity never closes directly; the exit dialog
		// decides.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			showExitDialog();

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Respond to the action bar's Up/Home button
		case android.R.id.home:
			menuDrawer.toggleMenu();
			break;
		case Menu.FIRST: {

			fragmentTransaction = getSupportFragmentManager().beginTransaction();
			settingsFragment = new SettingsFragment();
			fragmentTransaction.replace(R.id.listFragment, settingsFragment);
			fragmentTransaction.commit();
		}
			break;
		default:
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();

		isActive = true;
	}

	@Override
	protected void onResume() {
		super.onResume();

		isActive = true;
	}

	@Override
	protected void onStart() {
		super.onStart();

		isActive = true;
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	public void showExitDialog() {
		// The untitled dialog's layout supplies both buttons. OK dismisses it and finishes this
		// activity, while Cancel only dismisses it.
		final Dialog dialog = new Dialog(DashBoardActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialogue_exit);
		dialog.show();

		ButtonFlat buttonOk = (ButtonFlat) dialog.findViewById(R.id.buttonOk);

		ButtonFlat buttonCancel = (ButtonFlat) dialog
				.findViewById(R.id.buttonCancel);
		buttonCancel.setOnClickListener(new ExitCancelListener(
				DashBoardActivity.this, dialog));

		buttonOk.setOnClickListener(new ExitOkListener(DashBoardActivity.this,
				dialog));
	}

}
