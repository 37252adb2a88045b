/*
 * Runs the blood sugar screens under Robolectric as a user would. The BsUser helpers enter
 * readings, pick dates, choose the shown unit and take the intents each tap starts. Each test then
 * checks stored Measurement values through BloodSugarDao and the texts shown on the dashboard,
 * history, reports, edit and graph screens. Values are stored in mg/dL and divided by 18 when
 * mmol/L is shown, so the checks trace that conversion along with each screen's own number of
 * decimals. BsUser.setUp and tearDown wrap every test, and any changed default Locale is restored
 * in finally.
 */
package com.torvaren.storeurvitalsnew.bloodsugar;

import static com.torvaren.storeurvitalsnew.bloodsugar.BsUser.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;

import com.torvaren.storeurvitals.R;
import com.torvaren.storeurvitalsnew.bloodsugar.activity.AddReadingActivity;
import com.torvaren.storeurvitalsnew.bloodsugar.activity.BPHistoryActivity;
import com.torvaren.storeurvitalsnew.bloodsugar.activity.BSDashBoardActivity;
import com.torvaren.storeurvitalsnew.bloodsugar.activity.EditReadingActivity;
import com.torvaren.storeurvitalsnew.bloodsugar.activity.GraphReportActivity;
import com.torvaren.storeurvitalsnew.bloodsugar.activity.ReportsActivity;
import com.torvaren.storeurvitalsnew.database.BloodSugarDao;
import com.torvaren.storeurvitalsnew.model.Measurement;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** The blood sugar jobs run as a user runs them: values typed and picked on the app's own screens. */
@RunWith(RobolectricTestRunner.class)
public class BloodSugarJobsTest {
	/**
	 * BsUser.setUp runs before each test, and BsUser.tearDown after it.
	 */
	@Before
	public void setUp() {
		BsUser.setUp();
	}

	@After
	public void tearDown() {
		BsUser.tearDown();
	}

	@Test
	public void dashboardShowsTheAveragesAndOpensTheOtherScreens() {
		addTwo();
		// The shown unit is switched to mmol/L before the dashboard is built.
		unit("mmol/L");
		BSDashBoardActivity d = Robolectric.buildActivity(BSDashBoardActivity.class).setup().get();
		idle();
		assertTrue(texts(d.findViewById(R.id.tabs)).containsAll(Arrays.asList("Last 7 Times Average", "Overall Average", "Recent")));
		// (100 + 126) / 2 = 113 mg/dL, 100 fasting, 126 random, shown in mmol/L
		assertEquals("6.3", text(d, R.id.BS_SDay_Combined_Ave_txt));
		assertEquals("5.6", text(d, R.id.BS_SDay_Fasting_Ave_txt));
		assertEquals("7.0", text(d, R.id.BS_SDay_Random_Ave_txt));
		assertEquals("mmol/L", text(d, R.id.BS_SDay_Random_Unit_txt));
		assertEquals("6.3", text(d, R.id.BP_OvAve_reading_combined_txt));
		assertEquals("mmol/L", text(d, R.id.BP_OvAve_unit_combined_txt));

		// overall average of the day two days back only
		pick(d.findViewById(R.id.BP_OvAve_to_date_edt), day(2, 0, 0), true);
		pick(d.findViewById(R.id.BP_OvAve_from_date_edt), day(2, 0, 0), true);
		d.findViewById(R.id.BP_OvAve_search_cirbtn).performClick();
		assertEquals("7.0", text(d, R.id.BP_OvAve_reading_combined_txt));
		assertEquals("7.0", text(d, R.id.BP_OvAve_reading_random_txt));

		GridView recent = (GridView) d.findViewById(R.id.HomeFragment_Recent_list);
		// The rows are read through the adapter's count and getView rather than from laid-out
		// children.
		assertEquals(2, recent.getAdapter().getCount());
		View row = recent.getAdapter().getView(0, null, recent);
		assertEquals("5.6 mmol/L", text(row, R.id.HomeFragment_ListRow_Reading_txt));
		// Tapping row 0, the newest, starts the edit screen with the shown value, the condition
		// and Recent as the edit type in its extras.
		recent.performItemClick(row, 0, 0);
		Intent edit = next();
		assertEquals(EditReadingActivity.class.getName(), edit.getComponent().getClassName());
		assertEquals("5.6", edit.getStringExtra("bs_master_reading"));
		assertEquals("Fasting", edit.getStringExtra("bs_master_condition"));
		assertEquals("Recent", edit.getStringExtra("bs_master_edit_type"));

		// Tiles and expected screens are paired by index, and next() takes the intent each click
		// started, in turn.
		int[] tiles = { R.id.BS_reports_Lay_ripple, R.id.BS_graph_Lay_ripple, R.id.BS_history_Lay_ripple, R.id.BS_add_Lay_ripple };
		Class<?>[] opened = { ReportsActivity.class, GraphReportActivity.class, BPHistoryActivity.class, AddReadingActivity.class };
		for (int i = 0; i < tiles.length; i++) {
			d.findViewById(tiles[i]).performClick();
			assertEquals(opened[i].getName(), next().getComponent().getClassName());
		}
		// Menu item 5 on the dashboard also starts the add screen.
		shadowOf(d).clickMenuItem(5);
		assertEquals(AddReadingActivity.class.getName(), next().getComponent().getClassName());
	}

