/*
 * Collects a new blood pressure reading: systolic, diastolic, pulse, a fasting or random
 * condition, a date, a time and a note. The activity listens to its own five required fields, and
 * after every edit afterTextChanged re-checks them to show or cancel a warning toast and to switch
 * the save button on or off. Date and time come from picker dialogs whose callbacks fill the text
 * fields and the selected* fields, and those text changes run the same check. Saving, spinner
 * selection and opening the pickers are handed to listener classes that receive this activity.
 */
package com.torvaren.storeurvitalsnew.bloodpressure.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import com.torvaren.storeurvitalsnew.bloodpressure.adapter.PopupItemAdapter;
import com.sleepbot.datetimepicker.time.RadialPickerLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;

public class AddReadingBPActivity extends android.support.v7.app.ActionBarActivity implements TextWatcher,
		DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
	EditText systolicInput, diastolicInput, pulseRateInput, dateInput,
			timeInput, noteInput;
	Spinner conditionSpinner;
	Button saveButton;
	/**
	 * One toast, created in onCreate and reused for the systolic warning, so repeated edits
	 * replace its text instead of stacking new toasts; finish cancels it.
	 */
	private Toast toast = null;
	/**
	 * Last date and time accepted from the pickers, with the month zero-based as Calendar uses it.
	 */
	int selectedYear,selectedMonth,selectedDay,selectedHour,selectedMinute;
	/**
	 * Text forms of the picked date and time; dateValue keeps the zero-based month, and timeValue
	 * starts with a space and is not zero-padded, e.g. hour 9, minute 5 gives " 9:5:00".
	 */
	String dateValue,timeValue;
	View rootLayout;
	LinearLayout containerLayout;
	ScrollView scrollView;
	android.support.v7.app.ActionBar actionBar;

	/**
	 * Builds a "yyyy-MM-dd HH:mm:ss" string in the default time zone with seconds set to zero;
	 * month is zero-based, so month 2, day 5, hour 14, minute 7 yields "-03-05 14:07:00" after the
	 * year.
	 */
	public String formatDateTime(int year, int month, int day, int hour,
			int minute) {
		SimpleDateFormat inputFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		Calendar cal = new GregorianCalendar();
		cal.set(year, month, day, hour, minute, 0);
		return inputFormat.format(cal.getTime());
	}

	/**
	 * Listener for the date picker
	 */
	@Override
	public void onDateSet(DatePickerDialog datePickerDialog, int year,
			int month, int day) {
		// Both calendars start at the current instant, and set() below replaces only year, month
		// and day, so the chosen date keeps the present time of day; picking today is therefore
		// never after now, while any later day is.
		Calendar selected = Calendar.getInstance();
		Calendar current = Calendar.getInstance();
		selected.set(year, month, day);
		
		try {
			if (selected.after(current)) {
				Toast.makeText(getApplicationContext(),
						"You cannot select a future date.", 1000).show();
				dateInput.setText("");
			} else {
				// The field shows the month one-based, e.g. month index 2 on day 5 shows "5-3-"
				// and then the year, while dateValue keeps 2.
				dateInput.setText(day + "-" + (month + 1) + "-" + year);
				dateValue=""+year+"-"+month+"-"+day;
				selectedYear=year;
				 selectedMonth = month;
				 selectedDay = day;
				
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
	}
	 /**
	   * Listener for the time picker
	  */
	  @Override
	  public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
	         try {

	   // The picker gives 24-hour values; they are parsed as HH:mm and reprinted as hh:mm a, so 14
	   // and 5 display as "02:05" with the locale's PM marker.
	   String timeString = hourOfDay + ":" + minute;
	            SimpleDateFormat fmt = new SimpleDateFormat("HH:mm");
	            SimpleDateFormat fmtOut = new SimpleDateFormat("hh:mm a");
	            Date date = fmt.parse(timeString);
	            System.out.println(date);
	            System.out.println(fmtOut.format(date));
	            timeInput.setText(fmtOut.format(date));
	        } catch (ParseException e) {
	            e.printStackTrace();
	        }
	      // Runs even if parsing failed, so the stored time always follows the picker.
	      timeValue=" "+hourOfDay+":"+minute+":00";
	      selectedHour=hourOfDay;
	      selectedMinute=minute;
	  }

	@Override
	public void afterTextChanged(Editable arg0) {
		// First pass: with both pressures entered, a systolic below diastolic shows the warning,
		// otherwise any showing warning is cancelled; equal values, e.g. 120 and 120, count as
		// valid.
		if (systolicInput.getText().toString().trim().length() != 0
				&& diastolicInput.getText().toString().trim().length() != 0) {
			double systolicval = Double.parseDouble(systolicInput.getText()
					.toString());
			double diastolicval = Double.parseDouble(diastolicInput.getText()
					.toString());
			if (systolicval < diastolicval) {
				toast.setText("Systolic reading must be greater than diastolic reading.");
				toast.show();
			} else {
				if (toast != null) {
					toast.cancel();
				}
			}
		}

		// Second pass: save is enabled only when all five required fields are non-blank and
		// systolic is not below diastolic; 80 over 120 keeps it disabled even with every field
		// filled. Note and condition are not checked.
		if (systolicInput.getText().toString().trim().length() != 0
				&& diastolicInput.getText().toString().trim().length() != 0
				&& pulseRateInput.getText().toString().trim().length() != 0
				&& dateInput.getText().toString().trim().length() != 0
				&& timeInput.getText().toString().trim().length() != 0) {
			double systolicval = Double.parseDouble(systolicInput.getText()
					.toString());
			double diastolicval = Double.parseDouble(diastolicInput.getText()
					.toString());
			if (systolicval < diastolicval) {
				saveButton.setEnabled(false);
			} else {
				saveButton.setEnabled(true);
				saveButton.setBackgroundResource(R.drawable.selector_button_save_bp);
			}
		} else {
			saveButton.setEnabled(false);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	/**
	 * Cancels the shared warning toast so it does not stay on screen after the activity closes.
	 */
	@Override
	public void finish() {
		if (toast != null) {
			toast.cancel();
		}
		super.finish();
	}

	/**
	 * Must run after setContentView, since every lookup searches the inflated layout.
	 */
	public void initViews() {
		systolicInput = (EditText) findViewById(R.id.AddReading_BP_Systolic_edt);
		diastolicInput = (EditText) findViewById(R.id.AddReading_BP_Diastolic_edt);
		pulseRateInput = (EditText) findViewById(R.id.AddReading_BP_Pulse_Rate_edt);
		conditionSpinner = (Spinner) findViewById(R.id.AddReading_Condition_sp);
		dateInput = (EditText) findViewById(R.id.AddReading_Date_edt);
		timeInput = (EditText) findViewById(R.id.AddReading_Time_edt);
		saveButton = (Button) findViewById(R.id.AddReading_Add_btn);
		noteInput = (EditText) findViewById(R.id.AddReading_Note_edt);

		rootLayout = findViewById(R.id.xml_add_reading);
		scrollView=(ScrollView)findViewById(R.id.scroll_container);
		containerLayout=(LinearLayout)findViewById(R.id.lin_container);
	}

	public void setupActionBar() {
		actionBar = getSupportActionBar();
		actionBar.setTitle("Blood Pressure");
		actionBar.setSubtitle("Add Reading");
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		Drawable actionbar_icon = getResources().getDrawable(R.drawable.ic_action_top_left);
		actionBar.setIcon(actionbar_icon);
		Drawable actionbar_back = getResources().getDrawable(R.drawable.bp_bg);
		actionBar.setBackgroundDrawable(actionbar_back);
	}

	/**
	 * Order matters: the layout is set before the action bar and view lookups, and the views are
	 * found before listeners are attached to them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_reading_bp_new);
		
		setupActionBar();
		initViews();

		// Only these five fields drive validation; edits to the note do not.
		systolicInput.addTextChangedListener(this);
		diastolicInput.addTextChangedListener(this);
		pulseRateInput.addTextChangedListener(this);
		dateInput.addTextChangedListener(this);
		timeInput.addTextChangedListener(this);

		toast = Toast.makeText(getApplicationContext(), "",
				Toast.LENGTH_LONG);
		// Starts disabled; afterTextChanged is what enables it.
		saveButton.setEnabled(false);

		// Both pickers open on the current date and time.
		Calendar calendar = Calendar.getInstance();
		final DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this,
				calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH), true);
		final TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(this,
				calendar.get(Calendar.HOUR_OF_DAY),
				calendar.get(Calendar.MINUTE), false, false);

		// Two single-entry maps keyed "item", the key PopupItemAdapter reads for each row label;
		// position 0 is Fasting, 1 is Random.
		ArrayList<HashMap<String, String>> listData = new ArrayList<HashMap<String, String>>();
		for (int i = 0; i < 2; i++) {

			HashMap<String, String> item = new HashMap<String, String>();
			if (i == 0) {
				item.put("item", "Fasting");
			}
			if (i == 1) {
				item.put("item", "Random");
			}

			listData.add(item);
		}

		PopupItemAdapter adapter = new PopupItemAdapter(this,
				listData);
		conditionSpinner.setAdapter(adapter);
		conditionSpinner
				.setOnItemSelectedListener(new ConditionSpinnerPopupListener(
						this));

		// Reattach the listeners to pickers restored after a configuration change
		if (savedInstanceState != null) {

			DatePickerDialog dpd = (DatePickerDialog) getSupportFragmentManager()
					.findFragmentByTag("datepicker");
			if (dpd != null) {
				dpd.setOnDateSetListener((DatePickerDialog.OnDateSetListener) this);
			}
			TimePickerDialog tpd = (TimePickerDialog) getSupportFragmentManager().findFragmentByTag("timepicker");
			if (tpd != null) {
				tpd.setOnTimeSetListener((TimePickerDialog.OnTimeSetListener) this);
			}
		}

		dateInput.setOnClickListener(new AddReadingDatePickerClickListener(this,datePickerDialog));
		timeInput.setOnClickListener(new AddReadingTimePickerClickListener(this,timePickerDialog));
		saveButton.setOnClickListener(new SaveReadingClickListener(this));
		rootLayout.setBackgroundColor(getResources().getColor(R.color.card_background));
		scrollView.setBackgroundColor(getResources().getColor(R.color.card_background));
		containerLayout.setBackgroundColor(getResources().getColor(R.color.card_background));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
			// Up navigation goes through finish, so the toast cancel there also runs.
			case android.R.id.home:
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}


}
}
