package com.torvaren.storeurvitalsnew.medication;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.torvaren.storeurvitals.R;
import com.torvaren.storeurvitalsnew.alarm.broadcast_reciever.AlarmServiceBroadcastReciever;
import com.torvaren.storeurvitalsnew.database.DatabaseHelper;
import com.torvaren.storeurvitalsnew.home.activity.DashBoardActivity;
import com.torvaren.storeurvitalsnew.library.RepeatDialog;
import com.torvaren.storeurvitalsnew.medication.activity.AddMedicationActivity;
import com.torvaren.storeurvitalsnew.medication.activity.MedicationListingActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Drives the medicine screens as a user does: the pickers' and dialogs' own widgets and buttons. */
final class MedicinesUi {

	/** Reset in @Before: state kept in statics between tests of one JVM. */
	static void reset() {
		DashBoardActivity.isActive = false;
		MedicationListingActivity.actionMode = null;
		Arrays.fill(RepeatDialog.repeatDays, 1);
		SQLiteDatabase db = DatabaseHelper.openDatabase(RuntimeEnvironment.getApplication());
		for (String table : new String[] {"TB_MED", "TB_FREQ", "TB_ALARM", "TB_REPEAT_ALRM", "TB_ALERT_MED"})
			db.execSQL("DELETE FROM " + table);
		db.close();
		DatabaseHelper.release();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static View fragmentDialog(Activity activity, String tag) {
		idle();
		android.support.v4.app.DialogFragment fragment = (android.support.v4.app.DialogFragment) ((android.support.v7.app.ActionBarActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
		return fragment.getDialog().getWindow().getDecorView();
	}

	/** The open time picker: time, dose (unless null), Done. */
	static void pickTime(Activity activity, int hour, int minute, String dose) {
		View root = fragmentDialog(activity, "timepicker");
		TimePicker picker = find(root, TimePicker.class, null);
		picker.setHour(hour);
		picker.setMinute(minute);
		if (dose != null)
			find(root, EditText.class, "Dose").setText(dose);
		find(root, Button.class, "Done").performClick();
		idle();
	}

	/** The preset of the open time picker: "HH:mm dose". */
	static String shownTime(Activity activity) {
		View root = fragmentDialog(activity, "timepicker");
		TimePicker picker = find(root, TimePicker.class, null);
		return String.format("%02d:%02d ", picker.getHour(), picker.getMinute()) + find(root, EditText.class, "Dose").getText();
	}

	/** The open date picker: date (month from 0), Done. */
	static void pickDate(Activity activity, int year, int month, int day) {
		View root = fragmentDialog(activity, "datepicker");
		find(root, DatePicker.class, null).updateDate(year, month, day);
		find(root, Button.class, "Done").performClick();
		idle();
	}

	/** Opens the end-date dialog from the end row and picks the mode. */
	static View openEnd(Activity activity, int row, int mode) {
		// The spinner's listener gets the chosen row's view after layout, as on a device.
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
		try {
			activity.findViewById(row).performClick();
			View dialog = fragmentDialog(activity, "enddate");
			((Spinner) dialog.findViewById(R.id.DialogueEndDate_menu_sp)).setSelection(mode);
			idle();
			return dialog;
		} finally {
			System.clearProperty("robolectric.useRealSpinnerSelection");
		}
	}

	/** The end as a count of days, months or years (mode 0-2), then Done. */
	static void endAfter(Activity activity, int row, int mode, String amount) {
		View dialog = openEnd(activity, row, mode);
		((EditText) dialog.findViewById(R.id.DialogueEndDate_YMD_edt)).setText(amount);
		dialog.findViewById(R.id.dialogue_done).performClick();
		idle();
	}

	/** The repeat dialog: flips the day toggles, Done. */
	static void flipDays(Activity activity, int field, int... toggles) {
		activity.findViewById(field).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		for (int toggle : toggles)
			dialog.findViewById(toggle).performClick();
		dialog.findViewById(R.id.dialogue_done).performClick();
		idle();
	}

	/** Name, category, dose times {hour, minute} with their doses. */
	static void fill(AddMedicationActivity add, String name, String category, int[][] times, String... doses) {
		((EditText) add.findViewById(R.id.AddMedication_Name)).setText(name);
		((EditText) add.findViewById(R.id.AddMedication_Category_edt)).setText(category);
		for (int i = 0; i < times.length; i++) {
			add.findViewById(R.id.AddMedication_Add_Reminder_btn).performClick();
			pickTime(add, times[i][0], times[i][1], doses[i]);
		}
	}

	/** A continuous medicine, every day, through the add screen. */
	static void addMedicine(String name, String category, int[][] times, String... doses) {
		AddMedicationActivity add = Robolectric.buildActivity(AddMedicationActivity.class).setup().get();
		fill(add, name, category, times, doses);
		shadowOf(add).clickMenuItem(10);
		idle();
	}

	static boolean alarmBroadcastSent() {
		return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.anyMatch(i -> AlarmServiceBroadcastReciever.class.getName().equals(i.getComponent().getClassName()));
	}

	/** Each row of the query as its columns joined by "|". */
	static List<String> rows(String sql) {
		SQLiteDatabase db = DatabaseHelper.openDatabase(RuntimeEnvironment.getApplication());
		List<String> rows = new ArrayList<>();
		try (Cursor c = db.rawQuery(sql, null)) {
			while (c.moveToNext()) {
				StringBuilder row = new StringBuilder();
				for (int i = 0; i < c.getColumnCount(); i++)
					row.append(i > 0 ? "|" : "").append(c.getString(i));
				rows.add(row.toString());
			}
		}
		db.close();
		DatabaseHelper.release();
		return rows;
	}

	/** The first view of the class whose text or hint is label (any, if null). */
	static <T extends View> T find(View view, Class<T> type, String label) {
		if (type.isInstance(view) && (label == null || label.equals(String.valueOf(((TextView) view).getText()))
				|| label.equals(String.valueOf(((TextView) view).getHint()))))
			return type.cast(view);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type, label);
				if (found != null)
					return found;
			}
		return null;
	}
}
