/*
 * Checks the rules the blood pressure screens enforce: input checks on the add and edit forms,
 * refusal of a second reading at the same date and time, which dates the range pickers accept or
 * refuse, how averages are computed and rounded, the reports page size and default range, and the
 * empty-screen text. It uses the same BPScreens helpers as the jobs test. Assertions fall on
 * toasts, button state, shown texts and BloodPressureDb counts.
 */
package com.torvaren.storeurvitalsnew.bloodpressure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;

import com.torvaren.storeurvitals.R;
import com.torvaren.storeurvitalsnew.bloodpressure.activity.AddReadingBPActivity;
import com.torvaren.storeurvitalsnew.bloodpressure.activity.BPDashBoardActivity;
import com.torvaren.storeurvitalsnew.bloodpressure.activity.BPHistoryActivity;
import com.torvaren.storeurvitalsnew.bloodpressure.activity.EditReadingBPActivity;
import com.torvaren.storeurvitalsnew.bloodpressure.activity.GraphReportsBPActivity;
import com.torvaren.storeurvitalsnew.bloodpressure.activity.ReportsBPActivity;
import com.torvaren.storeurvitalsnew.database.BloodPressureDb;
import com.torvaren.storeurvitalsnew.database.DatabaseHelper;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The rules the blood pressure jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class BloodPressureRulesTest extends BPScreens {
	/**
	 * These toast texts are checked in more than one test and must match the app's wording
	 * exactly.
	 */
	static final String BELOW = "Systolic reading must be greater than diastolic reading.", FUTURE = "You cannot select a future date.";

	@Test
	public void saveAndUpdateRefuseSystolicBelowDiastolicEmptyFieldsAndFutureDates() {
		AddReadingBPActivity add = open(AddReadingBPActivity.class);
		Button save = (Button) add.findViewById(R.id.AddReading_Add_btn);
		// Systolic 80 under diastolic 120 raises the toast while typing and keeps Save disabled.
		fill(add, "80", "120", daysAgo(1, 10, 0));
		assertEquals(BELOW, ShadowToast.getTextOfLatestToast());
		assertFalse(save.isEnabled());
		// Typing 120 over the systolic enables Save again.
		type(add, R.id.AddReading_BP_Systolic_edt, "120");
		assertTrue(save.isEnabled());
		// A pulse made of a single space counts as empty.
		type(add, R.id.AddReading_BP_Pulse_Rate_edt, " ");
		assertFalse(save.isEnabled());
		type(add, R.id.AddReading_BP_Pulse_Rate_edt, "70");
		// Tomorrow's date is refused, and the date field is cleared.
		pick(add, R.id.AddReading_Date_edt, daysAgo(-1, 10, 0), true);
		assertEquals(FUTURE, ShadowToast.getTextOfLatestToast());
		assertEquals("", text(add, R.id.AddReading_Date_edt));
		assertFalse(save.isEnabled());

		// the edit screen refuses it too
		insert(130, 85, daysAgo(1, 10, 0), 0);
		BPDashBoardActivity dash = open(BPDashBoardActivity.class);
		((GridView) dash.findViewById(R.id.HomeFragment_Recent_list)).performItemClick(null, 0, 0);
		EditReadingBPActivity edit = follow(dash, EditReadingBPActivity.class);
		// 84 is below the stored diastolic of 85.
		type(edit, R.id.EditReading_BP_Systolic_edt, "84");
		shadowOf(edit).clickMenuItem(3);
		assertEquals(BELOW, ShadowToast.getTextOfLatestToast());
		type(edit, R.id.EditReading_BP_Systolic_edt, "");
		shadowOf(edit).clickMenuItem(3);
		// An empty systolic gives Invalid Reading, the screen stays open, and the stored reading
		// keeps 130.
		assertEquals("Invalid Reading", ShadowToast.getTextOfLatestToast());
		assertFalse(edit.isFinishing());
		assertEquals(130, BloodPressureDb.getLatestReadings(1)[0].getSystolic(), 0);
	}

	@Test
	public void secondReadingAtTheSameDateAndTimeIsRefused() {
		Calendar at = daysAgo(1, 10, 15);
		insert(130, 85, at, 0);
		AddReadingBPActivity add = open(AddReadingBPActivity.class);
		// The date and time match the inserted reading to the minute.
		fill(add, "120", "80", at);
		add.findViewById(R.id.AddReading_Add_btn).performClick();
		// The text is compared exactly as the app shows it.
		assertEquals("Your have already added a reading for the selected date and time.", ShadowToast.getTextOfLatestToast());
		assertFalse(add.isFinishing());
		// The whole range still holds a single row.
		assertEquals(1, BloodPressureDb.countReadings(FROM, TO, 0));
	}

	@Test
	public void fromDateOnTheToDayIsTakenWhenTheToTimeIsPast() {
		// Yesterday at 00:01, a time already past. A from date on the same day as the to date is
		// accepted on both filter screens.
		Calendar day = daysAgo(1, 0, 1);
		// Day, month and year without zero padding, with the month counted from 1.
		String shown = day.get(Calendar.DAY_OF_MONTH) + "/" + (day.get(Calendar.MONTH) + 1) + "/" + day.get(Calendar.YEAR);
		for (Activity a : new Activity[] { open(ReportsBPActivity.class), open(GraphReportsBPActivity.class) }) {
			pick(a, R.id.ReportsActivityFilter_ToDate_etxt, day, true);
			pick(a, R.id.ReportsActivityFilter_ToTime_etxt, day, false);
			pick(a, R.id.ReportsActivityFilter_FromDate_etxt, day, true);
			assertEquals(shown, text(a, R.id.ReportsActivityFilter_FromDate_etxt));
		}
	}

	@Test
	public void averagesByConditionAndOverTheChosenDates() {
		// Condition 0 is Fasting and 1 is Random, and all four readings fall within the last
		// seven.
		insert(100, 60, daysAgo(10, 9, 0), 1);
		insert(120, 80, daysAgo(3, 8, 30), 0);
		insert(131, 86, daysAgo(2, 9, 0), 0);
		insert(141, 91, daysAgo(1, 19, 45), 1);
		BPDashBoardActivity dash = open(BPDashBoardActivity.class);
		// 123/79.25, fasting 125.5/83, random 120.5/75.5, in whole numbers rounding half to even
		assertEquals("123/79 126/83 120/76", sevenDays(dash));
		assertEquals("123/79 126/83 120/76", overall(dash));

		// overall page: from three days ago to two days ago, on Search
		pick(dash, R.id.BP_OvAve_from_date_edt, daysAgo(3, 0, 0), true);
		pick(dash, R.id.BP_OvAve_to_date_edt, daysAgo(2, 0, 0), true);
		// Picking dates alone leaves the averages as they were until Search is pressed.
		assertEquals("123/79 126/83 120/76", overall(dash));
		dash.findViewById(R.id.BP_OvAve_search_cirbtn).performClick();
		// Only 120/80 and 131/86 fall in range, both Fasting: 125.5 shows as 126 and the diastolic
		// as 83, while Random is 0/0.
		assertEquals("126/83 126/83 0/0", overall(dash));

		// a from date after the to date, or a future date, is refused
		pick(dash, R.id.BP_OvAve_from_date_edt, daysAgo(1, 0, 0), true);
		assertEquals("You cannot select a future date beyond the selected (To Date).", ShadowToast.getTextOfLatestToast());
		pick(dash, R.id.BP_OvAve_to_date_edt, daysAgo(-1, 0, 0), true);
		assertEquals(FUTURE, ShadowToast.getTextOfLatestToast());
		dash.findViewById(R.id.BP_OvAve_search_cirbtn).performClick();
		// The refused picks leave the searched range as it was.
		assertEquals("126/83 126/83 0/0", overall(dash));
	}

	@Test
	public void lastSevenTimesAverageLeavesOutEarlierEntries() {
		insert(200, 120, daysAgo(30, 9, 0), 0);
		SQLiteDatabase db = DatabaseHelper.openDatabase(RuntimeEnvironment.getApplication());
		// The update changes the add time of the only row so far, the 200/120 reading. The seven
		// readings inserted after it keep their own add times.
		db.execSQL("UPDATE bpt_master_details SET bp_master_add_datetime = '2000-01-01 00:00:00'");
		// This handle is closed before the inserts below.
		db.close();
		DatabaseHelper.closeDatabase();
		for (int i = 1; i <= 7; i++)
			insert(120, 80, daysAgo(i, 9, 0), 0);
		BPDashBoardActivity dash = open(BPDashBoardActivity.class);
		// Only the seven 120/80 readings count.
		assertEquals("120/80 120/80 0/0", sevenDays(dash));
		// Overall includes the 200/120 reading: (200 + 7×120)/8 = 130 and (120 + 7×80)/8 = 85.
		assertEquals("130/85 130/85 0/0", overall(dash));
	}

	@Test
	public void reportsDefaultRangeAndPagesOfTen() {
		Calendar old = Calendar.getInstance();
		// A reading decades back; Calendar.set counts months from 0.
		old.set(1985, 0, 15, 9, 0);
		insert(110, 70, old, 0);
		for (int i = 1; i <= 10; i++)
			insert(120 + i, 80, daysAgo(i, 9, 0), i % 2);
		// This reading, forty days ahead, lies outside the default range: 12 are inserted but 11
		// are counted.
		insert(150, 95, daysAgo(-40, 9, 0), 0);
		ReportsBPActivity reports = open(ReportsBPActivity.class);
		ListView list = (ListView) reports.findViewById(R.id.Reports_List);
		assertEquals("Displaying 10 of 11 readings", text(reports, R.id.Reports_TotalListNo_txt));
		Button more = (Button) list.getAdapter().getView(10, null, list);
		assertEquals("Load More", more.getText().toString());
		more.performClick();
		idle();
		// readingsList is a static list of row maps keyed by column name. The old reading comes
		// last.
		assertEquals(11, ReportsBPActivity.readingsList.size());
		assertEquals("110", ReportsBPActivity.readingsList.get(10).get("bp_master_systolic_reading"));
		// Once every reading is loaded, the Load More footer is removed.
		assertEquals(0, list.getFooterViewsCount());
		assertEquals("Displaying 11 of 11 readings", text(reports, R.id.Reports_TotalListNo_txt));
	}

	@Test
	public void emptyScreensSayNoDataAvailable() {
		BPDashBoardActivity dash = open(BPDashBoardActivity.class);
		assertEquals(View.VISIBLE, dash.findViewById(R.id.emptyElement).getVisibility());
		assertEquals("No Data Available", text(dash, R.id.emptyElement));
		// With no readings, every average shows 0/0.
		assertEquals("0/0 0/0 0/0", sevenDays(dash));
		dash.findViewById(R.id.BP_history_Lay_ripple).performClick();
		BPHistoryActivity history = follow(dash, BPHistoryActivity.class);
		assertEquals(View.VISIBLE, history.findViewById(R.id.emptyElement).getVisibility());
		assertEquals("No Data Available", text(history, R.id.emptyElement));
	}
}
