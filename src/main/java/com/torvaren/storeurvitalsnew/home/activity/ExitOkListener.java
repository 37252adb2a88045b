/*
 * Confirms exit: dismisses the dialog, then finishes the dashboard, whose finish override also
 * clears isActive.
 */
package com.torvaren.storeurvitalsnew.home.activity;

import android.app.Dialog;
import android.view.View;

class ExitOkListener implements View.OnClickListener {

	final DashBoardActivity activity;
	private final Dialog dialog;

	ExitOkListener(DashBoardActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		activity.finish();
	}
}
