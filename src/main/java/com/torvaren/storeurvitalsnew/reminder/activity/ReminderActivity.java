/*
 * Shows all medication reminders as an expanded list of groups with floating headers. onCreate
 * sets up the screen in a fixed order: the action bar, then view lookup, then populateList, then
 * the listeners, because populateList and setListeners both use the list view that bindViews
 * finds. populateList reads the alarm map from MedicineAlarmManager and turns each entry into a
 * ReminderGroup made of a ReminderItem key and its child list. It hands these groups to
 * ReminderListAdapter behind the library's wrapper adapter. An empty label replaces the list when
 * nothing loads.
 */
package com.torvaren.storeurvitalsnew.reminder.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;
import com.diegocarloslima.fgelv.lib.WrapperExpandableListAdapter;
import com.torvaren.storeurvitals.R;
import com.torvaren.storeurvitalsnew.dao.MedicineAlarmManager;
import com.torvaren.storeurvitalsnew.model.ReminderItem;
import com.torvaren.storeurvitalsnew.reminder.adapter.ReminderListAdapter;
import com.torvaren.storeurvitalsnew.reminder.model.ReminderGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ReminderActivity extends ActionBarActivity {
    Map reminderMap;
    FloatingGroupExpandableListView listView;
    android.support.v7.app.ActionBar actionBar;

    private TextView emptyView;
    private int selectedIndex = -1;


    public void populateList() {
        listView.setChildDivider(new ColorDrawable(Color.BLACK));
        // The manager is given the application context before the map is loaded.
        MedicineAlarmManager.setContext(getApplicationContext());
        reminderMap = MedicineAlarmManager.loadAlarmMap();
        List<ReminderGroup> groupList = new ArrayList<ReminderGroup>();


        // Groups appear in the map's iteration order; a key whose value list is empty still
        // produces a group, with no children.
        Iterator it = reminderMap.entrySet().iterator();
        while (it.hasNext()) {
            ReminderGroup group = new ReminderGroup();
            Map.Entry pairs = (Map.Entry) it.next();
            ReminderItem key = (ReminderItem) pairs.getKey();
            List values = (List) pairs.getValue();
            group.setKey(key);
            group.setChildren(values);
            groupList.add(group);
        }
        ReminderListAdapter listAdapter = new ReminderListAdapter(this, groupList);
        WrapperExpandableListAdapter wrapperAdapter = new WrapperExpandableListAdapter(listAdapter);
        listView.setAdapter(wrapperAdapter);


        // Groups are expanded only after setAdapter, so the loop covers every group the wrapper
        // reports.
        for (int i = 0; i < wrapperAdapter.getGroupCount(); i++) {
            listView.expandGroup(i);

        }
        // With no groups the list count is 0 and the empty label is shown; any group makes the
        // count at least 1.
        if (listView.getCount() < 1) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    public void bindViews() {
        listView = (FloatingGroupExpandableListView) findViewById(R.id.sample_activity_list);
        emptyView = (TextView) findViewById(R.id.emptyElement);
        emptyView.setTextColor(Color.parseColor("#000000"));
        emptyView.setText("No Medications");
        emptyView.setGravity(Gravity.CENTER);


    }

    public void setupActionBar() {
        actionBar = getSupportActionBar();
        actionBar.setTitle("Reminders");
        actionBar.setDisplayShowHomeEnabled(true);
        // Enabling home-as-up makes the up button arrive in onOptionsItemSelected as
        // android.R.id.home.
        actionBar.setDisplayHomeAsUpEnabled(true);
        Drawable d = getResources().getDrawable(R.drawable.ic_action_top_left);
        actionBar.setIcon(d);
        Drawable bg = getResources().getDrawable(R.drawable.reminder_bg);
        actionBar.setBackgroundDrawable(bg);
    }

    public void setListeners() {
        listView.setOnScrollFloatingGroupListener(new FloatingGroupScrollListener(this));
        listView.setOnChildClickListener(new ChildClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder);
        setupActionBar();
        bindViews();
        populateList();
        setListeners();

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // finish() closes the screen, and the item is still passed on to the superclass.
                finish();
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }


}