	@Test
	public void addOneReadingInEachUnit() {
		// 100 is entered with both spinner positions at 0. Saving shows the toast and finishes the
		// add screen.
		AddReadingActivity a = add("100", 0, 0, day(1, 8, 0), "before breakfast");
		assertEquals("Your reading is saved.", ShadowToast.getTextOfLatestToast());
		assertTrue(a.isFinishing());
		add("7", 1, 1, day(2, 13, 30), "after lunch");
		assertEquals("Your reading is saved.", ShadowToast.getTextOfLatestToast());

		Measurement[] stored = BloodSugarDao.getLatestReadings(10);
		assertEquals(2, stored.length);
		// Newest first, so the reading from one day back is index 0.
		assertEquals(100, stored[0].getValue(), 0);
		assertEquals(0, stored[0].getFlag());
		// The entered time comes back from getLabel and the note from getUnit.
		assertEquals("08:00 AM", stored[0].getLabel());
		assertEquals("before breakfast", stored[0].getUnit());
		// Whole Date equality holds because the picked time has no seconds.
		assertEquals(day(1, 8, 0).getTime(), stored[0].getDate());
		// 7 mmol/L is kept as 7 x 18 mg/dL
		assertEquals(126, stored[1].getValue(), 0);
		assertEquals(1, stored[1].getFlag());
		assertEquals(day(2, 13, 30).getTime(), stored[1].getDate());
	}

