/*
 * Drives the blood pressure screens under Robolectric the way a user does: tapping dashboard
 * tiles, taking each started activity with follow, filling forms, and then checking both
 * BloodPressureDb and the texts each screen shows. The static add helper turns the dashboard's add
 * tile into one saved reading, while later tests start from readings inserted directly with insert
 * or insertThree. Actions whose results arrive later are followed by idle() before anything is
 * asserted. ReportsBPActivity.actionMode and the default Locale are static state that the tests
 * read, or change and then restore.
 */
package com.torvaren.storeurvitalsnew.bloodpressure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import com.torvaren.storeurvitals.R;
import com.torvaren.storeurvitalsnew.bloodpressure.activity.AddReadingBPActivity;
import com.torvaren.storeurvitalsnew.bloodpressure.activity.BPDashBoardActivity;
import com.torvaren.storeurvitalsnew.bloodpressure.activity.BPHistoryActivity;
import com.torvaren.storeurvitalsnew.bloodpressure.activity.EditReadingBPActivity;
import com.torvaren.storeurvitalsnew.bloodpressure.activity.GraphReportsBPActivity;
import com.torvaren.storeurvitalsnew.bloodpressure.activity.ReportsBPActivity;
import com.torvaren.storeurvitalsnew.database.BloodPressureDb;
import com.torvaren.storeurvitalsnew.home.activity.DashBoardActivity;
import com.torvaren.storeurvitalsnew.model.Reading;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Each job of the blood pressure screens, run from the dashboard as a user runs it. */
@RunWith(RobolectricTestRunner.class)
public class BloodPressureJobsTest extends BPScreens {

	/** Opens the add screen from the dashboard, fills the form, saves. */
	static AddReadingBPActivity add(BPDashBoardActivity dash, String sys, String dia, Calendar at, int condition) {
		// The tile only starts the add screen, and follow hands back the started screen as
		// AddReadingBPActivity so its form can be filled.
		dash.findViewById(R.id.BP_add_Lay_ripple).performClick();
		AddReadingBPActivity add = follow(dash, AddReadingBPActivity.class);
		((Spinner) add.findViewById(R.id.AddReading_Condition_sp)).setSelection(condition);
		// The condition is chosen before fill. On this form, position 0 later shows as Fasting and
		// position 1 as Random in history and reports.
		fill(add, sys, dia, at);
		type(add, R.id.AddReading_Note_edt, "after walk");
		add.findViewById(R.id.AddReading_Add_btn).performClick();
		// The save's result is checked only after idle, so the toast and the finishing flag
		// reflect the completed save.
		idle();
		assertEquals("Your reading is saved.", ShadowToast.getTextOfLatestToast());
		assertTrue(add.isFinishing());
		return add;
	}

