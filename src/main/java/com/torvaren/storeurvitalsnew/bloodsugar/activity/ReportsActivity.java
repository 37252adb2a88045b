/*
 * Shows blood sugar readings page by page, with a right-side filter drawer for a condition and a
 * From/To date-time range, plus multi-select deletion. onCreate wires the filter widgets to
 * listener classes, which write the chosen range into the from and to int fields.
 * ReportsSearchListener formats those fields into fromDateTime and toDateTime and starts a
 * ReportsLoadTask, and loadNextPage moves toDateTime back for each further page. The rows live in
 * a static list shared with the adapter and listeners, so it is cleared, along with the paging
 * flags, in finish and onDestroy. Deletion runs from showDeleteDialog through deleteSelected to
 * removeSelectedReadings, driven by the adapter's checked flags.
 */
package com.torvaren.storeurvitalsnew.bloodsugar.activity;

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
import com.torvaren.storeurvitalsnew.bloodsugar.adapters.ConditionSpinnerAdapter;
import com.torvaren.storeurvitalsnew.bloodsugar.adapters.ReportsAdapter;
import com.torvaren.storeurvitalsnew.database.BloodSugarDao;
import com.torvaren.storeurvitalsnew.home.activity.DashBoardActivity;
import com.torvaren.storeurvitalsnew.home.dashboard.DashboardFragment;
import com.torvaren.storeurvitalsnew.model.Measurement;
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