	@Test
	public void editFromRecentAndFromReports() {
		addTwo();
		ActivityController<BSDashBoardActivity> dashboard = Robolectric.buildActivity(BSDashBoardActivity.class).setup();
		idle();
		GridView recent = (GridView) dashboard.get().findViewById(R.id.HomeFragment_Recent_list);
		// Position 1 is the older reading, 126 Random.
		recent.performItemClick(recent.getAdapter().getView(1, null, recent), 1, 1);
		EditReadingActivity e = Robolectric.buildActivity(EditReadingActivity.class, next()).setup().get();
		// The form shows the stored mg/dL value with one decimal, along with the Random position
		// and the note.
		assertEquals("126.0", text(e, R.id.EditReading_BS_edt));
		assertEquals(1, ((Spinner) e.findViewById(R.id.EditReading_Condition_sp)).getSelectedItemPosition());
		assertEquals("after lunch", text(e, R.id.EditReading_Note_edt));
		((EditText) e.findViewById(R.id.EditReading_BS_edt)).setText("6.5");
		((Spinner) e.findViewById(R.id.EditReading_Unit_sp)).setSelection(1);
		((Spinner) e.findViewById(R.id.EditReading_Condition_sp)).setSelection(0);
		((EditText) e.findViewById(R.id.EditReading_Note_edt)).setText("after a walk");
		// idle lets the spinner changes take effect before the save. Unit position 1 makes 6.5
		// read as mmol/L.
		idle();
		shadowOf(e).clickMenuItem(3);
		assertEquals("New reading updated.", ShadowToast.getTextOfLatestToast());
		assertTrue(e.isFinishing());
		// Index 1 of the two newest readings is the edited older one.
		Measurement m = BloodSugarDao.getLatestReadings(2)[1];
		// 6.5 × 18 = 117 mg/dL, now stored with flag 0 and the new note.
		assertEquals(117, m.getValue(), 0.001);
		assertEquals(0, m.getFlag());
		assertEquals("after a walk", m.getUnit());
		dashboard.pause().resume();
		idle();
		// After a resume, the recent grid shows the stored 117 in mg/dL.
		assertEquals("117.0 mg/dL", text(recent.getAdapter().getView(1, null, recent), R.id.HomeFragment_ListRow_Reading_txt));

		ReportsActivity r = Robolectric.buildActivity(ReportsActivity.class).setup().get();
		idle();
		ListView list = (ListView) r.findViewById(R.id.Reports_List);
		// Row 0 in reports is the newest reading, 100, and tapping it marks the edit as coming
		// from Reports.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Intent intent = next();
		assertEquals("Reports", intent.getStringExtra("bs_master_edit_type"));
		e = Robolectric.buildActivity(EditReadingActivity.class, intent).setup().get();
		// Opened from reports, the edit field shows three decimals.
		assertEquals("100.000", text(e, R.id.EditReading_BS_edt));
		((EditText) e.findViewById(R.id.EditReading_BS_edt)).setText("110");
		shadowOf(e).clickMenuItem(3);
		assertEquals(110, BloodSugarDao.getLatestReadings(1)[0].getValue(), 0);
		// The open reports list shows the edited value without being rebuilt.
		assertEquals("110.0 mg/dL", text(list.getAdapter().getView(0, null, list), R.id.ReportsActivity_ListRow_Reading_txt));
	}

	@Test
	public void historyGroupsTheReadingsByDayInTheChosenUnit() {
		addTwo();
		unit("mmol/L");
		Robolectric.buildActivity(BSDashBoardActivity.class).setup().get().findViewById(R.id.BS_history_Lay_ripple).performClick();
		BPHistoryActivity h = Robolectric.buildActivity(BPHistoryActivity.class, next()).setup().get();
		ListView list = (ListView) h.findViewById(R.id.lsComposer);
		assertEquals(2, list.getAdapter().getCount());
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		// Headers run newest day first, and values show with three decimals in mmol/L: 100/18 =
		// 5.556 and 126/18 = 7.000.
		String[][] shown = { { day.format(day(1, 8, 0).getTime()), "5.556 mmol/L", "Fasting" },
				{ day.format(day(2, 8, 0).getTime()), "7.000 mmol/L", "Random" } };
		for (int i = 0; i < 2; i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(Arrays.asList(shown[i]), Arrays.asList(text(row, R.id.header), text(row, R.id.lName), text(row, R.id.lYear)));
		}
	}

