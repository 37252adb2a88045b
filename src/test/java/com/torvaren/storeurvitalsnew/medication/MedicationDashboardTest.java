/*
 * Seeds one medicine, Aspirin, with a dose at the slot time of the current part of the day and
 * another in the part twelve hours on. It then drives three dashboard activities, the paged one,
 * the first grid-only one and the lower one, against those doses. AsyncTask work is routed to a
 * paused executor, and wait advances the main looper and drains that executor, so loads finish
 * only when a test lets them. The helpers turn grids, counts and TB_ALERT_MED rows into strings,
 * which are compared with expectations built from now and other.
 */
package com.torvaren.storeurvitalsnew.medication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvaren.storeurvitals.R;
import com.torvaren.storeurvitalsnew.dao.MedicineAlarmManager;
import com.torvaren.storeurvitalsnew.dao.Medicines;
import com.torvaren.storeurvitalsnew.database.DatabaseHelper;
import com.torvaren.storeurvitalsnew.date.DoseStatusHelper;
import com.torvaren.storeurvitalsnew.library.FlipImageView;
import com.torvaren.storeurvitalsnew.medication.activity.AddMedicationActivity;
import com.torvaren.storeurvitalsnew.medication.activity.MedicationDashBoardActivity;
import com.torvaren.storeurvitalsnew.medication.activity.MedicationListingActivity;
import com.torvaren.storeurvitalsnew.medication.activity.NewMedicationDashBoardActivity;
import com.torvaren.storeurvitalsnew.medication.activity.NewMedicationDashboardActivity_Lower;
import com.torvaren.storeurvitalsnew.medication.adapter.MedicationHomeAdapter;
import com.torvaren.storeurvitalsnew.model.PatientRecord;
import com.torvaren.storeurvitalsnew.model.ReadingSummary;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MedicationDashboardTest {
	/**
	 * One dose time per part of the day, in the index order that DoseStatusHelper.getShiftForTime
	 * returns, as the boundary test lays the parts out from 06:00, 12:00, 18:00 and 00:00. The
	 * four id arrays below follow the same order.
	 */
	static final String[] SLOT_TIME = { "08:00", "14:00", "20:00", "03:00" };
	static final int[] COUNT_IDS = { R.id.Med_Home_Morning_Count_txt, R.id.Med_Home_Noon_Count_txt,
			R.id.Med_Home_Eveninig_Count_txt, R.id.Med_Home_Night_count_txt };
	static final int[] RIPPLE_IDS = { R.id.Med_Home_Morning_Lay_ripple, R.id.Med_Home_Noon_Lay_ripple,
			R.id.Med_Home_Evening_Lay_ripple, R.id.Med_Home_Night_Lay_ripple };
	static final int[] INDICATOR_IDS = { R.id.Med_Home_Morning_Indicator_FI, R.id.Med_Home_Noon_Indicator_FI,
			R.id.Med_Home_Evening_Indicator_FI, R.id.Med_Home_Night_Indicator_FI };
	static final int[] TAB_IDS = { R.id.Med_Home_Morning_Lay_rel, R.id.Med_Home_Noon_Lay_rel, R.id.Med_Home_Evening_Lay_rel,
			R.id.Med_Home_Night_Lay_rel };

	/**
	 * AsyncTask work is held here until wait runs it.
	 */
	PausedExecutorService tasks = new PausedExecutorService();
	/** The part of the day now, the dose time in it and one in the part twelve hours on. */
	int now, other;
	String nowTime, otherTime;

	@Before
	public void setUp() {
		// Must come before any activity is built, so that every AsyncTask it starts lands in
		// tasks.
		ShadowPausedAsyncTask.overrideExecutor(tasks);
		MedicineAlarmManager.setContext(RuntimeEnvironment.getApplication());
		// At 15:10, for example, now is 1 and other is 3, so the doses are saved at 14:00 and
		// 03:00.
		now = DoseStatusHelper.getShiftForTime(new SimpleDateFormat("HH:mm").format(new Date()));
		other = (now + 2) % 4;
		nowTime = SLOT_TIME[now];
		otherTime = SLOT_TIME[other];
		MedicineAlarmManager.saveMedicine(medicine("Aspirin", nowTime, otherTime));
	}

	@After
	public void tearDown() {
		tasks.shutdownNow();
	}

	// As the add screen builds it: continuous from today, taken on today's weekday.
	static PatientRecord medicine(String name, String... times) {
		// Uses today's weekday only, so the dose shows today and again a week on, but not on the
		// days between.
		return medicine(name, false, times);
	}

	static PatientRecord medicine(String name, boolean everyDay, String... times) {
		// As the pages test shows, the birth date sets the first day shown, and setting the height
		// to 0 makes the updated date the last day shown.
		PatientRecord m = new PatientRecord();
		m.setFirstName(name);
		m.setLastName("tablet");
		m.setBirthDate(new Date());
		m.setUpdatedDate(new Date());
		m.setHeight(1);
		int[] f = everyDay ? Medicines.fromToday(0, 1, 2, 3, 4, 5, 6) : Medicines.fromToday(0);
		List entries = new ArrayList();
		for (String time : times) {
			// Each time gets its position as its dose, 1 for the first and 2 for the second, so
			// the first dose reads "Take 1".
			entries.add(Medicines.doseTime(time, entries.size() + 1, f, 1));
		}
		m.setReadings(entries);
		return m;
	}

	/** Lets the delayed loads and their tasks run, as the time passes on screen. */
	void wait(int millis) {
		// Advances the clock so that delayed posts fire. It then runs the queued tasks and idles
		// again until a round leaves none, because a task's result can post work that queues
		// another task.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		while (tasks.runAll() > 0)
			shadowOf(Looper.getMainLooper()).idle();
	}

	/** The tiles of a grid as "name time", with "+" for a dose marked taken. */
	static List<String> tiles(GridView grid) {
		List<String> tiles = new ArrayList<String>();
		// getView with no view to reuse builds each tile fresh from the adapter's data.
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			View tile = grid.getAdapter().getView(i, null, grid);
			String text = ((TextView) tile.findViewById(R.id.Grid_Item_Med_Home_Medicine_name_txt)).getText() + " "
					+ ((TextView) tile.findViewById(R.id.Grid_Item_Med_Home_time_txt)).getText();
			ImageView tick = (ImageView) tile.findViewById(R.id.Grid_Item_Med_Home_Main_Statuc_Img);
			// A dose counts as taken when its status icon was created from ic_check_white_normal.
			tiles.add(shadowOf(tick.getDrawable()).getCreatedFromResId() == R.drawable.ic_check_white_normal ? text + " +" : text);
		}
		return tiles;
	}

	static String tile(String time) {
		// For example, "14:00" becomes "Aspirin 02:00PM".
		return "Aspirin " + new SimpleDateFormat("hh:mma").format(parse("HH:mm", time));
	}

	static Date parse(String pattern, String text) {
		try {
			return new SimpleDateFormat(pattern).parse(text);
		} catch (java.text.ParseException e) {
			throw new RuntimeException(e);
		}
	}

	static String counts(View screen) {
		// Joins the four part counts in slot order, such as "0101".
		String counts = "";
		for (int id : COUNT_IDS)
			counts += ((TextView) screen.findViewById(id)).getText();
		return counts;
	}

	String expectedCounts() {
		// With now 1 and other 3 this gives "0101"; the other two parts have no dose.
		char[] c = "0000".toCharArray();
		c[now] = c[other] = '1';
		return new String(c);
	}

	static GridView page(ViewGroup pager, int index) {
		return (GridView) pager.getChildAt(index);
	}

	static Date day(int days) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, days);
		return c.getTime();
	}

	static String today(int days) {
		// Uses the same dd-MMM-yy form as the date bar; 0 means today and -1 yesterday.
		return new SimpleDateFormat("dd-MMM-yy").format(day(days));
	}

	static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static List<String> list(String... items) {
		return java.util.Arrays.asList(items);
	}

	/** Taps the dose at this grid position and a button of its dialog. */
	static Dialog mark(GridView grid, int position, int button) {
		// Clicks with a freshly built tile view and takes the latest dialog as the one that click
		// opened.
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(button).performClick();
		return dialog;
	}

	/** TB_ALERT_MED rows as "time status" */
	static List<String> stored() {
		// Opens its own connection and releases it after reading; each row reads, for example,
		// "14:00 1" followed by the yyyy-MM-dd date.
		android.database.sqlite.SQLiteDatabase db = DatabaseHelper.open(RuntimeEnvironment.getApplication());
		android.database.Cursor c = db.rawQuery("SELECT ALERT_TIME, CONSUME_STATUS, MED_DATE FROM TB_ALERT_MED ORDER BY ALERT_ID", null);
		List<String> rows = new ArrayList<String>();
		while (c.moveToNext())
			rows.add(c.getString(0) + " " + c.getInt(1) + " " + c.getString(2));
		c.close();
		db.close();
		DatabaseHelper.release();
		return rows;
	}

	NewMedicationDashBoardActivity openDashboard() {
		return open(Robolectric.buildActivity(NewMedicationDashBoardActivity.class).setup());
	}

	NewMedicationDashBoardActivity open(ActivityController<NewMedicationDashBoardActivity> controller) {
		// 2500 ms covers the delayed first load; at 2000 ms the loading view is still showing.
		wait(2500);
		return controller.get();
	}

	@Test
	public void newDashboardShowsTodaysDosesAndCounts() {
		ActivityController<NewMedicationDashBoardActivity> controller = Robolectric.buildActivity(NewMedicationDashBoardActivity.class).setup();
		// back waits while the loading view shows
		wait(2000);
		// At 2000 ms the load has not run yet, and back is consumed without finishing the
		// activity.
		assertEquals(View.VISIBLE, NewMedicationDashBoardActivity.progressBar.getVisibility());
		assertTrue(controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(!controller.get().isFinishing());
		NewMedicationDashBoardActivity a = open(controller);
		ViewPager pager = NewMedicationDashBoardActivity.pager;
		// Fourteen pages with today at 6: pages 0 to 13 run from six days ago to seven days on.
		assertEquals(14, pager.getAdapter().getCount());
		assertEquals(6, pager.getCurrentItem());
		assertEquals(View.GONE, NewMedicationDashBoardActivity.progressBar.getVisibility());
		assertEquals(today(0), text(a, R.id.medication_Datetxt));
		assertEquals(expectedCounts(), counts(a.findViewById(android.R.id.content)));
		// today opens on the part of the day now; the same weekday a week on has both doses
		assertEquals(list(tile(nowTime)), tiles(page(pager, 6)));
		// The indicator of the current part starts flipped. Page 13, the same weekday a week on,
		// has both doses, while pages 0, 5, 7 and 12 have none.
		assertTrue(((FlipImageView) a.findViewById(INDICATOR_IDS[now])).isFlipped());
		assertEquals(2, tiles(page(pager, 13)).size());
		for (int i : new int[] { 0, 5, 7, 12 })
			assertEquals(list(), tiles(page(pager, i)));

		// the indicators show all doses of the day
		a.findViewById(INDICATOR_IDS[other]).performClick();
		// After the other indicator is clicked, today's page lists both doses.
		assertTrue(tiles(page(pager, 6)).containsAll(list(tile(nowTime), tile(otherTime))));

		// Menu item 2 starts the listing and menu item 5 the add screen.
		shadowOf(a).clickMenuItem(2);
		assertEquals(MedicationListingActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		shadowOf(a).clickMenuItem(5);
		assertEquals(AddMedicationActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// back from the add screen the pages load again
		MedicineAlarmManager.saveMedicine(medicine("Vitamin", nowTime));
		// Pausing and resuming stands for returning from the add screen; wait(0) runs the reload
		// tasks without moving the clock.
		controller.pause().resume();
		wait(0);
		// substring(7) strips "Aspirin" from the tile text, leaving " hh:mma" for Vitamin's
		// matching time.
		assertTrue(tiles(page(NewMedicationDashBoardActivity.pager, 6)).containsAll(list(tile(nowTime), "Vitamin" + tile(nowTime).substring(7))));
		// Once loaded, back finishes the activity.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(a.isFinishing());
	}

	@Test
	public void doseMarkedTakenOrSkippedIsStoredAndShown() {
		NewMedicationDashBoardActivity a = openDashboard();
		GridView today = page(NewMedicationDashBoardActivity.pager, 6);
		// Cancel closes the dialog and stores nothing.
		assertTrue(!mark(today, 0, R.id.pop_up_medication_cancel_rel).isShowing());
		assertEquals(list(), stored());
		Dialog dialog = mark(today, 0, R.id.pop_up_medication_tick_rel);
		assertEquals("Aspirin", ((TextView) dialog.findViewById(R.id.pop_up_medication_name_txt)).getText().toString());
		assertTrue(((TextView) dialog.findViewById(R.id.pop_up_medication_dosage_txt)).getText().toString().startsWith("Take 1"));
		assertTrue(!dialog.isShowing());
		String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		// Tick stores status 1 with the dose's time and today's date, and the tile shows it as
		// taken.
		assertEquals(list(nowTime + " 1 " + date), stored());
		assertEquals(list(tile(nowTime) + " +"), tiles(today));

		// taken again then skipped: the same row changes; the other dose gets its own row
		mark(today, 0, R.id.pop_up_medication_skip_rel);
		// Skip sets that same row to 0 rather than adding a new one.
		assertEquals(list(nowTime + " 0 " + date), stored());
		assertEquals(list(tile(nowTime)), tiles(today));
		a.findViewById(R.id.Med_Home_Morning_Indicator_FI).performClick();
		// Both doses are now on the grid, so the other dose's position is looked up by its text
		// rather than assumed.
		int at = tiles(today).indexOf(tile(otherTime));
		mark(today, at, R.id.pop_up_medication_tick_rel);
		assertEquals(list(nowTime + " 0 " + date, otherTime + " 1 " + date), stored());
		assertEquals(tile(otherTime) + " +", tiles(today).get(at));
	}

	@Test
	public void filtersShowOnePartOfTheDayAndArrowsMoveBetweenDays() {
		// a dose recorded yesterday
		Calendar end = Calendar.getInstance();
		end.set(Calendar.HOUR_OF_DAY, 23);
		end.set(Calendar.MINUTE, 59);
		// The first dose loaded for the end of today is moved to yesterday and saved with sequence
		// 1; the "+" on yesterday's tile below shows it as taken.
		ReadingSummary dose = (ReadingSummary) MedicineAlarmManager.loadAlertsForDate(end.getTime()).get(0);
		end.add(Calendar.DATE, -1);
		dose.setRecordedDate(end.getTime());
		dose.setSequence(1);
		MedicineAlarmManager.saveAlert(dose);

		NewMedicationDashBoardActivity a = openDashboard();
		ViewPager pager = NewMedicationDashBoardActivity.pager;
		// Tapping a part's ripple filters the grid to that part and flips only its indicator; the
		// part after now has no dose, so its grid is empty.
		a.findViewById(RIPPLE_IDS[other]).performClick();
		assertEquals(list(tile(otherTime)), tiles(page(pager, 6)));
		assertTrue(((FlipImageView) a.findViewById(INDICATOR_IDS[other])).isFlipped());
		assertTrue(!((FlipImageView) a.findViewById(INDICATOR_IDS[now])).isFlipped());
		a.findViewById(RIPPLE_IDS[(now + 1) % 4]).performClick();
		assertEquals(list(), tiles(page(pager, 6)));

		// The left arrow moves to page 5 and yesterday's date, showing the stored dose with its
		// note and time. The count is 1 only in that dose's part, since Aspirin itself is not due
		// yesterday.
		a.findViewById(R.id.medication_DateLeft_img).performClick();
		wait(300);
		assertEquals(5, pager.getCurrentItem());
		assertEquals(today(-1), text(a, R.id.medication_Datetxt));
		assertEquals(list(dose.getNote() + " " + new SimpleDateFormat("hh:mma").format(parse("HH:mm", dose.getCondition())) + " +"), tiles(page(pager, 5)));
		char[] c = "0000".toCharArray();
		c[DoseStatusHelper.getShiftForTime(dose.getCondition())] = '1';
		assertEquals(new String(c), counts(a.findViewById(android.R.id.content)));

		// Tapping the date returns to today's page and today's counts.
		a.findViewById(R.id.medication_Datetxt).performClick();
		wait(300);
		assertEquals(6, pager.getCurrentItem());
		assertEquals(expectedCounts(), counts(a.findViewById(android.R.id.content)));
		// Eight right taps are made but only seven pages remain, so the pager stops at 13, a week
		// on, and the right arrow hides.
		for (int i = 0; i < 8; i++) {
			a.findViewById(R.id.medication_DateRight_Img).performClick();
			wait(300);
		}
		assertEquals(13, pager.getCurrentItem());
		assertEquals(today(7), text(a, R.id.medication_Datetxt));
		assertEquals(View.GONE, a.findViewById(R.id.medication_DateRight_Img).getVisibility());
	}

	@Test
	public void firstDashboardShowsTodaysDosesAndMarksThem() {
		// The first dashboard fills its grid during setup with no wait, and it has no date bar,
		// arrows or pager.
		MedicationDashBoardActivity a = Robolectric.buildActivity(MedicationDashBoardActivity.class).setup().get();
		GridView grid = (GridView) a.findViewById(R.id.Med_Home_Medication_GV);
		assertEquals(list(tile(nowTime)), tiles(grid));
		// no date bar, arrows or day pager: the four tabs and their indicators over the grid
		for (int id : new int[] { R.id.medication_Datetxt, R.id.medication_DateLeft_img, R.id.medication_DateRight_Img, R.id.pager })
			assertEquals(null, a.findViewById(id));
		for (int i = 0; i < 4; i++) {
			assertTrue(a.findViewById(TAB_IDS[i]).isShown() && a.findViewById(INDICATOR_IDS[i]).isShown());
			assertEquals(i == now, ((FlipImageView) a.findViewById(INDICATOR_IDS[i])).isFlipped());
		}
		// The other part's tab filters the grid to its dose; marking that dose stores a row just
		// as on the paged dashboard.
		a.findViewById(TAB_IDS[other]).performClick();
		assertEquals(list(tile(otherTime)), tiles(grid));
		assertTrue(((FlipImageView) a.findViewById(INDICATOR_IDS[other])).isFlipped() && !((FlipImageView) a.findViewById(INDICATOR_IDS[now])).isFlipped());
		mark(grid, 0, R.id.pop_up_medication_tick_rel);
		assertEquals(list(otherTime + " 1 " + new SimpleDateFormat("yyyy-MM-dd").format(new Date())), stored());
		assertEquals(list(tile(otherTime) + " +"), tiles(grid));
		// The now indicator brings both doses back, with the other dose still marked taken.
		a.findViewById(INDICATOR_IDS[now]).performClick();
		assertTrue(tiles(grid).containsAll(list(tile(nowTime), tile(otherTime) + " +")));
	}

	@Test
	public void lowerDashboardShowsTodaysDosesAndCounts() {
		// This dashboard has no R.id.pager view; its pager is reached through the static
		// viewPager.
		NewMedicationDashboardActivity_Lower a = Robolectric.buildActivity(NewMedicationDashboardActivity_Lower.class).setup().get();
		assertEquals(null, a.findViewById(R.id.pager));
		wait(2500);
		ViewPager pager = NewMedicationDashboardActivity_Lower.viewPager;
		// Ten pages with today at 6 give six days back and three forward, so four right taps reach
		// page 9, three days on, and hide the arrow.
		assertEquals(10, pager.getAdapter().getCount());
		assertEquals(6, pager.getCurrentItem());
		assertEquals(list(tile(nowTime)), tiles(page(pager, 6)));
		// The counts are read only after another 300 ms.
		wait(300);
		assertEquals(expectedCounts(), counts(a.findViewById(android.R.id.content)));
		assertEquals(today(0), text(a, R.id.medication_Datetxt));
		a.findViewById(RIPPLE_IDS[other]).performClick();
		assertEquals(list(tile(otherTime)), tiles(page(pager, 6)));
		a.findViewById(INDICATOR_IDS[now]).performClick();
		assertEquals(2, tiles(page(pager, 6)).size());
		for (int i = 0; i < 4; i++) {
			a.findViewById(R.id.medication_DateRight_Img).performClick();
			wait(300);
		}
		assertEquals(9, pager.getCurrentItem());
		assertEquals(today(3), text(a, R.id.medication_Datetxt));
		assertEquals(View.GONE, a.findViewById(R.id.medication_DateRight_Img).getVisibility());
	}

	@Test
	public void pagesFollowTheStartAndEndDatesAndTheRepeatDays() {
		// Course runs every day, but height 0 ends it on day 2, so it appears on pages 6 to 8.
		// Later starts on day 3, from page 9 on, and Aspirin appears only today and a week on.
		PatientRecord course = medicine("Course", true, nowTime);
		course.setHeight(0);
		course.setUpdatedDate(day(2));
		MedicineAlarmManager.saveMedicine(course);
		PatientRecord later = medicine("Later", true, nowTime);
		later.setBirthDate(day(3));
		MedicineAlarmManager.saveMedicine(later);

		NewMedicationDashBoardActivity a = openDashboard();
		for (int i = 0; i < 14; i++) {
			List<String> tiles = tiles(page(NewMedicationDashBoardActivity.pager, i));
			String at = new SimpleDateFormat(" hh:mma").format(parse("HH:mm", nowTime));
			assertEquals("page " + i, i >= 6 && i <= 8, tiles.contains("Course" + at));
			assertEquals("page " + i, i >= 9, tiles.contains("Later" + at));
			assertEquals("page " + i, i == 6 || i == 13, tiles.contains(tile(nowTime)));
		}
	}

	@Test
	public void partsOfTheDayFollowTheClockBoundaries() {
		// Each part's first and last minute, covering the whole clock from 06:00 round to 05:59.
		String[][] parts = { { "06:00", "11:59" }, { "12:00", "17:59" }, { "18:00", "23:59" }, { "00:00", "05:59" } };
		int[] colors = { R.color.app_med_morning_color, R.color.app_med_noon_color, R.color.app_med_evening_color,
				R.color.app_med_night_color };
		List<String> times = new ArrayList<String>();
		for (String[] part : parts)
			times.addAll(list(part));
		MedicineAlarmManager.saveMedicine(medicine("Edge", times.toArray(new String[0])));

		NewMedicationDashBoardActivity a = openDashboard();
		// The eight Edge times give two per part, and Aspirin adds one in now and one in other;
		// for example, now 0 and other 2 give "3232".
		char[] c = "2222".toCharArray();
		c[now] = c[other] = '3';
		assertEquals(new String(c), counts(a.findViewById(android.R.id.content)));
		GridView today = page(NewMedicationDashBoardActivity.pager, 6);
		MedicationDashBoardActivity first = Robolectric.buildActivity(MedicationDashBoardActivity.class).setup().get();
		GridView grid = (GridView) first.findViewById(R.id.Med_Home_Medication_GV);
		// Both dashboards are filtered to each part in turn. Every tile takes that part's colour,
		// and the Edge tiles are its first and last minute in that order, formatted by
		// MedicationHomeAdapter.formatTime.
		for (int part = 0; part < 4; part++) {
			a.findViewById(RIPPLE_IDS[part]).performClick();
			first.findViewById(TAB_IDS[part]).performClick();
			for (GridView g : new GridView[] { today, grid }) {
				List<String> edge = new ArrayList<String>();
				for (int i = 0; i < g.getAdapter().getCount(); i++) {
					View tile = g.getAdapter().getView(i, null, g);
					assertEquals(a.getResources().getColor(colors[part]), ((android.graphics.drawable.ColorDrawable) tile.getBackground()).getColor());
					if (tiles(g).get(i).startsWith("Edge"))
						edge.add(tiles(g).get(i));
				}
				assertEquals(list("Edge " + MedicationHomeAdapter.formatTime(parts[part][0]), "Edge " + MedicationHomeAdapter.formatTime(parts[part][1])), edge);
			}
		}
	}
}
