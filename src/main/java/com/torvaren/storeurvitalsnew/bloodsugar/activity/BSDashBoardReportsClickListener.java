package com.torvaren.storeurvitalsnew.bloodsugar.activity;

import android.content.Intent;
import android.view.View;

class BSDashBoardReportsClickListener implements View.OnClickListener
{
	final BSDashBoardActivity activity;
	BSDashBoardReportsClickListener(BSDashBoardActivity activity)
	{
		this.activity = activity;
	}
	@Override 
    public void onClick(View v)
	{
		// Opens ReportsActivity from the dashboard; the intent carries no extras.
		Intent myIntent = new Intent(activity, ReportsActivity.class);
		activity.startActivity(myIntent);
	}
}
