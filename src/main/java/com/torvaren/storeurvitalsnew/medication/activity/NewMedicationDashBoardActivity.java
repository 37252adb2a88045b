/*
 * Runs the medication dashboard screen. It finds its views, wires page-change and click listeners,
 * fills four time-of-day counters with matching flip indicators, and labels the pager's current
 * date. Loading starts from refreshRunnable, which handler posts 2.5 seconds after onCreate and
 * again on resume when resumeState is 1; finish and onDestroy remove it. The public methods
 * setCounts, showDate, refreshCurrentPage, showIndicators, updateIndicators and updateDateArrows
 * each update part of that UI, mostly through state shared in lastPageIndex and pages. Closing is
 * held back while progressBar is visible, and on first run a showcase tutorial moves forward one
 * step per onClick.
 */
package com.torvaren.storeurvitalsnew.medication.activity;

import org.joda.time.DateTime;
import org.joda.time.DateTimeComparator;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gc.materialdesign.views.LayoutRipple;
import com.gc.materialdesign.views.ProgressBarCircularIndetermininate;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ActionItemTarget;
import com.github.amlcurran.showcaseview.targets.ActionViewTarget;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.torvaren.storeurvitals.R;
import com.torvaren.storeurvitalsnew.library.FlipImageView;
import com.torvaren.storeurvitalsnew.medication.fragment.MedicationListFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * Implements View.OnClickListener so that it can be the showcase tutorial's button listener; in
 * the shown code it is registered only on that showcase.
 */
public class NewMedicationDashBoardActivity extends android.support.v7.app.ActionBarActivity implements View.OnClickListener {


    /**
     * Index of the page the dashboard treats as current, starting at 6. updateDateArrows treats 0
     * and 13 as the ends of the range.
     */
    int lastPageIndex = 6;


    /**
     * Raw map from page index (an autoboxed Integer such as lastPageIndex) to the
     * MedicationListFragment for that page; refreshCurrentPage casts what it reads back to that
     * type.
     */
    HashMap pages = new HashMap();

    FlipImageView noonIndicator, eveningIndicator, nightIndicator;
    TextView morningCount, noonCount, eveningCount, nightCount;
    TextView dateText;
    ImageView dateLeftImage, dateRightImage;

    RelativeLayout morningLayout, noonLayout, eveningLayout, nightLayout;
    LayoutRipple morningRipple, noonRipple, eveningRipple, nightRipple;
    FlipImageView morningIndicator;
    MenuItem listMenuItem, addMenuItem;
    android.support.v7.app.ActionBar actionBar;
    /**
     * Both fields are static, so they can be reached without an activity instance; initViews
     * assigns them again on every onCreate.
     */
    public static ProgressBarCircularIndetermininate progressBar;
    public static ViewPager pager;
    /**
     * Only the value 1 makes onResume reset pendingIndex and post refreshRunnable straight away;
     * nothing in the shown code assigns it.
     */
    int resumeState = 0;
    int pendingIndex = 0;
    /**
     * Starts at 1 because the first showcase screen, which targets the home button, is already
     * built in onCreateOptionsMenu; the first click then moves on to step 1's target.
     */
    int tutorialStep = 1;
    DateFragmentPagerAdapter pagerAdapter;
    /**
     * finish reads both task fields, so they must be assigned before finish can run.
     */
    CountMedicationStatusTask readinessChecker;
    LoadDashboardPagesTask loadTask;
    ShowcaseView showcase;
    /**
     * Bound to the looper of the thread that builds the activity, and the only queue that carries
     * refreshRunnable in the shown code.
     */
    Handler handler = new Handler();

    /**
     * One instance is reused for every post, so that handler.removeCallbacks(refreshRunnable) in
     * finish, onDestroy and onResume can cancel any pending run.
     */
    Runnable refreshRunnable = new LoadDashboardStarter(this);


    /**
     * Counts are turned into text by string concatenation and set in the order morning, noon,
     * evening, night; for example, setCounts(2, 0, 1, 3) shows "2", "0", "1" and "3".
     */
    public void setCounts(int morning, int noon, int evening, int night) {
        morningCount.setText(morning + "");
        noonCount.setText(noon + "");
        eveningCount.setText(evening + "");
        nightCount.setText(night + "");
    }

