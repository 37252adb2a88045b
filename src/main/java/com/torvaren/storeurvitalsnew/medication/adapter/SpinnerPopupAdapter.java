/*
 * Binds a list of maps to popup rows, showing each map's "item" value as text on a white
 * background. Rows are recycled through a SpinnerPopupViewHolder kept as the view tag, with child
 * views looked up only when a row is first inflated.
 */
package com.torvaren.storeurvitalsnew.medication.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torvaren.storeurvitals.R;

import java.util.ArrayList;
import java.util.HashMap;

public class SpinnerPopupAdapter extends BaseAdapter {
    private Activity activity;
    private ArrayList items;
    private static LayoutInflater inflater = null;
    /**
     * Filled from ImageLoader.getInstance() at construction.
     */
    public ImageLoader dataManager;

    public SpinnerPopupAdapter(Activity medicationAddEditActivity,
                               ArrayList elements) {
        activity = medicationAddEditActivity;
        items = elements;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dataManager = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Returns the position, not the map; callers must read the list they passed in to get the
     * entry.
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
        SpinnerPopupViewHolder holder;
        if (convertView == null) {
            convertView = inf.inflate(R.layout.list_row_popup, parent,
                    false);
            holder = new SpinnerPopupViewHolder();
            holder.itemText = (TextView) convertView
                    .findViewById(R.id.popup_item_spinner);
            holder.divider = convertView
                    .findViewById(R.id.popup_divider_spinner);
            convertView.setTag(holder);
        } else {
            holder = (SpinnerPopupViewHolder) convertView.getTag();
        }

        // Each element must be a HashMap. Its "item" value is cast to CharSequence, so a non-text
        // value throws ClassCastException.
        HashMap<?, ?> reminder = (HashMap<?, ?>) items.get(position);
        holder.itemText.setText((CharSequence) reminder
                .get("item"));
        // The background is set on every bind, so a reused row always shows white.
        convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        return convertView;
    }
}
