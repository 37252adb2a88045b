/*
 * Builds the medication pager's pages from DashboardFragment's static medicationPageCount and
 * nextAlarmText. When a next alarm exists, the count is 2: position 0 shows the alarm time and
 * opens the medication dashboard, and position 1 is the add-medication page. Otherwise a single
 * add-medication page sits at position 0 with the default listener. Views are inflated with the
 * fragment's static activity and registered with the pager by position so destroyItem can find
 * them again.
 */
package com.torvaren.storeurvitalsnew.home.dashboard;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvaren.storeurvitals.R;
import com.torvaren.storeurvitalsnew.library.InterpolatedView;

import static com.torvaren.storeurvitalsnew.home.dashboard.DashboardFragment.medicationPageCount;
import static com.torvaren.storeurvitalsnew.home.dashboard.DashboardFragment.medicationPager;
import static com.torvaren.storeurvitalsnew.home.dashboard.DashboardFragment.nextAlarmText;

class MedicationPagerAdapter extends PagerAdapter {

    android.support.v7.app.ActionBarActivity activity;
    public MedicationPagerAdapter(android.support.v7.app.ActionBarActivity activity){
        this.activity = activity;
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // This is the fallback return value when no branch below matches; each matching branch
        // replaces it with a view that it adds to the container.
        View v = View.inflate(DashboardFragment.activity, R.layout.dashboard_med_2, null);
        if(position == 0 && medicationPageCount > 1) {
            v = View.inflate(DashboardFragment.activity, R.layout.dashboard_med_1, null);
            TextView timeText = (TextView) v.findViewById(R.id.time);
            timeText.setText(nextAlarmText);
            medicationPager.setObjectForPosition(v, position);
            container.addView(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            v.setOnClickListener(new MedicationPageClickListener(this));
        }
        // Uses the same layout as the single-page case but a different listener, since here an
        // alarm page precedes it.
        if(position == 1 && medicationPageCount > 1){
            v = View.inflate(DashboardFragment.activity, R.layout.dashboard_med_2, null);
            container.addView(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            v.setOnClickListener(new AddMedicationPageClickListener(this));
            medicationPager.setObjectForPosition(v, position);
        }

        // Uses <= 1 so that a count of 1, which refreshPageCounts leaves when no alarm is found,
        // gets the single default page.
        if(position == 0 && medicationPageCount <= 1){
            v = View.inflate(DashboardFragment.activity, R.layout.dashboard_med_2, null);
            container.addView(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            v.setOnClickListener(new AddMedicationDefaultClickListener(this));
            medicationPager.setObjectForPosition(v, position);
        }

        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(medicationPager.findViewFromObject(position));
    }
    /**
     * Pages may be wrapped in an InterpolatedView, so the wrapper's first child is compared with
     * the object returned by instantiateItem. Any other view must be that object itself.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        if (view instanceof InterpolatedView) {
            InterpolatedView container = (InterpolatedView) view;
            View page = container.getChildAt(0);
            return page == object;
        }
        return view == object;
    }
    @Override
    public int getCount() {
        return medicationPageCount;
    }


}
