/*
 * Builds a graph report screen whose range and condition filters sit in a right-side MenuDrawer,
 * opened by the "Filter" action. onCreate wires the date and time fields to picker dialogs through
 * separate listener classes, each handed this activity, and fills the condition spinner. It then
 * sets default range values with initDefaults, replaces the range strings and starts a
 * GraphLoadTask. The range is held both as zero-based calendar parts in the from/to fields and as
 * "yyyy-MM-dd HH:mm:ss" strings; these fields are package-visible, so classes in this package can
 * reach them. chooseAxisFormat picks an x-axis date pattern and label from the first and last
 * entries of readings, using sameYear, sameMonth and sameDay.
 */
package com.torvaren.storeurvitalsnew.bloodsugar.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.sleepbot.datetimepicker.time.TimePickerDialog;
import com.androidplot.xy.SimpleXYSeries;
import com.jjoe64.graphview.GraphView;
import com.torvaren.storeurvitals.R;
import com.torvaren.storeurvitalsnew.date.DoseStatusHelper;
import com.torvaren.storeurvitalsnew.bloodsugar.adapters.ConditionSpinnerAdapter;
import com.torvaren.storeurvitalsnew.model.Measurement;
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

public class GraphReportActivity extends android.support.v7.app.ActionBarActivity implements DatePickerDialog.OnDateSetListener,
		TimePickerDialog.OnTimeSetListener
{

	EditText fromDateField;
	EditText toDateField;
	EditText fromTimeField;
	EditText toTimeField;
	Button searchButton;
	/**
	 * Start of the filter range; fromMonth is zero-based like Calendar.MONTH, as initDefaults sets
	 * it.
	 */
	int fromDay;
	int fromMonth;
	int fromYear;
	int fromHour;
	int fromMinute;

	/**
	 * End of the filter range with the same conventions; initDefaults sets it to today at 23:59.
	 */
	int toDay;
	int toMonth;
	int toYear;
	int toHour;
	int toMinute;

	/**
	 * Range bounds in "yyyy-MM-dd HH:mm:ss" form, produced by formatDateTime or by the
	 * SimpleDateFormat in onCreate.
	 */
	String fromDateString;
	String toDateString;

	int selectedCondition;
	Spinner conditionSpinner;

	/**
	 * Readings for the graph; chooseAxisFormat reads its length and its first and last entries, so
	 * it must be non-null when that method runs.
	 */
	Measurement[] readings;
	
	LinearLayout graphContainer;
	GraphView chart;
	TextView xLabel;
	TextView yLabel;
	android.support.v7.app.ActionBar actionBar;
	
	private MenuDrawer mDrawer;
	
	public Boolean sameYear(String date1, String date2) // both dates are parsed with the "EEE MMM dd HH:mm:ss z yyyy" pattern
	{

		
        String formattedDate1;
        String formattedDate2;
        String[] newDate2;
        String[] newDate1;
		Boolean result = false;
		Date date ;
        try 
        {
			
			// Each date is reformatted to "dd-MM-yyyy" and split on "-", so index 2 holds the
			// year. The result stays false if either string fails to parse.
			date = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH).parse(date1);
			formattedDate1 = new SimpleDateFormat("dd-MM-yyyy").format(date);
			newDate1 = formattedDate1.split("-");
			
			date = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH).parse(date2);
			formattedDate2 = new SimpleDateFormat("dd-MM-yyyy").format(date);;
			newDate2 = formattedDate2.split("-");
			if(newDate1[2].equals(newDate2[2]))
			{
				result = true;
			}
			
		} catch (ParseException e) {
			e.printStackTrace();
		}
        return result;
	}
	
	
	public String formatDateTime(int year,int month,int day,int hour,int minute)
	{
		SimpleDateFormat l_format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date expDate = new Date();
		Calendar cal = new GregorianCalendar();
		
		// The month is zero-based as Calendar expects and seconds are fixed at 0, e.g. (1985, 0,
		// 1, 0, 0) gives "1985-01-01 00:00:00".
		cal.set(year, month, day, hour, minute, 0);
		expDate = cal.getTime();
		String ReturnDate = l_format.format(expDate);
		return ReturnDate;
		
	}
	
	/**
	 * This activity is only the listener passed to the dialogs' newInstance calls; onCreate then
	 * sets dedicated listener objects on each dialog.
	 */
	@Override
	public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) 
	{
	}
	
	/**
	 * Picked dates are handled by the listener classes set in onCreate, not here.
	 */
	@Override
	public void onDateSet(DatePickerDialog monthOfYearView, int year,
			int monthOfYear, int dayOfMonth) 
	{
	}
	
	public long parseTimeMillis(String date1) // the date is parsed with the "EEE MMM dd HH:mm:ss z yyyy" pattern
	{

		// Returns epoch milliseconds, or 0 if parsing fails, so a failure cannot be told apart
		// from the epoch itself.
		long result = 0;
        Date date;
        try 
        {
			date = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH).parse(date1);
			result = date.getTime();

		} catch (ParseException e) {
			e.printStackTrace();
		}
        return result;
	}
	
	
	@Override
	public void finish() 
	{
		super.finish();
		
	}

	public Boolean sameMonth(String date1, String date2) // both dates are parsed with the "EEE MMM dd HH:mm:ss z yyyy" pattern
	{

		
        String formattedDate1;
        String formattedDate2;
        String[] newDate2;
        String[] newDate1;
		Boolean result = false;
		Date date ;
        try 
        {
			
			date = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH).parse(date1);
			formattedDate1 = new SimpleDateFormat("dd-MM-yyyy").format(date);
			newDate1 = formattedDate1.split("-");
			
			date = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH).parse(date2);
			formattedDate2 = new SimpleDateFormat("dd-MM-yyyy").format(date);;
			newDate2 = formattedDate2.split("-");
			// Compares only the month part (index 1), so the same month in different years also
			// matches; chooseAxisFormat calls this only after sameYear succeeds.
			if(newDate1[1].equals(newDate2[1]))
			{
				result = true;
			}
			
		} catch (ParseException e) {
			e.printStackTrace();
		}
        return result;
	}

	public Boolean sameDay(String date1, String date2) // both dates are parsed with the "EEE MMM dd HH:mm:ss z yyyy" pattern
	{

		
        String formattedDate1;
        String formattedDate2;
        String[] newDate2;
        String[] newDate1;
		Boolean result = false;
		Date date ;
        try 
        {
			
			date = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH).parse(date1);
			formattedDate1 = new SimpleDateFormat("dd-MM-yyyy").format(date);
			newDate1 = formattedDate1.split("-");
			
			date = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH).parse(date2);
			formattedDate2 = new SimpleDateFormat("dd-MM-yyyy").format(date);;
			newDate2 = formattedDate2.split("-");
			// Compares only the day of month (index 0); it works as a same-day test only after the
			// year and month checks in chooseAxisFormat.
			if(newDate1[0].equals(newDate2[0]))
			{
				result = true;
			}
			
		} catch (ParseException e) {
			e.printStackTrace();
		}
        return result;
	}
	
	
	public void initDefaults()
	{
		
		
		// The default start is the fixed value below at 00:00; month 0 is January.
		fromDateString = formatDateTime(1985,0,1,00,00); // << Update From DATE	

		 fromYear =1985;
		 fromMonth =0;
		 fromDay =1;
		 fromHour =00;
		 fromMinute =00;
		
		SimpleDateFormat formatter = new SimpleDateFormat();
		formatter.applyPattern("yyyy-MM-dd HH:mm:ss");
		Date dateTime = Calendar.getInstance().getTime();
		// Today's date is taken from the formatted string, whose month is 1-based, so 1 is
		// subtracted to match the zero-based from/to fields.
		String rawDate = formatter.format(dateTime);
		String[] tempDate = rawDate.split(" ");
		String[] parts = tempDate[0].split("-");// break into year, month, day
		String[] parts2 = tempDate[1].split(":");// break into hour, minutes, seconds

		 toYear =Integer.parseInt(parts[0]);
		 toMonth =Integer.parseInt(parts[1])-1;
		 toDay =Integer.parseInt(parts[2]);
		 // The end time is fixed at 23:59 so the whole of today falls inside the range.
		 toHour =23;
		 toMinute =59;
		
		toDateString = formatDateTime(toYear,toMonth,toDay,23,59); // << update TO DATE
		
		// Field text is d/M/yyyy with the month turned back to 1-based, plus 12-hour time text
		// matching the stored hour and minute.
		fromDateField.setText(""+fromDay+"/"+(fromMonth+1)+"/"+fromYear);
		fromTimeField.setText("12:00 AM");
		toDateField.setText(""+toDay+"/"+(toMonth+1)+"/"+toYear);
		toTimeField.setText("11:59 PM");
	}
	
	public String chooseAxisFormat()
	{
		String pattern = "";
		// A single reading, or first and last readings on the same day, gives a time pattern. The
		// same year with a different month or day gives "MMM d". Different years, or no readings,
		// give "dd-MM-yyyy". The helpers parse the string form of Measurement.getDate(); if it
		// does not match their pattern, sameYear returns false and the date pattern is chosen.
		if (readings.length>0)
		{
			if(readings.length==1) // hence TIME
			{
				pattern="h:mma";
				xLabel.setText("UNIT IN TIME");
			}
			else // check other things
			{
				// Only the first and last entries are compared, e.g. the 3rd and the 20th of one
				// month in one year give "MMM d" with the month label.
				if(sameYear(""+readings[0].getDate(), ""+readings[readings.length-1].getDate())) // is within a year
				{
					if(sameMonth(""+readings[0].getDate(), ""+readings[readings.length-1].getDate()))// is within a month
					{
						if(sameDay(""+readings[0].getDate(), ""+readings[readings.length-1].getDate()))// is within a day
						{
							pattern="h:mma";
							xLabel.setText("UNIT IN TIME");
						}
						else
						{
							pattern="MMM d";	// monthly date		
							xLabel.setText("UNIT IN MONTH");
						}
					}	
					else
					{
						pattern="MMM d";	// monthly date		
						xLabel.setText("UNIT IN MONTH");
					}
				}
				else
				{
					pattern="dd-MM-yyyy";
					xLabel.setText("UNIT IN DATE");
				}
			}
		}
		else // which means no readings were found for the chosen list
		{
			pattern="dd-MM-yyyy";
			xLabel.setText("UNIT IN DATE");
		}
		
		return pattern;
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bs_graph_reports);
		actionBar =getSupportActionBar();
		
		actionBar.setTitle("Graph Report");
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		
		Drawable drawable = getResources().getDrawable(R.drawable.ic_action_top_left);
		actionBar.setIcon(drawable);
		

		Drawable drawable2 = getResources().getDrawable(R.drawable.bs_bg);
		actionBar.setBackgroundDrawable(drawable2);
		
		
		// The drawer slides in from the right behind the content; the filter layout is its menu
		// view and the report layout its content view.
		mDrawer = MenuDrawer.attach(this, MenuDrawer.Type.BEHIND, Position.RIGHT,1);
		Drawable drawable3 = getResources().getDrawable(R.drawable.drawer_shadow);
		mDrawer.setDropShadowEnabled(true);
		mDrawer.setDropShadow(drawable3);
		mDrawer.setVerticalFadingEdgeEnabled(true);
		mDrawer.setMenuView(R.layout.drawer_bs_reports_filter);
		mDrawer.setContentView(R.layout.activity_bs_graph_reports);
		
		// Lookups come after both drawer views are set, so views from either layout can be found
		// here.
		conditionSpinner = (Spinner) findViewById(R.id.ReportsActivityFilter_Condition_sp);
		fromDateField = (EditText)findViewById(R.id.ReportsActivityFilter_FromDate_etxt);
		toDateField = (EditText)findViewById(R.id.ReportsActivityFilter_ToDate_etxt);
		fromTimeField = (EditText)findViewById(R.id.ReportsActivityFilter_FromTime_etxt);
		toTimeField = (EditText)findViewById(R.id.ReportsActivityFilter_ToTime_etxt);
		searchButton = (Button)findViewById(R.id.ReportsActivityFilter_Search_btn);
		graphContainer = (LinearLayout)findViewById(R.id.graph2);
		
		xLabel = (TextView)findViewById(R.id.GraphReportActivity_Xlabel_txt);
		yLabel = (TextView)findViewById(R.id.GraphReportActivity_Ylabel_txt);

		
		
		// unitIndex is the static value also written by EditReadingActivity.applyUnitSelection; 0
		// shows the mg/dL label. Both branches apply the same rotate animation, and setFillAfter
		// keeps the label rotated after it ends.
		if(DoseStatusHelper.unitIndex == 0)
		{
			yLabel.setText("UNIT IN "+DoseStatusHelper.mgdlUnitLabel);
			Animation anim = AnimationUtils.loadAnimation(this, R.anim.rotate);
			anim.setFillAfter(true);
			yLabel.setAnimation(anim);
		}
		else
		{
			yLabel.setText("UNIT IN "+DoseStatusHelper.mmolUnitLabel);
			RotateAnimation anim = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.rotate);
			anim.setFillAfter(true);
			yLabel.setAnimation(anim);
		}

		Number[] data = { 200.0, 500.0, 400.0, 500.0, 100.0 };
		Number[] data2 =  { 250.0, 550.0, 450.0, 550.0, 50.0};
		Number[] dateData =  {978307200, 1009843200, 1041379200, 1072915200, 1104537600};
		 new SimpleXYSeries(Arrays.asList(dateData), Arrays.asList(data), "Blood Sugar Reading");
		 new SimpleXYSeries(Arrays.asList(dateData), Arrays.asList(data2), "Blood Sugar Reading");
		
		Calendar now = Calendar.getInstance();
		// Each picker starts at the current date or time.
		final DatePickerDialog fromDatePickerDialog = DatePickerDialog.newInstance(this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), true);
		final TimePickerDialog fromTimePickerDialog = TimePickerDialog.newInstance(this, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), false, false);
		final DatePickerDialog toDatePickerDialog = DatePickerDialog.newInstance(this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), true);
		final TimePickerDialog toTimePickerDialog = TimePickerDialog.newInstance(this, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), false, false);
		
		// Condition positions here are 0 = All, 1 = Fasting, 2 = Random, one more than in
		// EditReadingActivity; the spinner listener receives this activity.
		ArrayList<HashMap<String,String>> items2 = new ArrayList<HashMap<String,String>>();
		for (int j = 0; j < 3; j++) 
		 {
			  HashMap<String,String>  item=new HashMap<String,String>();
			  HashMap<String,String> item2 = new HashMap<String,String>();
			if(j==0)
			{
				item.put("item", " ");
				item2.put("item", "All");
			}
			if(j==1)
			{
				item.put("item", "mg/dL");
				item2.put("item", "Fasting");
			}
			if(j==2)
			{
				item.put("item", "mmol/L");
				item2.put("item", "Random");
			}
			items2.add(item2);
		 }
		
		ConditionSpinnerAdapter spinnerAdapter2 = new ConditionSpinnerAdapter(GraphReportActivity.this,
	  			 items2);
		conditionSpinner.setAdapter(spinnerAdapter2);
		GraphReportSpinnerListener grSpinner2 =new GraphReportSpinnerListener(this); 
		conditionSpinner.setOnItemSelectedListener(grSpinner2);
		
		// Listener wiring and initDefaults share one try block; any exception is printed and
		// onCreate carries on to load the graph.
		try 
		{
			fromDatePickerDialog.setOnDateSetListener(new GraphReportFromDateSetListener(this));
			fromTimePickerDialog.setOnTimeSetListener(new GraphReportFromTimeSetListener(this));
			toDatePickerDialog.setOnDateSetListener(new GraphReportToDateSetListener(this));
			toTimePickerDialog.setOnTimeSetListener(new GraphReportToTimeSetListener(this));
			
			fromDateField.setOnClickListener(new GraphReportFromDatePickerClickListener(this, fromDatePickerDialog));
			fromTimeField.setOnClickListener(new GraphReportFromTimePickerClickListener(this, fromTimePickerDialog));
			toDateField.setOnClickListener(new GraphReportToDatePickerClickListener(this, toDatePickerDialog));
			toTimeField.setOnClickListener(new GraphReportToTimePickerClickListener(this, toTimePickerDialog));
			
			searchButton.setOnClickListener(new GraphReportRefreshClickListener(this));
			initDefaults();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}

		// These replace the range strings set by initDefaults before the first load. Month 1 is
		// February, giving "2000-02-01 01:00:00", and the end becomes the current moment to the
		// second. The on-screen fields keep the initDefaults text.
		fromDateString = formatDateTime(2000,1,1,1,00);
		SimpleDateFormat l_format = new SimpleDateFormat();
		l_format.applyPattern("yyyy-MM-dd HH:mm:ss");
		Date dt1 = Calendar.getInstance().getTime();
		toDateString = l_format.format(dt1);
		
		// The task receives this activity for both constructor arguments and is started once per
		// onCreate.
		GraphLoadTask task = new GraphLoadTask(this, this);
		task.execute();
		
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Item id 1 is matched in onOptionsItemSelected to toggle the filter drawer.
		MenuItem mi = menu.add(0, 1, 0,null);
		android.support.v4.view.MenuItemCompat.setShowAsAction(mi,MenuItem.SHOW_AS_ACTION_ALWAYS);
		mi.setIcon(R.drawable.ic_action_search);
		mi.setTitle("Filter");
		return true;
	}
	
	
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
	}

	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		boolean res = true;
		switch(item.getItemId()) {
			// Up navigation just finishes; ids other than home and the filter item go to the
			// superclass.
			case android.R.id.home:{
				finish();
				break;
			}
			case 1:{
				mDrawer.toggleMenu();
				break;
			}
			default:{
				res = super.onOptionsItemSelected(item);
				break;
			}
		}
				
		return res;
	}
	
}
