/*
 * Shows one stored blood-sugar reading for editing and writes the changes back; the reading
 * arrives as string intent extras. onCreate finds the views and fills both spinners with two fixed
 * entries. It then calls populateFields, which copies the extras into the views and, through
 * applyUnitSelection, sets the shared static DoseStatusHelper.unitIndex from the "bs_unit"
 * preference. The "Update" menu item validates the reading, converts it to mg/dL and saves it with
 * BloodSugarDao.updateReading. On success it refreshes the dashboard if that is active and, for
 * edits started from reports, replaces the matching row in ReportsActivity's static list.
 */
package com.torvaren.storeurvitalsnew.bloodsugar.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Toast;

import com.torvaren.storeurvitals.R;
import com.torvaren.storeurvitalsnew.date.DoseStatusHelper;
import com.torvaren.storeurvitalsnew.bloodsugar.adapters.ConditionSpinnerAdapter;
import com.torvaren.storeurvitalsnew.database.BloodSugarDao;
import com.torvaren.storeurvitalsnew.home.activity.DashBoardActivity;
import com.torvaren.storeurvitalsnew.home.dashboard.DashboardFragment;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class EditReadingActivity extends android.support.v7.app.ActionBarActivity
{
	EditText readingField;
	Spinner unitSpinner;
	Spinner conditionSpinner;
	EditText dateField;
	EditText timeField;
	EditText noteField;
	android.support.v7.app.ActionBar actionBar;
	
	LinearLayout containerLayout;
	View rootView;
	ScrollView scrollView;
	
	/**
	 * Parses text in the Date.toString() layout ("EEE MMM dd HH:mm:ss z yyyy") and returns it as
	 * "dd-MM-yyyy". Returns null if parsing fails.
	 */
	public String reformatDate(String rawDate) 
	{
		String formattedDate = null;
		Date date;
        try 
        {

			date = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH).parse(rawDate);
			formattedDate = new SimpleDateFormat("dd-MM-yyyy").format(date);

		} catch (ParseException e) {
			// On a parse failure the stack trace is printed and null is returned to populateFields
			// as the date text.
			e.printStackTrace();
		}
        
        return formattedDate;
	}
	
	@Override
	public void finish() 
	{
		super.finish();
	}
	
	/**
	 * Fill up the input fields with the values that were passed in the intent.
	 */
	public void populateFields()
	{
		// Expects the extras bs_master_reading, bs_master_condition, bs_master_date (in
		// Date.toString layout), bs_master_time and bs_master_note; bs_master_condition must be
		// present because equals is called on it.
		readingField.setText(getIntent().getStringExtra("bs_master_reading"));
		unitSpinner = (Spinner) findViewById(R.id.EditReading_Unit_sp);
		// Any condition other than exactly "Fasting" selects position 1 (Random), matching the
		// order built in onCreate.
		if(getIntent().getStringExtra("bs_master_condition").equals("Fasting"))
		{
			conditionSpinner.setSelection(0);
		}
		else
		{
			conditionSpinner.setSelection(1);
		}
		dateField.setText(reformatDate(getIntent().getStringExtra("bs_master_date")));
		timeField.setText(getIntent().getStringExtra("bs_master_time"));
		// Date and time are shown but locked; the update writes only reading, note and condition,
		// and the rebuilt reports row reuses the original date and time extras.
		dateField.setEnabled(false);
		timeField.setEnabled(false);
		noteField.setText(getIntent().getStringExtra("bs_master_note"));
		// The unit spinner follows the preference rather than any extra; at update time the
		// entered number is read in whichever unit is then selected.
		applyUnitSelection();
	}
	
	public void applyUnitSelection() 
	{
		// Any stored value other than exactly "mg/dL" maps to index 1 (mmol/L). unitIndex is
		// static, and is read by GraphReportActivity for its y-axis label and by the update code
		// below when it rebuilds the reports row.
		String prefUnit= PreferenceManager.getDefaultSharedPreferences(this).getString("bs_unit", "mg/dL");
		if(prefUnit.equals("mg/dL"))
			DoseStatusHelper.unitIndex=0;
		else
			DoseStatusHelper.unitIndex=1;
		
		unitSpinner.setSelection(DoseStatusHelper.unitIndex);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bs_edit_reading);
		actionBar =getSupportActionBar();
		
		actionBar.setTitle("Reading Details");
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		
		Drawable drawable = getResources().getDrawable(R.drawable.ic_action_top_left);
		actionBar.setIcon(drawable);
		
		Drawable drawable2 = getResources().getDrawable(R.drawable.bs_bg);
		actionBar.setBackgroundDrawable(drawable2);
		readingField = (EditText)findViewById(R.id.EditReading_BS_edt);
		unitSpinner = (Spinner) findViewById(R.id.EditReading_Unit_sp);
		conditionSpinner = (Spinner) findViewById(R.id.EditReading_Condition_sp);
		dateField = (EditText) findViewById(R.id.EditReading_Date_edt);
		timeField = (EditText) findViewById(R.id.EditReading_Time_edt);
		noteField = (EditText) findViewById(R.id.EditReading_Note_edt);
		
		rootView=findViewById(R.id.xml_edit_reading);
		containerLayout=(LinearLayout)findViewById(R.id.lin_container);
		scrollView=(ScrollView)findViewById(R.id.scroll_container);
		
		// Position meanings are fixed here and relied on elsewhere: unit 0 = mg/dL, 1 = mmol/L;
		// condition 0 = Fasting, 1 = Random.
		ArrayList<HashMap<String,String>> items=new ArrayList<HashMap<String,String>>();
		
		ArrayList<HashMap<String,String>> items2=new ArrayList<HashMap<String,String>>();
		for (int j = 0; j < 2; j++) 
		 {
			  HashMap<String,String>  item=new HashMap<String,String>();
			  HashMap<String,String>  item2=new HashMap<String,String>();
			if(j==0)
			{
				item.put("item", "mg/dL");
				item2.put("item", "Fasting");
			}
			if(j==1)
			{
				item.put("item", "mmol/L");
				item2.put("item", "Random");
			}
			items.add(item);
			items2.add(item2);
		 }

		
		// Adapters must be set before populateFields runs, because its setSelection calls pick
		// positions from these two-item lists.
		ConditionSpinnerAdapter spinnerAdapter = new ConditionSpinnerAdapter(EditReadingActivity.this,
  			 items);
		unitSpinner.setAdapter(spinnerAdapter);
		EditReadingSpinnerListener edSpinnerListener =new EditReadingSpinnerListener(this); 
		unitSpinner.setOnItemSelectedListener(edSpinnerListener);
		ConditionSpinnerAdapter spinnerAdapter2 = new ConditionSpinnerAdapter(EditReadingActivity.this,
	  			 items2);
		conditionSpinner.setAdapter(spinnerAdapter2);
		EditReadingSpinnerAltListener edSpinnerAltListener =new EditReadingSpinnerAltListener(this); 
		conditionSpinner.setOnItemSelectedListener(edSpinnerAltListener);
		 
		populateFields();
		rootView.setBackgroundColor(getResources().getColor(R.color.card_background));
		scrollView.setBackgroundColor(getResources().getColor(R.color.card_background));
		containerLayout.setBackgroundColor(getResources().getColor(R.color.card_background));
		
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Item id 3 is the value matched by the update case in onOptionsItemSelected.
		MenuItem mi = menu.add(0, 3, 0, null);
		android.support.v4.view.MenuItemCompat.setShowAsAction(mi,MenuItem.SHOW_AS_ACTION_ALWAYS);
		mi.setTitle("Update");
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
			case android.R.id.home:{
                 finish();
				break;
			}
			case 3:{
				
				// An empty or blank field leaves checkReading at 0, so it takes the same "Invalid
				// Reading" path as zero or negative values.
				String checkStr=readingField.getText().toString();
				double checkReading=0;
				if(checkStr.equals(null) || checkStr.trim().equals(""))
				{
					
				}
				else
				{
					checkReading = Double.parseDouble(readingField.getText().toString());
				}
				if (checkReading<=0)
				{
					Toast.makeText(getApplicationContext(),"Invalid Reading", 1000).show();
				}
				else
				{
					// readings are stored in mg/dL
					double reading = 0;
					// Values entered in mmol/L are multiplied by 18, e.g. 5.5 mmol/L is stored as
					// 99.0 mg/dL.
					if(unitSpinner.getSelectedItemPosition()==1)
						reading = Double.parseDouble(readingField.getText().toString())*18;
					else
						reading = Double.parseDouble(readingField.getText().toString());
					
					// Condition position 0 maps to 0 (Fasting) and any other position to 1
					// (Random); the starting value 2 is always overwritten.
					int condition_index = 2;
					if(!(conditionSpinner.getSelectedItemPosition()==0))
						condition_index = 1;
					else
						condition_index = 0;
					
				// The DAO context is set before the update call. A result above 0 counts as
				// success; anything else shows "Cannot be updated." and keeps the screen open.
				BloodSugarDao.setContext(getApplicationContext());
				String readingId = getIntent().getStringExtra("bs_master_id");
				String note = noteField.getText().toString();
				if(BloodSugarDao.updateReading(Integer.parseInt(readingId),reading,note,condition_index)>0)
					{
						Toast.makeText(getApplicationContext(),"New reading updated.", 1000).show();
						// DashboardFragment is refreshed through static calls, and only while
						// DashBoardActivity reports itself active.
						if(DashBoardActivity.isActive)
						{
							DashboardFragment.refreshPageCounts();
							DashboardFragment.startAutoScroll();
						}
						// Only edits started from the reports list patch that list in place.
						// bs_master_edit_type must be present for this check, and
						// bs_master_list_position must be an integer index into
						// ReportsActivity.readings.
						if(getIntent().getStringExtra("bs_master_edit_type").equals("Reports"))
						{
							int list_position = Integer.parseInt(getIntent().getStringExtra("bs_master_list_position"));
							
							HashMap<String,String> new_map = new HashMap<String,String>();
							DecimalFormat df = new DecimalFormat("##.0");
							
							new_map.put("bs_master_id",""+getIntent().getStringExtra("bs_master_id"));
							// The row is shown in the unit given by unitIndex. With mmol/L, 99.0
							// mg/dL becomes 99/18 = 5.5, which "##.0" formats as "5.5"; with
							// mg/dL, 99 is shown as "99.0".
							if(DoseStatusHelper.unitIndex == 1)
								{
								new_map.put("bs_master_reading",""+df.format(reading/18));
								}
							else
								{
								new_map.put("bs_master_reading",""+df.format(reading));
								}
							new_map.put("bs_master_date", ""+getIntent().getStringExtra("bs_master_date"));
							new_map.put("bs_master_time", ""+getIntent().getStringExtra("bs_master_time"));
							new_map.put("bs_master_note", ""+note);
							
							// The condition label is rebuilt from condition_index, so the list
							// shows the new text without a reload from the database.
							if(condition_index == 0)
								new_map.put("bs_master_condition", "Fasting");
							else if(condition_index == 1)
								new_map.put("bs_master_condition", "Random");
							ReportsActivity.readings.set(list_position, new_map);
							ReportsActivity.readingsAdapter.notifyDataSetChanged();
						}
						finish();
					}
					else
						Toast.makeText(getApplicationContext(),"Cannot be updated.", 1000).show();
				}
			}
			// the update item also falls through to the superclass handler
			default:{
				res = super.onOptionsItemSelected(item);
				break;
			}
		}
		
		return res;
	}
	
}
