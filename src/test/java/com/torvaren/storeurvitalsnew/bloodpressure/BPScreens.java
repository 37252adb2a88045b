/*
 * Base of the blood pressure screen tests, acting as a user: helpers open activities and follow
 * the ones they start, fill the add form, work the pickers and the reports filter, and read texts
 * back, while insert() stores readings directly through BloodPressureDb. setUp resets the report
 * screen's static state and makes AsyncTasks run on the calling thread, so helpers idle the main
 * looper after acting to let results reach the views.
 */
package com.torvaren.storeurvitalsnew.bloodpressure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.torvaren.storeurvitals.R;
import com.torvaren.storeurvitalsnew.bloodpressure.activity.ReportsBPActivity;
import com.torvaren.storeurvitalsnew.database.BloodPressureDb;
import com.torvaren.storeurvitalsnew.home.activity.DashBoardActivity;
import com.torvaren.storeurvitalsnew.model.Reading;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** A user's hands on the blood pressure screens, and readings put in place. */
public abstract class BPScreens {
	/**
	 * Bounds far on either side of today, in yyyy-MM-dd HH:mm:ss.
	 */
	static final String FROM = "1985-01-01 00:00:00", TO = "2100-01-01 00:00:00";

	@Before
	public void setUp() {
		// a spinner reports its selection after layout, as on a device, not at once without a view
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
		// the screens' AsyncTasks work at once; their results wait for idle()
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		DashBoardActivity.isActive = false;
		ReportsBPActivity.readingsList.clear();
		ReportsBPActivity.actionMode = null;
		// Static fields keep values between tests, so the report screen's reading list and action
		// mode are cleared.
		BloodPressureDb.setContext(RuntimeEnvironment.getApplication());
	}

	@After
	public void tearDown() {
		// Cleared so the spinner setting does not reach later tests in the same process.
		System.clearProperty("robolectric.useRealSpinnerSelection");
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static <T extends Activity> T open(Class<T> cls) {
		T a = Robolectric.buildActivity(cls).setup().get();
		idle();
		return a;
	}

	/** Builds the activity the last one started, checking its class. */
	static <T extends Activity> T follow(Activity from, Class<T> cls) {
		// Takes the oldest started intent not yet taken; with none it is null and the test fails.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		T a = Robolectric.buildActivity(cls, intent).setup().get();
		idle();
		return a;
	}

	static <V extends View> V find(View root, Class<V> cls) {
		// Depth-first search for the first view of the class; a Button counts only when its text
		// is Done, so the dialog's other buttons are passed over.
		if (cls.isInstance(root) && (cls != Button.class || "Done".equals(((Button) root).getText())))
			return cls.cast(root);
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			V v = find(((ViewGroup) root).getChildAt(i), cls);
			if (v != null)
				return v;
		}
		return null;
	}

	/** Clicks a date or time field, sets the picker that opens and presses Done. */
	public static void pick(Activity a, int field, Calendar c, boolean date) {
		a.findViewById(field).performClick();
		idle();
		View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		if (date) {
			find(root, DatePicker.class).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		} else {
			// Hour and minute come in 24-hour form, e.g. 19:45 sets 19 and 45.
			find(root, TimePicker.class).setHour(c.get(Calendar.HOUR_OF_DAY));
			find(root, TimePicker.class).setMinute(c.get(Calendar.MINUTE));
		}
		find(root, Button.class).performClick();
		idle();
	}

	/** The add screen's form, with pulse 72. */
	public static void fill(Activity add, String sys, String dia, Calendar at) {
		type(add, R.id.AddReading_BP_Systolic_edt, sys);
		type(add, R.id.AddReading_BP_Diastolic_edt, dia);
		type(add, R.id.AddReading_BP_Pulse_Rate_edt, "72");
		pick(add, R.id.AddReading_Date_edt, at, true);
		pick(add, R.id.AddReading_Time_edt, at, false);
	}

