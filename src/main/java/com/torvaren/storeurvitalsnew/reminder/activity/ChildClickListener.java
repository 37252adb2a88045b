/*
 * Consumes every child click in the reminder list by returning true, so tapping a child row is
 * reported as already handled.
 */
package com.torvaren.storeurvitalsnew.reminder.activity;

import android.view.View;
import android.widget.ExpandableListView;

class ChildClickListener implements ExpandableListView.OnChildClickListener {
    final ReminderActivity activity;

    ChildClickListener(ReminderActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        return true;
    }
}
