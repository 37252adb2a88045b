/*
 * Shows today's medication alerts grouped into four time-of-day slots (0 morning, 1 noon, 2
 * evening, 3 night) and lets the user open one to skip or consume a dose. onCreate installs the
 * layout and action bar, binds the view fields, then works out the current slot with getTimeSlot,
 * loads only that slot's alerts through loadSlot and flips only that slot's indicator. loadSlot
 * and refreshMedicationList both rebuild the shared medicineAlerts list and its matching
 * alertItems maps from MedicineAlarmManager and put a new adapter behind the grid. setListeners
 * hands this activity to each listener object, whose public methods such as loadSlot,
 * updateIndicators and showMedicationDialog they can call. showMedicationDialog reads
 * medicineAlerts by grid position, so that list must stay in the same order as the rows shown.
 */
package com.torvaren.storeurvitalsnew.medication.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.torvaren.storeurvitals.R;
import com.torvaren.storeurvitalsnew.dao.MedicineAlarmManager;
import com.torvaren.storeurvitalsnew.library.FlipImageView;
import com.torvaren.storeurvitalsnew.medication.adapter.MedicationHomeAdapter;
import com.torvaren.storeurvitalsnew.model.ReadingSummary;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MedicationDashBoardActivity extends android.support.v7.app.ActionBarActivity {
    RelativeLayout morningLayout, noonLayout, eveningLayout, nightLayout;
    FlipImageView morningIndicator, noonIndicator, eveningIndicator, nightIndicator;
    GridView medicationGrid;
    TextView morningCountText, noonCountText, eveningCountText, nightCountText;
    MedicationHomeAdapter alertAdapter;
    /**
     * medicineAlerts holds ReadingSummary records and alertItems one display map per record in the
     * same order, so index i in either refers to grid row i.
     */
    List medicineAlerts = new ArrayList<>();
    ArrayList alertItems = new ArrayList<>();
    android.support.v7.app.ActionBar actionBar;


    /**
     * Used only by toTwelveHour: input is 24-hour "HH:mm", output is 12-hour with an am/pm marker
     * taken from the default locale.
     */
    private static final DateFormat twelveHourFormat = new SimpleDateFormat("hh:mma");
    private static final DateFormat twentyFourHourFormat = new SimpleDateFormat("HH:mm");

    /**
     * For example "14:30" becomes "02:30PM" in an English locale; on a ParseException the trace is
     * printed and the empty string is returned.
     */
    public static String toTwelveHour(String time) {
        String timeString = "";
        try {
            timeString = twelveHourFormat.format(twentyFourHourFormat.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return timeString;
    }


    /**
     * True when aTime falls in slot toCompare as classified by getTimeSlot.
     */
    public boolean isInSlot(int toCompare, String aTime) {
        return toCompare == getTimeSlot(aTime);
    }

    /**
     * Loads today's medication alerts for the given time slot
     */
    public void loadSlot(int timeSlot) {
        medicineAlerts.clear();
        alertItems.clear();
        Date date = new Date();

        MedicineAlarmManager.setContext(getApplicationContext());
        medicineAlerts = MedicineAlarmManager.loadAlertsForDate(date);

        List temp = new ArrayList<>();
        // getCondition holds the alert's "HH:mm" time, which is classified into a slot; alerts
        // from other slots are dropped.
        for (ReadingSummary readingSummary : (List<ReadingSummary>) medicineAlerts) {
            if (isInSlot(timeSlot, readingSummary.getCondition())) {
                temp.add(readingSummary);
            }
        }

        medicineAlerts.clear();
        // medicineAlerts now holds only the filtered records, so a grid position passed to
        // showMedicationDialog points at the same record as its row.
        medicineAlerts = temp;

        // Each row map carries the name from getNote, the time from getCondition and the consume
        // status from getSequence as a string.
        for (ReadingSummary readingSummary : (List<ReadingSummary>) medicineAlerts) {
            HashMap tempItem = new HashMap<>();
            tempItem.put("alert_master_medicine_name", readingSummary.getNote());
            tempItem.put("alert_master_medicine_time", readingSummary.getCondition());
            tempItem.put("alert_master_medicine_consume_status", readingSummary.getSequence() + "");
            alertItems.add(tempItem);
        }

        alertAdapter = new MedicationHomeAdapter(MedicationDashBoardActivity.this, alertItems);

        // The new adapter is handed to AdapterSetupRunnable, which runs on the UI thread.
        runOnUiThread(new AdapterSetupRunnable(this));
    }

    /**
     * Gets the time slot designation for given time categorized into
     * morning, noon, evening and night
     */
    public int getTimeSlot(String aTime) {
        // slot stays 0 when parsing fails, so unreadable input counts as morning.
        int slot = 0;
        String pattern = "HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        try {
            // aTime is expected as "HH:mm", and ":00" adds the seconds. When aTime already has
            // seconds, as in onCreate, the extra suffix is left unparsed, because
            // DateFormat.parse(String) need not consume the whole string.
            Date date = sdf.parse(aTime + ":00");
            Date morningStart = sdf.parse("05:59:59");
            Date noonStart = sdf.parse("12:00:00");
            Date noonEnd = sdf.parse("11:59:59");
            Date eveningStart = sdf.parse("17:59:59");
            Date nightStart = sdf.parse("17:59:59");
            Date nightEnd = sdf.parse("23:59:59");
            Date morningStart1 = sdf.parse("00:00:00");
            Date morningEnd1 = sdf.parse("05:59:59");
            // Each slot runs from just after its start up to and including its last second, so
            // 11:59 lands in slot 0, 12:00 in slot 1, and 17:59:59 still in slot 1.
            if (date.after(morningStart) && date.before(noonStart)) {
                slot = 0;
            } else if (date.after(noonEnd) && !date.after(eveningStart)) {
                // 12:00:00 through 17:59:59 is slot 1 (noon).
                slot = 1;
            } else if (date.after(nightStart) && !date.after(nightEnd)) {

                // 18:00:00 through 23:59:59 is slot 2 (evening).
                slot = 2;
            } else if (date.after(morningStart1) && !date.after(morningEnd1)) {
                // 00:00:01 through 05:59:59 is slot 3 (night).
                slot = 3;
            } else {
                // Midnight fails the strict after() test above, so among times from 00:00:00 to
                // 23:59:59 it is the only one that reaches this branch, and it becomes slot 3.
                if (date.equals(morningStart1)) {
                    slot = 3;
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return slot;
    }

    /**
     * position indexes medicineAlerts, so it must come from a grid built from the current list.
     * The dosage line uses getScore, and the time is shown in 12-hour form.
     */
    public void showMedicationDialog(int position) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_up_medication_home);
        TextView medicationName, medicationDosage, medicationTime;
        medicationName = (TextView) dialog.findViewById(R.id.pop_up_medication_name_txt);
        medicationDosage = (TextView) dialog.findViewById(R.id.pop_up_medication_dosage_txt);
        medicationTime = (TextView) dialog.findViewById(R.id.pop_up_medication_time_txt);
        medicationName.setText(((ReadingSummary) medicineAlerts.get(position)).getNote());

        medicationDosage.setText("Take " + ((ReadingSummary) medicineAlerts.get(position)).getScore() + " at this time.");
        medicationTime.setText(toTwelveHour(((ReadingSummary) medicineAlerts.get(position)).getCondition()));

        RelativeLayout cancel, skip, consume;
        cancel = (RelativeLayout) dialog.findViewById(R.id.pop_up_medication_cancel_rel);
        skip = (RelativeLayout) dialog.findViewById(R.id.pop_up_medication_skip_rel);
        consume = (RelativeLayout) dialog.findViewById(R.id.pop_up_medication_tick_rel);
        dialog.show();
        // Cancel only closes the dialog. Skip and consume share one listener class, told apart by
        // the last argument (0 skip, 1 consume).
        cancel.setOnClickListener(new DialogDismissListener(this, dialog));
        skip.setOnClickListener(new MedicationConsumeClickListener(this, position, dialog, 0));
        consume.setOnClickListener(new MedicationConsumeClickListener(this, position, dialog, 1));
    }


    /**
     * Unlike loadSlot, loads every alert for today with no slot filter and installs the adapter
     * directly on the calling thread, wrapped in a swing-in animation adapter.
     */
    public void refreshMedicationList() {
        alertItems.clear();
        Date date = new Date();
        medicineAlerts.clear();

        MedicineAlarmManager.setContext(getApplicationContext());
        medicineAlerts = MedicineAlarmManager.loadAlertsForDate(date);

        for (ReadingSummary readingSummary : (List<ReadingSummary>) medicineAlerts) {
            HashMap tempItem = new HashMap<>();
            tempItem.put("alert_master_medicine_name", readingSummary.getNote());
            tempItem.put("alert_master_medicine_time", readingSummary.getCondition());
            tempItem.put("alert_master_medicine_consume_status", readingSummary.getSequence() + "");
            alertItems.add(tempItem);
        }
        alertAdapter = new MedicationHomeAdapter(MedicationDashBoardActivity.this, alertItems);


        SwingBottomInAnimationAdapter animationAdapter = new SwingBottomInAnimationAdapter(
                alertAdapter);
        alertAdapter.notifyDataSetChanged();
        // The animation wrapper is bound to the grid with setAbsListView before it becomes the
        // grid's adapter.
        animationAdapter.setAbsListView(medicationGrid);
        medicationGrid.setAdapter(animationAdapter);
    }

    /**
     * Must run after the layout is in place, because findViewById searches the current content
     * view. setListeners, refreshMedicationList and the indicator handling in onCreate all use
     * these fields.
     */
    public void bindViews() {
        morningLayout = (RelativeLayout) findViewById(R.id.Med_Home_Morning_Lay_rel);
        noonLayout = (RelativeLayout) findViewById(R.id.Med_Home_Noon_Lay_rel);
        eveningLayout = (RelativeLayout) findViewById(R.id.Med_Home_Evening_Lay_rel);
        nightLayout = (RelativeLayout) findViewById(R.id.Med_Home_Night_Lay_rel);

        morningIndicator = (FlipImageView) findViewById(R.id.Med_Home_Morning_Indicator_FI);
        noonIndicator = (FlipImageView) findViewById(R.id.Med_Home_Noon_Indicator_FI);
        eveningIndicator = (FlipImageView) findViewById(R.id.Med_Home_Evening_Indicator_FI);
        nightIndicator = (FlipImageView) findViewById(R.id.Med_Home_Night_Indicator_FI);

        morningCountText = (TextView) findViewById(R.id.Med_Home_Morning_Count_txt);
        noonCountText = (TextView) findViewById(R.id.Med_Home_Noon_Count_txt);
        eveningCountText = (TextView) findViewById(R.id.Med_Home_Eveninig_Count_txt);
        nightCountText = (TextView) findViewById(R.id.Med_Home_Night_count_txt);

        medicationGrid = (GridView) findViewById(R.id.Med_Home_Medication_GV);
    }

    public void setupActionBar() {

        actionBar = getSupportActionBar();
        actionBar.setTitle("Medication");
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        Drawable back = getResources().getDrawable(R.drawable.ic_action_top_left);
        actionBar.setIcon(back);
        Drawable drawable = getResources().getDrawable(
                R.drawable.medication_bg);
        actionBar.setBackgroundDrawable(drawable);
    }

    /**
     * Morning and noon tabs and the four indicators each get their own listener class. Evening and
     * night share MedicationDashboardTabClickListener with slot numbers 2 and 3, matching
     * getTimeSlot.
     */
    public void setListeners() {
        medicationGrid.setOnItemClickListener(new DashboardItemClickListener(this));
        morningIndicator.setOnClickListener(new ArrowRefreshClickListener(this));
        noonIndicator.setOnClickListener(new ArrowRefreshClickListener2(this));
        eveningIndicator.setOnClickListener(new ArrowRefreshClickListener3(this));
        nightIndicator.setOnClickListener(new ArrowRefreshClickListener4(this));

        morningLayout.setOnClickListener(new MorningTabClickListener(this));
        noonLayout.setOnClickListener(new NoonTabClickListener(this));
        eveningLayout.setOnClickListener(new MedicationDashboardTabClickListener(this, 2));
        nightLayout.setOnClickListener(new MedicationDashboardTabClickListener(this, 3));
    }

    /**
     * Shows all of today's alerts and puts every indicator into the flipped state. toggleFlip is
     * called only when a view is not yet flipped, because an unconditional toggle would unflip it.
     */
    public void updateIndicators() {
        refreshMedicationList();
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called on the UI thread, runOnUiThread runs this runnable at once, so it finishes before
        // setupActionBar and bindViews.
        runOnUiThread(new MedicationDashboardLayoutRunnable(this));
        setupActionBar();
        bindViews();
        Date date = new Date();
        Calendar cal = Calendar.getInstance();
        cal.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        // The current time is formatted as HH:mm:ss, and getTimeSlot ignores the suffix it
        // appends. For example 14:05:30 gives slot 1, so only noon alerts load.
        loadSlot(getTimeSlot(sdf.format(cal.getTime())));
        // getTimeSlot always returns 0 to 3, so exactly one branch runs. It flips the current
        // slot's indicator and unflips the other three, and the isFlipped checks stop a toggle
        // from reversing a view that is already in the wanted state.
        if (getTimeSlot(sdf.format(cal.getTime())) == 0) {
            if (!morningIndicator.isFlipped()) {
                morningIndicator.toggleFlip();
            }
            if (noonIndicator.isFlipped()) {
                noonIndicator.toggleFlip();
            }
            if (nightIndicator.isFlipped()) {
                nightIndicator.toggleFlip();
            }
            if (eveningIndicator.isFlipped()) {
                eveningIndicator.toggleFlip();
            }
        } else if (getTimeSlot(sdf.format(cal.getTime())) == 1) {
            if (morningIndicator.isFlipped()) {
                morningIndicator.toggleFlip();
            }
            if (!noonIndicator.isFlipped()) {
                noonIndicator.toggleFlip();
            }
            if (nightIndicator.isFlipped()) {
                nightIndicator.toggleFlip();
            }
            if (eveningIndicator.isFlipped()) {
                eveningIndicator.toggleFlip();
            }
        } else if (getTimeSlot(sdf.format(cal.getTime())) == 2) {
            if (morningIndicator.isFlipped()) {
                morningIndicator.toggleFlip();
            }
            if (noonIndicator.isFlipped()) {
                noonIndicator.toggleFlip();
            }
            if (nightIndicator.isFlipped()) {
                nightIndicator.toggleFlip();
            }
            if (!eveningIndicator.isFlipped()) {
                eveningIndicator.toggleFlip();
            }
        } else if (getTimeSlot(sdf.format(cal.getTime())) == 3) {
            if (morningIndicator.isFlipped()) {
                morningIndicator.toggleFlip();
            }
            if (noonIndicator.isFlipped()) {
                noonIndicator.toggleFlip();
            }
            if (!nightIndicator.isFlipped()) {
                nightIndicator.toggleFlip();
            }
            if (eveningIndicator.isFlipped()) {
                eveningIndicator.toggleFlip();
            }
        }
        // Listeners are attached last, once the view fields and the first slot's data are set.
        setListeners();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Ids 2 and 5 are the values onOptionsItemSelected switches on.
        MenuItem reading = menu.add(0, 2, 0, null);
        android.support.v4.view.MenuItemCompat.setShowAsAction(reading, MenuItem.SHOW_AS_ACTION_ALWAYS);
        reading.setIcon(R.drawable.ic_action_listing);
        reading.setTitle("Medication List");

        MenuItem add = menu.add(0, 5, 0, null);
        android.support.v4.view.MenuItemCompat.setShowAsAction(add, MenuItem.SHOW_AS_ACTION_ALWAYS);
        Drawable icon = getResources().getDrawable(
                R.drawable.ic_add_white);
        add.setIcon(icon);
        add.setTitle("Add Medication");

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The up arrow closes this screen, returning to whatever started it.
            case android.R.id.home:
                finish();
                break;
            case 2:
                startActivity(new Intent(MedicationDashBoardActivity.this,
                        MedicationListingActivity.class));
                break;
            case 5:
                startActivity(new Intent(MedicationDashBoardActivity.this,
                        com.torvaren.storeurvitalsnew.medication.activity.AddMedicationActivity.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onResume() {
        super.onResume();

    }
}
