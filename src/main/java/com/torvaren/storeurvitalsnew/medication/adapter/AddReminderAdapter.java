/*
 * Feeds a list of reminders to a list view, one row per element, each row showing the 12-hour
 * time, a dosage line and a delete icon. Each element is a HashMap read by string keys. Rows are
 * recycled through an AddReminderViewHolder stored as the view tag. Each bind attaches a fresh
 * AddDeleteReminderListener for that row's position.
 */
package com.torvaren.storeurvitalsnew.medication.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torvaren.storeurvitals.R;

import java.util.ArrayList;
import java.util.HashMap;

public class AddReminderAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Package-visible so AddDeleteReminderListener can read the reminder at its position.
     */
    ArrayList<?> reminders;
    private static LayoutInflater inflater = null;
    /**
     * Filled from ImageLoader.getInstance() at construction.
     */
    public ImageLoader dataManager;

    public AddReminderAdapter(Activity medicationHomeActivity,
                              ArrayList<?> elements) {
        activity = medicationHomeActivity;
        reminders = elements;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dataManager = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        return reminders.size();
    }

    /**
     * Returns the position itself, not the reminder; code that needs the map reads reminders
     * directly.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inf = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        AddReminderViewHolder holder;
        // A null convertView means there is no row to reuse, so one is inflated and its child
        // views are looked up once and cached in the tag.
        if (convertView == null) {
            convertView = inf.inflate(R.layout.list_row_medication_add_reminder, parent,
                    false);
            holder = new AddReminderViewHolder();
            holder.deleteButton = (ImageView) convertView
                    .findViewById(R.id.list_row_medication_reminder_delete_img);
            holder.timeText = (TextView) convertView
                    .findViewById(R.id.list_row_medication_reminder_time_txt);
            holder.dosageText = (TextView) convertView
                    .findViewById(R.id.list_row_medication_reminder_dosage_txt);
            convertView.setTag(holder);
        } else {
            holder = (AddReminderViewHolder) convertView.getTag();
        }

        HashMap<?, ?> reminder = (HashMap<?, ?>) reminders.get(position);
        holder.timeText.setText((CharSequence) reminder
                .get("suv_master_medication_remider_12time"));
        // A dosage of "2" shows as "(Take 2 at a time.)".
        holder.dosageText.setText("(Take "
                + (String) reminder.get("suv_master_medication_remider_dosage")
                + " at a time.)");
        // A new listener on every bind means a recycled row's icon always deletes the position it
        // currently shows.
        holder.deleteButton.setOnClickListener(new AddDeleteReminderListener(this, position));
        return convertView;
    }
}
