/*
 * Saves the reading typed on the add-reading screen when save is tapped. It reads the value, unit
 * choice, condition, date, time and note fields straight from the activity and rejects a time slot
 * that already holds a reading. Otherwise it inserts the reading through BloodSugarDao and, on
 * success, refreshes the dashboard if it is active and closes the screen.
 */
package com.torvaren.storeurvitalsnew.bloodsugar.activity;

import android.view.View;
import android.widget.Toast;

import com.torvaren.storeurvitalsnew.database.BloodSugarDao;
import com.torvaren.storeurvitalsnew.home.activity.DashBoardActivity;
import com.torvaren.storeurvitalsnew.home.dashboard.DashboardFragment;
import com.torvaren.storeurvitalsnew.model.Measurement;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

//This method will be executed also when someone clicks on save button
class AddReadingSaveClickListener implements View.OnClickListener
{
	final AddReadingActivity activity;
	AddReadingSaveClickListener(AddReadingActivity activity)
	{
		this.activity = activity;
	}
	@Override  
    public void onClick(View v)
    {		
		// Init blood sugar model
		Measurement bsModel = new Measurement();
		Boolean updateDateTime = true;
		
		try
		{
			// Unit position 1 is multiplied by 18 before storing, so 5.5 becomes 99.0, while
			// position 0 is stored as typed. The reports list divides by 18 again when its unit
			// index is 1.
			if (activity.unitSpinner.getSelectedItemPosition() == 1)
			{
				bsModel.setValue(Double.parseDouble(activity.bloodSugarEdit.getText().toString()) * 18);
			} 
			else 
			{
				bsModel.setValue(Double.parseDouble(activity.bloodSugarEdit.getText().toString()));
			}

			bsModel.setFlag(activity.conditionSpinner.getSelectedItemPosition());
			Calendar calendar = new GregorianCalendar();
			// Seconds are forced to 0 so the stored time matches the minute-level slot checked
			// below. Month is zero-based, as Calendar expects.
			calendar.set(activity.year, activity.month, activity.dayOfMonth, activity.hourOfDay, activity.minuteOfHour, 0);
			Date correctedDate = calendar.getTime();
			bsModel.setDate(correctedDate);
			bsModel.setLabel(activity.timeEdit.getText().toString());
			bsModel.setUnit(activity.noteEdit.getText().toString());
			
			// Insert record
			BloodSugarDao.setContext(activity.getApplicationContext());
			if(BloodSugarDao.isTimeSlotFree(activity.formatDateTime(activity.year, activity.month, activity.dayOfMonth,activity.hourOfDay, activity.minuteOfHour)))
 
			{
				long newRowId = BloodSugarDao.insertReading(bsModel);
	
				// A non-positive row id leaves the screen open and shows no message.
				if(newRowId > 0)
				{
					Toast.makeText(activity.getApplicationContext(), "Your reading is saved.", 1000).show();
					// Dashboard counts are refreshed only when DashBoardActivity reports itself
					// active.
					if(DashBoardActivity.isActive)
					{ 
						DashboardFragment.refreshPageCounts();
					    DashboardFragment.startAutoScroll();
					}
					// End activity
					activity.finish();
				}
			}
			else
			{
				Toast.makeText(activity.getApplicationContext(), "Your have already added a reading for the selected date and time.", 1000).show();
			}
		}
		catch(Exception ex)
		{
			// An empty or non-numeric reading fails to parse and lands here: nothing is saved, and
			// a toast says so.
			ex.printStackTrace();
			Toast.makeText(activity.getApplicationContext(), "Invalid Reading", Toast.LENGTH_SHORT).show();
		}
    } 
}
