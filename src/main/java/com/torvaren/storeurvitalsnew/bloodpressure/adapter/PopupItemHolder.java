/*
 * Keeps one popup row's label and divider views for reuse through the row tag.
 */
package com.torvaren.storeurvitalsnew.bloodpressure.adapter;

import android.view.View;
import android.widget.TextView;

class PopupItemHolder {
	View divider;
	TextView label;
}