	/**
	 * Two readings are entered through the UI, then checked in the database, the home card, the
	 * dashboard averages and recent grid, history, reports and the graph.
	 */
	@Test
	public void addTwoReadingsAndSeeThemEverywhere() {
		DashBoardActivity home = open(DashBoardActivity.class);
		home.findViewById(R.id.Home_BP_Lay_ripple).performClick();
		// The dashboard is built from the intent the home tile started, so it opens exactly as
		// that tap asked.
		Intent intent = shadowOf(home).getNextStartedActivity();
		ActivityController<BPDashBoardActivity> controller = Robolectric.buildActivity(BPDashBoardActivity.class, intent).setup();
		BPDashBoardActivity dash = controller.get();
		idle();
		// These are two days back at 08:30 and one day back at 19:45. The second is newer, so it
		// comes first in every list below.
		Calendar first = daysAgo(2, 8, 30), second = daysAgo(1, 19, 45);
		add(dash, "120", "80", first, 0);
		add(dash, "141", "91", second, 1);
		// The dashboard is paused and resumed before its texts are read, so it shows the readings
		// saved on the add screens.
		controller.pause().resume();
		idle();

		Reading[] r = BloodPressureDb.getLatestReadings(5);
		assertEquals(2, r.length);
		// The newest reading joins systolic, diastolic, a pulse of 72.0 that add never passes,
		// type 1 from the Random position, 19:45 shown as 07:45 PM, and the note typed by add.
		assertEquals("141.0 91.0 72.0 1 07:45 PM after walk", r[0].getSystolic() + " " + r[0].getDiastolic() + " "
				+ r[0].getPulse() + " " + r[0].getType() + " " + r[0].getCondition() + " " + r[0].getNotes());
		SimpleDateFormat minute = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// The older reading keeps the picked date and time to the minute; seconds are not
		// compared.
		assertEquals(minute.format(first.getTime()), minute.format(r[1].getDate()));
		// the home card's second page shows the latest
		assertEquals("141.0/91.0mm Hg", text(home, R.id.RecentReading));

		assertEquals("[Last 7 Times Average, Overall Average, Recent]", texts(dash.findViewById(R.id.tabs)).toString());
		// Combined, (120+141)/2 = 130.5 and (80+91)/2 = 85.5 show as 130/86, rounding half to
		// even. Fasting holds only 120/80 and Random only 141/91.
		assertEquals("130/86 120/80 141/91", sevenDays(dash));
		assertEquals("130/86 120/80 141/91", overall(dash));
		assertEquals("mm Hg", text(dash, R.id.BS_SDay_Fasting_Unit_txt));
		GridView recent = (GridView) dash.findViewById(R.id.HomeFragment_Recent_list);
		assertEquals(2, recent.getCount());
		assertEquals("141/91mm Hg", text(recent.getChildAt(0), R.id.HomeFragment_ListRow_Reading_txt));

		// history: a day header over each reading, newest day first
		dash.findViewById(R.id.BP_history_Lay_ripple).performClick();
		BPHistoryActivity history = follow(dash, BPHistoryActivity.class);
		ListView list = (ListView) history.findViewById(R.id.lsComposer);
		assertEquals(2, list.getCount());
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		// Each row holds the day header, the reading and the condition, with the newest day first.
		assertEquals(Arrays.asList(day.format(second.getTime()), "141/91mm Hg", "Random"), texts(list.getChildAt(0)));
		assertEquals(Arrays.asList(day.format(first.getTime()), "120/80mm Hg", "Fasting"), texts(list.getChildAt(1)));
		// While readings exist, the empty text stays hidden.
		assertEquals(View.GONE, history.findViewById(R.id.emptyElement).getVisibility());

		dash.findViewById(R.id.BP_reports_Lay_ripple).performClick();
		ReportsBPActivity reports = follow(dash, ReportsBPActivity.class);
		list = (ListView) reports.findViewById(R.id.Reports_List);
		assertEquals(2, list.getCount());
		assertEquals("141/91 mm Hg Random", row(list, 0));
		assertEquals("120/80 mm Hg Fasting", row(list, 1));
		// Both readings fit on the first page, so the count reads 2 of 2.
		assertEquals("Displaying 2 of 2 readings", text(reports, R.id.Reports_TotalListNo_txt));

		dash.findViewById(R.id.BP_graph_Lay_ripple).performClick();
		follow(dash, GraphReportsBPActivity.class);
		// Menu item 5 on the dashboard starts the add screen, which follow checks.
		shadowOf(dash).clickMenuItem(5);
		follow(dash, AddReadingBPActivity.class);
	}

