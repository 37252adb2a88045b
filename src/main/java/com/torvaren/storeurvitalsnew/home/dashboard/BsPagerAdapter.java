/*
 * Builds the blood sugar pager's pages from DashboardFragment's static bsPageCount and bsReadings.
 * With one page, only an add-reading entry page sits at position 0. With two, position 0 keeps
 * that entry page and position 1 shows the last reading and when it was taken. The reading is
 * shown in mg/dL or mmol/L depending on DoseStatusHelper.unitIndex, which loadUnitPreference sets
 * first. Pages are registered with the pager by position so destroyItem can find and remove them.
 */
package com.torvaren.storeurvitalsnew.home.dashboard;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvaren.storeurvitals.R;
import com.torvaren.storeurvitalsnew.date.DoseStatusHelper;
import com.torvaren.storeurvitalsnew.library.InterpolatedView;

import java.text.DecimalFormat;

import static com.torvaren.storeurvitalsnew.home.dashboard.DashboardFragment.activity;
import static com.torvaren.storeurvitalsnew.home.dashboard.DashboardFragment.bsPageCount;
import static com.torvaren.storeurvitalsnew.home.dashboard.DashboardFragment.bsReadings;
import static com.torvaren.storeurvitalsnew.home.dashboard.DashboardFragment.formatLastReadingDate;
import static com.torvaren.storeurvitalsnew.home.dashboard.DashboardFragment.bsPager;

public class BsPagerAdapter extends PagerAdapter {

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // This is the fallback return value when no branch below matches; each matching branch
        // replaces it with a view that it adds to the container.
        View v = View.inflate(activity, R.layout.dashboard_bs_1, null);

        // Only reached when refreshPageCounts found a reading, so bsReadings[0] exists here.
        if(position ==1 && bsPageCount > 1) {
            v = View.inflate(activity, R.layout.dashboard_bs_2, null);
            TextView readingText = (TextView) v.findViewById(R.id.RecentReading);
            TextView dateText = (TextView) v.findViewById(R.id.HRecentReading);
            String date = (bsReadings[0].getDate() + "");

            dateText.setText("Last reading taken on " +
                    formatLastReadingDate(date));


            // The pattern always prints one decimal: 126 gives "126.0" in mg/dL, or 126/18.0 gives
            // "7.0" when unitIndex is 1.
            DecimalFormat decimalFormat = new DecimalFormat( "##.0" );

            // unit mode 1 shows mmol/L, converted from mg/dL
            if (DoseStatusHelper.unitIndex == 1)
            readingText.setText("" + (decimalFormat.format((bsReadings[0].getValue())/18.0))+ " " +DoseStatusHelper.mmolUnitLabel);
            else
                readingText.setText("" + (decimalFormat.format((bsReadings[0].getValue())))+ " " +DoseStatusHelper.mgdlUnitLabel);

            bsPager.setObjectForPosition(v, position);
            v.setOnClickListener(new BsPageClickListener(this));
            container.addView(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Two pages: the entry page at position 0 uses the page listener. The single-page case
        // below uses the default listener on the same layout.
        if(position ==0 && bsPageCount > 1) {
            v = View.inflate(activity, R.layout.dashboard_bs_1, null);
            bsPager.setObjectForPosition(v, position);
            container.addView(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            v.setOnClickListener(new AddReadingPageClickListener(this));

        }
        if(position ==0 && bsPageCount == 1) {
            v = View.inflate(activity, R.layout.dashboard_bs_1, null);
            v.setOnClickListener(new AddReadingDefaultClickListener(this));
            bsPager.setObjectForPosition(v, position);
            container.addView(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        }

        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(bsPager.findViewFromObject(position));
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
        return bsPageCount;
    }

}
