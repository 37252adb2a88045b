/*
 * Robolectric tests that drive the blood sugar screens through the BsUser helpers and check what
 * they refuse and what they compute. The helpers type values, open the date and time picker
 * dialogs and press Done, then read toasts and screen text. Each test ends by checking the screen
 * state or the rows that BloodSugarDao reads back. setUp runs before every test and tearDown after
 * it, so each test starts from an empty reading table with inline AsyncTasks.
 */
package com.torvaren.storeurvitalsnew.bloodsugar;

import static com.torvaren.storeurvitalsnew.bloodsugar.BsUser.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;

import com.torvaren.storeurvitals.R;
import com.torvaren.storeurvitalsnew.bloodsugar.activity.AddReadingActivity;
import com.torvaren.storeurvitalsnew.bloodsugar.activity.BSDashBoardActivity;
import com.torvaren.storeurvitalsnew.bloodsugar.activity.EditReadingActivity;
import com.torvaren.storeurvitalsnew.bloodsugar.activity.ReportsActivity;
import com.torvaren.storeurvitalsnew.database.DatabaseHelper;
import com.torvaren.storeurvitalsnew.database.BloodSugarDao;
import com.torvaren.storeurvitalsnew.model.Measurement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The rules the blood sugar jobs rest on: the refusals, the ranges, the averages. */
@RunWith(RobolectricTestRunner.class)
public class BloodSugarRulesTest {
	@Before
	public void setUp() {
		// Empties bst_master_details, so counts and averages cover only this test's readings. It
		// also makes spinners report their selection and runs AsyncTask background work inline.
		BsUser.setUp();
	}

	@After
	public void tearDown() {
		// Clears the spinner property and the executor override so they do not carry into other
		// test classes.
		BsUser.tearDown();
	}

	@Test
	public void addRefusesAnEmptyFormAFutureDateAndATakenTime() {
		AddReadingActivity a = Robolectric.buildActivity(AddReadingActivity.class).setup().get();
		EditText value = (EditText) a.findViewById(R.id.AddReading_BS_edt);
		value.setText("120");
		// A value alone is not enough: the button stays disabled until both a date and a time are
		// picked.
		assertFalse(a.findViewById(R.id.AddReading_Add_btn).isEnabled());
		// day(-1, …) adds a day, so this is tomorrow. The picker refuses it with a toast and
		// leaves the field empty.
		pick(a.findViewById(R.id.AddReading_Date_edt), day(-1, 8, 0), true);
		assertEquals("You cannot select a future date.", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(a, R.id.AddReading_Date_edt));
		// Yesterday is accepted, but with no time yet the button is still disabled.
		pick(a.findViewById(R.id.AddReading_Date_edt), day(1, 8, 0), true);
		assertFalse(a.findViewById(R.id.AddReading_Add_btn).isEnabled());
		pick(a.findViewById(R.id.AddReading_Time_edt), day(1, 8, 0), false);
		assertTrue(a.findViewById(R.id.AddReading_Add_btn).isEnabled());
		// Clearing the value disables the button again, so the check runs again on every text
		// change.
		value.setText("");
		assertFalse(a.findViewById(R.id.AddReading_Add_btn).isEnabled());

		// Both readings are at yesterday 08:00, the second under condition index 1. It is still
		// refused, the screen stays open and only one row is stored.
		add("120", 0, 0, day(1, 8, 0), "");
		a = add("130", 0, 1, day(1, 8, 0), "");
		assertEquals("Your have already added a reading for the selected date and time.", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		// Asking for up to 5 rows means a second stored row would show here.
		assertEquals(1, BloodSugarDao.getLatestReadings(5).length);
	}

	@Test
	public void editRefusesAValueOfZeroOrLess() {
		add("120", 0, 0, day(1, 8, 0), "");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditReadingActivity.class);
		// The edit screen takes every extra as a string: the id, the reading, and the date as
		// epoch milliseconds.
		intent.putExtra("bs_master_id", "" + BloodSugarDao.getLatestReadings(1)[0].getId());
		intent.putExtra("bs_master_reading", "120.0");
		intent.putExtra("bs_master_date", "" + day(1, 8, 0).getTime());
		intent.putExtra("bs_master_condition", "Fasting");
		intent.putExtra("bs_master_edit_type", "Recent");
		EditReadingActivity e = Robolectric.buildActivity(EditReadingActivity.class, intent).setup().get();
		// Zero, a negative value and a blank are each refused with the same toast.
		for (String refused : new String[] { "0", "-5", " " }) {
			((EditText) e.findViewById(R.id.EditReading_BS_edt)).setText(refused);
			// Clicks the menu item with id 3, the action whose validation is checked here.
			shadowOf(e).clickMenuItem(3);
			assertEquals("Invalid Reading", ShadowToast.getTextOfLatestToast());
		}
		assertFalse(e.isFinishing());
		// After the three refusals the stored value is still 120.
		assertEquals(120, BloodSugarDao.getLatestReadings(1)[0].getValue(), 0);
	}

