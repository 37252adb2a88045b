/*
 * Caches a spinner row's label and divider views so each is looked up only once.
 */
package com.torvaren.storeurvitalsnew.bloodsugar.adapters;

import android.view.View;
import android.widget.TextView;

class ItemHolder {
    TextView label;
    View divider;
}
