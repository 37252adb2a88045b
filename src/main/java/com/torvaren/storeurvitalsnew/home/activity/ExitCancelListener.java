/*
 * Dismisses the exit confirm dialog and leaves the dashboard running.
 */
package com.torvaren.storeurvitalsnew.home.activity;

import android.app.Dialog;
import android.view.View;

class ExitCancelListener implements View.OnClickListener {

	final DashBoardActivity activity;
	private final Dialog dialog;

	ExitCancelListener(DashBoardActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
