/*
 * Builds the blood pressure pager's pages from DashboardFragment's static state: bpPageCount
 * decides how many pages exist and bpReadings supplies the latest reading. With one page, only the
 * entry page at position 0 appears; with two, position 1 adds a page showing the last reading and
 * its date. Each built page is added to the container, passed to the pager with its position, and
 * given a click listener. destroyItem finds the view again through the pager by position.
 */
package com.torvaren.storeurvitalsnew.home.dashboard;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvaren.storeurvitals.R;
import com.torvaren.storeurvitalsnew.date.DoseStatusHelper;
import com.torvaren.storeurvitalsnew.library.InterpolatedView;

import static com.torvaren.storeurvitalsnew.home.dashboard.DashboardFragment.activity;
import static com.torvaren.storeurvitalsnew.home.dashboard.DashboardFragment.bpPageCount;
import static com.torvaren.storeurvitalsnew.home.dashboard.DashboardFragment.bpReadings;
import static com.torvaren.storeurvitalsnew.home.dashboard.DashboardFragment.formatLastReadingDate;
import static com.torvaren.storeurvitalsnew.home.dashboard.DashboardFragment.bpPager;

public class BpPagerAdapter extends PagerAdapter {

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // This is the fallback return value when no branch below matches; each matching branch
        // replaces it with a view that it adds to the container.
        View v = View.inflate(activity, R.layout.dashboard_bp_1, null);
        // Only reached when refreshPageCounts found at least one reading, so bpReadings[0] exists
        // here.
        if(position ==1 && bpPageCount > 1) {
            v = View.inflate(activity, R.layout.dashboard_bp_2, null);
            TextView readingText = (TextView) v.findViewById(R.id.RecentReading);
            TextView dateText = (TextView) v.findViewById(R.id.HBPRecentReading);
            // The date value is turned into text for formatLastReadingDate, which returns null if
            // that text can't be parsed.
            String date = (bpReadings[0].getDate() + "");

            dateText.setText("Last reading taken on " +
                    formatLastReadingDate(date));

            // Shows systolic/diastolic followed by the pressure unit: 120 and 80 give "120/80"
            // plus the unit text.
            readingText.setText(""+ bpReadings[0].getSystolic()+"/"+
                    bpReadings[0].getDiastolic() + DoseStatusHelper.pressureUnit);
            bpPager.setObjectForPosition(v, position);
            v.setOnClickListener(new BpPageClickListener(this));
            container.addView(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // With two pages, position 0 is the entry page with the page listener; the single-page
        // case below attaches a different listener to the same layout.
        if(position ==0 && bpPageCount > 1) {
            v = View.inflate(activity, R.layout.dashboard_bp_1, null);
            bpPager.setObjectForPosition(v, position);
            container.addView(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            v.setOnClickListener(new AddBpPageClickListener(this));

        }

        if(position ==0 && bpPageCount == 1) {
            v = View.inflate(activity, R.layout.dashboard_bp_1, null);
            bpPager.setObjectForPosition(v, position);
            container.addView(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            v.setOnClickListener(new AddBpDefaultClickListener(this));
        }

        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(bpPager.findViewFromObject(position));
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
        return bpPageCount;
    }

}
