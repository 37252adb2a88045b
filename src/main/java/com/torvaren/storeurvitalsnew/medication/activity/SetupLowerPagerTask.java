/*
 * Builds and shows the lower dashboard. doInBackground creates the LowerDateFragmentPagerAdapter
 * and stores it on the activity. onPostExecute then runs on the UI thread: it replaces the layout,
 * rebinds views, attaches the adapter and page listener to the static viewPager, jumps to today's
 * page 6 and starts the data load.
 */
package com.torvaren.storeurvitalsnew.medication.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.util.TypedValue;

import com.torvaren.storeurvitals.R;

class SetupLowerPagerTask extends AsyncTask<Void, Void, Void> {

    final NewMedicationDashboardActivity_Lower activity;
    private android.support.v7.app.ActionBarActivity activityContext;
    private Context context;

    SetupLowerPagerTask(NewMedicationDashboardActivity_Lower activity, android.support.v7.app.ActionBarActivity context){
        super();
        this.activity = activity;
        activityContext = context;
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... params) {

        activity.runOnUiThread(new EmptyRunnable(this));
        activity.pagerAdapter =
                new LowerDateFragmentPagerAdapter(
                        activity, activityContext);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        // The layout is replaced first. bindViews then sets the pager reference, so the adapter
        // must be attached after it.
        activity.setContentView(R.layout.activity_medication_dashboard_new);
        activity.bindViews();

        int pageMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, activity.getResources().getDisplayMetrics());

        // With ten pages, a limit of 9 keeps every page alive, so fragmentCache entries keep
        // matching live fragments.
        NewMedicationDashboardActivity_Lower.viewPager.setOffscreenPageLimit(9);
        NewMedicationDashboardActivity_Lower.viewPager.setAdapter(activity.pagerAdapter);

        // The listener is attached before the jump to page 6 so that this selection reaches it and
        // updates currentPage.
        NewMedicationDashboardActivity_Lower.viewPager.setOnPageChangeListener(new LowerPageChangeListener(this));

        NewMedicationDashboardActivity_Lower.viewPager.setCurrentItem(6);

        // Data loading starts only after the pager is attached and positioned.
        activity.startDataLoad();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
