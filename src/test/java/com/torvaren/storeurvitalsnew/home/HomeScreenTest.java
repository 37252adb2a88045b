/*
 * Drives DashBoardActivity under Robolectric as a user would: starting it, idling the main looper,
 * clicking pages, drawer rows and dialogs, and checking which activity each click starts. Data is
 * either seeded through the Home helpers before the start, or entered through the real add screens
 * while the home screen stays open, so the cards are checked both on a fresh load and on a
 * refresh. Every test starts from Home.reset, which clears the default preferences but keeps the
 * tutorial flag, and ends with Home.done, which removes the spinner system property again.
 */
package com.torvaren.storeurvitalsnew.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvaren.storeurvitals.R;
import com.torvaren.storeurvitalsnew.bloodpressure.activity.AddReadingBPActivity;
import com.torvaren.storeurvitalsnew.bloodpressure.BPScreens;
import com.torvaren.storeurvitalsnew.bloodpressure.activity.BPDashBoardActivity;
import com.torvaren.storeurvitalsnew.bloodsugar.activity.AddReadingActivity;
import com.torvaren.storeurvitalsnew.bloodsugar.activity.BSDashBoardActivity;
import com.torvaren.storeurvitalsnew.home.activity.DashBoardActivity;
import com.torvaren.storeurvitalsnew.medication.activity.AddMedicationActivity;
import com.torvaren.storeurvitalsnew.medication.activity.NewMedicationDashBoardActivity;
import com.torvaren.storeurvitalsnew.reminder.activity.ReminderActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	/**
	 * Runs before each test so that no stored preference or static activity flag left by an
	 * earlier test changes what the home screen shows first.
	 */
	@Before
	public void setUp() {
		Home.reset();
	}

	@After
	public void tearDown() {
		// System properties are process-wide, so clearing this one keeps it from reaching test
		// classes that run later in the same JVM.
		Home.done();
	}

	/**
	 * With an empty database each of the three pagers holds a single page, the add page, and each
	 * card shows its prompt to add.
	 */
	@Test
	public void noDataShowsOnlyTheAddPages() {
		DashBoardActivity a = Home.start();
		assertEquals("ITS StoreUrVitals", a.getActionBar().getTitle());
		assertEquals(1, Home.pager(a, R.id.jazzy_pager).getAdapter().getCount());
		assertEquals(1, Home.pager(a, R.id.jazzy_pager2).getAdapter().getCount());
		assertEquals(1, Home.pager(a, R.id.jazzy_pager3).getAdapter().getCount());
		assertTrue(Home.texts(a.findViewById(R.id.Home_BS_Lay_ripple)).contains("Tap to add blood sugar reading"));
		assertTrue(Home.texts(a.findViewById(R.id.Home_BP_Lay_ripple)).contains("Tap to add blood pressure reading"));
		assertTrue(Home.texts(a.findViewById(R.id.Home_Medication_Lay_ripple)).contains("Tap to add a medication"));

		// Here the page at position 0 of each pager is its add page; the reminder card opens the
		// reminder screen whether or not data exists.
		assertClickOpens(a, Home.page(a, R.id.jazzy_pager2, 0), AddReadingActivity.class);
		assertClickOpens(a, Home.page(a, R.id.jazzy_pager3, 0), AddReadingBPActivity.class);
		assertClickOpens(a, Home.page(a, R.id.jazzy_pager, 0), AddMedicationActivity.class);
		assertClickOpens(a, a.findViewById(R.id.Home_Reminder_Lay_ripple), ReminderActivity.class);
	}

	@Test
	public void savedReadingsShowOnTheirCards() throws Exception {
		// Blood sugar 126 and blood pressure 120/80 are both dated Home.WHEN, and the medicine's
		// only dose is three days away, so the medication card shows that alarm.
		Home.saveBs(126);
		Home.saveBp(120, 80);
		long time = Home.saveMedicine();
		DashBoardActivity a = Home.start();

		// the cards page by themselves
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
		// After seven seconds of simulated time each pager has moved on to item 1 by itself;
		// nothing in the test swipes.
		assertEquals(1, Home.pager(a, R.id.jazzy_pager).getCurrentItem());
		assertEquals(1, Home.pager(a, R.id.jazzy_pager2).getCurrentItem());
		assertEquals(1, Home.pager(a, R.id.jazzy_pager3).getCurrentItem());

		// For blood sugar and blood pressure the reading card sits at position 1, after the add
		// page. The medication pager has them the other way round: the alarm card is at 0 and the
		// add page at 1, as the clicks below confirm.
		View bs = Home.page(a, R.id.jazzy_pager2, 1);
		assertEquals("126.0 mg/dL", ((TextView) bs.findViewById(R.id.RecentReading)).getText().toString());
		// Home.WHEN, 2024-03-05, is shown as day-month-year, 05-03-2024.
		assertEquals("Last reading taken on 05-03-2024", ((TextView) bs.findViewById(R.id.HRecentReading)).getText().toString());
		View bp = Home.page(a, R.id.jazzy_pager3, 1);
		assertEquals("120.0/80.0mm Hg", ((TextView) bp.findViewById(R.id.RecentReading)).getText().toString());
		assertEquals("Last reading taken on 05-03-2024", ((TextView) bp.findViewById(R.id.HBPRecentReading)).getText().toString());
		View med = Home.page(a, R.id.jazzy_pager, 0);
		// The expected alarm text is built with the helper's pattern "yyyy M d  hh:mma" from the
		// moment saveMedicine returned, so it matches on whatever day the test runs.
		assertEquals(Home.alarmText(time), ((TextView) med.findViewById(R.id.time)).getText().toString());

		assertClickOpens(a, bs, BSDashBoardActivity.class);
		assertClickOpens(a, bp, BPDashBoardActivity.class);
		assertClickOpens(a, med, NewMedicationDashBoardActivity.class);
		assertClickOpens(a, Home.page(a, R.id.jazzy_pager2, 0), AddReadingActivity.class);
		assertClickOpens(a, Home.page(a, R.id.jazzy_pager3, 0), AddReadingBPActivity.class);
		assertClickOpens(a, Home.page(a, R.id.jazzy_pager, 1), AddMedicationActivity.class);
		// Once data exists, the whole cards open the dashboards rather than the add screens.
		assertClickOpens(a, a.findViewById(R.id.Home_BS_Lay_ripple), BSDashBoardActivity.class);
		assertClickOpens(a, a.findViewById(R.id.Home_BP_Lay_ripple), BPDashBoardActivity.class);
		assertClickOpens(a, a.findViewById(R.id.Home_Medication_Lay_ripple), NewMedicationDashBoardActivity.class);
	}

	/**
	 * Nothing is seeded here; both readings go in through the add screens while the home screen
	 * stays alive, so the cards must refresh from those saves.
	 */
	@Test
	public void savesOnTheAddScreensRefreshTheCards() {
		DashBoardActivity a = Home.start();
		Home.page(a, R.id.jazzy_pager2, 0).performClick();
		// The add screen is built from the very intent that the home page started, so it receives
		// any extras that intent carries.
		Activity add = Robolectric.buildActivity(AddReadingActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
		((EditText) add.findViewById(R.id.AddReading_BS_edt)).setText("126");
		// BPScreens.pick is given the current moment, first for the date field and then for the
		// time field.
		BPScreens.pick(add, R.id.AddReading_Date_edt, Calendar.getInstance(), true);
		BPScreens.pick(add, R.id.AddReading_Time_edt, Calendar.getInstance(), false);
		add.findViewById(R.id.AddReading_Add_btn).performClick();
		assertTrue(add.isFinishing());

		Home.page(a, R.id.jazzy_pager3, 0).performClick();
		add = Robolectric.buildActivity(AddReadingBPActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
		BPScreens.fill(add, "120", "80", Calendar.getInstance());
		add.findViewById(R.id.AddReading_Add_btn).performClick();
		assertTrue(add.isFinishing());
		// Idling lets any work the saves posted to the main looper run before the home screen is
		// read.
		shadowOf(Looper.getMainLooper()).idle();

		// Each pager now has two pages: the add page and the new reading card.
		assertEquals(2, Home.pager(a, R.id.jazzy_pager2).getAdapter().getCount());
		assertEquals(2, Home.pager(a, R.id.jazzy_pager3).getAdapter().getCount());
		TextView bs = (TextView) Home.page(a, R.id.jazzy_pager2, 1).findViewById(R.id.RecentReading);
		assertEquals("126.0 mg/dL", bs.getText().toString());
		TextView bp = (TextView) Home.page(a, R.id.jazzy_pager3, 1).findViewById(R.id.RecentReading);
		assertEquals("120.0/80.0mm Hg", bp.getText().toString());
	}

	@Test
	public void drawerRowsSwitchScreens() {
		DashBoardActivity a = Home.start();
		// The drawer panel is the grandparent of the nav drawer layout. It starts hidden, and the
		// menu item with android.R.id.home, which the action bar's home icon sends, makes it
		// visible.
		ListView rows = (ListView) a.findViewById(R.id.listview_drawer);
		View panel = (View) a.findViewById(R.id.xml_nav_drawer).getParent().getParent();
		assertEquals(View.GONE, panel.getVisibility());
		a.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		assertEquals(View.VISIBLE, panel.getVisibility());

		String[] titles = { "Home", "Settings", "Exit" };
		int[] icons = { R.drawable.ic_drawer_home, R.drawable.ic_drawer_settings, R.drawable.ic_drawer_exit };
		int[] colors = { 0xffff0a09, 0xffe65720, 0xffe65720 };
		// Each of the three rows is built fresh through the adapter and checked for its title, its
		// icon resource and the colour of its left strip.
		for (int i = 0; i < 3; i++) {
			View row = rows.getAdapter().getView(i, null, rows);
			assertEquals(titles[i], ((TextView) row.findViewById(R.id.title_txt)).getText().toString());
			assertEquals(icons[i], shadowOf(((ImageView) row.findViewById(R.id.icon_img)).getDrawable()).getCreatedFromResId());
			assertEquals(colors[i], ((ColorDrawable) row.findViewById(R.id.left_strip).getBackground()).getColor());
		}

		// Row 1, Settings, hides the panel and replaces the home content with a list, so the home
		// card ids are no longer found.
		rows.performItemClick(null, 1, 1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, panel.getVisibility());
		assertNotNull(a.findViewById(android.R.id.list));
		assertNull(a.findViewById(R.id.Home_BS_Lay_ripple));

		// Row 0 brings the home content back in place of the settings list.
		rows.performItemClick(null, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(a.findViewById(android.R.id.list));
		assertNotNull(a.findViewById(R.id.Home_BS_Lay_ripple));

		// Row 2 opens the exit dialog; Cancel closes it and leaves the activity running.
		rows.performItemClick(null, 2, 2);
		Dialog exit = ShadowDialog.getLatestDialog();
		assertTrue(exit.isShowing());
		exit.findViewById(R.id.buttonCancel).performClick();
		assertFalse(exit.isShowing());
		assertFalse(a.isFinishing());
	}

	@Test
	public void theTopLeftIconTogglesTheDrawer() {
		DashBoardActivity a = Home.start();
		View panel = (View) a.findViewById(R.id.xml_nav_drawer).getParent().getParent();
		ArrayList<View> up = new ArrayList<View>();
		// The up button is found by its content description, "Navigate up". It shows the drawer
		// icon, and each click switches the panel between visible and gone.
		a.getWindow().getDecorView().findViewsWithText(up, "Navigate up", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
		assertEquals(View.VISIBLE, up.get(0).getVisibility());
		assertEquals(R.drawable.ic_drawer, shadowOf(((ImageView) up.get(0)).getDrawable()).getCreatedFromResId());
		up.get(0).performClick();
		assertEquals(View.VISIBLE, panel.getVisibility());
		up.get(0).performClick();
		assertEquals(View.GONE, panel.getVisibility());
	}

	@Test
	public void backOpensTheExitDialogWhoseOkFinishes() {
		DashBoardActivity a = Home.start();
		// isActive is a static flag. It is true once the screen has started and false after OK
		// finishes it; reset sets it to false first, so this check sees only this start.
		assertTrue(DashBoardActivity.isActive);
		// Back is consumed (onKeyDown returns true) and only opens the dialog; the activity
		// finishes only when OK is pressed.
		assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		Dialog exit = ShadowDialog.getLatestDialog();
		assertTrue(exit.isShowing());
		exit.findViewById(R.id.buttonOk).performClick();
		assertFalse(exit.isShowing());
		assertTrue(a.isFinishing());
		assertFalse(DashBoardActivity.isActive);
	}

	@Test
	public void tutorialShowsOnceAndMoreOpensSettings() {
		// Clearing every preference, the tutorial flag included, makes this start show the
		// tutorial.
		PreferenceManager.getDefaultSharedPreferences(Home.app()).edit().clear().commit();
		DashBoardActivity a = Home.start();
		View decor = a.getWindow().getDecorView();
		// Showing the tutorial stores "old" at once, which is why the second start at the end of
		// this block shows no "Menu" step.
		assertEquals("old", PreferenceManager.getDefaultSharedPreferences(a).getString("Home_Dashboard_Preference", null));
		assertTrue(Home.texts(decor).contains("Menu"));
		// Next moves from the "Menu" step to the settings step, and Close removes the tutorial, so
		// no "Settings" text is left on screen.
		click(decor, "Next");
		assertTrue(Home.texts(decor).contains("Tap here to set units, reminder timeout and reminder tone."));
		click(decor, "Close");
		assertFalse(Home.texts(decor).contains("Settings"));
		assertFalse(Home.texts(Home.start().getWindow().getDecorView()).contains("Menu"));

		ArrayList<View> more = new ArrayList<View>();
		// The overflow button is found by its "More" content description; clicking it opens the
		// settings list.
		decor.findViewsWithText(more, "More", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
		more.get(0).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(a.findViewById(android.R.id.list));
	}

	/**
	 * Clicks the first view whose text matches; with no match, get(0) throws and the test fails.
	 */
	private static void click(View root, String text) {
		ArrayList<View> found = new ArrayList<View>();
		root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
	}

	/**
	 * Each call consumes one started activity from the shadow, so every check needs its own click
	 * to have started something; if nothing was started, the null intent fails the test.
	 */
	private static void assertClickOpens(Activity a, View v, Class<?> target) {
		v.performClick();
		assertEquals(target.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}
}
