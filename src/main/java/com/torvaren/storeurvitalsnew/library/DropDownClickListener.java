package com.torvaren.storeurvitalsnew.library;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Closes the drop-down menu and runs the tapped item's action.
 */
class DropDownClickListener implements View.OnClickListener {
	final DropDownListItem item;
	private final PopupWindow popup;

	DropDownClickListener(DropDownListItem item, PopupWindow popup) {
		this.item = item;
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
		item.action.run();
	}
}