	/**
	 * The newest reading is edited from the recent grid, then the older one from the reports list.
	 */
	@Test
	public void editFromRecentAndFromReports() {
		insert(120, 80, daysAgo(2, 8, 30), 0);
		Calendar at = daysAgo(1, 19, 45);
		insert(141, 91, at, 1);
		ActivityController<BPDashBoardActivity> controller = Robolectric.buildActivity(BPDashBoardActivity.class).setup();
		BPDashBoardActivity dash = controller.get();
		idle();
		GridView recent = (GridView) dash.findViewById(R.id.HomeFragment_Recent_list);
		// Position 0 in the recent grid is the newest reading, 141/91 at 19:45.
		recent.performItemClick(recent.getChildAt(0), 0, 0);
		EditReadingBPActivity edit = follow(dash, EditReadingBPActivity.class);
		assertEquals("141", text(edit, R.id.EditReading_BP_Systolic_edt));
		// The edit form shows the date as dd-MM-yyyy and the time in 12-hour form, and the spinner
		// keeps the saved Random position.
		assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(at.getTime()), text(edit, R.id.EditReading_Date_edt));
		assertEquals("07:45 PM", text(edit, R.id.EditReading_Time_edt));
		Spinner condition = (Spinner) edit.findViewById(R.id.EditReading_Condition_sp);
		assertEquals(1, condition.getSelectedItemPosition());
		type(edit, R.id.EditReading_BP_Systolic_edt, "150");
		condition.setSelection(0);
		// idle lets the new spinner selection take effect before the save.
		idle();
		// Menu item 3 saves the edit, which the toast and the finishing screen confirm.
		shadowOf(edit).clickMenuItem(3);
		assertEquals("New reading updated.", ShadowToast.getTextOfLatestToast());
		assertTrue(edit.isFinishing());
		Reading r = BloodPressureDb.getLatestReadings(1)[0];
		assertEquals("150.0 0", r.getSystolic() + " " + r.getType());
		controller.pause().resume();
		idle();
		// Both readings are now Fasting: (120+150)/2 = 135 and (80+91)/2 = 85.5, shown as 86.
		// Random therefore falls to 0/0.
		assertEquals("135/86 135/86 0/0", sevenDays(dash));
		assertEquals("150/91mm Hg", text(recent.getChildAt(0), R.id.HomeFragment_ListRow_Reading_txt));

