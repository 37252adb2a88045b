/*
 * Caches a home grid cell's name, time, status icon and background layout, stored as the cell's
 * tag.
 */
package com.torvaren.storeurvitalsnew.medication.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class MedicationHomeViewHolder {
    TextView medicineNameText;
    TextView timeText;
    ImageView statusImage;
    RelativeLayout backgroundLayout;
}
