package com.torvaren.storeurvitalsnew.home.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches the three child views of one drawer row so recycled rows skip the findViewById calls.
 */
class ViewHolder { 
	TextView title;
	ImageView icon;
	RelativeLayout strip;
}