    /**
     * The filter type is passed on to the fragment stored under lastPageIndex. Nothing happens
     * unless the pager is showing that same page and a fragment has been put in pages for it.
     */
    public void refreshCurrentPage(int type) {
        MedicationListFragment current = (MedicationListFragment) pages.get(lastPageIndex);
        if (pager.getCurrentItem() == lastPageIndex && current != null)
            current.setFilterAndLoad(getApplicationContext(), type);
    }

    /**
     * Turns a date string in the yyyy/MM/dd pattern into the dd-MMM-yy pattern for dateText.
     * "Today," is put in front only when the Joda comparator returns 0 for the parsed date and the
     * current time.
     */
    public void showDate(String dateString) {
        try {

            // SimpleDateFormat is not thread-safe, so new formatters are made on each call instead
            // of being shared.
            SimpleDateFormat inFormat = new SimpleDateFormat("yyyy/MM/dd");
            SimpleDateFormat outFormat = new SimpleDateFormat("dd-MMM-yy");

            // Throws ParseException when the text does not fit the yyyy/MM/dd pattern; the catch
            // below then shows the text unchanged.
            java.util.Date inputDate = inFormat.parse(dateString);


            Calendar calendar = Calendar.getInstance();
            int now_year = calendar.get(Calendar.YEAR);
            int now_month = calendar.get(Calendar.MONTH);
            int now_day = calendar.get(Calendar.DAY_OF_MONTH);
            int now_hour = calendar.get(Calendar.HOUR_OF_DAY);
            int now_minute = calendar.get(Calendar.MINUTE);
            int now_second = calendar.get(Calendar.SECOND);

            Calendar setCalendar = toCalendar(inputDate);
            int selected_year = setCalendar.get(Calendar.YEAR);
            int selected_month = setCalendar.get(Calendar.MONTH);
            int selected_day = setCalendar.get(Calendar.DAY_OF_MONTH);
            int selected_hour = setCalendar.get(Calendar.HOUR_OF_DAY);
            int selected_minute = setCalendar.get(Calendar.MINUTE);
            int selected_second = setCalendar.get(Calendar.SECOND);


            // Calendar months run from 0 to 11 and Joda months from 1 to 12, so both months get
            // one added; without this, month 0 would make the DateTime constructor throw.
            DateTime currentdate = new DateTime(now_year, (now_month + 1), now_day, now_hour, now_minute, now_second);
            DateTime settingdate = new DateTime(selected_year, (selected_month + 1), selected_day, selected_hour, selected_minute, selected_second);

            DateTimeComparator datetimeCompare = DateTimeComparator.getInstance();
            int result = datetimeCompare.compare(settingdate, currentdate);

            if (result == 0) {
                dateText.setText("Today," + outFormat.format(inputDate));
            } else {
                dateText.setText(outFormat.format(inputDate));
            }

        } catch (ParseException e) {
            // A string that fails to parse is still shown, so dateText never stays empty or
            // outdated after a call.
            e.printStackTrace();
            dateText.setText(dateString);
        }
    }

    /**
     * Must run after setContentView, because every lookup here searches the layout that call
     * inflated, and before initListeners, which dereferences these fields.
     */
    public void initViews() {

        pager = (ViewPager) findViewById(R.id.pager);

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

        morningCount = (TextView) findViewById(R.id.Med_Home_Morning_Count_txt);
        noonCount = (TextView) findViewById(R.id.Med_Home_Noon_Count_txt);
        eveningCount = (TextView) findViewById(R.id.Med_Home_Eveninig_Count_txt);
        nightCount = (TextView) findViewById(R.id.Med_Home_Night_count_txt);


        dateText = (TextView) findViewById(R.id.medication_Datetxt);
        dateLeftImage = (ImageView) findViewById(R.id.medication_DateLeft_img);
        dateRightImage = (ImageView) findViewById(R.id.medication_DateRight_Img);

        progressBar = (ProgressBarCircularIndetermininate) findViewById(R.id.progressBarCircularIndetermininate);

    }

    /**
     * Uses the default time zone and locale, so the fields read back from the Calendar are local
     * wall-clock values.
     */
    public static Calendar toCalendar(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }

