package com.torvaren.storeurvitalsnew.bloodpressure.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.sleepbot.datetimepicker.time.TimePickerDialog;
import com.torvaren.storeurvitals.R;
import com.androidplot.xy.SimpleXYSeries;
import com.jjoe64.graphview.LineGraphView;
import com.torvaren.storeurvitalsnew.bloodpressure.adapter.PopupItemAdapter;
import com.torvaren.storeurvitalsnew.date.DoseStatusHelper;
import com.torvaren.storeurvitalsnew.model.Reading;
import com.sleepbot.datetimepicker.time.RadialPickerLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;

import net.simonvt.menudrawer.MenuDrawer;
import net.simonvt.menudrawer.Position;

public class GraphReportsBPActivity extends android.support.v7.app.ActionBarActivity implements DatePickerDialog.OnDateSetListener,
		TimePickerDialog.OnTimeSetListener {
	android.support.v7.app.ActionBar actionBar;
	EditText fromDateInput, toDateInput, fromTimeInput, toTimeInput;
	Spinner conditionSpinner;
	Button searchButton;
	private MenuDrawer menuDrawer;
	int selectedPosition;
	
	Reading[] readings;
	LineGraphView chart;
	LinearLayout graphContainer;
	int startYear, startMonth, startDay, startHour, startMinute;
	int endYear, endMonth, endDay, endHour, endMinute;
	String startDateText, endDateText;
	TextView xLabel, yLabel;
	
	/**
	 * Reformats both strings to dd-MM-yyyy and compares the third dash-separated part, the year.
	 * If either string fails to parse, the result stays false.
	 */
	public Boolean isSameYear(String dateFirst, String dateSecond){
		Boolean result = false;		
		try {		
			SimpleDateFormat formatter_1 = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH);
			Date first = formatter_1.parse(dateFirst);		
			SimpleDateFormat newFormatFirst = new SimpleDateFormat("dd-MM-yyyy");
			String firstFormatted = newFormatFirst.format(first);

	    	SimpleDateFormat formatter_2 = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH);	    		    	
	    	Date second = formatter_2.parse(dateSecond);		
	    	SimpleDateFormat newFormatSecond = new SimpleDateFormat("dd-MM-yyyy");
	    	String secondFormatted = newFormatSecond.format(second);
	    	String[] firstParts = firstFormatted.split("-");
	    	String[] secondParts = secondFormatted.split("-");
	    	if(firstParts[2].equals(secondParts[2]))
	    		result = true;
		} catch (ParseException e) {
			e.printStackTrace();
		}	
		return result;	
	}
	
	/**
	 * month is zero-based, as Calendar.set expects, and seconds are forced to 0. For example,
	 * (1985, 0, 1, 0, 0) yields "1985-01-01 00:00:00".
	 */
	public String formatDateTime(int year, int month, int day, int hour, int minute){
		
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Calendar cal = new GregorianCalendar();
        cal.set(year, month , day, hour, minute, 0);
        String formattedTime = formatter.format(cal.getTime());	
		return formattedTime;
		
	}
	
	/**
	 * Left empty. Each picker built in onCreate is later given its own listener through
	 * setOnDateSetListener or setOnTimeSetListener.
	 */
	@Override
	public void onDateSet(DatePickerDialog datePickerDialog, int year,
			int monthOfYear, int dayOfMonth) {
		
	}
	@Override
	public void onTimeSet(RadialPickerLayout view, int hour, int minute) {
		
	}
	
	/**
	 * Returns epoch milliseconds, or 0 when the string does not match "EEE MMM dd HH:mm:ss z
	 * yyyy".
	 */
	public long parseToMillis(String dbDate){
		
	
		SimpleDateFormat formatter = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH);			
		long date =0;
		try {
			date = formatter.parse(dbDate).getTime();			
		} catch (ParseException e) {
			e.printStackTrace();
		}			
		return date;
	}	
	
	/**
	 * Compares only the month number, so the same month in two different years also matches.
	 * getDatePattern calls this only after isSameYear has returned true.
	 */
	public Boolean isSameMonth(String dateFirst, String dateSecond){
		Boolean result = false;		
		try {		
			SimpleDateFormat formatter_1 = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH);
			Date first = formatter_1.parse(dateFirst);		
			SimpleDateFormat newFormatFirst = new SimpleDateFormat("dd-MM-yyyy");
			String firstFormatted = newFormatFirst.format(first);

	    	SimpleDateFormat formatter_2 = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH);	    		    	
	    	Date second = formatter_2.parse(dateSecond);		
	    	SimpleDateFormat newFormatSecond = new SimpleDateFormat("dd-MM-yyyy");
	    	String secondFormatted = newFormatSecond.format(second);
	    	String[] firstParts = firstFormatted.split("-");
	    	String[] secondParts = secondFormatted.split("-");
	    	if(firstParts[1].equals(secondParts[1]))
	    		result = true;
		} catch (ParseException e) {
			e.printStackTrace();
		}	
		return result;	
	}	
	
	/**
	 * Compares only the day of month. In getDatePattern this is reached only after the year and
	 * month have already matched.
	 */
	public Boolean isSameDay(String dateFirst, String dateSecond){
		Boolean result = false;		
		try {		
			SimpleDateFormat formatter_1 = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH);
			Date first = formatter_1.parse(dateFirst);		
			SimpleDateFormat newFormatFirst = new SimpleDateFormat("dd-MM-yyyy");
			String firstFormatted = newFormatFirst.format(first);

	    	SimpleDateFormat formatter_2 = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH);	    		    	
	    	Date second = formatter_2.parse(dateSecond);		
	    	SimpleDateFormat newFormatSecond = new SimpleDateFormat("dd-MM-yyyy");
	    	String secondFormatted = newFormatSecond.format(second);
	    	String[] firstParts = firstFormatted.split("-");
	    	String[] secondParts = secondFormatted.split("-");
	    	if(firstParts[0].equals(secondParts[0]))
	    		result = true;
		} catch (ParseException e) {
			e.printStackTrace();
		}	
		return result;	
	}		
	public void finish(){
		super.finish();
	}
	
	/**
	 * Sets the range start to a fixed early point and the end to today at 23:59. It also writes
	 * both bounds into the filter fields as d/M/yyyy. Because the text adds one to the month,
	 * startMonth 0 is shown as 1.
	 */
	public void initDefaults(){
		startYear = 1985;
		startMonth = 0;
		startDay = 1;
		startHour = 0;
		startMinute = 0;
		startDateText = formatDateTime(startYear, startMonth, startDay, startHour, startMinute);
		
		SimpleDateFormat sdfOut=new SimpleDateFormat( );
        sdfOut.applyPattern( "yyyy-MM-dd HH:mm:ss" );
        // Formats the current time as text and splits it on the space and then on dashes to get
        // today's year, month and day. The month is reduced by one to match Calendar's zero-based
        // months.
        String nowText=sdfOut.format(Calendar.getInstance().getTime());
        String[] parts = nowText.split(" "); 
        String dateText = parts[0];
        String[] dateParts = dateText.split("-");
		
		endYear = Integer.parseInt(dateParts[0]);
		endMonth = Integer.parseInt(dateParts[1]) - 1;
		endDay = Integer.parseInt(dateParts[2]);
		endHour = 23;
		endMinute = 59;
		
		// Builds the end text from the same parsed parts with hour 23 and minute 59, so the whole
		// current day is inside the range.
		endDateText = formatDateTime(Integer.parseInt(dateParts[0]), endMonth, Integer.parseInt(dateParts[2]), 23, 59);
		
		fromDateInput.setText(new StringBuilder().append(startDay).append("/") .append(startMonth + 1).append("/").append(startYear).toString());
		// These time texts are fixed strings chosen to match startHour/startMinute and
		// endHour/endMinute. They are not computed from those fields.
		fromTimeInput.setText("12:00 AM");
		toDateInput.setText(new StringBuilder().append(endDay).append("/") .append(endMonth + 1).append("/").append(endYear).toString());
		toTimeInput.setText("11:59 PM");		
		
	}
	
	// Picks the x-axis date pattern from the span between the first and last reading
	public String getDatePattern(){
		
		String formatter = "";
		// With no readings, the full dd-MM-yyyy pattern is used. With one reading, only the time
		// of day is shown.
		if(readings.length > 0){
			if(readings.length == 1){
				formatter = "h:mma";
				xLabel.setText("UNIT IN TIME");
			}
			else{
				// Uses the string form of the first and last readings' getDate(). That string must
				// match the pattern the isSame* helpers parse, or each returns false and the
				// dd-MM-yyyy branch is taken. Only the two end readings are compared, so the
				// choice assumes readings is ordered by date. Example: same year and month but
				// different days gives "MMM d".
				if(isSameYear(""+readings[0].getDate(), ""+readings[readings.length-1].getDate())){
					if(isSameMonth(""+readings[0].getDate(), ""+readings[readings.length-1].getDate())){
						if(isSameDay(""+readings[0].getDate(), ""+readings[readings.length-1].getDate())){
							formatter = "h:mma";	
							xLabel.setText("UNIT IN TIME");
						}	
						else {
							formatter = "MMM d";	
							xLabel.setText("UNIT IN MONTH");
						}
					}
					else{
						formatter = "MMM d";	
						xLabel.setText("UNIT IN MONTH");
					}
				}
				else{
					formatter = "dd-MM-yyyy";	
					xLabel.setText("UNIT IN DATE");
				}
			}
		}
		else{
			formatter = "dd-MM-yyyy";	
			xLabel.setText("UNIT IN DATE");
		}
		return formatter;
				
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_graph_reports_bp);
		
		actionBar = getSupportActionBar();
		actionBar.setTitle("Graph Report");
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		
		Drawable topLeft = getResources().getDrawable(R.drawable.ic_action_top_left);
		actionBar.setIcon(topLeft);

		Drawable actionBackground = getResources().getDrawable(R.drawable.bp_bg);
		actionBar.setBackgroundDrawable(actionBackground);
		
		// Attaches the drawer on the right with the filter layout as its menu and the graph layout
		// as its content. The findViewById calls below come after this, so they search the
		// hierarchy the drawer has set up.
		menuDrawer = MenuDrawer.attach(this, MenuDrawer.Type.BEHIND, Position.RIGHT, 1);
		Drawable dropShadow = getResources().getDrawable(R.drawable.drawer_shadow);
		menuDrawer.setDropShadowEnabled(true);
		menuDrawer.setDropShadow(dropShadow);
		menuDrawer.setVerticalFadingEdgeEnabled(true);
		menuDrawer.setMenuView(R.layout.drawer_bp_reports_filter);
		menuDrawer.setContentView(R.layout.activity_graph_reports_bp);
		
		conditionSpinner = (Spinner) findViewById(R.id.ReportsActivityFilter_Condition_sp);
		fromDateInput    = (EditText) findViewById(R.id.ReportsActivityFilter_FromDate_etxt);
		toDateInput      = (EditText) findViewById(R.id.ReportsActivityFilter_ToDate_etxt);
		fromTimeInput    = (EditText) findViewById(R.id.ReportsActivityFilter_FromTime_etxt);
		toTimeInput      = (EditText) findViewById(R.id.ReportsActivityFilter_ToTime_etxt);
		searchButton     = (Button) findViewById(R.id.ReportsActivityFilter_Search_btn);		

		graphContainer   = (LinearLayout) findViewById(R.id.graph2);
		xLabel           = (TextView) findViewById(R.id.GraphReportActivity_Xlabel_txt);
		yLabel           = (TextView) findViewById(R.id.GraphReportActivity_Ylabel_txt);
        
		// Shows the pressure unit held in DoseStatusHelper.pressureUnit. The label is then rotated
		// with fill-after so it keeps the rotated position once the animation ends.
		yLabel.setText("UNIT IN "+ DoseStatusHelper.pressureUnit);
		
        Animation rotation = AnimationUtils.loadAnimation(GraphReportsBPActivity.this,R.anim.rotate);
		rotation.setFillAfter(true);
		yLabel.setAnimation(rotation);	        
		
	    Number systolic[] = {200.0, 500.0, 400.0, 500.0, 100.0 };
	    Number diastolic[] = {250.0, 550.0, 450.0, 550.0, 50.0 };	    
	    Number time[] = {978307200, 1009843200, 1041379200, 1072915200, 1104537600 }; 
	    
       	SimpleXYSeries myseries = new SimpleXYSeries(Arrays.asList(time), Arrays.asList(systolic), "Blood Sugar Reading");
        SimpleXYSeries myseries2 = new SimpleXYSeries(Arrays.asList(time), Arrays.asList(diastolic), "Blood Sugar Reading");
        // Create a new calendar from current time with default locale and time zone
        final Calendar calendar = Calendar.getInstance();        
        
        // All four pickers are seeded with the current date and time. The fields themselves start
        // with the initDefaults range.
        final DatePickerDialog fromDatePicker = DatePickerDialog.newInstance(GraphReportsBPActivity.this, calendar.get(Calendar.YEAR),
                																   calendar.get(Calendar.MONTH),
                																   calendar.get(Calendar.DAY_OF_MONTH),
                																   true);
        final TimePickerDialog fromTimePicker = TimePickerDialog.newInstance(GraphReportsBPActivity.this,
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                false,
                false);
        
        final DatePickerDialog toDatePicker = DatePickerDialog.newInstance(GraphReportsBPActivity.this, calendar.get(Calendar.YEAR),
				   														calendar.get(Calendar.MONTH),
				   														calendar.get(Calendar.DAY_OF_MONTH),
				   														true);
        final TimePickerDialog toTimePicker = TimePickerDialog.newInstance(GraphReportsBPActivity.this,
		        														 calendar.get(Calendar.HOUR_OF_DAY),
		        														 calendar.get(Calendar.MINUTE),
		        														 false,
		        														 false);		
        
        
		ArrayList<HashMap<String, String>> listData=new ArrayList<HashMap<String,String>>();
		
        // Position 0 is All here, so Fasting and Random sit at 1 and 2. That is one higher than in
        // the edit screen's spinner.
        for(int i=0;i<3;i++)
        {
                HashMap<String, String> hm=new HashMap<String, String>();
                if(i==0)
                {
                        hm.put("item", "All");
                }
                if(i==1)
                {
                        hm.put("item", "Fasting");
                }
                if(i==2)
                {
                        hm.put("item", "Random");
                }
                listData.add(hm);
        }
        
        PopupItemAdapter menuAdapter = new PopupItemAdapter(this, listData);
        conditionSpinner.setAdapter(menuAdapter);
        conditionSpinner.setOnItemSelectedListener(new GraphReportsSpinnerListener(this));        
        
		// Any exception while connecting the listeners or setting defaults is only printed.
		// GraphLoadTask is started afterwards either way.
		try {
			fromDatePicker.setOnDateSetListener(new GraphFromDateSetListener(GraphReportsBPActivity.this));
			fromTimePicker.setOnTimeSetListener(new GraphFromTimeSetListener(GraphReportsBPActivity.this));
			toDatePicker.setOnDateSetListener(new GraphToDateSetListener(GraphReportsBPActivity.this));
			toTimePicker.setOnTimeSetListener(new GraphToTimeSetListener(GraphReportsBPActivity.this));
			
			fromDateInput.setOnClickListener(new GraphFromDatePickerClickListener(GraphReportsBPActivity.this, fromDatePicker));
			fromTimeInput.setOnClickListener(new GraphFromTimePickerClickListener(GraphReportsBPActivity.this, fromTimePicker));
			
			toDateInput.setOnClickListener(new GraphToDatePickerClickListener(GraphReportsBPActivity.this, toDatePicker));
			toTimeInput.setOnClickListener(new GraphToTimePickerClickListener(GraphReportsBPActivity.this, toTimePicker));
			
			searchButton.setOnClickListener(new GraphReportsRefreshClickListener(GraphReportsBPActivity.this));
			
			initDefaults();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
        // Starts loading after initDefaults has filled the range fields and texts, with this
        // activity passed as both constructor arguments.
        new GraphLoadTask(GraphReportsBPActivity.this, GraphReportsBPActivity.this).execute();	        
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		// Item id 1 is matched in onOptionsItemSelected, which calls menuDrawer.toggleMenu().
		MenuItem filter  = menu.add(Menu.NONE, 1, Menu.NONE, null);
		android.support.v4.view.MenuItemCompat.setShowAsAction(filter, MenuItem.SHOW_AS_ACTION_ALWAYS);
		filter.setIcon(R.drawable.ic_action_search);	
		filter.setTitle("Filter");	
		return true;
	}
	
	protected void onDestroy() {		
		super.onDestroy();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		// The filter item and the home button are handled here and return true. Every other id
		// goes to the superclass.
		switch (item.getItemId()) {
		
			case 1 :		
				menuDrawer.toggleMenu();
				break;
				
			case android.R.id.home : 	
				finish();		
				break;

			default : return super.onOptionsItemSelected(item); 
		}
		return true;
	}		
	
}
