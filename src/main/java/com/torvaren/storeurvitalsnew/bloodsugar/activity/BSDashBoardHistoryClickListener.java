/*
 * Starts BPHistoryActivity from the dashboard activity given at construction whenever the attached
 * view is clicked, using a plain intent that carries no extras.
 */
package com.torvaren.storeurvitalsnew.bloodsugar.activity;

import android.content.Intent;
import android.view.View;

class BSDashBoardHistoryClickListener implements View.OnClickListener
{
	final BSDashBoardActivity activity;
	BSDashBoardHistoryClickListener(BSDashBoardActivity activity)
	{
		this.activity = activity;
	}
	@Override  
    public void onClick(View v)
	{
		Intent myIntent = new Intent(activity, BPHistoryActivity.class);
		activity.startActivity(myIntent);
	}
}
