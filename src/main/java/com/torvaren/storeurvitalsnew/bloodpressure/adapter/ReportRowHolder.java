/*
 * Caches a report row's text views and checkbox between getView calls.
 */
package com.torvaren.storeurvitalsnew.bloodpressure.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

class ReportRowHolder
{
	TextView readingText;
	TextView dateText;
	TextView conditionText;
	CheckBox checkBox;
}
