/*
 * Binds medication maps to checkable rows of name and category, tracking which rows are checked in
 * a boolean array indexed by position. Row checkboxes report clicks through ItemCheckListener,
 * which updates the array and starts or ends the activity's action mode. getCheckedPositions and
 * checkAll read and fill the same array. getView restores each checkbox from the array, so the
 * selection survives row recycling.
 */
package com.torvaren.storeurvitalsnew.medication.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torvaren.storeurvitals.R;
import com.torvaren.storeurvitalsnew.medication.activity.MedicationListingActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class MedicationListingAdapter extends BaseAdapter {
    MedicationListingActivity activity;
    private ArrayList<?> items;
    private static LayoutInflater inflater = null;
    public ImageLoader dataManager;
    /**
     * One flag per item, sized to the list when the adapter is built; every selection method
     * indexes it by list position.
     */
    public boolean[] checkedStates;
    /**
     * Holder of the row bound most recently; getView overwrites it on every call.
     */
    MedicationListingViewHolder holder;

    public MedicationListingAdapter(MedicationListingActivity listingActivity,
                                    ArrayList<?> elements) {
        activity = listingActivity;
        items = elements;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dataManager = ImageLoader.getInstance();
        checkedStates = new boolean[items.size()];
    }

    /**
     * Collects the indices whose flag is set, in ascending order: flags [true, false, true] give
     * [0, 2].
     */
    public ArrayList getCheckedPositions() {
        ArrayList selected = new ArrayList();
        for (int i = 0; i < items.size(); i++) {
            if (checkedStates[i]) {
                selected.add(i);
            }
        }
        return selected;
    }

    /**
     * Returns the live array, so writes by the caller change the adapter's selection.
     */
    public boolean[] getCheckedStates() {
        return checkedStates;
    }

    public void checkAll() {
        // Every flag is set, but setChecked is called on the same cached holder each pass. Other
        // visible rows show the change when getView rebinds them.
        for (int i = 0; i < getCount(); i++) {
            checkedStates[i] = true;
            holder.checkBox.setChecked(checkedStates[i]);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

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

        if (convertView == null) {
            convertView = inf.inflate(R.layout.list_row_medication_listing, parent,
                    false);
            holder = new MedicationListingViewHolder();
            holder.nameText = (TextView) convertView
                    .findViewById(R.id.lr_medListing_medicineName_txt);
            holder.categoryText = (TextView) convertView
                    .findViewById(R.id.lr_medListing_medicationCategory_txt);
            holder.checkBox = (CheckBox) convertView
                    .findViewById(R.id.lr_medListing_CB);
            convertView.setTag(holder);
        } else {
            holder = (MedicationListingViewHolder) convertView.getTag();
        }

        HashMap<?, ?> reminder = (HashMap<?, ?>) items.get(position);
        holder.nameText.setText((CharSequence) reminder
                .get("suv_master_medication_medicine_name"));
        holder.categoryText.setText((CharSequence) reminder
                .get("suv_master_medication_category"));

        // Restore the state before attaching the listener. setChecked fires no OnClickListener, so
        // rebinding never starts or ends action mode.
        holder.checkBox.setChecked(checkedStates[position]);
        holder.checkBox.setOnClickListener(new ItemCheckListener(this, position));
        return convertView;
    }
}
