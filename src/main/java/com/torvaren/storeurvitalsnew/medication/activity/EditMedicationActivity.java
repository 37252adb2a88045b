/*
 * Edits one medication held in MedicationListingActivity.medications at the intent's "position",
 * using PatientRecord fields as storage: first name is the medicine name, last name the category,
 * birth and updated dates the start and end dates, height the schedule type, weight the repeat
 * mode, age the food instruction, gender the reminder switch, and readings the reminder times.
 * onCreate binds views, wires listeners and loads the record, in that order, so loading finds
 * every view already set. Reminders are kept in a static TreeMap keyed by 24-hour time and
 * mirrored into a static list of HashMaps for the adapter. Saving runs the Saripaar validator,
 * writes a new record through MedicineAlarmManager, patches the listing's static lists and
 * broadcasts to the alarm receiver.
 */
package com.torvaren.storeurvitalsnew.medication.activity;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Months;
import org.joda.time.Period;

import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.Validator.ValidationListener;
import com.mobsandgeeks.saripaar.annotation.Regex;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.mobsandgeeks.saripaar.annotation.TextRule;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.sleepbot.datetimepicker.time.DoseTimePickerDialog;
import com.torvaren.storeurvitals.R;
import com.torvaren.storeurvitalsnew.alarm.broadcast_reciever.AlarmServiceBroadcastReciever;
import com.torvaren.storeurvitalsnew.dao.MedicineAlarmManager;
import com.torvaren.storeurvitalsnew.library.DateSetListener;
import com.torvaren.storeurvitalsnew.library.ExpandableHeightListView;
import com.torvaren.storeurvitalsnew.library.RepeatDialog;
import com.torvaren.storeurvitalsnew.medication.adapter.EditReminderAdapter;
import com.torvaren.storeurvitalsnew.medication.model.MedicationRecord;
import com.torvaren.storeurvitalsnew.model.PatientRecord;
import com.torvaren.storeurvitalsnew.model.ReminderItem;
import com.torvaren.storeurvitalsnew.model.ReportSettings;
import com.torvaren.storeurvitalsnew.model.ScheduleEntry;
import com.sleepbot.datetimepicker.time.RadialPickerLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class EditMedicationActivity extends android.support.v7.app.ActionBarActivity implements
		ValidationListener, DatePickerDialog.OnDateSetListener, DateSetListener,
		DoseTimePickerDialog.OnTimeAndDoseSetListener {

	/**
	 * Checked by the Saripaar validator when Save is pressed; the failing view and rule are handed
	 * to onValidationFailed.
	 */
	@Required(order = 1)
	@TextRule(order = 2, minLength = 1, message = "Enter medicine name")
	EditText nameEdit;
	@Required(order = 3)
	@TextRule(order = 4, minLength = 1, message = "Enter medicine category")
	EditText categoryEdit;
	
	/**
	 * Static so that listener classes and the adapter can reach the list and its data outside this
	 * instance.
	 */
	public static ExpandableHeightListView reminderList;
	public static EditReminderAdapter reminderAdapter;
	/**
	 * One HashMap per reminder with 12-hour time, 24-hour time and dosage as strings. addReminder
	 * and updateReminder rebuild it in full from reminderMap, so it always follows the map's
	 * order.
	 */
	public static ArrayList reminderItems = new ArrayList();
	/**
	 * Keyed by the zero-padded "HH:mm" string, so sorted keys are also in clock order ("07:30"
	 * before "08:00"). Adding a time that is already present replaces that reminder.
	 */
	public static TreeMap reminderMap = new TreeMap();
	ImageView addReminderButton;

	android.support.v7.app.ActionBar actionBar;
	/**
	 * Shows the reminder count. The regex accepts only a positive integer with no leading zero, so
	 * "0" or empty text blocks saving until at least one reminder exists.
	 */
	@Regex(order = 6, pattern = "^[1-9][0-9]*$", message = "Required to enter aleast one frequency")
	@TextRule(order = 5, minLength = 1, message = "Enter medicine category")
	public static TextView frequencyText;

	EditText startDateEdit;
	/**
	 * Selectors for formatTime; any value other than TWELVE_HOUR gives 24-hour output.
	 */
	public static int TWELVE_HOUR = 1;
	public static int TWENTY_FOUR_HOUR = 2;
	RadioGroup scheduleGroup;

	RelativeLayout endDateLayout;
	TextView endDateText;
	TextView endDateMenuText;
	@Required(order = 7)
	@TextRule(order = 8, minLength = 1, message = "Enter a Repeat mode")
	EditText repeatModeEdit;
	RadioGroup foodInstructionGroup;
	CheckBox reminderStatusCheck;

	PatientRecord medication;

	MenuItem saveMenuItem;
	Validator validator;

	/**
	 * Months are zero-based Calendar months. setDateRange fixes the start at 00:00 and the end at
	 * 23:59.
	 */
	int startYear, startMonth, startDay, startHour, startMinute;
	int endYear, endMonth, endDay, endHour, endMinute;

	private Toast toast = null;
	/**
	 * 0 days, 1 months, 2 years, 3 or other shows no length. Saved as the record's weight.
	 */
	int repeatMode = 0;

	DatePickerDialog datePicker;

	/**
	 * Uses the default time zone and locale.
	 */
	public static Calendar toCalendar(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return cal;
	}

	/**
	 * Explicit intent to the alarm receiver with no permission string. It is sent only after a
	 * successful update.
	 */
	private void sendAlarmBroadcast() {

		sendBroadcast(new Intent(this, AlarmServiceBroadcastReciever.class),
				null);

	}

	/**
	 * Only the date is printed, so hour and minute have no effect on the result. Because month is
	 * zero-based, month 0 prints as "01".
	 */
	public String formatDate(int year, int month, int day, int hour, int minute) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date questionDate = new Date();
		Calendar calendar = new GregorianCalendar();
		calendar.set(year, month, day, hour, minute, 0);
		String formattedFirstQuestionDate = sdf.format(calendar.getTime());
		return formattedFirstQuestionDate;
	}

	/**
	 * "14:30" with TWELVE_HOUR gives "02:30 PM", with the AM/PM text depending on the default
	 * locale. Any other type gives the 24-hour "14:30".
	 */
	public String formatTime(String time, int typeOfFormat) {
		// Text that doesn't parse as HH:mm is only logged here, which leaves date null for the
		// format call below.
		SimpleDateFormat sdfSource = new SimpleDateFormat("HH:mm");
		SimpleDateFormat sdfDestination = new SimpleDateFormat("hh:mm a");
		Date date = null;
		try {
			date = sdfSource.parse(time);
			System.out.println(date);
		} catch (Exception e) {

			e.printStackTrace();
		}

		String formattedTime = "";
		if (typeOfFormat == TWELVE_HOUR) {
			formattedTime = formattedTime + sdfDestination.format(date);

		} else {
			formattedTime = formattedTime + sdfSource.format(date);

		}
		return formattedTime;

	}

	/**
	 * Result of the end-date dialog. The current start is kept, and the dialog number is passed
	 * through as the repeat mode.
	 */
	@Override
	public void onDateSelected(int year, int month, int day, int dialog_no) {

		setDateRange(startYear, startMonth, startDay, year, month, day, dialog_no);
	}

	/**
	 * Stores the whole range, shows both dates and writes the range length in the unit chosen by
	 * repeatDays. Every caller goes through here, so the fields, the texts and repeatMode always
	 * change together.
	 */
	public void setDateRange(int syear, int smonth, int sday, int eyear,
			int emonth, int eday, int repeatDays) {
		this.startYear = syear;
		this.startMonth = smonth;
		this.startDay = sday;
		this.startHour = 0;
		this.startMinute = 0;
		this.endYear = eyear;
		this.endMonth = emonth;
		this.endDay = eday;
		this.endHour = 23;
		this.endMinute = 59;
		this.repeatMode = repeatDays;

		startDateEdit
				.setText(formatDate(startYear, startMonth, startDay, 0, 0));
		endDateText.setText(formatDate(endYear, endMonth, endDay, endHour,
				endMinute));
		// Joda months are one-based, so the Calendar month is shifted by one. The end is taken at
		// 23:59:59 so a whole final day counts.
		DateTime start = new DateTime(startYear, startMonth + 1, startDay, startHour,
				startMinute, 0);
		DateTime end = new DateTime(endYear, endMonth + 1, endDay, endHour, endMinute, 59);
		Period interval = new Period(start, end);

		switch (repeatMode) {

		case 0:
			// Counts calendar days between the two local dates. For example, start on the 3rd and
			// end on the 10th gives 7 and "( 7 days )"; equal dates give "( 0 day )".
			int days = Days.daysBetween(start.toLocalDate(), end.toLocalDate()).getDays();
			if (days >= 2) {

				endDateMenuText.setText("( " + days + " days )");
			} else {
				endDateMenuText.setText("( " + days + " day )");

			}

			break;
		case 1:
			// Whole months from 00:00 of the start to 23:59:59 of the end. For example, the 15th
			// of one month to the 15th two months later gives 2 and "( 2  months )".
			int months = Months.monthsBetween(start, end).getMonths();
			if (months >= 2) {
				endDateMenuText.setText(" ( " + months + "  months )");

			} else {
				if (months < 1)
					endDateMenuText.setText("( " + months + " day )");
				else
					endDateMenuText.setText(" ( " + months + "  month )");

			}

			break;
		case 2:

			// Only the years part of the period is used. A range under a year gives 0 and the "( 0
			// day )" label.
			int dyears = interval.getYears();
			if (dyears >= 2) {
				endDateMenuText.setText("( " + dyears + " years )");

			} else {
				if (dyears < 1)
					endDateMenuText.setText("( " + dyears + " day )");
				else
					endDateMenuText.setText("( " + dyears + " year )");

			}

			break;

		case 3:

			endDateMenuText.setText("");

			break;
		default:
			endDateMenuText.setText("");

		}

	}

	@Override
	public void onValidationFailed(View failedView, Rule<?> failedRule) {
		String message = failedRule.getFailureMessage();

		// An EditText gets focus and an inline error. Other views, such as the frequency TextView,
		// get a toast instead.
		if (failedView instanceof EditText) {
			failedView.requestFocus();
			((EditText) failedView).setError(message);
		} else {
			Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onDateSet(DatePickerDialog dialog, int year, int month,
			int day) {
		// selectedDate is created after now and keeps its time of day, so picking today is not
		// "before" now and is accepted. Only earlier dates are rejected.
		Calendar now = Calendar.getInstance();
		Calendar selectedDate = Calendar.getInstance();
		Date date = new Date();
		selectedDate.set(year, month, day);
		try {
			if (selectedDate.before(now)) {

				Toast.makeText(getApplicationContext(),
						"You cannot select a past date.", 1000).show();
				// A rejected pick restores the previous start text, leaving the stored fields
				// untouched.
				startDateEdit.setText(formatDate(startYear, startMonth,
						startDay, startHour, startMinute));

			} else {

				// An accepted start resets the range to that single day with repeat mode 0, so the
				// end date must be chosen again.
				setDateRange(year, month, day, year, month, day, 0);

			}
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	/**
	 * Copies seven day flags from the settings into RepeatDialog.repeatDays. Indexes 0 to 6 are
	 * shown as Sunday to Saturday.
	 */
	public void showRepeatDays(ReportSettings settings) {

		RepeatDialog.repeatDays[0] = settings.getDiastolicMax();
		RepeatDialog.repeatDays[1] = settings.getPulseMax();
		RepeatDialog.repeatDays[2] = settings.getWeightMin();
		RepeatDialog.repeatDays[3] = settings.getWeightMax();
		RepeatDialog.repeatDays[4] = settings.getHeightMin();
		RepeatDialog.repeatDays[5] = settings.getHeightMax();
		RepeatDialog.repeatDays[6] = settings.getPulseMin();

		StringBuilder builder = new StringBuilder();
		if (RepeatDialog.repeatDays[0] == 1) {
			builder.append("S,");
		}
		if (RepeatDialog.repeatDays[1] == 1) {
			builder.append("M,");
		}

		if (RepeatDialog.repeatDays[2] == 1) {
			builder.append("T,");
		}
		if (RepeatDialog.repeatDays[3] == 1) {
			builder.append("W,");
		}
		if (RepeatDialog.repeatDays[4] == 1) {
			builder.append("Th,");
		}
		if (RepeatDialog.repeatDays[5] == 1) {
			builder.append("F,");
		}
		if (RepeatDialog.repeatDays[6] == 1) {
			builder.append("Sa,");
		}

		// Drops the trailing comma: flags at indexes 1 and 3 give "M,W". With no flag set the
		// builder is empty and substring(0, -1) throws StringIndexOutOfBoundsException.
		String repeatDaysString = builder.substring(0,
				builder.length() - 1);
		repeatModeEdit.setText(repeatDaysString);

	}

	/**
	 * Empty; each picker opened here registers its own listener through setOnTimeSetListener.
	 */
	@Override
	public void onTimeSet(RadialPickerLayout arg0, int arg1, int arg2,
			float arg3) {

	}
	
	/**
	 * timeSpring is the 24-hour key, stored as the record's name; timeString is the 12-hour text,
	 * stored as its dosage; amount is the dose. After the map is updated, the list is rebuilt, a
	 * new adapter is attached and the frequency text is set to the row count.
	 */
	public void addReminder(String timeSpring, String timeString, float amount) {
		
		MedicationRecord record = new MedicationRecord();
		record.setAmount(amount);
		record.setDosage(timeString);
		record.setName(timeSpring);
		reminderMap.put(timeSpring, record);
		reminderItems.clear();
		Iterator it = reminderMap.entrySet().iterator();
		while (it.hasNext()) {

			HashMap hm = new HashMap();
			Map.Entry value = (Map.Entry) it.next();
			hm.put("suv_master_medication_remider_12time",
					((MedicationRecord) value.getValue()).getDosage());
			hm.put("suv_master_medication_remider_24time",
					((MedicationRecord) value.getValue()).getName());
			hm.put("suv_master_medication_remider_dosage",
					((MedicationRecord) value.getValue()).getAmount() + "");
			reminderItems.add(hm);
		}
		reminderAdapter = new EditReminderAdapter(this,
				reminderItems);
		reminderAdapter.notifyDataSetChanged();
		reminderList.setAdapter(reminderAdapter);
		reminderList.setExpanded(true);

		try {
			frequencyText.setText(reminderList.getCount() + "");
		} catch (Exception e) {

			e.printStackTrace();

		}
		
	}
	
	
/**
 * Removes the old key before putting the new one, so changing a reminder's time moves it to its
 * sorted place. If both keys are equal, the record is simply replaced.
 */
public void updateReminder(String timeSpring, String timeString, float amount, String oldKey) {
		
		MedicationRecord record = new MedicationRecord();
		record.setAmount(amount);
		record.setDosage(timeString);
		record.setName(timeSpring);
		
		reminderMap.remove(oldKey);
		reminderMap.put(timeSpring, record);
		reminderItems.clear();
		Iterator it = reminderMap.entrySet().iterator();
		while (it.hasNext()) {

			HashMap hm = new HashMap();
			Map.Entry value = (Map.Entry) it.next();
			hm.put("suv_master_medication_remider_12time",
					((MedicationRecord) value.getValue()).getDosage());
			hm.put("suv_master_medication_remider_24time",
					((MedicationRecord) value.getValue()).getName());
			hm.put("suv_master_medication_remider_dosage",
					((MedicationRecord) value.getValue()).getAmount() + "");
			reminderItems.add(hm);
		}
		reminderAdapter = new EditReminderAdapter(this,
				reminderItems);
		reminderAdapter.notifyDataSetChanged();
		reminderList.setAdapter(reminderAdapter);
		reminderList.setExpanded(true);

		try {
			frequencyText.setText(reminderList.getCount() + "");
		} catch (Exception e) {

			e.printStackTrace();

		}
		
	}

	/**
	 * Opens the dose/time picker preset to the stored time and dosage of the row at position. The
	 * old 24-hour key goes to the listener so the edit can replace that entry.
	 */
	public void showReminderTimePicker(int position) {

		Calendar calendar = Calendar.getInstance();

		DoseTimePickerDialog tpd = DoseTimePickerDialog.newInstance(this,
				calendar.get(Calendar.HOUR_OF_DAY),
				calendar.get(Calendar.MINUTE), false, false);

		String time24format = (String) ((HashMap) reminderItems.get(position)).get(
				"suv_master_medication_remider_24time");
		// Expects "HH:mm"; times[0] is the hour and times[1] the minute.
		String times[] = time24format.split(":");
		tpd.setStartTime(
				Integer.parseInt(times[0]),
				Integer.parseInt(times[1]),
				Float.parseFloat((String) ((HashMap) reminderItems.get(position)).get(
						"suv_master_medication_remider_dosage")));
		tpd.setOnTimeSetListener(new EditMedicationEndTimeListener(this,
				time24format));

		tpd.setVibrate(false);
		tpd.setCloseOnSingleTapMinute(false);

		tpd.show(getSupportFragmentManager(), "timepicker");

	}

	/**
	 * Inverse of getFoodInstructionType: 0 before food, 1 with food, 2 after food, 3 not required.
	 */
	public void selectFoodInstruction(int type) {

		switch (type) {

		case 0:
			foodInstructionGroup
					.check(R.id.EditMedication_Food_Instr_bef_food_rb);
			break;
		case 1:
			foodInstructionGroup
					.check(R.id.EditMedication_Food_Instr_wt_food_rb);
			break;
		case 2:
			foodInstructionGroup
					.check(R.id.EditMedication_Food_Instr_aft_food_rb);
			break;
		case 3:
			foodInstructionGroup
					.check(R.id.EditMedication_Food_Instr_not_req_rb);
			break;

		default:
			scheduleGroup.check(R.id.EditMedication_Food_Instr_not_req_rb);

		}

	}

	/**
	 * Inverse of getScheduleType: 0 selects the number-of-days button and any other value selects
	 * continuous.
	 */
	public void selectSchedule(int type) {

		switch (type) {

		case 0:
			scheduleGroup.check(R.id.EditMedication_Schedule_nod_rb);
			break;
		case 1:
			scheduleGroup.check(R.id.EditMedication_Schedule_Continous_rb);
			break;

		default:
			scheduleGroup.check(R.id.EditMedication_Schedule_Continous_rb);

		}

	}

	@Override
	public void finish() {

		super.finish();
	}

	/**
	 * Requires a "position" extra; a position below zero leaves the form blank. Static reminder
	 * data from an earlier screen is cleared first, so it can't carry over.
	 */
	public void loadMedication() {
		reminderItems.clear();
		reminderMap.clear();
		int position = getIntent().getExtras().getInt("position");
		Calendar endCalendar;

		// getExtras() returns null when the intent has no extras, so the getInt call above needs
		// the extra to be present.
		if (position > -1) {
			medication = (PatientRecord) MedicationListingActivity.medications
					.get(position);

			nameEdit.setText(medication.getFirstName());
			categoryEdit.setText(medication.getLastName());

			Calendar startCalendar = toCalendar(medication.getBirthDate());
			toCalendar(medication.getUpdatedDate());

			// Schedule type 1 (continuous) uses the start calendar as the end, so the range shown
			// is a single day.
			if (medication.getHeight() == 1) {

				endCalendar = startCalendar;

			} else {

				endCalendar = toCalendar(medication.getUpdatedDate());

			}

			setDateRange(startCalendar.get(Calendar.YEAR),
					startCalendar.get(Calendar.MONTH),
					startCalendar.get(Calendar.DATE),
					endCalendar.get(Calendar.YEAR),
					endCalendar.get(Calendar.MONTH),
					endCalendar.get(Calendar.DATE), medication.getWeight());

			selectSchedule(medication.getHeight());
			selectFoodInstruction(medication.getAge());
			reminderStatusCheck.setChecked(medication.getGender() == 1);
			List<ScheduleEntry> entries = medication.getReadings();
			ScheduleEntry entry;

			// Each entry's title is its 24-hour time; the 12-hour text is derived from it with
			// formatTime.
			for (int i = 0; i < entries.size(); i++) {
				entry = entries.get(i);
				addReminder(entry.getTitle(),
						formatTime(entry.getTitle(), TWELVE_HOUR),
						entry.getWeight());

			}

			// Repeat days come from the first entry only. A record with no readings makes get(0)
			// throw IndexOutOfBoundsException.
			showRepeatDays(entries.get(0).getDetails());

			try {
				frequencyText.setText(entries.size() + "");
			} catch (Exception e) {

				e.printStackTrace();

			}
		}
	}

	/**
	 * Has to run before setListeners and loadMedication, which use these fields.
	 */
	public void bindViews() {
		nameEdit = (EditText) findViewById(R.id.EditMedication_Name);
		categoryEdit = (EditText) findViewById(R.id.EditMedication_Category_edt);
		reminderList = (ExpandableHeightListView) findViewById(R.id.EditMedication_Reminder_lst);
		addReminderButton = (ImageView) findViewById(R.id.EditMedication_Add_Reminder_btn);
		frequencyText = (TextView) findViewById(R.id.Edit_Medication_Frequency_txt);
		startDateEdit = (EditText) findViewById(R.id.EditMedication_Start_Date_edt);
		scheduleGroup = (RadioGroup) findViewById(R.id.EditMedication_Schedule_RG);

		endDateLayout = (RelativeLayout) findViewById(R.id.EditMedication_EndDateView_Rel);
		endDateText = (TextView) findViewById(R.id.EditMedication_EndDate_Txt);
		endDateMenuText = (TextView) findViewById(R.id.EditMedication_End_Date_Menu_Txt);

		repeatModeEdit = (EditText) findViewById(R.id.EditMedication_Repeat_mode_edt);
		foodInstructionGroup = (RadioGroup) findViewById(R.id.EditMedication_Food_Instr_RG);
		reminderStatusCheck = (CheckBox) findViewById(R.id.EditMedication_Reminder_status_cb);

	}

	public void setupActionBar() {
		actionBar = getSupportActionBar();
		actionBar.setTitle("Edit Medication");
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		Drawable icon = getResources().getDrawable(
				R.drawable.ic_action_top_left);
		actionBar.setIcon(icon);

		Drawable drawable = getResources().getDrawable(R.drawable.medication_bg);
		actionBar.setBackgroundDrawable(drawable);

	}

	/**
	 * Each listener gets this activity so its handler can call back into the methods here.
	 */
	public void setListeners() {

		addReminderButton
				.setOnClickListener(new EditMedicationSaveListener(this));
		repeatModeEdit
				.setOnClickListener(new EditMedicationDaysClickListener(this));

		reminderList
				.setOnItemClickListener(new EditMedicationItemClickListener(this));
		startDateEdit
				.setOnClickListener(new EditMedicationDateClickListener(this));
		endDateLayout
				.setOnClickListener(new EditMedicationTimeClickListener(this));
		scheduleGroup
				.setOnCheckedChangeListener(new EditMedicationScheduleListener(
						this));

	}

	/**
	 * Opens at the current time; EditMedicationStartTimeListener handles the result.
	 */
	public void showStartTimePicker() {

		final Calendar c = Calendar.getInstance();
		DoseTimePickerDialog tpd = DoseTimePickerDialog.newInstance(
				this,
				c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), false,
				false);

		tpd.setOnTimeSetListener(new EditMedicationStartTimeListener(this));
		tpd.setVibrate(false);
		tpd.setCloseOnSingleTapMinute(false);

		tpd.show(getSupportFragmentManager(), "timepicker");

	}

	/**
	 * Gives 0 only when the number-of-days button is checked. Continuous, or nothing checked (id
	 * -1), gives 1.
	 */
	public int getScheduleType() {

		int type = 1;
		switch (scheduleGroup.getCheckedRadioButtonId()) {

		case R.id.EditMedication_Schedule_nod_rb:

			type = 0;

			break;

		}
		return type;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_medication_edit_medication);
		setupActionBar();
		bindViews();
		setListeners();
		loadMedication();

		// Created after loading, so setting the loaded values triggers no validation.
		validator = new Validator(this);
		validator.setValidationListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Id 10 is the value matched in onOptionsItemSelected.
		saveMenuItem = menu.add(Menu.NONE, 10, Menu.NONE, null);
		android.support.v4.view.MenuItemCompat.setShowAsAction(saveMenuItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
		saveMenuItem.setTitle("Save");
		return true;
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case 10:

			// Runs the annotated rules in order and calls back either onValidationSucceeded, which
			// saves, or onValidationFailed.
			validator.validate();
			break;
		case android.R.id.home:
			finish();
			break;

		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Builds a new record with the loaded record's patient id, so loadMedication must have found a
	 * medication. Fields are filled in the same mapping that loadMedication reads.
	 */
	public void saveMedication() {
		PatientRecord record = new PatientRecord();
		record.setPatientId(medication.getPatientId());
		record.setFirstName(nameEdit.getText() + "");
		record.setLastName(categoryEdit.getText() + "");

		record.setGender(reminderStatusCheck.isChecked() ? 1 : 0);
		record.setAge(getFoodInstructionType());

		Calendar starting = new GregorianCalendar();
		starting.set(startYear, startMonth, startDay, startHour, startMinute, 0);

		Calendar ending = new GregorianCalendar();
		ending.set(endYear, endMonth, endDay, endHour, endMinute, 0);

		record.setBirthDate(starting.getTime());
		record.setHeight(getScheduleType());

		record.setUpdatedDate(ending.getTime());
		record.setWeight(repeatMode);

		// Every reminder entry gets a copy of the same seven repeat-day flags, with the reminder
		// checkbox stored as its threshold.
		ArrayList<ScheduleEntry> entries = new ArrayList<ScheduleEntry>();
		for (int i = 0; i < reminderItems.size(); i++) {
			HashMap newMap = (HashMap) reminderItems.get(i);
			ScheduleEntry entry = new ScheduleEntry();
			entry.setTitle((String) newMap
					.get("suv_master_medication_remider_24time"));
			entry.setWeight(Float.parseFloat((String) newMap
					.get("suv_master_medication_remider_dosage")));
			ReminderItem reminderItem = new ReminderItem();
			reminderItem.setTitle((String) newMap
					.get("suv_master_medication_remider_24time"));
			entry.setReminder(reminderItem);
			ReportSettings repeatSettings = new ReportSettings();
			repeatSettings.setDiastolicMax(RepeatDialog.repeatDays[0]);
			repeatSettings.setPulseMax(RepeatDialog.repeatDays[1]);
			repeatSettings.setWeightMin(RepeatDialog.repeatDays[2]);
			repeatSettings.setWeightMax(RepeatDialog.repeatDays[3]);
			repeatSettings.setHeightMin(RepeatDialog.repeatDays[4]);
			repeatSettings.setHeightMax(RepeatDialog.repeatDays[5]);
			repeatSettings.setPulseMin(RepeatDialog.repeatDays[6]);
			repeatSettings.setThreshold(reminderStatusCheck.isChecked() ? 1 : 0);

			entry.setDetails(repeatSettings);
			entries.add(entry);

		}
		record.setReadings(entries);
		MedicineAlarmManager.setContext(this.getApplicationContext());
		// The listing's row map, adapter and medications list are updated at the same position,
		// then the alarms are rebroadcast. If the update returns false, nothing on screen changes.
		if (MedicineAlarmManager.updateMedicine(record)) {
			int position = getIntent().getExtras().getInt("position");
			HashMap hashMap = new HashMap();
			hashMap.put("suv_master_medication_medicine_name",
					record.getFirstName());
			hashMap.put("suv_master_medication_category",
					record.getLastName());

			MedicationListingActivity.listItems.set(position, hashMap);
			MedicationListingActivity.listAdapter.notifyDataSetChanged();
			MedicationListingActivity.medications.set(position, record);
			Toast.makeText(getApplicationContext(),
					"medication updated successfully", 1000).show();

			sendAlarmBroadcast();

		}

	}

	@Override
	public void onValidationSucceeded() {
		saveMedication();

	}

	/**
	 * Defaults to 3 (not required) when that button or no button is checked.
	 */
	public int getFoodInstructionType() {

		int type = 3;
		switch (foodInstructionGroup.getCheckedRadioButtonId()) {

		case R.id.EditMedication_Food_Instr_bef_food_rb:

			type = 0;

			break;

		case R.id.EditMedication_Food_Instr_wt_food_rb:

			type = 1;

			break;
		case R.id.EditMedication_Food_Instr_aft_food_rb:

			type = 2;

			break;
		}
		return type;
	}
}
