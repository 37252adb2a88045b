/*
 * Supplies the view for the tab at a given position, built inside the given parent group.
 */
package com.torvaren.storeurvitalsnew.library;

import android.view.View;
import android.view.ViewGroup;

public interface TabViewFactory {

    View createTabView(ViewGroup viewgroup, int pos);
}