public class ReportsActivity extends android.support.v7.app.ActionBarActivity implements DatePickerDialog.OnDateSetListener,
		TimePickerDialog.OnTimeSetListener {
	
	protected TextView totalListText;
	private MenuDrawer menuDrawer;
	/**
	 * Static and shared. finishActionMode calls finish on it, so it must first be started by
	 * startSelectionMode or the Select All menu item.
	 */
	public static android.support.v7.view.ActionMode actionMode;
	/**
	 * clearSelections, clearChecks, refreshAdapter, getSelectedIds and removeSelectedReadings
	 * index its checked flags by readings position. Its flag array must therefore cover
	 * readings.size().
	 */
	public static ReportsAdapter readingsAdapter;
	ListView readingList;
	Spinner conditionSpinner;
	EditText fromDateField;
	EditText toDateField;
	EditText fromTimeField;
	EditText toTimeField;
	Button searchButton;
	private int hiddenVisibility = View.GONE;
	/**
	 * loadNextPage advances pageNumber from its start value of 1. hasFooter tells updateTotalText
	 * to leave the footer row out of the count. A new search, finish and onDestroy reset all three
	 * values.
	 */
	int pageNumber = 1;
	boolean counted = false;
	boolean hasFooter = false;
	private TextView emptyText;
	/**
	 * Spinner position set by ReportsFilterSpinnerListener: 0 is All, 1 is Fasting and 2 is
	 * Random, the order in which onCreate builds the items.
	 */
	int selectedCondition = 0;
	/**
	 * Rows are HashMaps keyed by bs_master_* names. The list is static, so it outlives one
	 * activity instance, and it is emptied in finish, onDestroy and each new search.
	 */
	static ArrayList readings = new ArrayList();
	/**
	 * Most recent page of measurements. loadNextPage takes the date of its last element to set the
	 * next upper bound.
	 */
	Measurement pageReadings[];
	Button footerButton;
	private final static int SELECT_ALL = 2;
	private final static int FILTER = 1;
	/**
	 * Range bounds as "yyyy-MM-dd HH:mm:ss" text, produced by formatDateTime or shiftDateString.
	 */
	String fromDateTime;
	String toDateTime;
	int totalCount;
	int pageCount;
	android.support.v7.app.ActionBar actionBar;
	ReportsLoadTask loadTask;
	/**
	 * Parts of the filter range, with months zero-based as in Calendar. The picker listeners check
	 * and write these values, and they become strings only when a search runs.
	 */
	int fromYear;
	int fromMonth;
	int fromDay;
	int fromHour;
	int fromMinute;
	int toYear;
	int toMonth;
	int toDay;
	int toHour;
	int toMinute;
	 /** Called when the activity is first created. */
	 @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bs_reports);		        
		actionBar = getSupportActionBar();
		actionBar.setTitle("Reports");
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		
		Drawable colorDrawable = getResources().getDrawable(R.drawable.ic_action_top_left);
		actionBar.setIcon(colorDrawable);
		Drawable bgDrawable = getResources().getDrawable(R.drawable.bs_bg); 
		actionBar.setBackgroundDrawable(bgDrawable);
		
		// The drawer sits behind the content on the right, holding the filter layout as its menu
		// and the reports layout as its content.
		menuDrawer = MenuDrawer.attach(this,MenuDrawer.Type.BEHIND,Position.RIGHT,1);
		Drawable dropShadow = getResources().getDrawable(R.drawable.drawer_shadow);
		menuDrawer.setDropShadowEnabled(true);
		menuDrawer.setDropShadow(dropShadow);
		menuDrawer.setVerticalFadingEdgeEnabled(true);
		menuDrawer.setMenuView(R.layout.drawer_bs_reports_filter);
		menuDrawer.setContentView(R.layout.activity_bs_reports);		
		menuDrawer.setTouchMode(2);
		
		conditionSpinner = (Spinner)findViewById(R.id.ReportsActivityFilter_Condition_sp);
		fromDateField = (EditText)findViewById(R.id.ReportsActivityFilter_FromDate_etxt);
		toDateField = (EditText)findViewById(R.id.ReportsActivityFilter_ToDate_etxt);
		fromTimeField = (EditText)findViewById(R.id.ReportsActivityFilter_FromTime_etxt);
		toTimeField = (EditText)findViewById(R.id.ReportsActivityFilter_ToTime_etxt);
		searchButton = (Button)findViewById(R.id.ReportsActivityFilter_Search_btn);
		readingList = (ListView)findViewById(R.id.Reports_List);		
		readingList.setDivider(null);
		emptyText=(TextView) findViewById(R.id.emptyElement);
		emptyText.setTextColor(Color.parseColor("#000000"));
		emptyText.setText("No Data Available");
		emptyText.setGravity(Gravity.CENTER);
	
		Calendar rightNow = Calendar.getInstance();
		// Each picker opens at the current date and time with the activity as its first callback.
		// Each one then gets its own listener below.
		final DatePickerDialog fromDatePickerDialog = DatePickerDialog.newInstance(
				this, rightNow.get(Calendar.YEAR),rightNow.get(Calendar.MONTH),rightNow.get(Calendar.DAY_OF_MONTH), true);
		final TimePickerDialog fromTimePickerDialog = TimePickerDialog.newInstance(
				this, rightNow.get(Calendar.HOUR_OF_DAY), rightNow.get(Calendar.MINUTE), false, false);
		final DatePickerDialog toDatePickerDialog = DatePickerDialog.newInstance(
				this, rightNow.get(Calendar.YEAR),rightNow.get(Calendar.MONTH),rightNow.get(Calendar.DAY_OF_MONTH), true);
		final TimePickerDialog toTimePickerDialog = TimePickerDialog.newInstance(
				this, rightNow.get(Calendar.HOUR_OF_DAY), rightNow.get(Calendar.MINUTE), false, false);
		
		// Builds the three condition rows, All, Fasting and Random, each as a map with key "item",
		// in the order that selectedCondition indexes.
		ArrayList spinner_items = new ArrayList();
		for(int i = 0; i < 3; i++){			
			HashMap unitMap = new HashMap();
			HashMap mp = new HashMap();
			if(i==0){
				unitMap.put("item", " ");
				mp.put("item","All");
			}
			if(i==1){
				unitMap.put("item", "mg/dL");
				mp.put("item","Fasting");
			}
			if(i==2){
				unitMap.put("item", "mmol/L");
				mp.put("item","Random");
			}
			spinner_items.add(mp);
		}
		ConditionSpinnerAdapter adp = new ConditionSpinnerAdapter(this,spinner_items);
		conditionSpinner.setAdapter(adp);
		conditionSpinner.setOnItemSelectedListener(new ReportsFilterSpinnerListener(this));
		fromDatePickerDialog.setOnDateSetListener(new FromDatePickedListener(this));
		fromTimePickerDialog.setOnTimeSetListener(new FromTimePickedListener(this));
		toDatePickerDialog.setOnDateSetListener(new ToDatePickedListener(this));
		toTimePickerDialog.setOnTimeSetListener(new ToTimePickedListener(this));
		fromDateField.setOnClickListener(new ReportsDatePickerClickListener(this,fromDatePickerDialog));	
		fromTimeField.setOnClickListener(new ReportsTimePickerClickListener(this,fromTimePickerDialog));	
		toDateField.setOnClickListener(new ReportsDatePickerAltClickListener(this, toDatePickerDialog));	
		toTimeField.setOnClickListener(new TimePickerClickListener(this, toTimePickerDialog));	
		searchButton.setOnClickListener(new ReportsSearchListener(this));
		// The range fields and strings are filled here, before the first ReportsLoadTask is
		// started.
		initDefaultDates();
		readingList.setOnItemClickListener(new ReportItemClickListener(this));		
		loadTask = new ReportsLoadTask(this, this);
		loadTask.execute();
	}
	 
	 public void initDefaultDates(){
		// From defaults to a fixed early day at 00:00 so that the first search range starts well
		// in the past.
		fromDateTime = formatDateTime(1985,0,1,0,0);
		fromYear = 1985;
		fromMonth = 0;
		fromDay = 1;
		fromHour = 0;
		fromMinute = 0;
		// Today's parts are taken by formatting now as yyyy-MM-dd HH:mm:ss and splitting the text.
		// The month is turned back to zero-based, so "07" gives toMonth 6. To is then fixed at
		// 23:59 of today.
		SimpleDateFormat sdf = new SimpleDateFormat();
		sdf.applyPattern("yyyy-MM-dd HH:mm:ss");
		String formatedDate = sdf.format(Calendar.getInstance().getTime());
		String[] dateTime = formatedDate.split(" ");
		String[] date =  dateTime[0].split("-");
		String[] time = dateTime[1].split(":");
		toYear = Integer.parseInt(date[0]);
		toMonth = Integer.parseInt(date[1])-1;
		toDay = Integer.parseInt(date[2]);
		toHour = 23;
		toMinute = 59;
		toDateTime = formatDateTime(toYear,toMonth,toDay,23,59);
		fromDateField.setText(fromDay+"/"+(fromMonth+1)+"/"+fromYear);
		fromTimeField.setText("12:00 AM");
		toDateField.setText(toDay+"/"+(toMonth+1)+"/"+toYear);
		toTimeField.setText("11:59 PM");
	 }
	 
	 /**
	  * With a footer row, getCount is one higher than the number of readings, so one is
	  * subtracted. The empty text is shown only when the list has no rows.
	  */
	 protected void updateTotalText(){
		 totalListText = (TextView) findViewById(R.id.Reports_TotalListNo_txt);		 
		 String format = getString(R.string.display);
		 String result;
		 if(hasFooter)
			result = String.format(format, readingList.getCount()-1,totalCount);
		 else
			result = String.format(format, readingList.getCount(),totalCount);
		 totalListText.setText(result);		 
		 if(readingList.getCount()<1)
			emptyText.setVisibility(View.VISIBLE);
		 else
			emptyText.setVisibility(View.GONE);
	 }
	 
	 @Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
		 MenuItem menuItem;
		 // SELECT_ALL and FILTER are the ids that onOptionsItemSelected switches on.
		 menuItem = menu.add(Menu.NONE, SELECT_ALL, Menu.NONE, (String) null);
		 android.support.v4.view.MenuItemCompat.setShowAsAction(menuItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
		 menuItem.setIcon(R.drawable.ic_action_checkbox_pressed);
		 menuItem.setTitle("Select All");
		    
		 menuItem = menu.add(android.view.Menu.NONE, FILTER, android.view.Menu.NONE,(String) null);
		 android.support.v4.view.MenuItemCompat.setShowAsAction(menuItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
		 menuItem.setIcon(R.drawable.ic_action_search);
		 menuItem.setTitle("Filter");
		 return true;
	 }
	
	@Override
	protected void onDestroy() {
	    super.onDestroy();
	    // The paging state and the static readings are reset so that the next instance starts at
	    // page 1 with no stale rows.
	    pageNumber = 1;
	    counted = false;
	    hasFooter = false;
	    readings.clear();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()){
			case FILTER:				
				menuDrawer.toggleMenu();
				return true;
			
			case SELECT_ALL:
				// The selection action mode starts even when the list is empty. With rows, every
				// row is checked. This case breaks instead of returning, so the super call also
				// runs.
				actionMode = startSupportActionMode(actionModeCallback);
				if(readingList.getCount()<1){
					Toast.makeText(getApplicationContext(),
							"No Reading Found" ,
							1000).show();
				}else{
				    refreshAdapter();
				}
				break;
			
			case android.R.id.home:
				finish();
				return true;
        }
        return super.onOptionsItemSelected(item);
    }
	 
	/**
	 * The next page's upper bound is one minute before the last loaded measurement. If
	 * shiftDateString cannot parse that date, toDateTime becomes null. Any exception, for example
	 * when pageReadings is empty, is printed, and pageNumber stays incremented.
	 */
	public void loadNextPage() {
	    try{
	    	pageNumber++;
		 	// The measurement date is joined into text, which must match the "EEE MMM dd HH:mm:ss
		 	// z yyyy" pattern that shiftDateString parses.
		 	toDateTime = shiftDateString(""+pageReadings[pageReadings.length-1].getDate());
		 	loadTask = new ReportsLoadTask(this,this);
            loadTask.execute();
	    }catch(Exception e){
	    	e.printStackTrace();
	    }
    }
	
	@Override
	public void finish() {
	    super.finish();
	    // Does the same reset as onDestroy, but as soon as the screen is closed through finish.
	    pageNumber = 1;
	    counted = false;
	    hasFooter = false;
	    readings.clear();
	}
	
	/**
	 * Ceiling division through float: 25 and 10 give 2.5, rounded up to 3. With b of 0, a positive
	 * a gives infinity, which casts to Integer.MAX_VALUE, and a of 0 gives NaN, which casts to 0.
	 */
	public int divideRoundUp(int a, int b){
		float f = (float)a/(float)b;
		return (int)Math.ceil(f);
	}
	
	public void startSelectionMode(){
		actionMode = startSupportActionMode(actionModeCallback);
	}
	
	public void finishActionMode(){
		actionMode.finish();
	}
	
	public android.support.v7.view.ActionMode.Callback actionModeCallback =  new ActionModeCallback(this);	
	
	/**
	 * Only indexes below readings.size() are reset, so any flags past the current rows keep their
	 * values.
	 */
	public void clearSelections() {
		for (int i = 0; i < readings.size(); i++)
			readingsAdapter.checked[i] = false;
		readingsAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Checks every row through the adapter, then redraws the list.
	 */
	public void refreshAdapter() {
		readingsAdapter.selectAll();
		readingsAdapter.notifyDataSetChanged();
	}
	
	public void clearChecks() {
		for (int i = 0; i < readings.size(); i++)
			readingsAdapter.checked[i] = false;
		readingsAdapter.notifyDataSetChanged();
	}
	
	/**
	 * The dialog is shown before its views are looked up. Fewer than two selected ids gives the
	 * singular wording, so zero also reads "reading".
	 */
	public void showDeleteDialog(){
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialogue_alert);
		dialog.show();
		ButtonFlat buttonOk = (ButtonFlat) dialog.findViewById(R.id.buttonOk);
		ButtonFlat buttonCancel = (ButtonFlat) dialog.findViewById(R.id.buttonCancel);
		TextView dialogueText = (TextView) dialog.findViewById(R.id.DialogueText_txt);
		if(getSelectedIds().length<2)
			dialogueText.setText("Are you sure you want to delete the selected reading ?");
		else
			dialogueText.setText("Are you sure you want to delete the selected readings ?");
		buttonCancel.setOnClickListener(new DismissDialogListener(this,dialog));
		buttonOk.setOnClickListener(new DeleteConfirmListener(this,dialog));
	}
	
	/**
	 * Rows are removed locally only when the DAO reports more than zero deletions. When the
	 * dashboard is active, its page counts are then refreshed and its auto-scroll restarted.
	 */
	public void deleteSelected(){
		if(readings.size()>0){
			BloodSugarDao.setContext(getApplicationContext());
			int delSuccess = BloodSugarDao.deleteReadings(getSelectedIds());
			if(delSuccess>0){
				removeSelectedReadings();
				if(DashBoardActivity.isActive==true){
					DashboardFragment.refreshPageCounts();
					DashboardFragment.startAutoScroll();
				}
			}else{
				Toast.makeText(getApplicationContext(),
					"The reading cannot be deleted." ,
					1000).show();
			}
		}else{
			Toast.makeText(getApplicationContext(),
				"No Reading found to delete" ,
				1000).show();
		}
	}
	
	/**
	 * Rebuilds readings without the checked rows and lowers totalCount once per removed row: 5
	 * rows with 2 checked leave 3 rows and totalCount drops by 2. The surviving rows shift to
	 * lower positions, so their flags are cleared to stop them from inheriting old checks. Any
	 * exception is shown in a toast.
	 */
	public void removeSelectedReadings() {
		try {
			boolean[] checks = readingsAdapter.getCheckedFlags();
			ArrayList reads = new ArrayList();
			for (int i = 0; i < readings.size(); i++)
				if (checks[i]) {
					totalCount--;
				} else {
					reads.add((HashMap) readings.get(i));
				}
			readings.clear();
			readings.addAll(reads);
			readingsAdapter.notifyDataSetChanged();
			for (int i = 0; i < readings.size(); i++)
				readingsAdapter.checked[i] = false;
			readingsAdapter.notifyDataSetChanged();
			updateTotalText();
			clearSelections();
			finishActionMode();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this,"Error="+e.toString(),1000).show();
		}

	}
	
	/**
	 * Builds ",id1,id2" and drops the leading comma. For example, checked ids 4 and 9 give ",4,9",
	 * then ["4","9"]. With no row checked the array is empty.
	 */
	public String[] getSelectedIds() {
		StringBuilder sb = new StringBuilder();
		boolean[] checks = readingsAdapter.getCheckedFlags();
		for (int i = 0; i < readings.size(); i++) {
			if (checks[i]) {
				sb.append("," + (String) ((HashMap) readings.get(i)).get("bs_master_id"));
			}
		}
		String res = sb.toString();
		if (res.isEmpty())
			return new String[0];
		res = res.substring(1, res.length());
		return res.split(",");
	}
	
	 
	/**
	 * Seconds are set to 0 and the month is zero-based: month 0, day 5, hour 9, minute 7 gives
	 * "…-01-05 09:07:00". A lenient Calendar rolls out-of-range values over, so month 12 becomes
	 * January of the next year.
	 */
	public String formatDateTime(int year, int month, int day, int hour, int minute){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = new GregorianCalendar();
        calendar.set(year,month,day,hour,minute,0);
        Date time = calendar.getTime();
        return sdf.format(time);
	}
	 
	/**
	 * Needed by the picker interfaces. The callbacks that do the work are the listener classes set
	 * in onCreate.
	 */
	@Override
	public void onDateSet(DatePickerDialog datePickerDialog, int year,int monthy, int day) {
		
	}
	
	@Override
	public void onTimeSet(RadialPickerLayout view, int hour, int minute) {
		
	}
	
	/**
	 * Parses the English Date.toString form, moves it back one minute and returns yyyy-MM-dd
	 * HH:mm:ss text. For example, 10:00:00 becomes 09:59:00. A parse failure is swallowed and null
	 * is returned.
	 */
	public String shiftDateString(String dt){
		String date = null;
	    SimpleDateFormat dateFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH);
	    Date strDate;
	    try {
	        strDate = dateFormat.parse(dt);
	        Date date1 = addMinutes(strDate,-1);
	        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	        date = sdf.format(date1);
	    } catch (Exception e) {
	    	
	    }
	    return date;
	}
	
	/**
	 * Calendar.add carries across hour and day boundaries, so adding -1 to 00:00 gives 23:59 of
	 * the day before.
	 */
	public Date addMinutes(Date date, int minutes) {
	    Calendar cal = Calendar.getInstance();
	    cal.setTime(date);
	    cal.add(Calendar.MINUTE, minutes);
	    return cal.getTime();
	}
}
