/*
 * Caches one inflated alert row's child views so getView can rebind recycled rows without
 * repeating findViewById lookups.
 */
package com.torvaren.storeurvitalsnew.alarm.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolder {
    LinearLayout container;
    CheckBox checkBox;
    TextView statusText;
    TextView medicineName;
    TextView timeText;
    TextView dosage;
    View timeColorIndicator;
}
