package com.torvaren.storeurvitalsnew.bloodsugar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.torvaren.storeurvitals.R;
import com.torvaren.storeurvitalsnew.bloodsugar.activity.AddReadingActivity;
import com.torvaren.storeurvitalsnew.database.DatabaseHelper;
import com.torvaren.storeurvitalsnew.database.BloodSugarDao;
import com.torvaren.storeurvitalsnew.date.DoseStatusHelper;
import com.torvaren.storeurvitalsnew.home.activity.DashBoardActivity;
import com.torvaren.storeurvitalsnew.model.Measurement;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** What a user does on the blood sugar screens: typing, picking dates and times in the picker dialogs, reading the screen. */
class BsUser {
	static void setUp() {
		// Spinners report a selection on layout, with the selected row's view, as on a device.
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
		DashBoardActivity.isActive = false;
		DoseStatusHelper.unitIndex = 0;
		// AsyncTasks run their background part at once; their results arrive on the next idle.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		BloodSugarDao.setContext(RuntimeEnvironment.getApplication());
		SQLiteDatabase db = DatabaseHelper.openDatabase(RuntimeEnvironment.getApplication());
		db.delete("bst_master_details", null, null);
		db.close();
		DatabaseHelper.release();
	}

	static void tearDown() {
		System.clearProperty("robolectric.useRealSpinnerSelection");
		ShadowPausedAsyncTask.reset();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void unit(String label) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("bs_unit", label).commit();
	}

	/** The day daysAgo days back, at hour:minute. */
	static Calendar day(int daysAgo, int hour, int minute) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, -daysAgo);
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minute);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c;
	}

	/** Taps the field, turns the picker that opens to the date (or the time) and presses Done. */
	static void pick(View field, Calendar when, boolean date) {
		field.performClick();
		idle();
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		if (date)
			find(dialog, DatePicker.class, null).updateDate(when.get(Calendar.YEAR), when.get(Calendar.MONTH), when.get(Calendar.DAY_OF_MONTH));
		else {
			find(dialog, TimePicker.class, null).setHour(when.get(Calendar.HOUR_OF_DAY));
			find(dialog, TimePicker.class, null).setMinute(when.get(Calendar.MINUTE));
		}
		find(dialog, Button.class, "Done").performClick();
		idle();
	}

	/** Enters a reading on the add screen and presses Save; returns the screen. */
	static AddReadingActivity add(String value, int unit, int condition, Calendar when, String note) {
		AddReadingActivity a = Robolectric.buildActivity(AddReadingActivity.class).setup().get();
		((EditText) a.findViewById(R.id.AddReading_BS_edt)).setText(value);
		((Spinner) a.findViewById(R.id.AddReading_Unit_sp)).setSelection(unit);
		((Spinner) a.findViewById(R.id.AddReading_Condition_sp)).setSelection(condition);
		pick(a.findViewById(R.id.AddReading_Date_edt), when, true);
		pick(a.findViewById(R.id.AddReading_Time_edt), when, false);
		((EditText) a.findViewById(R.id.AddReading_Note_edt)).setText(note);
		idle();
		a.findViewById(R.id.AddReading_Add_btn).performClick();
		idle();
		return a;
	}

	/** The two readings of the jobs: 100 mg/dL fasting yesterday, 7 mmol/L (126 mg/dL) random two days ago. */
	static void addTwo() {
		add("100", 0, 0, day(1, 8, 0), "before breakfast");
		add("7", 1, 1, day(2, 13, 30), "after lunch");
	}

	/** Readings straight into the database, one a day from 3 days back, fasting on even days. */
	static void addMore(int count) {
		for (int i = 3; i < 3 + count; i++) {
			Measurement m = new Measurement();
			m.setValue(80 + i);
			m.setDate(day(i, 10, 0).getTime());
			m.setLabel("10:00 AM");
			m.setUnit("");
			m.setFlag(i % 2);
			BloodSugarDao.insertReading(m);
		}
	}

	static Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	/** The first view of the type under v, with the label if one is given. */
	static <T extends View> T find(View v, Class<T> type, String label) {
		if (type.isInstance(v) && (label == null || label.equals(((TextView) v).getText().toString())))
			return type.cast(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T found = find(((ViewGroup) v).getChildAt(i), type, label);
				if (found != null)
					return found;
			}
		return null;
	}

	static List<String> texts(View v) {
		List<String> out = new ArrayList<String>();
		if (v instanceof TextView)
			out.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				out.addAll(texts(((ViewGroup) v).getChildAt(i)));
		return out;
	}
}
