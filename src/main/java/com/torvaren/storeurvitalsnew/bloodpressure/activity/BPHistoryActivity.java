/*
 * Lists saved readings in a sectioned list with a pinned header, showing "No Data Available" text
 * when the list is empty. setupList builds a new SectionedReadingAdapter in onCreate and again in
 * onResume, so the list is rebuilt whenever the screen returns, for example after a reading is
 * added through the menu item with id 1.
 */
package com.torvaren.storeurvitalsnew.bloodpressure.activity;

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
import com.torvaren.storeurvitalsnew.bloodpressure.adapter.SectionedReadingAdapter;

public class BPHistoryActivity extends android.support.v7.app.ActionBarActivity {


	SectionedReadingAdapter adapter;
	AmazingListView listView;
	android.support.v7.app.ActionBar actionBar;

    private TextView emptyView;

	public void initViews() {
        emptyView = (TextView) findViewById(R.id.emptyElement);
        emptyView.setTextColor(Color.parseColor("#000000"));

        emptyView.setText("No Data Available");
        emptyView.setGravity(Gravity.CENTER);
		listView = (AmazingListView) findViewById(R.id.lsComposer);
	}
public void setupList(){
	try {
		// Inflated against the list for layout parameters but not attached; the list draws it as
		// the pinned section header.
		listView.setPinnedHeaderView(LayoutInflater.from(this).inflate(R.layout.list_row_history_header, listView, false));
		listView.setAdapter(adapter = new SectionedReadingAdapter(this,0));
        // Checked on every rebuild, so the empty text follows the current item count.
        if (listView.getCount() < 1) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
}
	catch (Exception e) {
		e.printStackTrace();
	}
}


	public void setupActionBar() {
		actionBar = getSupportActionBar();
		actionBar.setTitle("Blood Pressure History");
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		Drawable actionbar_icon = getResources().getDrawable(R.drawable.ic_action_top_left);
		actionBar.setIcon(actionbar_icon);
		Drawable actionbar_back = getResources().getDrawable(R.drawable.bp_bg);
		actionBar.setBackgroundDrawable(actionbar_back);
	}
	public void setupExtras(){
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history_bp);
		setupActionBar();
		initViews();
        setupList();
		setupExtras();
	}



	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuItem add = menu.add(Menu.NONE, 1, Menu.NONE, null);
		android.support.v4.view.MenuItemCompat.setShowAsAction(add, MenuItem.SHOW_AS_ACTION_ALWAYS);
		Drawable add_icon = getResources().getDrawable(R.drawable.ic_add_white);
		add.setIcon(add_icon);
		add.setTitle("Add Blood Pressure Reading");
		return true;
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case 1:
				// Same add screen as the dashboard; onResume rebuilds the list on return.
				Intent intent = new Intent(BPHistoryActivity.this,AddReadingBPActivity.class);
				startActivity(intent);
				break;
			case android.R.id.home:
				finish();
				break;
		}

		return super.onOptionsItemSelected(item);
	}
	@Override
	public void onResume() {
		super.onResume();
		setupList();
	}
}
