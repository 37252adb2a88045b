/*
 * Hosts the home dashboard: three auto-scrolling pagers for medication, blood sugar and blood
 * pressure, plus four tappable cards. Nearly all state is static, so the adapters, listeners and
 * scroll runnables in this package read the activity, pagers, handlers, latest readings and page
 * counts directly from here. onCreateView fixes the order: unit preference, then data and page
 * counts, then view binding and listeners, then adapters and scrolling. Each scroller runnable
 * reposts itself, and the lifecycle methods cancel and restart them.
 */
package com.torvaren.storeurvitalsnew.home.dashboard;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gc.materialdesign.views.LayoutRipple;
import com.torvaren.storeurvitals.R;
import com.torvaren.storeurvitalsnew.alarm.model.Alarm;
import com.torvaren.storeurvitalsnew.date.DoseStatusHelper;
import com.torvaren.storeurvitalsnew.dao.MedicineAlarmManager;
import com.torvaren.storeurvitalsnew.database.BloodPressureDb;
import com.torvaren.storeurvitalsnew.database.BloodSugarDao;
import com.torvaren.storeurvitalsnew.library.JazzyViewPager;
import com.torvaren.storeurvitalsnew.library.PageTransformEffect;
import com.torvaren.storeurvitalsnew.model.Measurement;
import com.torvaren.storeurvitalsnew.model.Reading;
import com.torvaren.storeurvitalsnew.date.DateUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class DashboardFragment extends Fragment {

    /**
     * Root of the inflated layout; it is static so bindViews can look up the cards and pagers
     * after onCreateView sets it.
     */
    public static View rootView;
    LayoutRipple bsCard;
    LayoutRipple bpCard;
    LayoutRipple medicationCard;
    LayoutRipple reminderCard;
    public static JazzyViewPager medicationPager;
    public static JazzyViewPager bsPager;
    public static JazzyViewPager bpPager;

    /**
     * Each pager has its own handler and runnable, so one can be cancelled or rescheduled without
     * touching the others.
     */
    public static Handler medicationHandler = new Handler();
    public static Handler bsHandler = new Handler();
    public static Handler bpHandler = new Handler();
    /**
     * Set in onCreateView; the adapters, page listeners and data access calls all use it, so it
     * must be assigned before any of them run.
     */
    public static android.support.v7.app.ActionBarActivity activity;
    /**
     * Text shown on the next-alarm page; refreshPageCounts sets it to a formatted time or "not
     * set".
     */
    public static String nextAlarmText = "";

    public static Alarm nextAlarm;
    /**
     * Each array holds at most one latest reading; element 0 is read only when the matching page
     * count is 2.
     */
    public static Measurement bsReadings[];
    public static Reading bpReadings[];

    /**
     * Each count is 1 or 2: page 0 is always the entry page, and page 1 exists only when data was
     * found.
     */
    public static int medicationPageCount = 1;
    public static int bsPageCount = 1;
    public static int bpPageCount = 1;

    /**
     * formatClockTime uses these two together to turn 24-hour "HH:mm" text into 12-hour text with
     * an AM/PM marker.
     */
    private static final DateFormat amPmFormat = new SimpleDateFormat("hh:mma");
    private static final DateFormat clockFormat = new SimpleDateFormat("HH:mm");


    /**
     * These are single shared instances. removeCallbacks only cancels posts of the same object, so
     * these exact fields must be used both to post and to cancel.
     */
    public static Runnable medicationScroller = new MedicationAutoScroll();
    public static Runnable bsScroller = new BsAutoScroll();
    public static Runnable bpScroller = new BpAutoScroll();

    public DashboardFragment() {
    }

    /**
     * Returns the alarm with the soonest next firing among enabled alarms that
     * DateUtils.compareWithNow rates at or below zero. If there are none, it returns the enabled
     * alarm whose date and time of day combine to the earliest moment. It returns null when no
     * alarm is enabled.
     */
    public static Alarm findNextAlarm() {
        //This comparator will help re-order the alarm based on the next alarm to go off;
        Set<Alarm> orderSet = new TreeSet<Alarm>(new AlarmTimeComparator());

        Calendar alarmCal = Calendar.getInstance();

        // The alarm manager is given the activity as its context before entries are loaded.
        MedicineAlarmManager.setContext(activity);
        List<Alarm> alarms = MedicineAlarmManager.loadAlarmEntries();

        //Put all upcoming alarms time in sorted order
        for (Alarm item : alarms) {
            if (item.getEnabled()) {
                alarmCal.setTime(item.getTime());
                if ((DateUtils.compareWithNow(alarmCal) <= 0))
                    orderSet.add(item);
            }
        }

        // Calendars reused during the scan: the date comes from getTime, the hour, minute and
        // second from getCalendar, and slot 1 keeps the best combination so far while slot 2 holds
        // the current candidate.
        Calendar nextAlarmCal1 = Calendar.getInstance();
        Calendar nextAlarmCal2 = Calendar.getInstance();
        Calendar futureAlarmCal1 = Calendar.getInstance();
        Calendar futureAlarmCal2 = Calendar.getInstance();

        Alarm first = null;
        boolean getFirst = true;

        //If no upcoming alarm was found, use the enabled alarm with the earliest date and time
        if (orderSet.size() == 0) {
            for (Alarm item : alarms) {
                if (item.getEnabled()) {
                    // The first enabled alarm seeds the best-so-far. It is then compared with
                    // itself, which does not give -1, so it stays.
                    if (getFirst) {
                        futureAlarmCal1.setTime(item.getTime());
                        Calendar timeAlarmCal = item.getCalendar();
                        nextAlarmCal1.set(futureAlarmCal1.get(Calendar.YEAR), futureAlarmCal1.get(Calendar.MONTH), futureAlarmCal1.get(Calendar.DATE)
                                , timeAlarmCal.get(Calendar.HOUR_OF_DAY), timeAlarmCal.get(Calendar.MINUTE), timeAlarmCal.get(Calendar.SECOND));
                        first = item;
                        getFirst = false;
                    }
                    futureAlarmCal2.setTime(item.getTime());
                    Calendar timeAlarmCal = item.getCalendar();
                    nextAlarmCal2.set(futureAlarmCal2.get(Calendar.YEAR), futureAlarmCal2.get(Calendar.MONTH), futureAlarmCal2.get(Calendar.DATE)
                            , timeAlarmCal.get(Calendar.HOUR_OF_DAY), timeAlarmCal.get(Calendar.MINUTE), timeAlarmCal.get(Calendar.SECOND));

                    // Only a strictly earlier combined moment replaces the best, so among ties the
                    // first enabled alarm in list order wins.
                    if (DateUtils.compareCalendars(nextAlarmCal2, nextAlarmCal1) == -1) {
                        futureAlarmCal1.setTime(item.getTime());
                        Calendar timeAlarmCal1 = item.getCalendar();
                        nextAlarmCal1.set(futureAlarmCal1.get(Calendar.YEAR), futureAlarmCal1.get(Calendar.MONTH), futureAlarmCal1.get(Calendar.DATE)
                                , timeAlarmCal1.get(Calendar.HOUR_OF_DAY), timeAlarmCal1.get(Calendar.MINUTE), timeAlarmCal1.get(Calendar.SECOND));
                        first = item;
                    }
                }
            }
            if (first != null) {
                orderSet.add(first);
            }
        }

        //iterate through set's iterator
        Iterator<Alarm> iter = orderSet.iterator();

        // TreeSet iteration is ascending by AlarmTimeComparator, so the first element is the
        // soonest. Alarms with identical next times were merged into one on insert.
        if (iter.hasNext())
            return iter.next();
        else
            return null;

    }

    /**
     * Builds "year month day" with single spaces, then two spaces and the 12-hour time. Calendar
     * months run 0 to 11, hence the +1. Minutes are not padded, so 14 hours 5 minutes gives
     * "14:5", which formatClockTime still parses and shows as "02:05PM" in an English locale.
     */
    public static String formatAlarmTime(long timeMillis) {
        Calendar calendar = Calendar.getInstance();

        calendar.setTimeInMillis(timeMillis);

        String date = calendar.get(Calendar.YEAR)
                + " " + (calendar.get(Calendar.MONTH) + 1)
                + " " + calendar.get(Calendar.DATE);
        String time = calendar.get(Calendar.HOUR_OF_DAY)
                + ":" + calendar.get(Calendar.MINUTE);
        String formattedTime = formatClockTime(time);

        return date + "  " + formattedTime;
    }

    public static String formatClockTime(String s){
        // Stays empty if parsing fails, so callers get an empty time rather than an exception.
        String am_pm = "";
        try {
            Date d = clockFormat.parse(s);
            am_pm = amPmFormat.format(d);
        }
        catch(ParseException ex){
            ex.printStackTrace();
        }
        return am_pm;
    }


    /**
     * Replaces all three adapters with fresh ones, so pages are rebuilt from the current static
     * counts and readings. The offscreen limit equals the page count, so every page stays built,
     * and pages are spaced 30 pixels apart.
     */
    public static void applyTransitionEffect(PageTransformEffect effect)
    {
        medicationPager.setTransitionEffect(effect);
        medicationPager.setAdapter(new MedicationPagerAdapter(activity));
        medicationPager.setPageMargin(30);
        medicationPager.setOffscreenPageLimit(medicationPageCount);

        bsPager.setTransitionEffect(effect);
        bsPager.setAdapter(new BsPagerAdapter());
        bsPager.setPageMargin(30);
        bsPager.setOffscreenPageLimit(bsPageCount);

        bpPager.setTransitionEffect(effect);
        bpPager.setAdapter(new BpPagerAdapter());
        bpPager.setPageMargin(30);
        bpPager.setOffscreenPageLimit(bpPageCount);
    }


    /**
     * Returns "dd-MM-yyyy" for readings from another year, or day and short month name within the
     * current year. For the current day and month it returns "Today," plus the 12-hour time. It
     * returns null if the input can't be parsed.
     */
    public static String formatLastReadingDate(String dateString)
    {
        Date date;
        String lastReadingDate = null;

        try{

            //****Important as to which format to use.. Change the format accordingly
            date = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy").parse(dateString);

            lastReadingDate = new SimpleDateFormat("dd-MM-yyyy").format(date);

            // Formatting both the reading and now with the same pattern and splitting on spaces
            // gives fixed slots: 0 weekday, 1 month, 2 day, 3 time with AM/PM, 4 zone, 5 year.
            // This relies on the default locale producing six space-separated tokens.
            String[] dateTimeArray = new SimpleDateFormat("EEE MMM dd h:mma zzz yyyy").format(date).split(" ");
            String year = dateTimeArray[5];
            String day = dateTimeArray[2];
            String month = dateTimeArray[1];
            String weekday  = dateTimeArray[0];
            String hoursMinutesAMorPM = dateTimeArray[3];
            String timezone = dateTimeArray[4];

            String currentDate = new SimpleDateFormat("EEE MMM dd h:mma zzz yyyy").format(new Date());
            String currentDateArray [] = currentDate.split(" ");
            String currYear = currentDateArray[5];
            String currDay = currentDateArray[2];
            String currMonth = currentDateArray[1];
            String currWeekDay = currentDateArray[0];
            String currHoursMinutesAMorPM = currentDateArray[3];
            String currTimezone = currentDateArray[4];

            // The decision uses only the year, then the day and month. The same year shortens the
            // result to day-month, and the same day as well switches it to today's time.
            if( currYear.equals(year) ){
                lastReadingDate = day +"-"+ month;
                if (currDay.equals(day ) && currMonth.equals(month) ){
                    lastReadingDate = "Today," + hoursMinutesAMorPM;
                }
            }
        } catch (android.net.ParseException e){
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return lastReadingDate;
    }


    /**
     * Rebuilds the adapters, then clears any pending scroll posts before queuing new ones so each
     * runnable is scheduled once. The first delays of 10, 12 and 14 seconds keep the three pagers
     * from turning together.
     */
    public static void startAutoScroll() {
        applyTransitionEffect(PageTransformEffect.Standard);
        if (medicationHandler != null) {
            medicationHandler.removeCallbacks(medicationScroller);
        }
        if (bsHandler != null) {
            bsHandler.removeCallbacks(bsScroller);
        }
        if (bpHandler != null) {
            bpHandler.removeCallbacks(bpScroller);
        }
        medicationHandler.postDelayed(medicationScroller, 10000L);
        bsHandler.postDelayed(bsScroller, 12000L);
        bpHandler.postDelayed(bpScroller, 14000L);
    }

    /**
     * Counts are reset to 1 first, so a run that finds no data leaves only the entry pages.
     * nextAlarmTime is called only once nextAlarm is known to be non-null.
     */
    public static void refreshPageCounts(){
        medicationPageCount = 1;
        bsPageCount = 1;
        bpPageCount = 1;
        nextAlarm = findNextAlarm();
        if(nextAlarm != null) {
            long time = nextAlarm.nextAlarmTime().getTimeInMillis();
            medicationPageCount = 2;
            nextAlarmText = formatAlarmTime(time);
        }else
            nextAlarmText = "not set";

        BloodSugarDao.setContext(activity);
        // Asks for one reading; an empty array leaves the count at 1, so the reading page is never
        // built.
        bsReadings = BloodSugarDao.getLatestReadings(1);
        if(bsReadings.length > 0) {
            bsPageCount = 2;
        }

        BloodPressureDb.setContext(activity);
        bpReadings = BloodPressureDb.getLatestReadings(1);
        if(bpReadings.length > 0) {
            bpPageCount = 2;
        }
    }
    /**
     * Must run after rootView is inflated and before setClickListeners and startAutoScroll, which
     * use the cards and the static pagers.
     */
    public void bindViews(){
        bsCard = (LayoutRipple) rootView.findViewById(R.id.Home_BS_Lay_ripple);
        bpCard = (LayoutRipple) rootView.findViewById(R.id.Home_BP_Lay_ripple);
        medicationCard = (LayoutRipple) rootView.findViewById(R.id.Home_Medication_Lay_ripple);
        reminderCard = (LayoutRipple) rootView.findViewById(R.id.Home_Reminder_Lay_ripple);
        medicationPager = (JazzyViewPager)rootView.findViewById(R.id.jazzy_pager);
        bsPager = (JazzyViewPager)rootView.findViewById(R.id.jazzy_pager2);
        bpPager = (JazzyViewPager)rootView.findViewById(R.id.jazzy_pager3);

    }

    /**
     * The cards open the full screens through this fragment, while pages inside the pagers use the
     * adapters' own listeners.
     */
    public void setClickListeners(){

        medicationCard.setOnClickListener(new MedicationCardClickListener(this));
        reminderCard.setOnClickListener(new ReminderCardClickListener(this));
        bpCard.setOnClickListener(new BpCardClickListener(this));
        bsCard.setOnClickListener(new BsCardClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_dashboard_new, container, false);
        // The static activity is stored before anything else because refreshPageCounts and the
        // adapters use it.
        activity  = (android.support.v7.app.ActionBarActivity)getActivity();
        // Sets the unit before any blood sugar page is built, since BsPagerAdapter reads
        // DoseStatusHelper.unitIndex when formatting.
        loadUnitPreference();
        refreshPageCounts();
        bindViews();
        setClickListeners();
        startAutoScroll();
        return rootView;
    }

    /**
     * Any stored value other than exactly "mg/dL" selects unit index 1; a missing preference
     * defaults to "mg/dL" and index 0.
     */
    public void loadUnitPreference() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String unit = preferences.getString("bs_unit", "mg/dL");

        if (unit.equals("mg/dL")) {
            DoseStatusHelper.unitIndex = 0;
        }
        else
            DoseStatusHelper.unitIndex = 1;
    }

    @Override
    public void onResume(){
        super.onResume();
        // Resumed scrolling starts sooner than in startAutoScroll, whose pending posts are removed
        // first so each runnable is queued once. Each then reposts itself every 10 seconds.
        medicationHandler.removeCallbacks(medicationScroller);
        bsHandler.removeCallbacks(bsScroller);
        bpHandler.removeCallbacks(bpScroller);
        medicationHandler.postDelayed(medicationScroller, 2000L);
        bsHandler.postDelayed(bsScroller, 4000L);
        bpHandler.postDelayed(bpScroller, 6000L);

    }

    @Override
    public void onPause(){
        // The three null checks are independent statements despite their indentation. Each cancels
        // its pager's pending scroll, so nothing scrolls while the fragment is paused.
        super.onPause();
        if(medicationHandler!=null)
            medicationHandler.removeCallbacks(medicationScroller);
            if(bsHandler!=null)
                bsHandler.removeCallbacks(bsScroller);
                if(bpHandler!=null)
                    bpHandler.removeCallbacks(bpScroller);
    }


}
