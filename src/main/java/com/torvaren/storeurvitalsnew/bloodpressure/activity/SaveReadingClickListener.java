/*
 * Builds a Reading from the add-reading form on click and saves it if no reading exists yet for
 * the chosen date and time. On success it shows a toast, refreshes the home dashboard counts and
 * auto scroll when that screen is active, and closes the form; any exception shows "Invalid
 * Reading" instead.
 */
package com.torvaren.storeurvitalsnew.bloodpressure.activity;

import android.view.View;
import android.widget.Toast;

import com.torvaren.storeurvitalsnew.database.BloodPressureDb;
import com.torvaren.storeurvitalsnew.home.activity.DashBoardActivity;
import com.torvaren.storeurvitalsnew.home.dashboard.DashboardFragment;
import com.torvaren.storeurvitalsnew.model.Reading;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

class SaveReadingClickListener implements View.OnClickListener {
	final AddReadingBPActivity activity;

	SaveReadingClickListener(AddReadingBPActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		Reading reading = new Reading();
		try {
			// Empty or non-numeric text throws NumberFormatException here. The catch below prints
			// it and says so in a toast; nothing is saved.
			reading.setSystolic(Double.parseDouble(activity.systolicInput.getText()
					.toString()));
			reading.setDiastolic(Double.parseDouble(activity.diastolicInput.getText()
					.toString()));
			reading.setPulse(Double.parseDouble(activity.pulseRateInput.getText().toString()));
			// Type is the spinner position; the reports list shows 0 as Fasting and 1 as Random.
			reading.setType(activity.conditionSpinner.getSelectedItemPosition());
			Calendar calendar = new GregorianCalendar();
			// The fields are the activity's selected values, with the month zero-based and the
			// seconds set to 0.
			calendar.set(activity.selectedYear, activity.selectedMonth, activity.selectedDay, activity.selectedHour, activity.selectedMinute, 0);
			Date date = calendar.getTime();
			reading.setDate(date);
			// The condition field holds the time input's text.
			reading.setCondition(activity.timeInput.getText().toString());
			reading.setNotes(activity.noteInput.getText().toString());
			BloodPressureDb.setContext(activity.getApplicationContext());
			// Only one reading is allowed per date and time
			if(BloodPressureDb.isDateTimeFree(activity.formatDateTime(activity.selectedYear,activity.selectedMonth,activity.selectedDay,activity.selectedHour,activity.selectedMinute))) {
				// A result of 0 or less shows nothing and leaves the form open.
				if (BloodPressureDb.insertReading(reading) > 0) {
					Toast.makeText(activity.getApplicationContext(),
							"Your reading is saved.", 1000).show();

					if (DashBoardActivity.isActive) {
						DashboardFragment.refreshPageCounts();
						DashboardFragment.startAutoScroll();
					}
					activity.finish();

				}
			} else {
				Toast.makeText(activity.getApplicationContext(),
						"Your have already added a reading for the selected date and time.", 1000).show();
			}
		} catch (Exception e) {
			// Any exception from the database calls also lands here and gets the same message.
			e.printStackTrace();
			Toast.makeText(activity.getApplicationContext(), "Invalid Reading", Toast.LENGTH_SHORT).show();
		}
	}
}
