/*
 * Holds one recent blood sugar row's two text views as its tag.
 */
package com.torvaren.storeurvitalsnew.bloodsugar.adapters;

import android.widget.TextView;

class RecentSugarHolder
{
	TextView dateText;
	TextView readingText;

}