    /**
     * Sets a fixed title, an up-navigation home icon and a background drawable; the up button is
     * handled by the android.R.id.home case in onOptionsItemSelected.
     */
    public void initActionBar() {
        actionBar = getSupportActionBar();
        actionBar.setTitle("Medication ");
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        Drawable d = getResources().getDrawable(
                R.drawable.ic_action_top_left);
        actionBar.setIcon(d);
        Drawable bg = getResources()
                .getDrawable(R.drawable.medication_bg);
        actionBar.setBackgroundDrawable(bg);
    }

    /**
     * The runnable is posted to the ripple view's own queue instead of running now, so it runs
     * later on the UI thread.
     */
    private void startRippleAt(LayoutRipple layoutRipple, final int lastIndicatorIndex) {

        layoutRipple.post(new RippleColorRunnable(this, layoutRipple,lastIndicatorIndex));


    }

    /**
     * Each listener object is built with this activity, and each of the four indicators, four
     * ripples and three date views gets its own listener.
     */
    public void initListeners() {


        pager.setOnPageChangeListener(new DashboardPageChangeListener(this));


        morningIndicator.setOnClickListener(new ToggleIndicatorClickListener(this));
        noonIndicator.setOnClickListener(new ToggleIndicatorClickListener2(this));
        eveningIndicator.setOnClickListener(new ToggleIndicatorClickListener3(this));

        nightIndicator.setOnClickListener(new MedicationDashboardMenuClickListener(this));

        morningRipple.setOnClickListener(new DashboardFilterAllClickListener(this));

        noonRipple.setOnClickListener(new DashboardFilterSecondClickListener(this));

        eveningRipple.setOnClickListener(new EveningTabClickListener(this));
        nightRipple.setOnClickListener(new NightTabClickListener(this));


        dateLeftImage.setOnClickListener(new PreviousDayClickListener2(this));

        dateRightImage.setOnClickListener(new NextDayClickListener2(this));

        dateText.setOnClickListener(new TodayClickListener2(this));

        // Indexes 0 to 3 stand for morning, noon, evening and night, the same order
        // updateIndicators uses for its single-slot cases.
        startRippleAt(morningRipple, 0);
        startRippleAt(noonRipple, 1);
        startRippleAt(eveningRipple, 2);
        startRippleAt(nightRipple, 3);

    }

    /**
     * Asks the current page for filter type 4, then turns every indicator to flipped. The end
     * state matches updateIndicators(4), but toggleFlip is used here instead of setFlipped.
     */
    public void showIndicators() {

        refreshCurrentPage(4);

        // Each toggle is guarded, because toggling an indicator that is already flipped would turn
        // it back.
        if (!morningIndicator.isFlipped())
            morningIndicator.toggleFlip();
        if (!noonIndicator.isFlipped())
            noonIndicator.toggleFlip();
        if (!nightIndicator.isFlipped())
            nightIndicator.toggleFlip();
        if (!eveningIndicator.isFlipped())
            eveningIndicator.toggleFlip();
    }

