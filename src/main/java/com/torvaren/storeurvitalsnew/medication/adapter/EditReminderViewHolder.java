/*
 * Holds the time, dosage and delete views of one edit-screen reminder row, reused through the
 * row's tag.
 */
package com.torvaren.storeurvitalsnew.medication.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class EditReminderViewHolder {
    TextView timeText;
    TextView dosageText;
    ImageView deleteButton;
}
