/*
 * Holds a reminder group row's time, days and expand-icon views.
 */
package com.torvaren.storeurvitalsnew.reminder.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GroupViewHolder {
	TextView timeText;
	TextView repeatModeText;
	ImageView expandedImage;
}
