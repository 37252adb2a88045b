/*
 * Robolectric tests that drive the settings page of DashBoardActivity as a user would and check
 * what each setting changes elsewhere. Each test starts the activity through Home and opens
 * settings with drawer row 1. It then finds preferences by key in the android.R.id.list ListView
 * and clicks them or picks dialog entries, running the main looper after each click. Results are
 * checked in the default SharedPreferences, in preference summaries, in the intents and dialogs
 * Robolectric records, and, after going back with drawer row 0, in the dashboard pagers. Home and
 * AlarmAlertWindowService are reset before each test, and a test's alert window is closed after
 * it.
 */
package com.torvaren.storeurvitalsnew.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torvaren.storeurvitals.R;
import com.torvaren.storeurvitalsnew.alarm.broadcast_reciever.AlarmServiceBroadcastReciever;
import com.torvaren.storeurvitalsnew.alarm.service.AlarmAlertWindowService;
import com.torvaren.storeurvitalsnew.home.Home;
import com.torvaren.storeurvitalsnew.home.activity.DashBoardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private DashBoardActivity home;
	/**
	 * Set only by showAlertWindow; JUnit builds a new instance for each test, so this stays null
	 * in tests that never open the window, and closeWindow then does nothing.
	 */
	private ServiceController<AlarmAlertWindowService> window;

	@Before
	public void setUp() {
		// The service's static flags are cleared before the activity starts, so nothing set by an
		// earlier test leaks into this one.
		Home.reset();
		AlarmAlertWindowService.reset();
		AlarmAlertWindowService.timerRunning = false;
		AlarmAlertWindowService.ringtonePlaying = false;
		home = Home.start();
		// Drawer row 1 opens the settings page, and every test expects to start there.
		drawerRow(1);
	}

	@After
	public void tearDown() {
		Home.done();
		closeWindow();
	}

	private void closeWindow() {
		if (window != null) {
			// Delivers the close-all intent through the same controller, so the running service
			// instance gets it through onStartCommand.
			window.withIntent(AlarmAlertWindowService.getCloseAllIntent(Home.app(), AlarmAlertWindowService.class)).startCommand(0, 0);
		}
	}

	private void drawerRow(int position) {
		((ListView) home.findViewById(R.id.listview_drawer)).performItemClick(null, position, position);
		// Runs the work the click posted to the main looper, such as the page switch, before the
		// test looks up views.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private ListView list() {
		// Read again on each call, so it finds the list of whichever page is showing after a
		// drawer switch.
		return (ListView) home.findViewById(android.R.id.list);
	}

	private Preference pref(String key) {
		// Takes the first adapter item that is a Preference with this key; items that are not
		// Preferences are skipped by the instanceof check.
		for (int i = 0; i < list().getAdapter().getCount(); i++) {
			Object item = list().getAdapter().getItem(i);
			if (item instanceof Preference && key.equals(((Preference) item).getKey())) {
				return (Preference) item;
			}
		}
		// An unknown key fails the test, with the key as its message, instead of returning null.
		throw new AssertionError(key);
	}

	private void click(String key) {
		for (int i = 0; i < list().getAdapter().getCount(); i++) {
			// Rows are matched by identity with the Preference found by key, and a freshly built
			// row view is passed so the click has a view to work with.
			if (list().getAdapter().getItem(i) == pref(key)) {
				list().performItemClick(list().getAdapter().getView(i, null, list()), i, i);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	// Picks an entry of a list preference's dialog.
	private void choose(String key, int entry) {
		click(key);
		// The click has just opened the list preference's dialog, so the latest AlertDialog is
		// that one; entry is the row index in its list.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getListView().performItemClick(null, entry, entry);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private SharedPreferences prefs() {
		// The store the preference screen writes to, read back by the assertions below.
		return PreferenceManager.getDefaultSharedPreferences(Home.app());
	}

	// The alert window as an alarm opens it.
	private void showAlertWindow() {
		// show only asks for the service to start; the recorded intent is then fed to a service
		// controller, so onCreate and onStartCommand actually run.
		AlarmAlertWindowService.show(Home.app(), AlarmAlertWindowService.class, 0);
		Intent show = shadowOf(Home.app()).getNextStartedService();
		window = Robolectric.buildService(AlarmAlertWindowService.class, show).create().startCommand(0, 0);
	}

	@Test
	public void unitChangesTheBloodSugarCard() throws Exception {
		// The card must later show this reading as 7.0 mmol/L, which fits 126 divided by 18.
		Home.saveBs(126);
		assertEquals("mg/dL", pref("blood_sugar_lp").getSummary().toString());
		choose("blood_sugar_lp", 1);
		assertEquals("mmol/L", prefs().getString("bs_unit", null));
		assertEquals("mmol/L", pref("blood_sugar_lp").getSummary().toString());

		drawerRow(0);
		TextView reading = (TextView) Home.page(home, R.id.jazzy_pager2, 1).findViewById(R.id.RecentReading);
		assertEquals("7.0 mmol/L", reading.getText().toString());
	}

	@Test
	public void timeoutAndToneReachTheAlertWindow() {
		assertEquals("5 min", pref("reminder_timeout").getSummary().toString());
		// Entry 0 of the timeout list is stored as the text 2 min; the window later gets 120000
		// ms, that is 2 × 60 × 1000.
		choose("reminder_timeout", 0);
		assertEquals("2 min", prefs().getString("Reminder_timeout", null));
		assertEquals("2 min", pref("reminder_timeout").getSummary().toString());
		CheckBoxPreference tone = (CheckBoxPreference) pref("reminder_tone_enable");
		assertTrue(tone.isChecked());
		click("reminder_tone_enable");
		assertFalse(tone.isChecked());
		// The checkbox value is read with getString, so it must be stored as the text true or
		// false; getString on a boolean entry would throw ClassCastException.
		assertEquals("false", prefs().getString("reminderTone_Enabled", null));

		showAlertWindow();
		assertEquals(120000, AlarmAlertWindowService.timeoutMillis);
		assertFalse(AlarmAlertWindowService.ringtonePlaying);
		// The first window is closed and the service reset, so the second showAlertWindow's checks
		// see only values from the newly picked tone.
		closeWindow();
		AlarmAlertWindowService.reset();

		click("reminder_tone_enable");
		assertEquals("true", prefs().getString("reminderTone_Enabled", null));
		click("reminder_tone_new");
		Intent picker = shadowOf(home).getNextStartedActivity();
		assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
		// No tone was picked yet in this test, so the picker opens on the default one.
		assertEquals(Uri.parse(Home.DEFAULT_TONE), picker.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI));
		Uri picked = Uri.parse("content://media/internal/audio/media/7");
		Home.playable(picked.toString());
		// Hands RESULT_OK with the picked Uri back to the activity that started the picker; the
		// Uri ends up under alarma as text.
		shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, picked));
		assertEquals(picked.toString(), prefs().getString("alarma", null));

		showAlertWindow();
		assertTrue(AlarmAlertWindowService.ringtonePlaying);
		assertEquals(picked, AlarmAlertWindowService.ringtoneUri);
	}

	@Test
	public void silentIsStoredAndSettingsOpensAgain() {
		click("reminder_tone_new");
		// The result carries no picked Uri, and the test expects it to be stored and shown as
		// Silent.
		shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
		assertEquals("", prefs().getString("alarma", null));
		assertEquals("Silent", pref("reminder_tone_new").getSummary().toString());
		// Leaving settings and opening them again checks that the summary is rebuilt from the
		// stored value.
		drawerRow(0);
		drawerRow(1);
		assertEquals("Silent", pref("reminder_tone_new").getSummary().toString());
	}

	@Test
	public void resetEmptiesTheData() throws Exception {
		Home.saveBs(126);
		Home.saveBp(120, 80);
		Home.saveMedicine();
		choose("blood_sugar_lp", 1);

		click("reset");
		// The first reset is cancelled with the negative button and must leave the unit stored;
		// only the second, confirmed with the positive button, clears it.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertEquals("mmol/L", prefs().getString("bs_unit", null));
		click("reset");
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work posted by the confirmation before the stored values and the broadcast are
		// checked.
		shadowOf(Looper.getMainLooper()).idle();

		assertNull(prefs().getString("bs_unit", null));
		assertEquals("mg/dL", pref("blood_sugar_lp").getSummary().toString());
		// The first broadcast sent after the reset is addressed to AlarmServiceBroadcastReciever
		// by component.
		Intent broadcast = shadowOf(Home.app()).getBroadcastIntents().get(0);
		assertEquals(AlarmServiceBroadcastReciever.class.getName(), broadcast.getComponent().getClassName());

		drawerRow(0);
		assertEquals(1, Home.pager(home, R.id.jazzy_pager).getAdapter().getCount());
		assertEquals(1, Home.pager(home, R.id.jazzy_pager2).getAdapter().getCount());
		assertEquals(1, Home.pager(home, R.id.jazzy_pager3).getAdapter().getCount());
	}

	@Test
	public void feedbackRefusesEmptyTextAndSendsGivenOne() {
		click("feedback");
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.buttonOk).performClick();
		assertEquals("Please enter your feedback.", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
		assertNull(shadowOf(home).getNextStartedActivity());

		((EditText) dialog.findViewById(R.id.Feedback_edt)).setText("x");
		dialog.findViewById(R.id.buttonOk).performClick();
		assertFalse(dialog.isShowing());
		Intent chooser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the actual intent in EXTRA_INTENT, which carries the mailto: data and
		// the typed text.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:", mail.getDataString());
		assertEquals("x", mail.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void shareRateAndAbout() {
		click("share");
		// Sharing also goes through a chooser, so the send intent is read from its EXTRA_INTENT.
		Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("ITS StoreUrVitals", share.getStringExtra(Intent.EXTRA_TEXT));

		click("rate");
		// Rating starts the market intent directly, with no chooser around it.
		assertEquals("market://details?id=com.torvaren.storeurvitals", shadowOf(home).getNextStartedActivity().getDataString());

		click("aboutus");
		Dialog about = ShadowDialog.getLatestDialog();
		assertTrue(about.isShowing());
		about.findViewById(R.id.buttonOk).performClick();
		assertFalse(about.isShowing());
	}
}