    /**
     * The bounds 0 and 13 must match the pager's page range: the left arrow hides on the first
     * page and the right arrow on the last.
     */
    public void updateDateArrows() {
        // For example, the starting index 6 shows both arrows, index 0 hides only the left one,
        // and index 13 hides only the right one.
        if (lastPageIndex == 0) {
            dateLeftImage.setVisibility(View.GONE);
        } else {
            dateLeftImage.setVisibility(View.VISIBLE);
        }

        if (lastPageIndex == 13) {
            dateRightImage.setVisibility(View.GONE);
        } else {
            dateRightImage.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Maps an index to which indicators are flipped: 0 morning only, 1 noon only, 2 evening only,
     * 3 night only, 4 all four, 5 none. Any other value leaves the indicators as they are. Each
     * setFlipped call is guarded so that an indicator already in the wanted state is not touched.
     */
    public void updateIndicators(int displayedMedicatonTypeIndex) {
        if (displayedMedicatonTypeIndex == 5) {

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

        // Same end state as showIndicators, but no page is reloaded here.
        if (displayedMedicatonTypeIndex == 4) {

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
        // Example: index 3 leaves night as the only flipped indicator; morning, noon and evening
        // are set to unflipped if they were flipped.
        if (displayedMedicatonTypeIndex == 3) {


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
        if (displayedMedicatonTypeIndex == 2) {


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
        if (displayedMedicatonTypeIndex == 1) {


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
        if (displayedMedicatonTypeIndex == 0) {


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


    @Override
    public void finish() {
        // Runs before the checks below, so a pending refresh is cancelled even when the close is
        // then refused.
        handler.removeCallbacks(refreshRunnable);
        // Only close once loading has stopped and the progress bar is hidden
        if (!(loadTask.getStatus() == AsyncTask.Status.RUNNING && readinessChecker.isStarted()))
            if (progressBar.getVisibility() != View.VISIBLE)
                super.finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initActionBar();

        // initActionBar runs before this call; initViews and initListeners run after it, because
        // they need the inflated layout.
        setContentView(R.layout.activity_medication_dashboard_new);

        initViews();
        initListeners();


        // The first load is delayed by 2500 ms; onDestroy and finish remove this post if the
        // screen goes away first.
        handler.postDelayed(refreshRunnable, 2500);
        // The loading view shows until the first page is built, so back waits for the load.
        progressBar.setVisibility(View.VISIBLE);


    }


    /**
     * Item ids 2 and 5 are the ones onOptionsItemSelected switches on, and the showcase steps
     * later look up these items by those ids.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        this.listMenuItem = menu.add(Menu.NONE, 2, Menu.NONE, null);
        android.support.v4.view.MenuItemCompat.setShowAsAction(listMenuItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
        listMenuItem.setIcon(R.drawable.ic_action_listing);
        listMenuItem.setTitle("Medication List");


        this.addMenuItem = menu.add(Menu.NONE, 5, Menu.NONE, null);
        android.support.v4.view.MenuItemCompat.setShowAsAction(this.addMenuItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
        Drawable d1 = getResources().getDrawable(
                R.drawable.ic_add_white);
        this.addMenuItem.setIcon(d1);

        this.addMenuItem.setTitle("Add Medication");

        // The tutorial is shown only while the preference still has its default "new"; it is then
        // set to "old", so later menu builds skip it.
        SharedPreferences MyPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        String homePreference = MyPreferences.getString("Home_MedDashboard_Preference", "new");
        if (homePreference.equals("new")) {
            ActionViewTarget sequence = new ActionViewTarget(this, ActionViewTarget.Type.HOME);
            showcase = new ShowcaseView.Builder(this)
                    .setTarget(sequence)
                    .setContentTitle(R.string.SCV_MedDashboard_home_title)
                    .setContentText(R.string.SCV_MedDashboard_home_description).setOnClickListener(this).setStyle(
                            R.style.CustomShowcaseTheme_MedHome_Dashboard).build();
            showcase.setButtonText(getString(R.string.next_button_label));
            // commit writes the change synchronously, so the flag is stored before this method
            // returns.
            SharedPreferences.Editor editor = MyPreferences.edit();
            editor.putString("Home_MedDashboard_Preference", "old");
            editor.commit();

        }
        return true;
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(refreshRunnable);
        super.onDestroy();
    }


    /**
     * Back is always consumed by returning true; the activity closes only when the progress bar is
     * hidden, and finish itself may still refuse.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (progressBar.getVisibility() != View.VISIBLE)
                finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * Each step after the first points the showcase at a new target with its own title and text.
     * Step 7 turns the button into the close label, and step 8 hides the showcase and lets touches
     * through. After that, tutorialStep keeps counting up but no case matches.
     */
    @Override
    public void onClick(View v) {

        // Each click advances the showcase tutorial by one step
        switch (tutorialStep) {
            // The menu item is looked up by the id 2 given to it in onCreateOptionsMenu, so that
            // item must exist before the first click.
            case 1:
                ActionItemTarget viewTarget_list = new ActionItemTarget(this, listMenuItem.getItemId());
                showcase.setContentTitle(getResources().getString(R.string.SCV_MedDashboard_medListing_title));
                showcase.setContentText(getResources().getString(R.string.SCV_MedDashboard_medListing_description));
                showcase.setButtonText(getString(R.string.next_button_label));
                showcase.setShowcase(viewTarget_list, true);
                break;
            case 2:
                ActionItemTarget viewTarget_add = new ActionItemTarget(this, addMenuItem.getItemId());
                showcase.setContentTitle(getResources().getString(R.string.SCV_MedDashboard_addMedication_title));
                showcase.setContentText(getResources().getString(R.string.SCV_MedDashboard_addMedication_description));
                showcase.setButtonText(getString(R.string.next_button_label));
                showcase.setShowcase(viewTarget_add, true);
                break;
            case 3:

                // The morning, noon, evening and night steps point at the same layout ids that
                // initViews looks up.
                ViewTarget viewTarget_morning = new ViewTarget(R.id.Med_Home_Morning_Lay_rel, this);
                showcase.setContentTitle(getResources().getString(R.string.SCV_MedDashboard_morning_title));
                showcase.setContentText(getResources().getString(R.string.SCV_MedDashboard_morning_description));
                showcase.setButtonText(getString(R.string.next_button_label));
                showcase.setShowcase(viewTarget_morning, true);
                break;
            case 4:
                ViewTarget viewTarget_noon = new ViewTarget(R.id.Med_Home_Noon_Lay_rel, this);
                showcase.setContentTitle(getResources().getString(R.string.SCV_MedDashboard_noon_title));
                showcase.setContentText(getResources().getString(R.string.SCV_MedDashboard_noon_description));
                showcase.setButtonText(getString(R.string.next_button_label));
                showcase.setShowcase(viewTarget_noon, true);
                break;
            case 5:
                ViewTarget viewTarget_evening = new ViewTarget(R.id.Med_Home_Evening_Lay_rel, this);
                showcase.setContentTitle(getResources().getString(R.string.SCV_MedDashboard_evening_title));
                showcase.setContentText(getResources().getString(R.string.SCV_MedDashboard_evening_description));
                showcase.setButtonText(getString(R.string.next_button_label));
                showcase.setShowcase(viewTarget_evening, true);
                break;
            case 6:
                ViewTarget viewTarget_night = new ViewTarget(R.id.Med_Home_Night_Lay_rel, this);
                showcase.setContentTitle(getResources().getString(R.string.SCV_MedDashboard_night_title));
                showcase.setContentText(getResources().getString(R.string.SCV_MedDashboard_night_description));
                showcase.setButtonText(getString(R.string.next_button_label));
                showcase.setShowcase(viewTarget_night, true);
                break;
            case 7:
                ViewTarget viewTarget_time = new ViewTarget(R.id.indicator_center_container, this);
                showcase.setContentTitle(getResources().getString(R.string.SCV_MedDashboard_time_indicator_title));
                showcase.setContentText(getResources().getString(R.string.SCV_MedDashboard_time_indicator_description));
                showcase.setButtonText(getString(R.string.close));
                showcase.setShowcase(viewTarget_time, true);
                break;
            // setBlocksTouches(false) is called before hide, so the screen underneath takes
            // touches again.
            case 8:
                showcase.setBlocksTouches(false);
                showcase.hide();
                break;

        }
        tutorialStep++;
    }


    /**
     * All cases break to the call to super at the end, so the superclass also sees every item,
     * including those handled here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {


            // The up button follows the same rule as back: while progressBar is visible the click
            // does nothing.
            case android.R.id.home: {
                if (progressBar.getVisibility() != View.VISIBLE)
                    finish();
                break;
            }
            // Ids 2 and 5 must stay in step with the ids given to menu.add in onCreateOptionsMenu.
            case 2: {

                startActivity(new Intent(this, MedicationListingActivity.class));

                break;
            }

            case 5: {

                startActivity(new Intent(this, AddMedicationActivity.class));
                break;
            }

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * super.onResume runs first, as Android requires of any override.
     */
    @Override
    protected void onResume() {

        super.onResume();
        try {
            if (this.resumeState == 1) {
                // Resetting pendingIndex to 0 before the post means the refresh starts from index
                // 0.
                pendingIndex = 0;
                this.handler.post(refreshRunnable);
            }
        } catch (Exception e) {
            // If anything in the block throws, any queued refresh is dropped instead of being left
            // to run.
            handler.removeCallbacks(refreshRunnable);
        }
    }

    /**
     * Created when the activity instance is built, like handler, but kept separate from the queue
     * that carries refreshRunnable.
     */
    Handler secondaryHandler = new Handler();
    /**
     * A PageSelectRunnable bound to this activity, made once when the activity is built; the shown
     * code does not post it.
     */
    Runnable delayedRunnable = new PageSelectRunnable(this);


}
