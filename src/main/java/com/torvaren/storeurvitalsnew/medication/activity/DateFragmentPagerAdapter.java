/*
 * Builds the upper dashboard's pages from a date window that is computed once. loadDates fills
 * parallel lists, and getCount reports the size of fragmentClassNames, so the page count follows
 * whatever loadDates appended.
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

/**
 * Pager of 14 daily pages. Each page gets its position and date label, and is recorded in
 * activity.pages.
 */
class DateFragmentPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

    final NewMedicationDashBoardActivity activity;
    private Context context;
    /**
     * Gets one entry per page, and its size is the page count.
     */
    private List fragmentClassNames = new ArrayList();
    private List dates = new ArrayList();
    private List dateLabels = new ArrayList();

    /**
     * loadDates runs here, before the pager can call getCount or getItem; calling it again would
     * append a second window of dates.
     */
    public DateFragmentPagerAdapter(NewMedicationDashBoardActivity activity, android.support.v7.app.ActionBarActivity context) {
        super(context.getSupportFragmentManager());
        this.activity = activity;
        this.context = context;
        loadDates();
    }

    @Override
    public android.support.v4.app.Fragment getItem(int position) {
        Bundle args = new Bundle();
        args.putInt("num", position);
        // position indexes dateLabels directly, so it must be below the 14 labels that loadDates
        // adds.
        args.putString("date", (String)dateLabels.get(position));
        MedicationListFragment f = (MedicationListFragment) android.support.v4.app.Fragment.instantiate(context, MedicationListFragment.class.getName(), args);
        f.setArguments(args);
        // A recreated position overwrites its older entry, so pages holds the newest fragment for
        // each index.
        activity.pages.put(position, f);
        return f;
    }

    @Override
    public int getCount() {
        return fragmentClassNames.size();
    }


    public void loadDates(){
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        Calendar c = Calendar.getInstance();
        c.getTime();
        // The calendar steps back 7 days and then forward 1 before each read, so position p is
        // today plus (p − 6): positions 0 to 13 cover today−6 to today+7, and position 6 is today.
        c.add(Calendar.DATE, -7);
        Date currentDate = null;
        for(int i=0; i < 14; i++){
            c.add(Calendar.DATE, 1);
            currentDate = c.getTime();
            dates.add(currentDate);
            dateLabels.add(dateFormat.format(currentDate));
            fragmentClassNames.add(MedicationListFragment.class.getName());
        }
    }
}
