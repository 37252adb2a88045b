/*
 * Sets up the upper dashboard pager in three steps. onPreExecute shows the progress bar and hides
 * the pager, doInBackground posts SetDashboardAdapterRunnable to build and attach the adapter on
 * the UI thread, and onPostExecute shows the pager and jumps to page 6.
 */
package com.torvaren.storeurvitalsnew.medication.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

class LoadDashboardPagesTask extends AsyncTask<Void, Void, Void> {

    final NewMedicationDashBoardActivity activity;
    private Context context;
    android.support.v7.app.ActionBarActivity activityContext;

    LoadDashboardPagesTask(NewMedicationDashBoardActivity activity, android.support.v7.app.ActionBarActivity context){
        super();
        this.activity = activity;
        activityContext = context;
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... params) {

        // The adapter is created through runOnUiThread because attaching it touches the pager
        // view; the background thread does nothing else.
        activity.runOnUiThread(new SetDashboardAdapterRunnable(this));
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        NewMedicationDashBoardActivity.pager.setVisibility(View.VISIBLE);
        try {
            // Page 6 is today because DateFragmentPagerAdapter's window starts at today minus 6.
            NewMedicationDashBoardActivity.pager.setCurrentItem(6);
            // pendingIndex is set only if the jump did not throw, so page checks stay off until
            // then.
            activity.pendingIndex = 1;
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        NewMedicationDashBoardActivity.progressBar.setVisibility(View.VISIBLE);
        NewMedicationDashBoardActivity.pager.setVisibility(View.GONE);
    }
}