		// from the reports list: the row changes with the edit
		dash.findViewById(R.id.BP_reports_Lay_ripple).performClick();
		ReportsBPActivity reports = follow(dash, ReportsBPActivity.class);
		ListView list = (ListView) reports.findViewById(R.id.Reports_List);
		// Row 1 is the older reading, 120/80, as the diastolic shown in its form confirms.
		list.performItemClick(list.getChildAt(1), 1, 1);
		edit = follow(reports, EditReadingBPActivity.class);
		assertEquals("80", text(edit, R.id.EditReading_BP_Diastolic_edt));
		type(edit, R.id.EditReading_BP_Diastolic_edt, "85");
		((Spinner) edit.findViewById(R.id.EditReading_Condition_sp)).setSelection(1);
		idle();
		shadowOf(edit).clickMenuItem(3);
		idle();
		// The same list object shows the edited row after idle, without the reports screen being
		// reopened.
		assertEquals("120/85 mm Hg Random", row(list, 1));
		assertEquals(85, BloodPressureDb.getReadingsBetween(FROM, TO, 2)[0].getDiastolic(), 0);
	}

	/**
	 * Reports are filtered first by condition alone, then by a date-and-time window across all
	 * conditions.
	 */
	@Test
	public void filterReportsByConditionAndRange() {
		insertThree();
		ReportsBPActivity reports = open(ReportsBPActivity.class);
		ListView list = (ListView) reports.findViewById(R.id.Reports_List);
		assertEquals(3, list.getCount());
		// Menu item 1 comes before the filter calls. On the filter's spinner, position 1 is
		// Fasting and 0 takes all conditions.
		shadowOf(reports).clickMenuItem(1);

		filter(reports, 1, daysAgo(2, 0, 0), null, null, null);
		assertEquals(1, list.getCount());
		assertEquals("130/85 mm Hg Fasting", row(list, 0));
		assertEquals("Displaying 1 of 1 readings", text(reports, R.id.Reports_TotalListNo_txt));

		// all conditions, from 08:45 three days ago to 20:00 yesterday
		filter(reports, 0, daysAgo(3, 0, 0), daysAgo(3, 8, 45), daysAgo(1, 0, 0), daysAgo(1, 20, 0));
		assertEquals(2, list.getCount());
		assertEquals("141/91 mm Hg Random", row(list, 0));
		assertEquals("Displaying 2 of 2 readings", text(reports, R.id.Reports_TotalListNo_txt));
	}

	@Test
	public void deleteFromReports() {
		insertThree();
		ReportsBPActivity reports = open(ReportsBPActivity.class);
		ListView list = (ListView) reports.findViewById(R.id.Reports_List);
		View box = list.getChildAt(1).findViewById(R.id.ReportsActivity_ListRow_chb);
		// Checking a row's box starts the static selection mode, and unchecking the only checked
		// box ends it. Checking it again selects row 1 for the deletes below.
		box.performClick();
		assertTrue(ReportsBPActivity.actionMode != null);
		box.performClick();
		assertTrue(ReportsBPActivity.actionMode == null);
		box.performClick();
		// Cancel in the confirm dialog deletes nothing.
		delete(R.id.buttonCancel);
		assertEquals(3, BloodPressureDb.countReadings(FROM, TO, 0));
		// With one row selected, the dialog uses the singular wording. OK removes that row from
		// the database and from the list.
		assertEquals("Are you sure you want to delete the selected reading ?", delete(R.id.buttonOk));
		assertEquals(2, BloodPressureDb.countReadings(FROM, TO, 0));
		assertEquals(2, list.getCount());
		// Row 1 was removed, so the former row 2 moves up into its place.
		assertEquals("120/80 mm Hg Fasting", row(list, 1));
		assertEquals("Displaying 2 of 2 readings", text(reports, R.id.Reports_TotalListNo_txt));
		assertTrue(ReportsBPActivity.actionMode == null);

		// Select All, then delete
		shadowOf(reports).clickMenuItem(2);
		idle();
		assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.ReportsActivity_ListRow_chb)).isChecked());
		// With every row selected, the wording turns plural.
		assertEquals("Are you sure you want to delete the selected readings ?", delete(R.id.buttonOk));
		assertEquals(0, BloodPressureDb.countReadings(FROM, TO, 0));
		assertEquals(0, list.getCount());
		assertEquals(View.VISIBLE, reports.findViewById(R.id.emptyElement).getVisibility());

		// Select All on the empty list, then Delete: nothing to delete, the screen stays
		shadowOf(reports).clickMenuItem(2);
		// The delete item is called on the mode directly, passing a null mode. With no rows left,
		// the screen only shows a toast and stays open.
		ReportsBPActivity.actionMode.onActionItemClicked(null, new RoboMenuItem(3));
		assertEquals("No reading found to delete", ShadowToast.getTextOfLatestToast());
		assertFalse(reports.isFinishing());
	}

	@Test
	public void graphARange() {
		insertThree();
		BPDashBoardActivity dash = open(BPDashBoardActivity.class);
		dash.findViewById(R.id.BP_graph_Lay_ripple).performClick();
		// draw lists what the chart renders; the test counts the "path" entries, one for each
		// drawn line.
		GraphReportsBPActivity graph = follow(dash, GraphReportsBPActivity.class);
		LinearLayout box = (LinearLayout) graph.findViewById(R.id.graph2);
		assertEquals(1, box.getChildCount());
		List<String> drawn = draw(box.getChildAt(0));
		// y axis up to the highest systolic, a line each for systolic and diastolic
		assertTrue(drawn.contains("141"));
		assertEquals(2, Collections.frequency(drawn, "path"));

		// Fasting readings from 08:45 three days ago on: only the 09:00 one
		shadowOf(graph).clickMenuItem(1);
		// Only a from date and time are given, with no to date or time.
		filter(graph, 1, daysAgo(3, 0, 0), daysAgo(3, 8, 45), null, null);
		// graph2 still holds a single chart after filtering, so the new chart replaces the old
		// one.
		assertEquals(1, box.getChildCount());
		drawn = draw(box.getChildAt(0));
		assertTrue(drawn.containsAll(Arrays.asList("130", "9:00AM")));
		// One reading is left, so the x axis is labelled in time.
		assertEquals("UNIT IN TIME", text(graph, R.id.GraphReportActivity_Xlabel_txt));
	}

	/**
	 * Two pause-and-resume cycles queue two loads of the recent grid before either runs. The grid
	 * must still hold three readings, not six.
	 */
	@Test
	public void recentReadingsShowOnceWhenTheDashboardResumesTwiceQuickly() {
		insertThree();
		ActivityController<BPDashBoardActivity> controller = Robolectric.buildActivity(BPDashBoardActivity.class).setup();
		idle();
		// the second load starts before the first has run
		List<Runnable> waiting = new ArrayList<Runnable>();
		// overrideExecutor stores each AsyncTask runnable in waiting instead of running it, so
		// both loads are pending together.
		ShadowPausedAsyncTask.overrideExecutor(waiting::add);
		controller.pause().resume().pause().resume();
		// size() is read on every pass, so a runnable queued while another runs is run as well.
		for (int i = 0; i < waiting.size(); i++)
			waiting.get(i).run();
		idle();
		assertEquals(3, ((GridView) controller.get().findViewById(R.id.HomeFragment_Recent_list)).getCount());
	}

	/**
	 * Opens a fresh dashboard and returns the date-and-time text of its newest recent reading.
	 */
	static String recentDate() {
		GridView recent = (GridView) open(BPDashBoardActivity.class).findViewById(R.id.HomeFragment_Recent_list);
		return text(recent.getChildAt(0), R.id.HomeFragment_ListRow_DateTime_txt);
	}

	static void loadMore(ReportsBPActivity reports) {
		ListView list = (ListView) reports.findViewById(R.id.Reports_List);
		// Position 10 is the Load More row after the first ten readings. Callers need exactly
		// eleven readings in range for the count to read 11 of 11.
		list.getAdapter().getView(10, null, list).performClick();
		idle();
		assertEquals("Displaying 11 of 11 readings", text(reports, R.id.Reports_TotalListNo_txt));
	}

	@Test
	public void readingsAtNoonAndDatesInAnotherLanguage() {
		Calendar noon = daysAgo(0, 12, 30);
		insert(120, 80, noon, 0);
		// Eight readings at 18:00, one to eight days back, fill rows two to nine.
		for (int i = 1; i <= 8; i++)
			insert(130, 85, daysAgo(i, 18, 0), 0);
		// the tenth row at noon, the eleventh the same morning: Load More goes on from the tenth
		insert(140, 90, daysAgo(9, 12, 30), 1);
		insert(110, 70, daysAgo(9, 9, 0), 0);
		// A reading at 12:30 today shows as Today with PM, which checks the 12-hour handling at
		// noon.
		assertEquals("(Today,12:30PM)", recentDate());
		ReportsBPActivity reports = open(ReportsBPActivity.class);
		loadMore(reports);
		reports.finish();

		Locale locale = Locale.getDefault();
		// The expected Today text is built with the same default-locale format, so the test checks
		// only how the app reads and shows its dates under German. The default is restored in
		// finally so other tests keep their own locale.
		Locale.setDefault(Locale.GERMAN);
		try {
			String today = "(Today," + new SimpleDateFormat("h:mma").format(noon.getTime()) + ")";
			assertEquals(today, recentDate());
			reports = open(ReportsBPActivity.class);
			ListView list = (ListView) reports.findViewById(R.id.Reports_List);
			assertEquals(today, text(list.getChildAt(0), R.id.ReportsActivity_ListRow_DateTime_txt));
			// Row 0 is today's noon reading, and its edit form must show today's date.
			list.performItemClick(list.getChildAt(0), 0, 0);
			assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(noon.getTime()),
					text(follow(reports, EditReadingBPActivity.class), R.id.EditReading_Date_edt));
			loadMore(reports);

			// the graph of one day counts in hours
			GraphReportsBPActivity graph = open(GraphReportsBPActivity.class);
			shadowOf(graph).clickMenuItem(1);
			// The from and to dates are both nine days back with no times, so the graph covers
			// that day's two readings.
			filter(graph, 0, daysAgo(9, 0, 0), null, daysAgo(9, 0, 0), null);
			assertEquals("UNIT IN TIME", text(graph, R.id.GraphReportActivity_Xlabel_txt));
		} finally {
			Locale.setDefault(locale);
		}
	}
}
