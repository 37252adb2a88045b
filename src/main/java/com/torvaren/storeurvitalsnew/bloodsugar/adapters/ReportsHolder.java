package com.torvaren.storeurvitalsnew.bloodsugar.adapters;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Caches the row's views, including the checkbox whose state comes from ReportsAdapter.checked.
 */
class ReportsHolder
{
	TextView dateText;
	TextView readingText;
	TextView conditionText;
	CheckBox checkBox;
	
}
