/*
 * Screen for entering one blood sugar reading: a value, unit, condition, date, time and an
 * optional note. The activity is itself the date-picker, time-picker and text-change listener.
 * Picker callbacks write the chosen date and time into the visible fields and also into the int
 * fields and strings. Each edit of the value, date or time field checks again whether Save may be
 * enabled. Spinner selections, opening the pickers and saving are handled by separate listener
 * objects that receive this activity.
 */
package com.torvaren.storeurvitalsnew.bloodsugar.activity;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Toast;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.sleepbot.datetimepicker.time.TimePickerDialog;
import com.torvaren.storeurvitals.R;
import com.torvaren.storeurvitalsnew.date.DoseStatusHelper;
import com.torvaren.storeurvitalsnew.bloodsugar.adapters.ConditionSpinnerAdapter;
import com.sleepbot.datetimepicker.time.RadialPickerLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;

public class AddReadingActivity extends android.support.v7.app.ActionBarActivity implements
		DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener,
		TextWatcher {

	android.support.v7.app.ActionBar actionBar;
	View rootView;
	ScrollView scrollContainer;
	LinearLayout linearContainer;
	EditText bloodSugarEdit, dateEdit, timeEdit, noteEdit;
	Spinner unitSpinner, conditionSpinner;
	Button saveButton;
	/**
	 * timeString begins with a space and has its seconds fixed at 00, for example " 14:5:00" for
	 * 2:05 PM. dateString is year-month-day with the zero-based month.
	 */
	String timeString, dateString;
	/**
	 * month holds Calendar's zero-based month (0 = January), the same form formatDateTime takes.
	 */
	int dayOfMonth, month, year, hourOfDay, minuteOfHour;

	/**
	 * Builds a Calendar from the parts with seconds set to zero and formats it as yyyy-MM-dd
	 * HH:mm:ss. Month is zero-based, so month 0 prints as 01 and hour 7 prints as 07.
	 */
	public String formatDateTime(int year, int month, int day, int hour,
			int minute) {
		String DATE_FORMAT_NOW = "yyyy-MM-dd HH:mm:ss";
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW);
		java.util.Calendar cal = new GregorianCalendar();
		cal.set(year, month, day, hour, minute, 0);
		String strDate = sdf.format(cal.getTime());
		return strDate;
	}

	@Override
	public void onDateSet(DatePickerDialog dialog, int year,
			int month, int day) {
		Calendar cal = Calendar.getInstance();
		final Calendar currentCalendar = Calendar.getInstance();
		// cal keeps the time of day it was created with, a moment before currentCalendar. Picking
		// today is therefore not after now, while picking tomorrow is.
		cal.set(year, month, day);
		try {
			if (cal.after(currentCalendar)) {
				Toast.makeText(getApplicationContext(),
						"You cannot select a future date.", 1000).show();
				// Clearing the field also fires afterTextChanged, which disables Save again.
				dateEdit.setText("");
			} else {
				// Shown as day-month-year with the month made one-based, so day 9 of month 0 shows
				// as 9-1-year.
				dateEdit.setText(day + "-" + (month + 1) + "-" + year);
				dateString = year + "-" + month + "-" + day;
				// Stored only when the date is accepted, so a rejected future date leaves the
				// previous values in place.
				this.year = year;
				this.month = month;
				this.dayOfMonth = day;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
		try {
			// Rebuilds the picked time as text so it can be reformatted: hour 14 and minute 5 give
			// "14:5", which is displayed as "02:05 PM".
			String _24HourTime = hourOfDay + ":" + minute;
			SimpleDateFormat _24HourSDF = new SimpleDateFormat("HH:mm");
			SimpleDateFormat _12HourSDF = new SimpleDateFormat("hh:mm a");
			Date _24HourDt = _24HourSDF.parse(_24HourTime);
			System.out.println(_24HourDt);
			System.out.println(_12HourSDF.format(_24HourDt));

			timeEdit.setText(_12HourSDF.format(_24HourDt));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Set outside the try, so the stored time updates even if the parse fails.
		timeString = " " + hourOfDay + ":" + minute + ":" + "00";
		this.hourOfDay = hourOfDay;
		this.minuteOfHour = minute;
	}

	@Override
	public void afterTextChanged(Editable s) {

		// Save is enabled only when the value, date and time are all non-blank after trimming; the
		// note is optional. This runs after any change to the three watched fields, including
		// setText calls from the pickers.
		if (bloodSugarEdit.getText().toString().trim().length() == 0
				|| dateEdit.getText().toString().trim().length() == 0
				|| timeEdit.getText().toString().trim().length() == 0) {
			saveButton.setEnabled(false);
			saveButton.setBackgroundResource(R.drawable.selector_button_save_bs);
		} else {
			saveButton.setEnabled(true);
			saveButton.setBackgroundResource(R.drawable.selector_button_save_bs);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	public void finish() {
		super.finish();
	}

	/**
	 * Any stored unit other than "mg/dL" selects index 1, which is the mmol/L entry built second
	 * in onCreate. The index is also written to the static DoseStatusHelper.unitIndex, the same
	 * field that BSDashBoardActivity sets.
	 */
	public void restoreUnitSelection() {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);

		/* Unit Selection */
		String prefUnit = prefs.getString("bs_unit", "mg/dL");
		if (prefUnit.equals("mg/dL")) {
			DoseStatusHelper.unitIndex = 0;
		} else {
			DoseStatusHelper.unitIndex = 1;
		}
		unitSpinner.setSelection(DoseStatusHelper.unitIndex);
	}

	public void setupActionBar() {
		actionBar = getSupportActionBar();
		actionBar.setTitle("Blood Sugar");
		actionBar.setSubtitle("Add Reading");
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		Drawable d = this.getResources()
				.getDrawable(R.drawable.ic_action_top_left);
		actionBar.setIcon(d);
		d = this.getResources().getDrawable(R.drawable.bs_bg);
		actionBar.setBackgroundDrawable(d);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bs_add_reading);
		setupActionBar();
		bloodSugarEdit = (EditText) findViewById(R.id.AddReading_BS_edt);
		unitSpinner = (Spinner) findViewById(R.id.AddReading_Unit_sp);
		conditionSpinner = (Spinner) findViewById(R.id.AddReading_Condition_sp);
		dateEdit = (EditText) findViewById(R.id.AddReading_Date_edt);
		timeEdit = (EditText) findViewById(R.id.AddReading_Time_edt);
		saveButton = (Button) findViewById(R.id.AddReading_Add_btn);
		noteEdit = (EditText) findViewById(R.id.AddReading_Note_edt);

		rootView = (View) findViewById(R.id.xml_add_reading);
		scrollContainer = (ScrollView) findViewById(R.id.scroll_container);
		linearContainer = (LinearLayout) findViewById(R.id.lin_container);

		bloodSugarEdit.addTextChangedListener(this);
		dateEdit.addTextChangedListener(this);
		timeEdit.addTextChangedListener(this);
		// Starts disabled because every field starts empty; afterTextChanged controls it from here
		// on.
		saveButton.setEnabled(false);
		/* Lines to set date and time in a date-time picker dialog from system */

		Calendar cal = Calendar.getInstance();
		// Both pickers open on the current date and time, taken from the single cal instance.
		final DatePickerDialog datePickerDialog = DatePickerDialog
				.newInstance(this, cal.get(Calendar.YEAR),
						cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH),
						true);
		final TimePickerDialog timePickerDialog = TimePickerDialog
				.newInstance(this, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE),
						false, false);

		ArrayList<HashMap<String, String>> unitArray = new ArrayList<HashMap<String, String>>();
		ArrayList<HashMap<String, String>> conditionArray = new ArrayList<HashMap<String, String>>();
		// Two entries per list in a fixed order: index 0 is mg/dL and Fasting, index 1 is mmol/L
		// and Random. restoreUnitSelection depends on this unit order.
		for (int i = 0; i < 2; i++) {
			HashMap<String, String> unitMap = new HashMap<String, String>();
			HashMap<String, String> conditionMap = new HashMap<String, String>();
			if (i == 0) {
				unitMap.put("item", "mg/dL");
				conditionMap.put("item", "Fasting");
			}
			if (i == 1) {
				unitMap.put("item", "mmol/L");
				conditionMap.put("item", "Random");
			}
			unitArray.add(unitMap);
			conditionArray.add(conditionMap);
		}

		ConditionSpinnerAdapter unitAdapter = new ConditionSpinnerAdapter(this,
				unitArray);
		unitSpinner.setAdapter(unitAdapter);
		unitSpinner.setOnItemSelectedListener(new AddReadingSpinnerListener(
				this));

		ConditionSpinnerAdapter conditionAdapter = new ConditionSpinnerAdapter(
				this, conditionArray);
		conditionSpinner.setAdapter(conditionAdapter);
		conditionSpinner
				.setOnItemSelectedListener(new AddReadingConditionSpinnerListener(this));

		// After recreation, the fragment manager may restore an open picker dialog under its tag.
		// Setting this activity as its listener again sends the picked value to the current
		// instance.
		if (savedInstanceState != null) {
			DatePickerDialog dpd = (DatePickerDialog) getSupportFragmentManager()
					.findFragmentByTag("datepicker");
			if (dpd != null) {
				dpd.setOnDateSetListener(this);
			}
			TimePickerDialog tpd = (TimePickerDialog) this
					.getSupportFragmentManager().findFragmentByTag("timepicker");
			if (tpd != null) {
				tpd.setOnTimeSetListener(this);
			}
		}

		dateEdit.setOnClickListener(new AddReadingDatePickerClickListener(this,
				datePickerDialog));
		timeEdit.setOnClickListener(new AddReadingTimePickerClickListener(this,
				timePickerDialog));
		saveButton.setOnClickListener(new AddReadingSaveClickListener(this));

		// Runs after setAdapter, so setSelection has entries to select.
		restoreUnitSelection();
		rootView.setBackgroundColor(getResources().getColor(
				R.color.card_background));
		scrollContainer.setBackgroundColor(getResources().getColor(
				R.color.card_background));
		linearContainer.setBackgroundColor(getResources().getColor(
				R.color.card_background));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

}
