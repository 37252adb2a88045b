package com.torvaren.storeurvitalsnew.bloodpressure.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.gc.materialdesign.views.ButtonFlat;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.sleepbot.datetimepicker.time.TimePickerDialog;
import com.torvaren.storeurvitals.R;
import com.torvaren.storeurvitalsnew.bloodpressure.adapter.PopupItemAdapter;
import com.torvaren.storeurvitalsnew.bloodpressure.adapter.ReportsAdapter;
import com.torvaren.storeurvitalsnew.database.BloodPressureDb;
import com.torvaren.storeurvitalsnew.home.activity.DashBoardActivity;
import com.torvaren.storeurvitalsnew.home.dashboard.DashboardFragment;
import com.torvaren.storeurvitalsnew.model.Reading;
import com.sleepbot.datetimepicker.time.RadialPickerLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;

import net.simonvt.menudrawer.MenuDrawer;
import net.simonvt.menudrawer.Position;

/**
 * Reports Activity for Blood Pressure.
 */
public class ReportsBPActivity extends android.support.v7.app.ActionBarActivity implements DatePickerDialog.OnDateSetListener,
        TimePickerDialog.OnTimeSetListener {

    // region ====>   Class Members

    public static ReportsAdapter adapter;
    private MenuDrawer drawer;
    /**
     * Static, so the list outlives any one activity instance; finish and onDestroy both clear it.
     */
    public static ArrayList<HashMap<String, String>> readingsList = new ArrayList<>();
    public static android.support.v7.view.ActionMode actionMode = null;
    public android.support.v7.view.ActionMode.Callback actionModeCallback = new ActionModeCallback(this);
    EditText fromDateEdit;
    EditText toDateEdit;
    EditText fromTimeEdit;
    EditText toTimeEdit;
    private TextView emptyView;
    Button searchButton;
    /**
     * The date set listeners store months counting from 0, as Calendar does, and show them plus 1.
     */
    int fromYear, fromDay, fromMonth, fromHour, fromMinute;
    int toYear, toDay, toMonth, toHour, toMinute;
    String fromDateText;
    String lastDateText;
    Spinner conditionSpinner;
    android.support.v7.app.ActionBar actionbar;
    Button footerButton;
    int totalPages, totalCount;
    /**
     * Pages count from 1; loadNextPage raises it before each further load.
     */
    int page = 1;
    protected TextView totalCountText;
    ListView listView;
    ReportsBPLoadTask loadTask;
    boolean countLoaded = false, hasMorePages = false;
    int selectedCondition = 0;
    /**
     * loadNextPage reads the date of the last element, so this needs at least one entry before a
     * next page is requested.
     */
    Reading[] readings;

    // region Event Listeners

    /**
     * Date set callback of the activity itself; the pickers use their own listeners.
     */
    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
    }

    /**
     * Time set callback of the activity itself; the pickers use their own listeners.
     */
    @Override
    public void onTimeSet(RadialPickerLayout radialPickerLayout, int hourOfDay, int minute) {
    }

    /**
     * Reset the page and clear all records
     */
    @Override
    public void finish() {
        super.finish();
        page = 1;
        countLoaded = false;
        hasMorePages = false;
        // Cleared after super.finish() because the static list would otherwise still hold this
        // screen's rows next time.
        readingsList.clear();
    }

    /**
     *
     * Load Default Values of Date and time Controls
     */
    public void initDefaultFilter() {

        // The month goes straight to Calendar.set, so it counts from 0: (1985, 0, 1, 0, 0) gives
        // "1985-01-01 00:00:00".
        fromDateText = formatDateTime(1985, 0, 1, 0, 0);
        fromYear = 1985;
        fromMonth = 0;
        fromDay = 1;
        fromHour = 0;
        fromMinute = 0;

        // The current time is formatted, then split back into numbers; "yyyy-MM-dd" gives [year,
        // month, day] with the month counting from 1.
        SimpleDateFormat dateFormat = new SimpleDateFormat();
        dateFormat.applyPattern("yyyy-MM-dd HH:mm:ss");
        String newDateStr = dateFormat.format(Calendar.getInstance().getTime());
        String[] datePart = newDateStr.split(" ");
        String[] dateOnly = datePart[0].split("-");

        toYear = Integer.parseInt(dateOnly[0]);
        toMonth = Integer.parseInt(dateOnly[1]) - 1;
        toDay = Integer.parseInt(dateOnly[2]);
        // The to time is fixed at 23:59 so all of today falls inside the range.
        toHour = 23;
        toMinute = 59;

        lastDateText = formatDateTime(Integer.parseInt(dateOnly[0]), toMonth, Integer.parseInt(dateOnly[2]), 23, 59);

        // The fields show day/month/year, matching the text the date set listeners write.
        fromDateEdit.setText("" + fromDay + "/" + (fromMonth + 1) + "/" + fromYear);
        fromTimeEdit.setText("12:00 AM");
        toDateEdit.setText("" + toDay + "/" + (toMonth + 1) + "/" + toYear);
        toTimeEdit.setText("11:59 PM");
    }

    /**
     * Number of pages needed to show the given number of items
     */

    public int pageCount(int totalItems, int itemsPerPage) {
        // Rounds up, e.g. 45 items at 20 per page give 3 pages; 0 items give 0.
        return (int) Math.ceil((float) totalItems / itemsPerPage);
    }

    /**
     * Format date time into a particular format String
     */

    public String formatDateTime(int year, int month, int day, int hour, int minute) {
        String result = null;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        java.util.Calendar calendar = new GregorianCalendar();
        // Calendar counts the month from 0; seconds are forced to 0, and the format drops
        // milliseconds.
        calendar.set(year, month, day, hour, minute, 0);
        result = sdf.format(calendar.getTime());

        return result;
    }

    /**
     * Add minutes to the date object
     */
    public Date addMinutes(Date date, int minutes) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date); // sets calendar time/date
        calendar.add(Calendar.MINUTE, minutes); // adds the given minutes
        return calendar.getTime(); // returns the shifted date object
    }

    /**
     * Parse a javaTime string, go back one minute and format it as
     * yyyy-MM-dd HH:mm:ss; returns null if it cannot be parsed
     */
    public String toStoredDate(String javaTime) {
        String result = null;
        try {
            // The pattern is the layout of Date.toString(); its day and month names are English.
            SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH);
            Date originalTime = sdf.parse(javaTime);
            // One minute back, e.g. 10:30:00 becomes 10:29:00, or 23:59 of the previous day from
            // 00:00.
            Date oneMinuteEarlier = addMinutes(originalTime, -1);

            result = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(oneMinuteEarlier);
        } catch (Exception ex) {
        }
        // Any parse failure is swallowed, so null comes back.
        return result;
    }

    /**
     * Update the total count of records and display it below
     */
    protected void updateTotalCount() {

        totalCountText = (TextView) findViewById(R.id.Reports_TotalListNo_txt);
        String totalReading;
        String display = getString(R.string.display);
        // While more pages remain, the Load More footer is a row too, so the count shown is one
        // less than the list's row count.
        if (hasMorePages)
            totalReading = String.format(display, (listView.getCount() - 1), totalCount);
        else
            totalReading = String.format(display, listView.getCount(), totalCount);
        totalCountText.setText(totalReading);

        // The empty check uses the raw row count, without the filter adjustment above.
        if (listView.getCount() < 1) {
            emptyView.setVisibility(View.VISIBLE);
        } else
            emptyView.setVisibility(View.GONE);

    }

    /**
     * Load the next page of readings
     */

    public void loadNextPage() {
        try {
            // page is raised before the date lookup; if readings is null or empty, the exception
            // is caught after page has moved and no task starts.
            page++;
            String javaTime = "" + readings[(readings.length - 1)].getDate();
            // Can become null if the date text does not parse.
            lastDateText = toStoredDate(javaTime);

            loadTask = new ReportsBPLoadTask(this, this);
            loadTask.execute();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Show dialog box to confirm reading delete'
     */
    public void showDeleteDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogue_alert);
        dialog.show();

        ButtonFlat ok = (ButtonFlat) dialog.findViewById(R.id.buttonOk);
        ButtonFlat cancel = (ButtonFlat) dialog.findViewById(R.id.buttonCancel);
        TextView dialogText = (TextView) dialog.findViewById(R.id.DialogueText_txt);
        String[] ids = getSelectedIds();
        // The plural message is used for two or more ids.
        dialogText.setText(ids.length < 2 ? "Are you sure you want to delete the selected reading ?" : "Are you sure you want to delete the selected readings ?");
        cancel.setOnClickListener(new DeleteCancelClickListener(this, dialog));
        ok.setOnClickListener(new DeleteConfirmClickListener(this, dialog));
    }

    /**
     * Delete all selected readings on the page from the Database
     */
    public void deleteSelected() {

        // This checks that the list has rows, not that any are selected.
        if (readingsList.size() > 0) {

            BloodPressureDb.setContext(getApplicationContext());
            int rows = BloodPressureDb.deleteReadings(getSelectedIds());

            // Rows leave the list only when the database reports at least one deleted row.
            if (rows > 0) {
                removeSelectedReadings();
                // The dashboard is refreshed only while its activity is running.
                if (DashBoardActivity.isActive) {
                    DashboardFragment.refreshPageCounts();
                    DashboardFragment.startAutoScroll();
                }
            } else
                Toast.makeText(getApplicationContext(), "The readings cannot be deleted.", 1000).show();
        } else
            Toast.makeText(getApplicationContext(), "No Reading found to delete", 1000).show();

    }

    /**
     * Start the Contextual Action Mode
     */
    public void startActionMode() {
        actionMode = startSupportActionMode(actionModeCallback);
    }

    /**
     * Initialize all controls and setup click listeners, First page loading
     */
    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_reports_bp);

        actionbar = getSupportActionBar();
        actionbar.setTitle("Reports");
        actionbar.setDisplayShowHomeEnabled(true);
        actionbar.setDisplayHomeAsUpEnabled(true);
        Drawable topLeft = getResources().getDrawable(R.drawable.ic_action_top_left);
        actionbar.setIcon(topLeft);
        Drawable actionBackground = getResources().getDrawable(R.drawable.bp_bg);
        actionbar.setBackgroundDrawable(actionBackground);


        drawer = MenuDrawer.attach(this, MenuDrawer.Type.BEHIND,
                Position.RIGHT, 1);
        Drawable shadow = getResources().getDrawable(R.drawable.drawer_shadow);
        drawer.setDropShadowEnabled(true);
        drawer.setDropShadow(shadow);
        drawer.setVerticalFadingEdgeEnabled(true);
        drawer.setMenuView(R.layout.drawer_bp_reports_filter);
        drawer.setContentView(R.layout.activity_reports_bp);
        drawer.setTouchMode(2);

        conditionSpinner = (Spinner) findViewById(R.id.ReportsActivityFilter_Condition_sp);
        fromDateEdit = (EditText) findViewById(R.id.ReportsActivityFilter_FromDate_etxt);
        toDateEdit = (EditText) findViewById(R.id.ReportsActivityFilter_ToDate_etxt);
        fromTimeEdit = (EditText) findViewById(R.id.ReportsActivityFilter_FromTime_etxt);
        toTimeEdit = (EditText) findViewById(R.id.ReportsActivityFilter_ToTime_etxt);
        searchButton = (Button) findViewById(R.id.ReportsActivityFilter_Search_btn);
        listView = (ListView) findViewById(R.id.Reports_List);
        listView.setDivider(null);

        emptyView = ((TextView) findViewById(R.id.emptyElement));
        emptyView.setTextColor(Color.parseColor("#000000"));
        emptyView.setText("No Data Available");
        emptyView.setGravity(Gravity.CENTER);

        // Set Date Time picker Dialogs
        Calendar currentDate = Calendar.getInstance();
        // All four pickers open at the current date and time.
        final DatePickerDialog fromDatePicker = DatePickerDialog.newInstance(
                this,
                currentDate.get(Calendar.YEAR),
                currentDate.get(Calendar.MONTH),
                currentDate.get(Calendar.DAY_OF_MONTH), true);

        final TimePickerDialog fromTimePicker = TimePickerDialog.newInstance(
                this,
                currentDate.get(Calendar.HOUR_OF_DAY),
                currentDate.get(Calendar.MINUTE),
                false, false);

        final DatePickerDialog toDatePicker = DatePickerDialog.newInstance(this,
                currentDate.get(Calendar.YEAR),
                currentDate.get(Calendar.MONTH),
                currentDate.get(Calendar.DAY_OF_MONTH), true);

        final TimePickerDialog toTimePicker = TimePickerDialog.newInstance(this,
                currentDate.get(Calendar.HOUR_OF_DAY),
                currentDate.get(Calendar.MINUTE), false, false);


        // Setup condition spinner option.
        ArrayList<HashMap<String, String>> listData = new ArrayList<HashMap<String, String>>();
        // Positions 0, 1 and 2 become All, Fasting and Random; the chosen position is stored as
        // selectedCondition.
        for (int i = 0; i < 3; i++) {
            HashMap<String, String> item = new HashMap<String, String>();
            if (i == 0)
                item.put("item", "All");
            if (i == 1)
                item.put("item", "Fasting");
            if (i == 2)
                item.put("item", "Random");
            listData.add(item);
        }

        PopupItemAdapter conditionAdapter = new PopupItemAdapter(this, listData);
        conditionSpinner.setAdapter(conditionAdapter);
        conditionSpinner.setOnItemSelectedListener(new ConditionSpinnerItemListener(this));


        // Set Date time Listeners
        fromDatePicker.setOnDateSetListener(new FromDateSetListener(this));
        fromTimePicker.setOnTimeSetListener(new FromTimeSetListener(this));
        toDatePicker.setOnDateSetListener(new ToDateSetListener(this));
        toTimePicker.setOnTimeSetListener(new ToTimeSetListener(this));

        fromDateEdit.setOnClickListener(new FromDateClickListener(this, fromDatePicker));
        fromTimeEdit.setOnClickListener(new FromTimeClickListener(this, fromTimePicker));
        toDateEdit.setOnClickListener(new ToDateClickListener(this, toDatePicker));
        toTimeEdit.setOnClickListener(new FromTimeClickListener(this, toTimePicker));

        // Set search listener
        searchButton.setOnClickListener(new SearchClickListener(this));

        // Set default filter values.
        initDefaultFilter();

        // Set reading click listener and load the first page.
        listView.setOnItemClickListener(new ReadingItemClickListener(this));
        // The first page loads after initDefaultFilter has set the filter fields, fromDateText and
        // lastDateText; initDefaultFilter writes to the edit fields, so it must follow their
        // lookups.
        loadTask = new ReportsBPLoadTask(this, this);
        loadTask.execute();
    }

    /**
     * Create the options menu (Select All, Filter)
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Id 2 is Select All; onOptionsItemSelected matches on this number, so both must change
        // together.
        MenuItem selectAllItem = menu.add(Menu.NONE, 2, Menu.NONE, null);

        android.support.v4.view.MenuItemCompat.setShowAsAction(selectAllItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
        selectAllItem.setIcon(R.drawable.ic_action_checkbox_pressed);
        selectAllItem.setTitle("Select All");

        // Id 1 is Filter, matched in onOptionsItemSelected.
        MenuItem filterItem = menu.add(Menu.NONE, 1, Menu.NONE, null);
        android.support.v4.view.MenuItemCompat.setShowAsAction(filterItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
        filterItem.setIcon(R.drawable.ic_action_search);
        filterItem.setTitle("Filter");
        return true;
    }

    /**
     * Reset the page and clear all records
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        page = 1;
        countLoaded = false;
        hasMorePages = false;
        readingsList.clear();
    }

    /**
     * Handle options menu clicks (Select All, Filter, Home)
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case 2:
                // Action mode is started even when the list is empty; only the selection depends
                // on the row count.
                actionMode = startSupportActionMode(actionModeCallback);
                if (listView.getCount() < 1)
                    Toast.makeText(getApplicationContext(), "No Reading Found", 1000).show();
                else
                    refreshList();
                break;
            case 1:
                // Filter returns true directly and skips the superclass handler.
                drawer.toggleMenu();
                return true;
            case android.R.id.home:
                // finish also clears the static list and resets page and flags.
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    // endregion

    // region Local Methods

    /**
     * Finish the Contextual Action Bar
     */
    public void finishActionMode() {
        // actionMode is static and must be non-null here, set by startActionMode or Select All.
        actionMode.finish();
    }

    /**
     * Uncheck All readings on the page
     */
    public void uncheckAll() {
        // adapter.selected must have at least readingsList.size() entries.
        for (int i = 0; i < readingsList.size(); i++)
            adapter.selected[i] = false;
        adapter.notifyDataSetChanged();
    }

    /**
     * Select every reading in the adapter and refresh the list
     */
    public void refreshList() {
        adapter.selectAll();
        adapter.notifyDataSetChanged();
    }

    /**
     * Un-select all readings on the page
     */
    public void clearSelection() {
        for (int i = 0; i < readingsList.size(); i++)
            adapter.selected[i] = false;
        adapter.notifyDataSetChanged();
    }

    /**
     * Remove all selected readings from the current page
     */
    public void removeSelectedReadings() {
        try {
            //Place the select boolean values in an array
            // Flags are indexed by list position and must cover every row of readingsList.
            boolean[] selectedFlags = adapter.getSelected();
            ArrayList<HashMap<String, String>> tempReadingList = new ArrayList<HashMap<String, String>>();

            // Each selected row lowers totalCount by one; unselected rows are kept in their order.
            for (int i = 0; i < readingsList.size(); i++) {
                if (selectedFlags[i])
                    totalCount -= 1;
                else
                    tempReadingList.add(readingsList.get(i));
            }

            // Assign remaining readings to the list and update adapter
            readingsList.clear();
            readingsList.addAll(tempReadingList);
            adapter.notifyDataSetChanged();

            // Flags are cleared after the list shrinks, since positions now point at different
            // rows.
            for (int i = 0; i < readingsList.size(); i++)
                adapter.selected[i] = false;

            adapter.notifyDataSetChanged();
            // Runs after the adapter change so the counts reflect only the remaining rows.
            updateTotalCount();
            uncheckAll();
            // Action mode is closed last, after the list and counts are updated.
            finishActionMode();
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any failure is shown in a toast instead of ending the activity.
            Toast.makeText(this, "Error=" + ex.toString(), 1000).show();
        }
    }

    /**
     * Get ID's selected on the page for queries
     */
    public String[] getSelectedIds() {
        StringBuilder ids = new StringBuilder();
        boolean[] selectedFlags = adapter.getSelected();

        // E.g. selected ids 4 and 9 build ",4,9", which becomes ["4", "9"].
        for (int i = 0; i < readingsList.size(); i++)
            if (selectedFlags[i])
                ids.append("," + readingsList.get(i).get("bp_master_id"));

        String idList = ids.toString();
        // Strips the leading comma; with nothing selected the array is empty.
        return idList.isEmpty() ? new String[0] : idList.substring(1, idList.length()).split(",");
    }

    // endregion

}
