/*
 * Collects a new medication from a form and saves it with one schedule entry per reminder time. A
 * reminder map keyed by 24-hour time feeds the list rows, the frequency count and the save step.
 * These are static, so onCreate empties them, together with the shared RepeatDialog.repeatDays
 * flags. The date callbacks all go through setStartAndEndDates, which stores the range, fills the
 * two date labels and shows the duration. Pressing Save only runs the annotation validator; when
 * validation passes, saveMedication builds a PatientRecord, saves it through MedicineAlarmManager,
 * notifies the alarm receiver and closes the screen.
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
import com.torvaren.storeurvitalsnew.library.ExpandableHeightListView;
import com.torvaren.storeurvitalsnew.library.DateSetListener;
import com.torvaren.storeurvitalsnew.library.RepeatDialog;
import com.torvaren.storeurvitalsnew.medication.adapter.AddReminderAdapter;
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
import java.util.Set;
import java.util.TreeMap;

/**
 * Listens to its own validator, the date picker, the custom date callback and the dose-time
 * picker, so each dialog reports back to this activity.
 */
public class AddMedicationActivity extends android.support.v7.app.ActionBarActivity implements ValidationListener,
		DatePickerDialog.OnDateSetListener, DateSetListener, DoseTimePickerDialog.OnTimeAndDoseSetListener {

	/**
	 * The order values make the validator check name (1-2), category (3-4), frequency (5-6) and
	 * then this repeat field (7-8), and onValidationFailed receives a single failing rule.
	 */
	@Required ( order = 7 )
	@TextRule ( order = 8, minLength = 1, message = "Enter a Repeat mode" )
	EditText repeatModeEditText;
	
	@Required ( order = 1, message = "Enter medicine name" )
	@TextRule ( order = 2, minLength = 1, message = "Enter medicine name" )
	EditText nameEditText;
	
	@Required ( order = 3, message = "Enter medicine category" )
	@TextRule ( order = 4, minLength = 1, message = "Enter medicine category" )
	EditText categoryEditText;
	
	/**
	 * Holds the reminder count as text, so the regex rejects "0" and any blank value; a form with
	 * no reminders therefore cannot be saved. It is static because the list callbacks update it.
	 */
	@TextRule ( order = 5, minLength = 1, message = "Required to enter aleast one frequency" )
	@Regex ( order = 6, pattern = "^[1-9][0-9]*$", message = "Required to enter aleast one frequency")
	public static TextView frequencyText;
	
	/**
	 * Flags for formatTime; any value other than TIME_FORMAT_12H gives 24-hour output.
	 */
	public static int TIME_FORMAT_12H = 1;
	public static int TIME_FORMAT_24H = 2;
	
	public static ExpandableHeightListView reminderListView;
	public static AddReminderAdapter adapter;
	/**
	 * Rows for the adapter, each a HashMap with 12-hour time, 24-hour time and dosage as strings,
	 * rebuilt from reminderMap after every change.
	 */
	public static ArrayList reminderList = new ArrayList();
	/**
	 * Keyed by the 24-hour time string, so adding a second reminder at the same time replaces the
	 * first, and the TreeMap keeps rows in string order of that key.
	 */
	public static TreeMap reminderMap = new TreeMap();
	
	ImageView addReminderButton;
	DatePickerDialog datePicker;
	android.support.v7.app.ActionBar actionBar;
	RadioGroup foodInstructionGroup;
	Validator validator;
	MenuItem saveMenuItem;
	/**
	 * Months here are zero-based as Calendar returns them; the +1 for Joda happens only in
	 * setStartAndEndDates.
	 */
	int startYear,startMonth,startDay,startHour,startMinute;	
	int endYear,endMonth,endDay,endHour,endMinute;	
	EditText startDateEditText;
	RadioGroup scheduleGroup;
	/**
	 * The duration unit last passed to setStartAndEndDates; it is stored as the record's weight in
	 * saveMedication, separate from the radio-based getScheduleType.
	 */
	int scheduleType = 0;
	RelativeLayout endDateLayout;
	TextView endDateText , durationText;
	CheckBox reminderStatusCheckBox;
	@Override
	public void onDateSelected(int year, int month, int day, int startOrEnd) 
	{
		// Keeps the current start and uses the picked date as the new end, passing startOrEnd on
		// as the duration unit.
		setStartAndEndDates(startYear, startMonth, startDay, year, month, day, startOrEnd);
	}
	/**
	 * Overwrites all range fields at once: the start is pinned to 00:00 and the end to 23:59, so
	 * the range always covers whole days.
	 */
	public void setStartAndEndDates(int sYear, int sMonth, int sDay,int eYear,int eMonth, int eDay,int scheduleType)
	{
		this.startYear = sYear;
		this.startMonth = sMonth;
		this.startDay = sDay;
		this.startHour = 0;
		this.startMinute = 0;
		
		this.endYear = eYear;
		this.endMonth = eMonth;
		this.endDay = eDay;
		this.endHour = 23;
		this.endMinute = 59;

		this.scheduleType = scheduleType;
		
		// formatDate prints only the date, so the hour and minute given here do not appear in the
		// labels.
		startDateEditText.setText(formatDate(startYear, startMonth, startDay, startHour, startMinute));
		endDateText.setText(formatDate(endYear, endMonth, endDay, endHour, endMinute));
		
		// Joda months are 1-based, hence the +1; the end gets 59 seconds so the range ends at
		// 23:59:59.
		DateTime startDateTime  = new DateTime(startYear,startMonth+1, startDay, startHour, startMinute,00);
		DateTime endDateTime  = new DateTime(endYear,endMonth+1, endDay, endHour, endMinute,59);
		Period interval = new Period(startDateTime,endDateTime);
		
		// 0 = days, 1 = months, 2 = years, anything else shows no duration
		switch(this.scheduleType)
		{
			case 0 :
				// Counts calendar days between the two local dates, ignoring times: the same day
				// gives 0, shown as "( 0 day )", and the next day gives 1.
				int totalDays = Days.daysBetween(startDateTime.toLocalDate(), endDateTime.toLocalDate()).getDays();
				if(totalDays < 2)
				{
					durationText.setText("( "+totalDays+" day )");
				}
				else
				{
					durationText.setText("( "+totalDays+" days )");
				}
				break;
			case 1 :
				// Counts whole months from start 00:00 to end 23:59:59; a range shorter than a
				// month gives 0 and uses the "day" wording.
				int totalMonths = Months.monthsBetween(startDateTime,endDateTime).getMonths();
				if(totalMonths < 2)
				{
					if(totalMonths < 1)
					{
						durationText.setText("( "+totalMonths+" day )");
					}
					else
					{
						durationText.setText(" ( "+totalMonths+"  month )");
					}
				}
				else
				{
					durationText.setText(" ( "+totalMonths+"  months )");
				}
				break;
			case 2 :
				// Takes only the years field of the Period, so a range of a year and a few months
				// still shows 1.
				int diffInDays = interval.getYears();
				if(diffInDays < 2)
				{
					if(diffInDays < 1)
					{
						durationText.setText("( "+diffInDays+" day )");
					}
					else
					{
						durationText.setText("( "+diffInDays+" year )");
					}
				}
				else
				{
					durationText.setText("( "+diffInDays+" years )");
				}
				break;
			case 3 :
				durationText.setText("");
				break;
			default:
				durationText.setText("");
		}
	}
	
	@Override
	public void onValidationFailed(View view, Rule<?> error)
	{
        // Only the first failing rule in annotation order reaches here, so one message is shown
        // per Save press.
        String message = error.getFailureMessage();

        // Text fields get focus plus an inline error; the frequency field is a plain TextView, so
        // its message goes to a toast instead.
        if (view instanceof EditText) {
                view.requestFocus();
                ((EditText) view).setError(message);	
        } else {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
	}
	
	@Override
	public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear,	int dayOfMonth) 
	{
		Calendar currentCalender = Calendar.getInstance();
		// set() below changes only year, month and day, so the selected calendar keeps the current
		// time of day. Picking today is therefore not "before" the earlier-created current
		// calendar, and it is accepted.
		Calendar selectedCalendar = Calendar.getInstance();
		Date currentDate = new Date();
		selectedCalendar.set(year, monthOfYear, dayOfMonth);
		try
		{
			if(selectedCalendar.before(currentCalender))
			{
				Toast.makeText(getApplicationContext(), "You cannot select a past date.", 1000).show();
				// On rejection the field is reset to the stored start date, because the picker
				// does not update it.
				startDateEditText.setText(formatDate(startYear, startMonth, startDay, startHour, startMinute));
				
			}
			else
			{
				// An accepted start date also becomes the end date and resets the unit to days, so
				// any earlier end date is dropped.
				setStartAndEndDates(year, monthOfYear, dayOfMonth, year, monthOfYear, dayOfMonth,0);	
			}
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
	public void onTimeSet(RadialPickerLayout view, int hour, int minute, float dosage)
	{
	}
	
	/**
	 * Gets its values from a time picker. The three values are packed into a MedicationRecord:
	 * name holds the 24-hour time, dosage holds the 12-hour text and amount holds the dose.
	 * Example: adding "08:00" twice keeps one row and the count stays 1.
	 */
	public void addReminder(String time24,String time12,float dosage)
	{
		MedicationRecord reminder = new MedicationRecord();
		reminder.setAmount(dosage);
		reminder.setDosage(time12);
		reminder.setName(time24);
		
		reminderMap.put(time24,reminder);
		
		// The list is rebuilt from the whole map each time so row order follows the map's key
		// order.
		reminderList.clear();
		Set set = reminderMap.entrySet();
        Iterator iterator = set.iterator();
        while(iterator.hasNext()) 
        {
        	Map.Entry mentry = (Map.Entry)iterator.next();
        	
        	HashMap item = new HashMap();
        	item.put("suv_master_medication_remider_12time" , ((MedicationRecord)mentry.getValue()).getDosage());
			item.put("suv_master_medication_remider_24time" , ((MedicationRecord)mentry.getValue()).getName());
			// The dose is stored as text; saveMedication and showReminderTimePicker parse it back
			// with Float.parseFloat.
			item.put("suv_master_medication_remider_dosage" , ((MedicationRecord)mentry.getValue()).getAmount()+"");
			reminderList.add(item);
        	
        }
		
		// A new adapter is built on every change rather than updating the old one.
		adapter = new AddReminderAdapter(this,reminderList);
		adapter.notifyDataSetChanged();
		reminderListView.setAdapter(adapter);
		// Expanded mode lets the list grow to show all rows, and the frequency text is then taken
		// from its row count.
		reminderListView.setExpanded(true);
		frequencyText.setText(reminderListView.getCount()+"");
	}
	
	/**
	 * oldTime is removed first so that changing a reminder's time moves it rather than adding a
	 * second row. If the new time already belongs to another reminder, the put replaces that one
	 * and the count drops by one.
	 */
	public void updateReminder(String time24,String time12,float dosage,String oldTime)
	{
		MedicationRecord reminder = new MedicationRecord();
		reminder.setAmount(dosage);
		reminder.setDosage(time12);
		reminder.setName(time24);
		
		reminderMap.remove(oldTime);
		reminderMap.put(time24,reminder);
		
		reminderList.clear();
		Set set = reminderMap.entrySet();
        Iterator iterator = set.iterator();
        while(iterator.hasNext()) 
        {
        	Map.Entry mentry = (Map.Entry)iterator.next();
        	
        	HashMap item = new HashMap();
        	item.put("suv_master_medication_remider_12time" , ((MedicationRecord)mentry.getValue()).getDosage());
			item.put("suv_master_medication_remider_24time" , ((MedicationRecord)mentry.getValue()).getName());
			item.put("suv_master_medication_remider_dosage" , ((MedicationRecord)mentry.getValue()).getAmount()+"");
			reminderList.add(item);
        	
        }
			
		
		adapter = new AddReminderAdapter(this,reminderList);
		adapter.notifyDataSetChanged();
		reminderListView.setAdapter(adapter);
		reminderListView.setExpanded(true);
		frequencyText.setText(reminderListView.getCount()+"");
	}
	
	/**
	 * Returns "yyyy-MM-dd" for the given zero-based month; hour and minute are set on the calendar
	 * but not printed.
	 */
	public String formatDate(int year,int month,int day,int hour,int minute)
	{
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
		
		Date timeStamp=new Date();		
		Calendar c=new GregorianCalendar();
		c.set(year, month, day, hour, minute,0);
		return sdf.format(c.getTime());
	}
	
	/**
	 * Expects "HH:mm" input; with TIME_FORMAT_12H, for example, "14:05" becomes "02:05 PM", with
	 * the AM/PM marker taken from the default locale.
	 */
	public String formatTime(String time,int format) 
	{
		SimpleDateFormat sdf24  = new SimpleDateFormat("HH:mm");
        SimpleDateFormat sdf12  = new SimpleDateFormat("hh:mm a");
        
        Date timestamp = null;

        try 
        {
                timestamp = sdf24.parse(time);
                System.out.println(timestamp);
        } 
        catch (Exception e) 
        {
                e.printStackTrace();
        }
        
        if(format == TIME_FORMAT_12H)
        {
        	return "" +sdf12.format(timestamp);
        }
        else
        {
        	return "" +sdf24.format(timestamp);
        }
	}
	
	/**
	 * Maps the checked radio button to 0 before food, 1 with food and 2 after food. Any other
	 * button, including the not-required default set in bindViews, gives 3.
	 */
	public int getFoodInstruction()
	{
		int instruction = 3;
		
		switch(foodInstructionGroup.getCheckedRadioButtonId())
		{
			case R.id.AddMedication_Food_Instr_bef_food_rb: 
				instruction = 0;
				break;
			case R.id.AddMedication_Food_Instr_wt_food_rb: 
				instruction = 1;
				break;
			case R.id.AddMedication_Food_Instr_aft_food_rb: 
				instruction = 2;
				break;
		}
		
		return instruction;
	}
	
	/**
	 * Opens the picker preset to the tapped row's time and dose; the current-time values passed to
	 * newInstance are overridden by setStartTime.
	 */
	public void showReminderTimePicker(int position)
	{
		Calendar mCalendar = Calendar.getInstance();
		DoseTimePickerDialog timePickerDialog = DoseTimePickerDialog.newInstance(this,mCalendar.get(Calendar.HOUR_OF_DAY),mCalendar.get(Calendar.MINUTE),false,false);
		String time24 = (String) ((HashMap) reminderList.get(position)).get("suv_master_medication_remider_24time");
		// Assumes the stored key is "H:mm" or "HH:mm", so the two parts are hour and minute.
		String arr[] = time24.split(":");
		// Preset the picker with the selected reminder's time and dosage
		timePickerDialog.setStartTime(Integer.parseInt(arr[0]), Integer.parseInt(arr[1]),Float.parseFloat((String) ((HashMap) reminderList.get(position)).get("suv_master_medication_remider_dosage")));
		// The listener is given the row's old time so the edit can reach updateReminder and
		// replace that key.
		timePickerDialog.setOnTimeSetListener(new AddMedicationEndTimeListener(this,time24));
		timePickerDialog.setVibrate(false);timePickerDialog.setCloseOnSingleTapMinute(false);
		timePickerDialog.show(this.getSupportFragmentManager(), "timepicker");
	}
	@Override
	public void finish() 
	{
		super.finish();
	}

	private void sendAlarmBroadcast()
	{
		// An explicit intent to the alarm receiver, sent after a successful save so it can act on
		// the new medication.
		Intent broadcastIntent = new Intent(this,	AlarmServiceBroadcastReciever.class);
		sendBroadcast(broadcastIntent, null);	
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_medication_add_medication);
		
		// Order matters: bindViews must assign every view before setListeners attaches handlers
		// and before it calls setStartAndEndDates, which writes to the date labels.
		setupActionBar();
		bindViews();
		setListeners();
		
		// All seven days start selected, so the label below is always "S,M,T,W,Th,F,Sa" and the
		// trailing-comma trim never meets an empty builder.
		RepeatDialog.repeatDays[0] = 1;RepeatDialog.repeatDays[1] = 1;RepeatDialog.repeatDays[2] = 1;RepeatDialog.repeatDays[3] = 1;
		RepeatDialog.repeatDays[4] = 1;RepeatDialog.repeatDays[5] = 1;RepeatDialog.repeatDays[6] = 1;
		
		frequencyText.setText("0");
		StringBuilder repeatMode= new StringBuilder();
		if(RepeatDialog.repeatDays[0] == 1)
		{
			repeatMode.append("S,");
		}
		if(RepeatDialog.repeatDays[1] == 1)
		{
			repeatMode.append("M"+",");
		}
		if(RepeatDialog.repeatDays[2] == 1)
		{
			repeatMode.append("T"+",");
		}
		if(RepeatDialog.repeatDays[3] == 1)
		{
			repeatMode.append("W"+",");
		}
		if(RepeatDialog.repeatDays[4] == 1)
		{
			repeatMode.append("Th"+",");
		}
		if(RepeatDialog.repeatDays[5] == 1)
		{
			repeatMode.append("F"+",");
		}
		if(RepeatDialog.repeatDays[6] == 1)
		{
			repeatMode.append("Sa"+",");
		}
		// Drops the trailing comma left by the last appended day.
		String value = repeatMode.substring(0, repeatMode.length() - 1);
		repeatModeEditText.setText(value);
		
		validator =new Validator(this);validator.setValidationListener(this);
		
		// The reminder collections are static, so rows left by an earlier instance of this screen
		// are cleared here.
		if(!reminderList.isEmpty())
		{
			reminderList.clear();
			reminderMap.clear();
		}
		for( int index = 0; index < RepeatDialog.repeatDays.length; index ++)
		{
			RepeatDialog.repeatDays[index] = 1;
		}
	}
	
	public void bindViews()
	{
		nameEditText = (EditText) findViewById(R.id.AddMedication_Name);
		categoryEditText = (EditText) findViewById(R.id.AddMedication_Category_edt);
		reminderListView = (ExpandableHeightListView) findViewById(R.id.AddMedication_Reminder_lst);
		addReminderButton = (ImageView) findViewById(R.id.AddMedication_Add_Reminder_btn);
		frequencyText = (TextView) findViewById(R.id.AddMedication_Frequency_txt);
		startDateEditText = (EditText) findViewById(R.id.AddMedication_Start_Date_edt);
		scheduleGroup = (RadioGroup) findViewById(R.id.AddMedication_Schedule_RG);
		endDateLayout = (RelativeLayout) findViewById(R.id.AddMedication_EndDateView_Rel);
		endDateText = (TextView) findViewById(R.id.AddMedication_EndDate_Txt);
		durationText = (TextView) findViewById(R.id.AddMedication_End_Date_Menu_Txt);
		repeatModeEditText = (EditText) findViewById(R.id.AddMedication_Repeat_mode_edt);
		foodInstructionGroup = (RadioGroup) findViewById(R.id.AddMedication_Food_Instr_RG);
		// The not-required option is preselected, so getFoodInstruction returns 3 unless the user
		// picks another option.
		foodInstructionGroup.check(R.id.AddMedication_Food_Instr_not_req_rb);
		reminderStatusCheckBox = (CheckBox) findViewById(R.id.AddMedication_Reminder_status_cb);
		
		Calendar mCalendar = Calendar.getInstance();
		datePicker = DatePickerDialog.newInstance(this, mCalendar.get(Calendar.YEAR),
				mCalendar.get(Calendar.MONTH), 
				mCalendar.get(Calendar.DAY_OF_MONTH), true);
		Calendar calendar = Calendar.getInstance();
		// Checked before setListeners runs, so the schedule listener does not fire for this
		// default; getScheduleType then returns 1.
		scheduleGroup.check(R.id.AddMedication_Schedule_Continous_rb);
		// Starts with today as both start and end with unit 0, so the duration reads "( 0 day )"
		// until a date is picked.
		setStartAndEndDates(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
				calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),this.scheduleType);
	}
	
	public void setupActionBar()
	{
		actionBar = getSupportActionBar();
		actionBar.setTitle("Add Medication");
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		Drawable backArrow = this.getResources().getDrawable(R.drawable.ic_action_top_left);
		actionBar.setIcon(backArrow);
		Drawable bg = this.getResources().getDrawable(R.drawable.medication_bg);
		actionBar.setBackgroundDrawable(bg);
	}
	
	public void setListeners()
	{
		// Each listener gets this activity so it can call back into the picker and reminder
		// methods here.
		addReminderButton.setOnClickListener(new AddMedicationClickListener(this));
		repeatModeEditText.setOnClickListener(new AddMedicationDaysClickListener(this));
		reminderListView.setOnItemClickListener(new AddMedicationItemClickListener(this));
		startDateEditText.setOnClickListener(new AddMedicationDateClickListener(this));
		endDateLayout.setOnClickListener(new AddMedicationTimeClickListener(this));
		scheduleGroup.setOnCheckedChangeListener(new AddMedicationScheduleListener(this));
	}

	/**
	 * Opens a dose-time picker at the current time whose result goes to
	 * AddMedicationStartTimeListener.
	 */
	public void showStartTimePicker() 
	{
		Calendar mCalendar = Calendar.getInstance();
		DoseTimePickerDialog timePickerDialog = DoseTimePickerDialog.newInstance(this,mCalendar.get(Calendar.HOUR_OF_DAY),mCalendar.get(Calendar.MINUTE),false,false);
		timePickerDialog.setOnTimeSetListener(new AddMedicationStartTimeListener(this));
		timePickerDialog.setVibrate(false);timePickerDialog.setCloseOnSingleTapMinute(false);
		timePickerDialog.show(this.getSupportFragmentManager(), "timepicker");
	}
	
	/**
	 * Runs only from onValidationSucceeded. Form values go into PatientRecord setters: name to
	 * first name, category to last name, reminder switch to gender (1 or 0), start to birth date,
	 * end to updated date, radio schedule to height, duration unit to weight and food instruction
	 * to age.
	 */
	public void saveMedication()
	{
		PatientRecord record = new PatientRecord();
		record.setFirstName(nameEditText.getText()+"");
		record.setLastName(categoryEditText.getText()+"");
		record.setGender(reminderStatusCheckBox.isChecked() ? 1 : 0);
		
		// Calendar months are zero-based, matching the stored fields, so no +1 is applied here.
		Calendar startDate = new GregorianCalendar();
		startDate.set(startYear, startMonth, startDay, startHour, startMinute,0);
		Calendar endDate = new GregorianCalendar();
		endDate.set(endYear, endMonth, endDay, endHour, endMinute,0);
		
		record.setBirthDate(startDate.getTime());
		record.setHeight(getScheduleType());
		record.setUpdatedDate(endDate.getTime());
		record.setWeight(scheduleType);
		record.setAge(getFoodInstruction());
		
		List list = new ArrayList();
		for(int index = 0 ; index < reminderList.size() ; index++)
		{
			// Each reminder row becomes one ScheduleEntry with its 24-hour time as title and its
			// parsed dose as weight.
			HashMap reminder = (HashMap) reminderList.get(index);
			
			ScheduleEntry entry = new ScheduleEntry();
			entry.setTitle((String) reminder.get("suv_master_medication_remider_24time"));
			entry.setWeight(Float.parseFloat((String) reminder.get("suv_master_medication_remider_dosage")));
			ReminderItem item = new ReminderItem();
			item.setTitle((String) reminder.get("suv_master_medication_remider_24time"));
			entry.setReminder(item);
			// Every entry gets the same day flags, in index order 0 to 6 (S, M, T, W, Th, F, Sa,
			// as labelled in onCreate), and the reminder switch as threshold.
			ReportSettings repeatDays = new ReportSettings();
			repeatDays.setDiastolicMax(RepeatDialog.repeatDays[0]);
			repeatDays.setPulseMax(RepeatDialog.repeatDays[1]);
			repeatDays.setWeightMin(RepeatDialog.repeatDays[2]);
			repeatDays.setWeightMax(RepeatDialog.repeatDays[3]);
			repeatDays.setHeightMin(RepeatDialog.repeatDays[4]);
			repeatDays.setHeightMax(RepeatDialog.repeatDays[5]);
			repeatDays.setPulseMin(RepeatDialog.repeatDays[6]);
			repeatDays.setThreshold(reminderStatusCheckBox.isChecked() ? 1 : 0);
			entry.setDetails(repeatDays);
			
			list.add(entry);
		}
		record.setReadings(list);
		// The context is set before saveMedicine because the manager is used through static calls.
		MedicineAlarmManager.setContext(this.getApplicationContext());
		long id = MedicineAlarmManager.saveMedicine(record);
		
		// Only a positive id counts as saved. Any other result leaves the screen open with no
		// message, and no alarm broadcast is sent.
		if(id > 0)
		{
			Toast.makeText(getApplicationContext(), "medication added successfully", 1000).show();
			sendAlarmBroadcast();
			finish();
		}
		
	}
	
	/**
	 * Only the nod button maps to 0; the continuous default and any other choice give 1.
	 */
	public int getScheduleType()
	{
		int scheduleType = 1;
		
		switch(scheduleGroup.getCheckedRadioButtonId())
		{
			case R.id.AddMedication_Schedule_nod_rb: 
				scheduleType = 0;
				break;
		}
		
		return scheduleType;
	}
	private Toast toast = null;
	
	// Called by the validator once all annotated fields pass
	@Override
	public void onValidationSucceeded()
	{
		saveMedication();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Item id 10 is the constant that onOptionsItemSelected matches to start validation.
		saveMenuItem = menu.add(Menu.NONE, 10, Menu.NONE, null);
		android.support.v4.view.MenuItemCompat.setShowAsAction(saveMenuItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
		saveMenuItem.setTitle("Save");	
		return true;
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case 10 : 
				// Save only starts validation; saving happens in onValidationSucceeded() when validation passes.
				validator.validate();
				break;
			// The up arrow closes the screen without saving or validating.
			case android.R.id.home:
				finish();
				break;
			default:
				break;
		}

		// Every case still falls through to the superclass handler after the switch.
		return super.onOptionsItemSelected(item);
	}
}
