/*
 * Caches one reminder row's time, dosage and delete views; kept as the row tag so recycling skips
 * the lookups.
 */
package com.torvaren.storeurvitalsnew.medication.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class AddReminderViewHolder {
    TextView timeText;
    TextView dosageText;
    ImageView deleteButton;
}
