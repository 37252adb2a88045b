/*
 * Supplies the lower dashboard's ten daily pages. The constructor runs loadDates once to fill the
 * date labels. getItem builds a MedicationListFragment with its index and label as arguments, then
 * stores it in the activity's fragmentCache, which CheckCurrentPageRunnable and
 * LowerPageChangeListener read to find the page on screen.
 */
package com.torvaren.storeurvitalsnew.medication.activity;

import android.content.Context;
import android.os.Bundle;

import com.torvaren.storeurvitalsnew.medication.fragment.MedicationListFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

class LowerDateFragmentPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

    final NewMedicationDashboardActivity_Lower activity;
    private Context context;
    private List fragmentClassNames = new ArrayList();
    private List dates = new ArrayList();
    private List dateLabels = new ArrayList();

    public LowerDateFragmentPagerAdapter(NewMedicationDashboardActivity_Lower activity, android.support.v7.app.ActionBarActivity context) {
        super(context.getSupportFragmentManager());
        this.activity = activity;
        this.context = context;
        loadDates();
    }

    @Override
    public android.support.v4.app.Fragment getItem(int position) {
        Bundle args = new Bundle();
        args.putInt("num", position);
        args.putString("date", (String)dateLabels.get(position));
        MedicationListFragment f = (MedicationListFragment) android.support.v4.app.Fragment.instantiate(context, MedicationListFragment.class.getName(), args);
        f.setArguments(args);
        // A recreated position replaces its older entry, so the cache holds the newest fragment
        // for each index.
        activity.fragmentCache.put(position, f);
        return f;
    }

    @Override
    public int getCount() {
        // Must stay equal to the loadDates loop count, or getItem(position) reads past the end of
        // dateLabels.
        return 10;
    }


    /**
     * The calendar moves back 7 days and then forward 1 before each read, so position p is today
     * plus (p − 6). Positions 0 to 9 cover today−6 to today+3, and position 6, used by
     * TodayClickListener and SetupLowerPagerTask, is today.
     */
    public void loadDates(){
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        Calendar c = Calendar.getInstance();
        c.getTime();
        c.add(Calendar.DATE, -7);
        Date currentDate = null;
        for(int i=0; i < 10; i++){
            c.add(Calendar.DATE, 1);
            currentDate = c.getTime();
            dates.add(currentDate);
            dateLabels.add(dateFormat.format(currentDate));
        }
    }
}
