/*
 * Holds one overall-average row's views, kept as that row's tag for reuse.
 */
package com.torvaren.storeurvitalsnew.bloodsugar.adapters;

import android.widget.RelativeLayout;
import android.widget.TextView;

class OverallAverageHolder
{
	TextView valueText;
	TextView unitText;
	TextView categoryText;
	RelativeLayout container;
	
}
