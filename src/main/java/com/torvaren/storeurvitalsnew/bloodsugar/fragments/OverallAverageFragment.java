/*
 * Shows low, high and mid averages of blood sugar readings for a date range the user picks.
 * onCreateView binds the views and sets the default range, from the start of 1985 to 23:59 today.
 * It then loads the averages once and wires the pickers and the search button; onResume loads them
 * again. The picker listeners write the from and to fields directly, and SearchClickListener turns
 * those fields into fromDateString and toDateString. updateAverages reads only the two strings.
 * Values are shown as stored or divided by 18, depending on DoseStatusHelper.unitIndex.
 */
package com.torvaren.storeurvitalsnew.bloodsugar.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.torvaren.storeurvitals.R;
import com.torvaren.storeurvitalsnew.date.DoseStatusHelper;
import com.torvaren.storeurvitalsnew.bloodsugar.adapters.OverallAverageAdapter;
import com.torvaren.storeurvitalsnew.bloodsugar.model.ReadingStats;
import com.torvaren.storeurvitalsnew.database.BloodSugarDao;
import com.torvaren.storeurvitalsnew.library.CircleButton;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class OverallAverageFragment extends Fragment implements DatePickerDialog.OnDateSetListener {

	View rootView;
	CircleButton searchButton;
	EditText fromDateEdit;
	EditText toDateEdit;
	/**
	 * Months are zero-based as in Calendar; days are days of the month.
	 */
	int toMonth, fromMonth, fromYear, toYear, fromDay, toDay;
	TextView combinedText, fastingText, randomText, combinedUnit, fastingUnit,
			randomUnit;

	/**
	 * The from time is 00:00 and the to time is 23:59 whenever initDates runs or a picked date is
	 * accepted.
	 */
	int fromHourOfDay, fromMinute,toHourOfDay,toMinute;
	/**
	 * Both strings follow the yyyy-MM-dd HH:mm:ss pattern from formatDateTime and are the only
	 * range the DAO query receives.
	 */
	String fromDateString,toDateString;

	public OverallAverageFragment() {

	}

	// Loads the averages of the selected date range and shows them in the chosen unit.
	final void updateAverages() {
		BloodSugarDao.setContext(getActivity().getApplicationContext());
		ReadingStats readingStats;
		// Only the two strings are passed, so new picks take effect only after SearchClickListener
		// rebuilds them.
		readingStats = BloodSugarDao.getAveragesBetween(fromDateString,
				toDateString);
		OverallAverageAdapter overallAverageAdapter = new OverallAverageAdapter(
				getActivity(), readingStats);
		// No locale is given, so the decimal separator follows the device. The pattern needs no
		// integer digit, so 0.5 shows as ".5".
		DecimalFormat df=new DecimalFormat("##.0");
		if(DoseStatusHelper.unitIndex==1){
			combinedText.setText(df.format(readingStats.getLow().doubleValue()/18)); //low/18 because 18 is the ratio mg/dl:mmol/l
			fastingText.setText(df.format(readingStats.getHigh().doubleValue()/18)); //high/18 because 18 is the ratio mg/dl:mmol/l
			randomText.setText(df.format(readingStats.getMid().doubleValue()/18)); //mid/18 because 18 is the ratio used to convert mg/dl to mmol/l
			combinedUnit.setText(DoseStatusHelper.mmolUnitLabel);//Set UI measuring unit as per user's settings
			fastingUnit.setText(DoseStatusHelper.mmolUnitLabel);//Set UI measuring unit as per user's settings
			randomUnit.setText(DoseStatusHelper.mmolUnitLabel);//Set UI measuring unit as per user's settings
		}else{
			combinedText.setText(df.format(readingStats.getLow())); //no decimal conversion
			fastingText.setText(df.format(readingStats.getHigh())); //no decimal conversion
			randomText.setText(df.format(readingStats.getMid()));
			combinedUnit.setText(DoseStatusHelper.mgdlUnitLabel);//mg/dl for setting on UI
			fastingUnit.setText(DoseStatusHelper.mgdlUnitLabel);//mg/dl for setting on UI
			randomUnit.setText(DoseStatusHelper.mgdlUnitLabel);//mg/dl for setting on UI
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(
				R.layout.fragment_bs_average_overall,
				container, false);
		// Order matters. Views must be bound before initDates writes the edit texts, and both date
		// strings must exist before updateAverages queries.
		bindViews();
		initDates();
		updateAverages();
		setListeners();
		return rootView;
	}

	public String formatDateTime(int timeSelectedYear, int timeSelectedMonth,
			int timeSelectedDay, int timeSelectedHour, int timeSelectedMinute) {
		// Seconds are always 0; e.g. 1985, 0, 1, 0, 0 gives "1985-01-01 00:00:00".
		SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date();
		GregorianCalendar gc = new GregorianCalendar();
		// The calendar starts at now, and set leaves milliseconds unchanged, but the output
		// pattern has no milliseconds field.
		gc.set(timeSelectedYear, timeSelectedMonth, timeSelectedDay,
				timeSelectedHour, timeSelectedMinute, 0);
		date = gc.getTime();
		return sfd.format(date);
	}

	public void bindViews() {
		fromDateEdit = (EditText) rootView
				.findViewById(R.id.BP_OvAve_from_date_edt);
		toDateEdit = (EditText) rootView
				.findViewById(R.id.BP_OvAve_to_date_edt);
		searchButton = (CircleButton) rootView
				.findViewById(R.id.BP_OvAve_search_cirbtn);
		
		//Initiating BS reading value text views
		combinedText = (TextView) rootView
				.findViewById(R.id.BP_OvAve_reading_combined_txt);
		fastingText = (TextView) rootView
				.findViewById(R.id.BP_OvAve_reading_fasting_txt);
		randomText = (TextView) rootView
				.findViewById(R.id.BP_OvAve_reading_random_txt);
		//Initiating BS unit's text views
		combinedUnit = (TextView) rootView
				.findViewById(R.id.BP_OvAve_unit_combined_txt);
		fastingUnit = (TextView) rootView
				.findViewById(R.id.BP_OvAve_unit_fasting_txt);
		randomUnit = (TextView) rootView
				.findViewById(R.id.BP_OvAve_unit_random_txt);

	}

	// The pickers get their own listeners in setListeners().
	@Override
	public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear,
			int dayOfMonth) {

	}
	
	public void setListeners() {
		final Calendar today = Calendar.getInstance();
		final DatePickerDialog fromDatePicker = DatePickerDialog
				.newInstance(
						this,
						today.get(Calendar.YEAR),
						today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH),
						true);
		final DatePickerDialog toDatePicker = DatePickerDialog
				.newInstance(
						this,
						today.get(Calendar.YEAR),
						today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH),
						true);
		fromDatePicker
		.setOnDateSetListener(new FromDateListener(this));
		toDatePicker
		.setOnDateSetListener(new ToDateListener(this));
		fromDateEdit.setOnClickListener(new OpenFromDatePickerListener(this, fromDatePicker));
		toDateEdit.setOnClickListener(new OpenToDatePickerListener(this, toDatePicker));

		
		searchButton.setOnClickListener(new SearchClickListener(this));

	}

	public void initDates() {

		// The default from date is the start of 1985, the first year the pickers offer.
		fromDateString = formatDateTime(1985, 0, 1, 0, 0);
		fromYear = 1985;
		fromMonth = 0;
		fromDay = 1;
		fromHourOfDay = 0;
		fromMinute = 0;
		SimpleDateFormat dateFormatter = new SimpleDateFormat();
		String toDateTxt, tempDateStr, toDate, toTime;
		dateFormatter.applyPattern("yyyy-MM-dd HH:mm:ss");
		// The current time is formatted as text and split back into fields; the date part gives
		// year, month and day.
		tempDateStr = dateFormatter.format(Calendar.getInstance().getTime());
		toDateTxt = tempDateStr;
		String parts[] = toDateTxt.split(" ");
		toDate = parts[0];
		toTime = parts[1];
		parts = toDate.split("-");
		String timeParts[] = toTime.split(":");

		toYear = Integer.parseInt(parts[0]);
		// The text month is one-based, so one is subtracted to match Calendar; e.g. "03" becomes
		// 2.
		toMonth = Integer.parseInt(parts[1]) - 1;
		toDay = Integer.parseInt(parts[2]);
		// The to time is the end of today, not the current minute, so readings from later today
		// still fall inside the range.
		toHourOfDay = 23;
		toMinute = 59;
		toDateString = formatDateTime(Integer.parseInt(parts[0]),
				toMonth, Integer.parseInt(parts[2]), 23, 59);

		// Shown as day/month/year with no zero padding; e.g. the default from date reads
		// "1/1/1985".
		fromDateEdit.setText(fromDay + "/" + (fromMonth + 1) + "/" + fromYear);
		toDateEdit.setText(toDay + "/" + (toMonth + 1) + "/" + toYear);
	}

	/**
	 * Refreshes the averages after super.onResume(). Any failure is only printed, so the fragment keeps
	 * its current values.
	 */
	@Override
	public void onResume() {
		super.onResume();
		try{
		updateAverages();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

}
