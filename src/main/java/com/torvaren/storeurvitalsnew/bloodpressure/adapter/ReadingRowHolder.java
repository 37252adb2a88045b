/*
 * Caches a reading row's two text views between getView calls.
 */
package com.torvaren.storeurvitalsnew.bloodpressure.adapter;

import android.widget.TextView;

class ReadingRowHolder
{
	TextView readingText;
	TextView dateText;
}
