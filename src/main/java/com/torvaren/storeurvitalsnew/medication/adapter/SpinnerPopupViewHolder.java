/*
 * Caches a popup row's text and divider views, kept as the row tag.
 */
package com.torvaren.storeurvitalsnew.medication.adapter;

import android.view.View;
import android.widget.TextView;

class SpinnerPopupViewHolder {
    TextView itemText;
    View divider;
}
