/*
 * Dashboard activity that shows a progress layout first and, after a 2500 ms delay, runs a posted
 * runnable for the pager setup. Once views are bound, the four slot rows (morning, noon, evening,
 * night) each carry a flip indicator, a ripple and a count. updateIndicators and openMenu keep the
 * indicators matching a filter code, and refreshCurrentPage reloads the visible fragment with that
 * code. The date header formats the page's date and hides its arrows at pages 0 and 9. onResume
 * resets pagerReady and pagerAdapter and posts the delayed setup again.
 */
package com.torvaren.storeurvitalsnew.medication.activity;

import org.joda.time.DateTime;
import org.joda.time.DateTimeComparator;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gc.materialdesign.views.LayoutRipple;
import com.torvaren.storeurvitals.R;
import com.torvaren.storeurvitalsnew.library.FlipImageView;
import com.torvaren.storeurvitalsnew.medication.fragment.MedicationListFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class NewMedicationDashboardActivity_Lower extends android.support.v7.app.ActionBarActivity
{


    /**
     * Static, so one pager reference is shared by every instance of this class; each bindViews
     * call overwrites it.
     */
    public static ViewPager viewPager;
     RelativeLayout morningLayout, noonLayout, eveningLayout, nightLayout;
     FlipImageView morningIndicator, noonIndicator, eveningIndicator, nightIndicator;
     LayoutRipple morningRipple, noonRipple, eveningRipple, nightRipple;
     android.support.v7.app.ActionBar actionBar;

     ImageView dateLeftImage,dateRightImage;
     /**
      * Page index used for cache lookups and the arrows; starts at 6, and updateDateArrows treats
      * 0 and 9 as the ends.
      */
     int currentPage=6;

     /**
      * Raw map from page index to fragment; refreshCurrentPage looks it up with an autoboxed int,
      * so keys must be Integer objects.
      */
     HashMap fragmentCache = new HashMap<>();
     TextView morningCountText;
     TextView noonCountText;
     TextView eveningCountText;
     TextView nightCountText;
     /**
      * state becomes 1 in onCreate, and onResume re-shows the progress layout only while it is 1.
      * pagerReady is reset to 0 on each such resume.
      */
     int state=0,pagerReady=0;
     /**
      * Created while the activity is constructed on the main thread, so its posted runnables run
      * on the main looper.
      */
     android.os.Handler delayHandler = new android.os.Handler();
     Runnable splashRunnable = new RunLoadTaskRunnable(this);
     TextView dateText;
     LowerDateFragmentPagerAdapter pagerAdapter;


    /**
     * Each count is concatenated to a String first, because passing an int straight to setText
     * would pick the resource-id overload.
     */
    public void setCounts(int morningCount, int noonCount, int eveningCount, int nightCount)
    {
        this.morningCountText.setText(""+morningCount);
        this.noonCountText.setText(""+noonCount);
        this.eveningCountText.setText(""+eveningCount);
        this.nightCountText.setText(""+nightCount);
    }


    /**
     * Applies filterOption only when a fragment is cached for currentPage and the pager is showing
     * that same index; otherwise nothing happens. The codes are those of updateIndicators.
     */
    public void refreshCurrentPage( int filterOption)
    {
        MedicationListFragment medicationListFragment = (MedicationListFragment) fragmentCache.get(currentPage);

        int localIndex = viewPager.getCurrentItem();
        if (localIndex == currentPage && medicationListFragment != null) {
            medicationListFragment.setFilterAndLoad(getApplicationContext(), filterOption);
        }
    }


    /**
     * Calendar.getInstance uses the default time zone and locale, so the fields read from the
     * result follow them too.
     */
    public static Calendar toCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }


    /**
     * Expects dateString as yyyy/MM/dd and shows it as dd-MMM-yy, with a "Today," prefix when
     * compare reports the parsed and current values equal.
     */
    public void setDateText(String dateString) {
        SimpleDateFormat f1 = new SimpleDateFormat("yyyy/MM/dd");
        SimpleDateFormat f2 = new SimpleDateFormat("dd-MMM-yy");
        Date d = null;
        try {
            d = f1.parse(dateString);
            Calendar cal2 = Calendar.getInstance();
            int mYear2 = cal2.get(Calendar.YEAR);
            int mMonth2 = cal2.get(Calendar.MONTH);
            int mDay2 = cal2.get(Calendar.DAY_OF_MONTH);
            int mHour2 = cal2.get(Calendar.HOUR_OF_DAY);
            int mMinute2 = cal2.get(Calendar.MINUTE);
            int mSecond2 = cal2.get(Calendar.SECOND);

            Calendar cal3 = toCalendar(d);
            int mYear3 = cal3.get(Calendar.YEAR);
            int mMonth3 = cal3.get(Calendar.MONTH);
            int mDay3 = cal3.get(Calendar.DAY_OF_MONTH);
            int mHour3 = cal3.get(Calendar.HOUR_OF_DAY);
            int mMinute3 = cal3.get(Calendar.MINUTE);
            int mSecond3 = cal3.get(Calendar.SECOND);

            // Calendar months start at 0 and Joda months at 1, hence the +1; milliseconds are left
            // out of both values.
            DateTime sysDate = new DateTime(mYear2, mMonth2+1, mDay2, mHour2, mMinute2, mSecond2);
            DateTime brokenDate = new DateTime(mYear3, mMonth3+1, mDay3,mHour3,mMinute3,mSecond3);

            final DateTimeComparator formatter = DateTimeComparator.getInstance();

            // getInstance with no arguments compares every field of the two values, not only the
            // date part.
            if(formatter.compare(brokenDate, sysDate)==0){
                dateText.setText("Today,"+f2.format(d));
            }else{
                dateText.setText(f2.format(d));
            }
        } catch (java.text.ParseException e) {
            e.printStackTrace();

            // An unparseable string is shown unchanged, so the header is never left blank by a bad
            // value.
            dateText.setText(dateString);
        }




    }


    /**
     * Maps a filter code to indicator states: 0, 1, 2 and 3 leave only morning, noon, evening or
     * night flipped, 4 flips all four and 5 clears all; any other value changes nothing. Only one
     * block can match, and setFlipped is used here where the tab handlers use toggleFlip.
     */
    public void updateIndicators(int filter)
    {
        if (filter == 5)
        {
            if (morningIndicator.isFlipped()) {
                morningIndicator.setFlipped(false);
            }
            if (noonIndicator.isFlipped()) {
                noonIndicator.setFlipped(false);
            }
            if (nightIndicator.isFlipped()) {
                nightIndicator.setFlipped(false);
            }
            if (eveningIndicator.isFlipped()) {
                eveningIndicator.setFlipped(false);
            }

        }
        if (filter == 4)
        {
            if (!morningIndicator.isFlipped()) {
                morningIndicator.setFlipped(true);
            }
            if (!noonIndicator.isFlipped()) {
                noonIndicator.setFlipped(true);
            }
            if (!nightIndicator.isFlipped()) {
                nightIndicator.setFlipped(true);
            }
            if (!eveningIndicator.isFlipped()) {
                eveningIndicator.setFlipped(true);
            }
        }
        if (filter == 3)
        {
            if (morningIndicator.isFlipped()) {
                morningIndicator.setFlipped(false);
            }
            if (noonIndicator.isFlipped()) {
                noonIndicator.setFlipped(false);
            }
            if (!nightIndicator.isFlipped()) {
                nightIndicator.setFlipped(true);
            }
            if (eveningIndicator.isFlipped()) {
                eveningIndicator.setFlipped(false);
            }
        }
        if (filter == 2)
        {
            if (morningIndicator.isFlipped()) {
                morningIndicator.setFlipped(false);
            }
            if (noonIndicator.isFlipped()) {
                noonIndicator.setFlipped(false);
            }
            if (nightIndicator.isFlipped()) {
                nightIndicator.setFlipped(false);
            }
            if (!eveningIndicator.isFlipped()) {
                eveningIndicator.setFlipped(true);
            }
        }
        if (filter == 1)
        {
            if (morningIndicator.isFlipped()) {
                morningIndicator.setFlipped(false);
            }
            if (!noonIndicator.isFlipped()) {
                noonIndicator.setFlipped(true);
            }
            if (nightIndicator.isFlipped()) {
                nightIndicator.setFlipped(false);
            }
            if (eveningIndicator.isFlipped()) {
                eveningIndicator.setFlipped(false);
            }
        }
        if (filter == 0)
        {
            if (!morningIndicator.isFlipped()) {
                morningIndicator.setFlipped(true);
            }
            if (noonIndicator.isFlipped()) {
                noonIndicator.setFlipped(false);
            }
            if (nightIndicator.isFlipped()) {
                nightIndicator.setFlipped(false);
            }
            if (eveningIndicator.isFlipped()) {
                eveningIndicator.setFlipped(false);
            }
        }
    }

     /**
      * findViewById searches the current content view, so this must run after a layout holding
      * these ids is set; until then every field stays null, and setListeners, setCounts and
      * setDateText depend on it.
      */
     public void bindViews() {
        viewPager = (ViewPager) findViewById(R.id.pager);
        morningLayout = (RelativeLayout) findViewById(R.id.Med_Home_Morning_Lay_rel);
        noonLayout = (RelativeLayout) findViewById(R.id.Med_Home_Noon_Lay_rel);
        eveningLayout = (RelativeLayout) findViewById(R.id.Med_Home_Evening_Lay_rel);
        nightLayout = (RelativeLayout) findViewById(R.id.Med_Home_Night_Lay_rel);

        morningRipple = (LayoutRipple) findViewById(R.id.Med_Home_Morning_Lay_ripple);
        noonRipple = (LayoutRipple) findViewById(R.id.Med_Home_Noon_Lay_ripple);
        eveningRipple = (LayoutRipple) findViewById(R.id.Med_Home_Evening_Lay_ripple);
        nightRipple = (LayoutRipple) findViewById(R.id.Med_Home_Night_Lay_ripple);

        morningIndicator = (FlipImageView) findViewById(R.id.Med_Home_Morning_Indicator_FI);
        noonIndicator = (FlipImageView) findViewById(R.id.Med_Home_Noon_Indicator_FI);
        eveningIndicator = (FlipImageView) findViewById(R.id.Med_Home_Evening_Indicator_FI);
        nightIndicator = (FlipImageView) findViewById(R.id.Med_Home_Night_Indicator_FI);
        morningCountText = (TextView) findViewById(R.id.Med_Home_Morning_Count_txt);
        noonCountText = (TextView) findViewById(R.id.Med_Home_Noon_Count_txt);
        eveningCountText = (TextView) findViewById(R.id.Med_Home_Eveninig_Count_txt);
        nightCountText = (TextView) findViewById(R.id.Med_Home_Night_count_txt);
        dateText = (TextView) findViewById(R.id.medication_Datetxt);
        dateLeftImage = (ImageView) findViewById(R.id.medication_DateLeft_img);
        dateRightImage = (ImageView) findViewById(R.id.medication_DateRight_Img);


    }

    /**
     * Called from onCreate before any content view is set; the title, up arrow, icon and
     * background then stay for the activity's life.
     */
    public void setupActionBar() {
        actionBar = getSupportActionBar();
        actionBar.setTitle("Medication ");
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        Drawable actionBarIcon = getResources().getDrawable(R.drawable.ic_action_top_left);
        actionBar.setIcon(actionBarIcon);

        Drawable actionBarBg = getResources().getDrawable(R.drawable.medication_bg);
        actionBar.setBackgroundDrawable(actionBarBg);

    }
    /**
     * The left arrow hides at page 0 and the right at page 9; on any page in between both show.
     */
    public void updateDateArrows(){
        if(currentPage==0){
            dateLeftImage.setVisibility(View.GONE);
        }else{
            dateLeftImage.setVisibility(View.VISIBLE);
        }
        if(currentPage==9){
            dateRightImage.setVisibility(View.GONE);
        }else{
            dateRightImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Like delayHandler, these handlers are made at construction, so anything posted to them runs
     * on the main thread.
     */
    android.os.Handler pageHandler = new android.os.Handler();
    Runnable summaryRunnable = new RunLoadSummaryTaskRunnable(this);
    android.os.Handler refreshHandler = new android.os.Handler();
    Runnable pageSelectRunnable = new CheckCurrentPageRunnable(this);

    /**
     * Needs bindViews first, since every view used here must be non-null. Indicators and ripples
     * get a separate listener for each slot, and the date arrows and date text get their own
     * handlers.
     */
    public void setListeners() {
        morningIndicator.setOnClickListener(new LowerMenuClickListener(this));
        noonIndicator.setOnClickListener(new LowerMenuSecondClickListener(this));
        eveningIndicator.setOnClickListener(new LowerMenuThirdClickListener(this));
        nightIndicator.setOnClickListener(new LowerMenuFourthClickListener(this));
        morningRipple.setOnClickListener(new LowerFilterAllClickListener(this));
        noonRipple.setOnClickListener(new LowerFilterSecondClickListener(this));
        eveningRipple.setOnClickListener(new LowerMorningFilterClickListener(this));
        nightRipple.setOnClickListener(new LowerNightFilterClickListener(this));

        dateLeftImage.setOnClickListener(new PreviousDayClickListener(this));

        dateRightImage.setOnClickListener(new NextDayClickListener(this));

        dateText.setOnClickListener(new TodayClickListener(this));


        // Index order 0 to 3 is morning, noon, evening, night, the same order as the filter codes.
        applyRippleColor(morningRipple, 0);
        applyRippleColor(noonRipple, 1);
        applyRippleColor(eveningRipple, 2);
        applyRippleColor(nightRipple, 3);
    }

    /**
     * View.post queues the runnable on the UI thread, so the color is applied after the work
     * already queued there.
     */
    private void applyRippleColor(LayoutRipple ripple, int index) {
        ripple.post(new SetRippleColorRunnable(this, ripple,index));

    }


    /**
     * Asks the visible page for filter 4, then reaches the same end state as updateIndicators(4),
     * all four flipped, through toggleFlip; only unflipped indicators are toggled.
     */
    public void openMenu() {

        refreshCurrentPage(4);
        if (!morningIndicator.isFlipped()) {
            morningIndicator.toggleFlip();

        }

        if (!noonIndicator.isFlipped()) {
            noonIndicator.toggleFlip();

        }


        if (!nightIndicator.isFlipped()) {
            nightIndicator.toggleFlip();

        }

        if (!eveningIndicator.isFlipped()) {
            eveningIndicator.toggleFlip();

        }


    }

    /**
     * Last step of the pager setup: the listeners go on once the views are bound. The counts
     * for today are already scheduled by the page change to today.
     */
    public void startDataLoad() {
        setListeners();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupActionBar();

         // Set to 1 here so the onResume that follows onCreate sees it and restarts the progress
         // layout and delay.
         state=1;
        setContentView(R.layout.activity_progress);
        // onResume removes and reposts this same runnable, so on first launch the 2500 ms wait
        // counts from onResume.
        delayHandler.postDelayed(splashRunnable, 2500);
    }




    @Override
    public boolean onCreateOptionsMenu(Menu paramMenu)
    {


        // Ids 2 and 5 must match the cases in onOptionsItemSelected.
        MenuItem menuItem2 = paramMenu.add(0, 2, 0, null);
        android.support.v4.view.MenuItemCompat.setShowAsAction(menuItem2, MenuItem.SHOW_AS_ACTION_ALWAYS);
        menuItem2.setIcon(R.drawable.ic_action_listing);
        menuItem2.setTitle("Medication List");
        MenuItem menuItem5 = paramMenu.add(0, 5, 0, null);
        android.support.v4.view.MenuItemCompat.setShowAsAction(menuItem5, MenuItem.SHOW_AS_ACTION_ALWAYS);
        menuItem5.setIcon(getResources().getDrawable(R.drawable.ic_add_white));
        menuItem5.setTitle("Add Medication");
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem paramMenuItem)
    {

            // Putting default first does not change which case matches; every path, handled or
            // not, still returns the superclass result.
            switch (paramMenuItem.getItemId()) {
                default:
                    break;
                // The up arrow enabled in setupActionBar closes this activity.
                case android.R.id.home:
                    finish();
                    break;

                case 2:
                    Intent listIntent = new Intent(this, MedicationListingActivity.class);
                    startActivity(listIntent);
                    break;
                case 5:


                    Intent intent = new Intent(this, AddMedicationActivity.class);
                    startActivity(intent);


                    break;

            }
            return super.onOptionsItemSelected(paramMenuItem);
        }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Nothing in this class sets state back from 1, so every resume returns to the
            // progress layout.
            if (state==1) {
                // Reset before the progress layout replaces the content, so the pager is marked as
                // not built.
                pagerReady = 0;
                pagerAdapter = null;
                setContentView(R.layout.activity_progress);
                // onCreate has posted the first load already: one setup at a time
                delayHandler.removeCallbacks(splashRunnable);
                delayHandler.postDelayed(splashRunnable, 2500);
            }
        }catch(Exception e){

        }
    }



}