	@Test
	public void reportsFilterLoadMoreSelectAndDelete() {
		addTwo();
		// Two readings, then twelve more, then the one below make 15.
		addMore(12);
		// the tenth row, at 12:30, with the eleventh the same morning: Load More goes on from its time
		add("95", 0, 1, day(10, 12, 30), "");
		ReportsActivity r = Robolectric.buildActivity(ReportsActivity.class).setup().get();
		idle();
		ListView list = (ListView) r.findViewById(R.id.Reports_List);
		// The first page holds ten rows.
		assertEquals("Displaying 10 of 15 readings", text(r, R.id.Reports_TotalListNo_txt));
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("100.000 mg/dL", text(row, R.id.ReportsActivity_ListRow_Reading_txt));
		assertEquals("Fasting", text(row, R.id.ReportsActivity_ListRow_Condition_txt));
		// Position 10, just past the ten rows, is the Load More button.
		View more = list.getAdapter().getView(10, null, list);
		assertEquals("Load More", ((Button) more).getText().toString());
		more.performClick();
		idle();
		assertEquals("Displaying 15 of 15 readings", text(r, R.id.Reports_TotalListNo_txt));
		assertEquals(0, list.getFooterViewsCount());
		// Row 14, the last one, is the oldest loaded reading.
		assertEquals("94.000 mg/dL", text(list.getAdapter().getView(14, null, list), R.id.ReportsActivity_ListRow_Reading_txt));

		// fasting readings from five days back: yesterday's and the one four days back
		((Spinner) r.findViewById(R.id.ReportsActivityFilter_Condition_sp)).setSelection(1);
		pick(r.findViewById(R.id.ReportsActivityFilter_FromDate_etxt), day(5, 0, 0), true);
		// tapped twice before the first results arrive: each search shows its own results once
		r.findViewById(R.id.ReportsActivityFilter_Search_btn).performClick();
		r.findViewById(R.id.ReportsActivityFilter_Search_btn).performClick();
		idle();
		assertEquals("Displaying 2 of 2 readings", text(r, R.id.Reports_TotalListNo_txt));
		assertEquals("84.000 mg/dL", text(list.getAdapter().getView(1, null, list), R.id.ReportsActivity_ListRow_Reading_txt));

		// Select All, Delete, Cancel: nothing goes
		shadowOf(r).clickMenuItem(2);
		// Item 3 on the selection mode opens the confirm dialog, and with every row selected the
		// wording is plural.
		ReportsActivity.actionMode.onActionItemClicked(null, new RoboMenuItem(3));
		assertEquals("Are you sure you want to delete the selected readings ?", text(dialog().getWindow().getDecorView(), R.id.DialogueText_txt));
		dialog().findViewById(R.id.buttonCancel).performClick();
		// Ending the mode clears the selection, so the next check starts a new one holding only
		// row 1.
		ReportsActivity.actionMode.finish();
		assertEquals(15, BloodSugarDao.getLatestReadings(20).length);

		// checking one row opens the selection mode; Delete, OK
		list.getAdapter().getView(1, null, list).findViewById(R.id.ReportsActivity_ListRow_chb).performClick();
		assertNotNull(ReportsActivity.actionMode);
		ReportsActivity.actionMode.onActionItemClicked(null, new RoboMenuItem(3));
		assertEquals("Are you sure you want to delete the selected reading ?", text(dialog().getWindow().getDecorView(), R.id.DialogueText_txt));
		dialog().findViewById(R.id.buttonOk).performClick();
		idle();
		assertEquals(14, BloodSugarDao.getLatestReadings(20).length);
		// The filter stays applied after the delete, so only one Fasting match, the 100, is left.
		assertEquals("Displaying 1 of 1 readings", text(r, R.id.Reports_TotalListNo_txt));
		assertEquals("100.000 mg/dL", text(list.getAdapter().getView(0, null, list), R.id.ReportsActivity_ListRow_Reading_txt));
	}

	@Test
	public void aReadingOfTheSameDayLastMonthIsNotToday() {
		Calendar lastMonth = day(0, 9, 0);
		// Same day of the month, one month earlier, at 09:00.
		lastMonth.add(Calendar.MONTH, -1);
		add("100", 0, 0, lastMonth, "");
		GridView recent = (GridView) Robolectric.buildActivity(BSDashBoardActivity.class).setup().get().findViewById(R.id.HomeFragment_Recent_list);
		idle();
		String shown = text(recent.getAdapter().getView(0, null, recent), R.id.HomeFragment_ListRow_DateTime_txt);
		// Neither the recent grid nor reports may label this reading Today.
		assertFalse(shown, shown.startsWith("(Today"));
		ListView list = (ListView) Robolectric.buildActivity(ReportsActivity.class).setup().get().findViewById(R.id.Reports_List);
		idle();
		shown = text(list.getAdapter().getView(0, null, list), R.id.ReportsActivity_ListRow_DateTime_txt);
		assertFalse(shown, shown.startsWith("(Today"));
	}

