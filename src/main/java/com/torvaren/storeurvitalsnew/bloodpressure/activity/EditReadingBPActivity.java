/*
 * Shows one stored blood pressure reading in editable fields and writes the changes back through
 * BloodPressureDb when the Update action is pressed. The reading arrives as string extras on the
 * launching Intent. onCreate binds the views and fills the condition spinner, then calls
 * populateFields. When the update succeeds, the dashboard counts are refreshed if
 * DashBoardActivity.isActive is set. If the edit type extra is "Reports", the row at the passed
 * list position in ReportsBPActivity's static list is replaced and its adapter notified before the
 * activity closes.
 */
package com.torvaren.storeurvitalsnew.bloodpressure.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Toast;

import com.torvaren.storeurvitals.R;
import com.torvaren.storeurvitalsnew.bloodpressure.adapter.PopupItemAdapter;
import com.torvaren.storeurvitalsnew.database.BloodPressureDb;
import com.torvaren.storeurvitalsnew.home.activity.DashBoardActivity;
import com.torvaren.storeurvitalsnew.home.dashboard.DashboardFragment;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class EditReadingBPActivity extends android.support.v7.app.ActionBarActivity {
	
	android.support.v7.app.ActionBar actionBar;
	EditText systolicInput, diastolicInput, pulseRateInput, dateInput, timeInput, noteInput;
	Spinner conditionSpinner;
	View mainView;
	LinearLayout container;
	ScrollView scrollView;
	
	/**
	 * Parses a string in the "EEE MMM dd HH:mm:ss z yyyy" form and returns it as dd-MM-yyyy.
	 * Returns null when parsing fails, and the date field is then set to null.
	 */
	public String convertDate(String date){
		
		String dt = null;
		try {
			SimpleDateFormat formatter = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH);
			Date convertedDate = formatter.parse(date);		
			SimpleDateFormat newFormat = new SimpleDateFormat("dd-MM-yyyy");
		    dt = newFormat.format(convertedDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}	

		return dt;
	}
	
	public void finish(){
		super.finish();
	}	
	
	/**
	 * Copies the Intent extras into the views, so it must run after onCreate has bound them and
	 * set the spinner adapter. A condition other than "Fasting" or "Random" leaves the spinner
	 * selection as it was.
	 */
	public void populateFields(){
		
		systolicInput.setText(getIntent().getStringExtra("bp_master_systolic_reading"));
		diastolicInput.setText(getIntent().getStringExtra("bp_master_diastolic_reading"));
		pulseRateInput.setText(getIntent().getStringExtra("bp_master_pulse_rate"));
		
		if(getIntent().getStringExtra("bp_master_condition").equals("Fasting"))
			conditionSpinner.setSelection(0);
		else if(getIntent().getStringExtra("bp_master_condition").equals("Random"))
			conditionSpinner.setSelection(1);
		

		// The stored date string is expected in the "EEE MMM dd HH:mm:ss z yyyy" form that
		// convertDate parses, and it is shown as day-month-year.
		dateInput.setText(convertDate(getIntent().getStringExtra("bp_master_date")));
		timeInput.setText(getIntent().getStringExtra("bp_master_time"));
		
		// Date and time are shown but cannot be edited. updateReading takes no date or time, and
		// the row written back to the Reports list reuses the original date and time extras.
		dateInput.setEnabled(false);
		timeInput.setEnabled(false);
		noteInput.setText(getIntent().getStringExtra("bp_master_note"));
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_reading_bp);
		
		actionBar = getSupportActionBar();
		actionBar.setTitle("Reading Details");
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		
		Drawable topLeft = getResources().getDrawable(R.drawable.ic_action_top_left);
		actionBar.setIcon(topLeft);

		Drawable actionBackground = getResources().getDrawable(R.drawable.bp_bg);
		actionBar.setBackgroundDrawable(actionBackground);		
		
		systolicInput =  (EditText) findViewById(R.id.EditReading_BP_Systolic_edt);
		diastolicInput =  (EditText) findViewById(R.id.EditReading_BP_Diastolic_edt);
		pulseRateInput =  (EditText) findViewById(R.id.EditReading_BP_Pulse_Rate_edt);
		conditionSpinner = (Spinner) findViewById(R.id.EditReading_Condition_sp);
		dateInput =  (EditText) findViewById(R.id.EditReading_Date_edt);
		timeInput =  (EditText) findViewById(R.id.EditReading_Time_edt);
		noteInput =  (EditText) findViewById(R.id.EditReading_Note_edt);
		mainView  = findViewById(R.id.xml_add_reading);
		container = (LinearLayout) findViewById(R.id.lin_container);
		scrollView = (ScrollView) findViewById(R.id.scroll_container);
		
		ArrayList<HashMap<String, String>> listData=new ArrayList<HashMap<String,String>>();
		
        // Builds the entries in a fixed order, so position 0 is Fasting and 1 is Random.
        // populateFields and the Update branch both rely on this mapping.
        for(int i=0;i<2;i++)
        {
                HashMap<String, String> hm=new HashMap<String, String>();
                if(i==0)
                {
                        hm.put("item", "Fasting");
                }
                if(i==1)
                {
                        hm.put("item", "Random");
                }
                listData.add(hm);
        }
        
        PopupItemAdapter menuAdapter = new PopupItemAdapter(this, listData);
        conditionSpinner.setAdapter(menuAdapter);
        conditionSpinner.setOnItemSelectedListener(new EditReadingSpinnerListener(this));
        
        populateFields();
        
        mainView.setBackgroundColor(getResources().getColor(R.color.card_background));
        scrollView.setBackgroundColor(getResources().getColor(R.color.card_background));
        container.setBackgroundColor(getResources().getColor(R.color.card_background));	    
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		// Item id 3 is the id that onOptionsItemSelected matches to run the update.
		MenuItem update  = menu.add(Menu.NONE, 3, Menu.NONE, null);
		android.support.v4.view.MenuItemCompat.setShowAsAction(update, MenuItem.SHOW_AS_ACTION_ALWAYS);
		update.setTitle("Update");
		return true;
	}
	
	protected void onDestroy() {		
		super.onDestroy();
	}	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch_label: {
			
			// The break statements inside case 3 leave the switch, not the labelled block. A
			// refused or failed update therefore ends at super.onOptionsItemSelected, and the
			// activity stays open.
			switch (item.getItemId()) {
				
				case android.R.id.home : 
					finish();
					return true;
				case 3:
					
					// All three fields must hold numbers; empty or non-numeric text is refused
					// with a toast and the activity stays open.
					double systolic, diastolic, pulse;
					try {
						systolic = Double.parseDouble(systolicInput.getText().toString());
						diastolic = Double.parseDouble(diastolicInput.getText().toString());
						pulse = Double.parseDouble(pulseRateInput.getText().toString());
					} catch (NumberFormatException e) {
						Toast.makeText(getApplicationContext(), "Invalid Reading", Toast.LENGTH_SHORT).show();
						break;
					}
					
					// Only a systolic value strictly below the diastolic one is refused. For
					// example 120/80 and 90/90 pass, while 80/120 is refused.
					if(systolic < diastolic){
						Toast.makeText(getApplicationContext(), "Systolic reading must be greater than diastolic reading.", 1000).show();
						break;
					}
					// 0 = Fasting, 1 = Random
					int condition = 0;
					// Spinner positions map directly to the stored condition code. Any other
					// position keeps the default of 0.
					if(conditionSpinner.getSelectedItemPosition() == 0)
						condition = 0;
					if(conditionSpinner.getSelectedItemPosition() == 1)
						condition = 1;
					
					String note = noteInput.getText().toString();
					
					// BloodPressureDb is given the application context before its static update
					// call.
					BloodPressureDb.setContext(getApplicationContext());
				    // The bp_master_id extra must parse as an int. A NumberFormatException from
				    // this parse is not caught here.
				    int id = Integer.parseInt(getIntent().getStringExtra("bp_master_id"));
					long updated = BloodPressureDb.updateReading(id, systolic, diastolic, pulse, note, condition);
					
					// Any positive return counts as success. Zero or a negative value shows the
					// failure toast and keeps the screen open.
					if( updated > 0){
						Toast.makeText(getApplicationContext(), "New reading updated.", 1000).show();
						if(DashBoardActivity.isActive){
							DashboardFragment.refreshPageCounts();
							DashboardFragment.startAutoScroll();
						}
						
						if(getIntent().getStringExtra("bp_master_edit_type").equals("Reports")){
							int position = Integer.parseInt(getIntent().getStringExtra("bp_master_list_position"));
							HashMap<String, String> hm = new HashMap<String, String>();
							// The "##" pattern prints no fraction digits and rounds half-even. So
							// 120.0 gives "120", 120.5 gives "120" and 121.5 gives "122", and the
							// list row can differ slightly from the stored double.
							DecimalFormat df = new DecimalFormat("##");
	
							String db_id = getIntent().getStringExtra("bp_master_id");
							hm.put("bp_master_id", String.valueOf(db_id));
							
							hm.put("bp_master_systolic_reading", df.format(systolic));
									
							
							hm.put("bp_master_diastolic_reading", df.format(diastolic));

							
							hm.put("bp_master_pulse_rate", df.format(pulse));

							
							hm.put("bp_master_date", String.valueOf(getIntent().getStringExtra("bp_master_date")));
							
							hm.put("bp_master_time", String.valueOf(getIntent().getStringExtra("bp_master_time")));

							hm.put("bp_master_note", note);
							
							// Turns the code back into the same condition strings that
							// populateFields compares against when the row is opened again.
							if(condition == 0)
								hm.put("bp_master_condition", "Fasting");
							else if(condition == 1)
								hm.put("bp_master_condition", "Random");
							
							// The position must be inside ReportsBPActivity.readingsList, or set
							// throws IndexOutOfBoundsException.
							ReportsBPActivity.readingsList.set(position, hm);
							ReportsBPActivity.adapter.notifyDataSetChanged();
						}
						
						// Closes the activity only after a successful update, once the dashboard
						// and the Reports list have been refreshed.
						finish();
					}
					else
						Toast.makeText(getApplicationContext(), "Cannot be updated.", 1000).show();
					
					break;				
				
			
			}
			return super.onOptionsItemSelected(item);
		}
				
	}		
}
