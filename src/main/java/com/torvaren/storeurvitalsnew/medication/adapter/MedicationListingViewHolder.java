/*
 * Caches a listing row's name, category and checkbox views, reused through the row tag.
 */
package com.torvaren.storeurvitalsnew.medication.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

class MedicationListingViewHolder {
    TextView nameText;
    TextView categoryText;
    CheckBox checkBox;
}