	@Test
	public void aDeviceInGermanReadsTheStoredDates() {
		addTwo();
		addMore(12);
		Locale saved = Locale.getDefault();
		Locale.setDefault(Locale.GERMAN);
		try {
			GridView recent = (GridView) Robolectric.buildActivity(BSDashBoardActivity.class).setup().get().findViewById(R.id.HomeFragment_Recent_list);
			idle();
			String shown = text(recent.getAdapter().getView(0, null, recent), R.id.HomeFragment_ListRow_DateTime_txt);
			// Under German, the date text must not contain null.
			assertFalse(shown, shown.contains("null"));
			recent.performItemClick(recent.getAdapter().getView(0, null, recent), 0, 0);
			EditReadingActivity e = Robolectric.buildActivity(EditReadingActivity.class, next()).setup().get();
			// The edit form shows the newest reading's date as dd-MM-yyyy.
			assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(day(1, 8, 0).getTime()), text(e, R.id.EditReading_Date_edt));

			// readings from 1 to 14 days back: all in one month
			GraphReportActivity g = Robolectric.buildActivity(GraphReportActivity.class).setup().get();
			idle();
			assertEquals("UNIT IN MONTH", text(g, R.id.GraphReportActivity_Xlabel_txt));

			ReportsActivity r = Robolectric.buildActivity(ReportsActivity.class).setup().get();
			idle();
			ListView list = (ListView) r.findViewById(R.id.Reports_List);
			shown = text(list.getAdapter().getView(0, null, list), R.id.ReportsActivity_ListRow_DateTime_txt);
			assertFalse(shown, shown.contains("null"));
			// Position 10 is Load More, after which all 14 readings show.
			list.getAdapter().getView(10, null, list).performClick();
			idle();
			assertEquals("Displaying 14 of 14 readings", text(r, R.id.Reports_TotalListNo_txt));
		} finally {
			Locale.setDefault(saved);
		}
	}

	@Test
	public void graphDrawsTheFilteredReadingsInTheChosenUnit() {
		addTwo();
		unit("mmol/L");
		Robolectric.buildActivity(BSDashBoardActivity.class).setup().get().findViewById(R.id.BS_graph_Lay_ripple).performClick();
		GraphReportActivity g = Robolectric.buildActivity(GraphReportActivity.class, next()).setup().get();
		idle();
		// With mmol/L chosen, the y axis label names that unit.
		assertEquals("UNIT IN mmol/L", text(g, R.id.GraphReportActivity_Ylabel_txt));
		// the y axis runs from the highest reading, 126 mg/dL = 7 mmol/L, down to 0
		assertTrue(drawn(g).containsAll(Arrays.asList("Blood Sugar graph", "7", "0")));
		assertEquals("UNIT IN MONTH", text(g, R.id.GraphReportActivity_Xlabel_txt));

		((Spinner) g.findViewById(R.id.ReportsActivityFilter_Condition_sp)).setSelection(1);
		idle();
		// Search applies the Fasting filter picked on the spinner.
		g.findViewById(R.id.ReportsActivityFilter_Search_btn).performClick();
		idle();
		// fasting only: 100 mg/dL = 5.56 mmol/L, one reading, so the x axis shows times
		assertTrue(drawn(g).contains("5.56"));
		assertEquals("UNIT IN TIME", text(g, R.id.GraphReportActivity_Xlabel_txt));
	}

	/** The texts the chart in graph2 draws. */
	private static List<String> drawn(Activity a) {
		ViewGroup graph = (ViewGroup) a.findViewById(R.id.graph2);
		// A single child means each load replaced the chart rather than adding another beside it.
		assertEquals(1, graph.getChildCount());
		View chart = graph.getChildAt(0);
		// An exact 600×400 measure and layout give the chart a known size off screen before it
		// draws.
		chart.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
		chart.layout(0, 0, 600, 400);
		final List<String> texts = new ArrayList<String>();
		// A Canvas over a real bitmap whose drawText records each string instead of painting it,
		// while all other drawing still goes to the bitmap.
		chart.draw(new Canvas(Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				texts.add(text);
			}
		});
		return texts;
	}
}