	/** The filter drawer of reports and graph: the condition, the bounds not null, then Search. */
	static void filter(Activity a, int condition, Calendar fromDate, Calendar fromTime, Calendar toDate, Calendar toTime) {
		((Spinner) a.findViewById(R.id.ReportsActivityFilter_Condition_sp)).setSelection(condition);
		idle();
		if (fromDate != null)
			pick(a, R.id.ReportsActivityFilter_FromDate_etxt, fromDate, true);
		if (fromTime != null)
			pick(a, R.id.ReportsActivityFilter_FromTime_etxt, fromTime, false);
		if (toDate != null)
			pick(a, R.id.ReportsActivityFilter_ToDate_etxt, toDate, true);
		if (toTime != null)
			pick(a, R.id.ReportsActivityFilter_ToTime_etxt, toTime, false);
		a.findViewById(R.id.ReportsActivityFilter_Search_btn).performClick();
		idle();
	}

	static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static List<String> texts(View v) {
		List<String> all = new ArrayList<String>();
		if (v instanceof TextView)
			all.add(((TextView) v).getText().toString());
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			all.addAll(texts(((ViewGroup) v).getChildAt(i)));
		return all;
	}

	/** The averages of the dashboard's first page: combined, fasting, random. */
	static String sevenDays(Activity a) {
		return text(a, R.id.BS_SDay_Combined_Ave_txt) + " " + text(a, R.id.BS_SDay_Fasting_Ave_txt) + " " + text(a, R.id.BS_SDay_Random_Ave_txt);
	}

	static String overall(Activity a) {
		return text(a, R.id.BP_OvAve_reading_combined_txt) + " " + text(a, R.id.BP_OvAve_reading_fasting_txt) + " " + text(a, R.id.BP_OvAve_reading_random_txt);
	}

	/** A row of the reports list: reading and condition. */
	static String row(ListView list, int i) {
		// Index i counts the list's child views, which exist only for rows laid out.
		return text(list.getChildAt(i), R.id.ReportsActivity_ListRow_Reading_txt) + " " + text(list.getChildAt(i), R.id.ReportsActivity_ListRow_Condition_txt);
	}

	static Calendar daysAgo(int days, int hour, int minute) {
		Calendar c = Calendar.getInstance();
		// daysAgo(1, 19, 45) is yesterday at 19:45:00; milliseconds keep the current value.
		c.add(Calendar.DAY_OF_MONTH, -days);
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minute);
		c.set(Calendar.SECOND, 0);
		return c;
	}

	/** A reading stored as the add screen stores it. */
	static void insert(double sys, double dia, Calendar at, int condition) {
		Reading r = new Reading();
		r.setSystolic(sys);
		r.setDiastolic(dia);
		r.setPulse(70);
		r.setDate(at.getTime());
		// The condition field holds the time as 12-hour text, e.g. 08:30 AM, and the condition
		// number goes to setType.
		r.setCondition(new SimpleDateFormat("hh:mm a").format(at.getTime()));
		r.setNotes("");
		r.setType(condition);
		BloodPressureDb.insertReading(r);
	}

	static void insertThree() {
		// 120/80 three days ago at 08:30 and 130/85 two days ago at 09:00, both condition 0, then
		// 141/91 yesterday at 19:45 with condition 1.
		insert(120, 80, daysAgo(3, 8, 30), 0);
		insert(130, 85, daysAgo(2, 9, 0), 0);
		insert(141, 91, daysAgo(1, 19, 45), 1);
	}

	/** Delete in the selection mode, then a button of the dialog; returns its question. */
	static String delete(int button) {
		// A selection made earlier must have set the action mode; the menu item with id 3 goes to
		// its handler, which shows the dialog read below.
		ReportsBPActivity.actionMode.onActionItemClicked(null, new RoboMenuItem(3));
		Dialog dialog = ShadowDialog.getLatestDialog();
		String question = text(dialog.getWindow().getDecorView(), R.id.DialogueText_txt);
		dialog.findViewById(button).performClick();
		idle();
		assertFalse(dialog.isShowing());
		return question;
	}

	/** Draws a view on a canvas that keeps the texts drawn and counts the paths. */
	static List<String> draw(View view) {
		final List<String> drawn = new ArrayList<String>();
		// Laid out at 800 by 600 so the view has a size; the Canvas records only the drawText
		// overload taking a String, and each drawPath as the word path, in drawing order.
		view.layout(0, 0, 800, 600);
		view.draw(new Canvas(Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				drawn.add(text);
			}

			@Override
			public void drawPath(Path path, Paint paint) {
				drawn.add("path");
			}
		});
		return drawn;
	}
}