	@Test
	public void rangePickersRefuseAFromAfterTheTo() {
		BSDashBoardActivity d = Robolectric.buildActivity(BSDashBoardActivity.class).setup().get();
		// Lets the dashboard's async results arrive before its default From date is read.
		idle();
		String from = text(d, R.id.BP_OvAve_from_date_edt);
		pick(d.findViewById(R.id.BP_OvAve_from_date_edt), day(-1, 0, 0), true);
		assertEquals("You cannot select a future date.", ShadowToast.getTextOfLatestToast());
		// With To set to three days ago, a From of two days ago lies after it. It is refused and
		// the From field keeps its earlier text.
		pick(d.findViewById(R.id.BP_OvAve_to_date_edt), day(3, 0, 0), true);
		pick(d.findViewById(R.id.BP_OvAve_from_date_edt), day(2, 0, 0), true);
		assertEquals("You cannot select a future date beyond the selected (To Date).", ShadowToast.getTextOfLatestToast());
		assertEquals(from, text(d, R.id.BP_OvAve_from_date_edt));

		ReportsActivity r = Robolectric.buildActivity(ReportsActivity.class).setup().get();
		// In reports the order is reversed: the From is two days ago, so a To of three days ago is
		// before it and is refused.
		pick(r.findViewById(R.id.ReportsActivityFilter_FromDate_etxt), day(2, 0, 0), true);
		pick(r.findViewById(R.id.ReportsActivityFilter_ToDate_etxt), day(3, 0, 0), true);
		assertEquals("You cannot select a  previous date of the given (From Date).", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void reportsToTimeEndsTheDefaultRangeToday() {
		// Inserts two readings today, at 05:00 (95) and at 10:00 (100).
		for (int hour : new int[] { 5, 10 }) {
			Measurement m = new Measurement();
			m.setValue(90 + hour);
			m.setDate(day(0, hour, 0).getTime());
			m.setLabel(hour + ":00");
			m.setUnit("");
			BloodSugarDao.insertReading(m);
		}
		ReportsActivity r = Robolectric.buildActivity(ReportsActivity.class).setup().get();
		idle();
		assertEquals("Displaying 2 of 2 readings", text(r, R.id.Reports_TotalListNo_txt));
		// Setting only the To time to 06:00 and searching drops the 10:00 reading. The To time
		// therefore bounds today's end of the default range.
		pick(r.findViewById(R.id.ReportsActivityFilter_ToTime_etxt), day(0, 6, 0), false);
		r.findViewById(R.id.ReportsActivityFilter_Search_btn).performClick();
		idle();
		assertEquals("Displaying 1 of 1 readings", text(r, R.id.Reports_TotalListNo_txt));
	}

	@Test
	public void lastSevenTimesAverageLeavesOlderReadingsOut() {
		// Inserts one reading three days back. The UPDATE has no WHERE clause, so it rewrites
		// every row, and only this one exists. Its value becomes 300 and its add time 2000-01-01.
		addMore(1);
		SQLiteDatabase db = DatabaseHelper.openDatabase(RuntimeEnvironment.getApplication());
		db.execSQL("UPDATE bst_master_details SET bs_master_reading = 300, bs_master_add_datetime = '2000-01-01 00:00:00'");
		db.close();
		// Closes and releases the helper's database before the DAO reads again.
		DatabaseHelper.release();
		// 83 to 89 mg/dL: 84, 86, 88 fasting, the others random
		addMore(7);
		BSDashBoardActivity d = Robolectric.buildActivity(BSDashBoardActivity.class).setup().get();
		// Of eight rows, the combined and fasting averages leave out the 300 row, whose add time
		// is oldest. Combined is 83..89 → 86; fasting is (84+86+88)/3 = 86.
		assertEquals("86.0", text(d, R.id.BS_SDay_Combined_Ave_txt));
		assertEquals("86.0", text(d, R.id.BS_SDay_Fasting_Ave_txt));
		// the last seven random readings still hold the old 300
		assertEquals("128.8", text(d, R.id.BS_SDay_Random_Ave_txt));
	}
}
