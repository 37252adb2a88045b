/*
 * Holds a reminder child row's name, dosage and status views for reuse.
 */
package com.torvaren.storeurvitalsnew.reminder.adapter;

import android.widget.TextView;

class ChildViewHolder {
	TextView nameText;
	TextView dosageText;
	TextView statusText;
}
