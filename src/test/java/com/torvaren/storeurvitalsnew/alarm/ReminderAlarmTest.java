/*
 * Drives the medicine reminder flow end to end under Robolectric. Medicines are saved through
 * MedicineAlarmManager, and a broadcast to AlarmServiceBroadcastReciever plus the services it
 * starts leave the next reminder in the shadow AlarmManager. fire() delivers that alarm, and
 * runServices() keeps running each service started along the way, so AlarmAlertWindowService opens
 * the alert window whose rows and buttons the tests read and click. The window service's state is
 * static, so setUp clears it before each test, and the controller in window carries the open
 * window across calls until the service stops itself.
 */
package com.torvaren.storeurvitalsnew.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.torvaren.storeurvitals.R;
import com.torvaren.storeurvitalsnew.alarm.broadcast_reciever.AlarmAlertBroadcastReciever;
import com.torvaren.storeurvitalsnew.alarm.broadcast_reciever.AlarmServiceBroadcastReciever;
import com.torvaren.storeurvitalsnew.alarm.model.Alarm;
import com.torvaren.storeurvitalsnew.alarm.service.AlarmAlertWindowService;
import com.torvaren.storeurvitalsnew.alarm.service.AlarmService;
import com.torvaren.storeurvitalsnew.dao.MedicineAlarmManager;
import com.torvaren.storeurvitalsnew.dao.Medicines;
import com.torvaren.storeurvitalsnew.database.DatabaseHelper;
import com.torvaren.storeurvitalsnew.home.activity.DashBoardActivity;
import com.torvaren.storeurvitalsnew.library.StandOutWindow;
import com.torvaren.storeurvitalsnew.model.PatientRecord;
import com.torvaren.storeurvitalsnew.model.ScheduleEntry;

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
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ReminderAlarmTest {
	private Application app;
	private ShadowAlarmManager alarms;
	/**
	 * The running alert-window service, or null when none runs; runServices creates it on its
	 * first intent and drops it once it stops itself.
	 */
	private ServiceController<AlarmAlertWindowService> window;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		// Static state outlives a test in the same process, so it is set back here before each
		// one.
		DashBoardActivity.isActive = false;
		AlarmAlertWindowService.reset();
		AlarmAlertWindowService.alertSettings.clear();
		AlarmAlertWindowService.timerRunning = false;
		AlarmAlertWindowService.ringtonePlaying = false;
		AlarmAlertWindowService.ringtone = null;
		MedicineAlarmManager.setContext(app);
	}

	// A window left open would stay in the shown windows of the next test.
	@After
	public void tearDown() {
		if (window != null) {
			window.withIntent(StandOutWindow.getCloseAllIntent(app, AlarmAlertWindowService.class)).startCommand(0, 0).destroy();
		}
	}

	// As the add screen stores it: one dose time, taken on the days `days` after today (0 = today), continuous from today.
	static PatientRecord medicine(String name, String time, float dose, int... days) {
		return Medicines.medicine(name, 3, 1, Medicines.doseTime(time, dose, Medicines.fromToday(days), 1));
	}

	// Today plus `days` at hh:mm.
	static long at(int days, int hour, int minute) {
		// at(3, 0, 0) is midnight at the start of the day three days from now; seconds and
		// milliseconds are zeroed so it can equal nextTime().
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, days);
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minute);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}

	// What the app does after a save: the broadcast, then the service it starts.
	private void afterSave() {
		app.sendBroadcast(new Intent(app, AlarmServiceBroadcastReciever.class), null);
		runServices();
	}

	private void runServices() {
		// Idle first so the broadcast reaches its receiver and the services it starts are queued.
		shadowOf(Looper.getMainLooper()).idle();
		Intent started;
		// Each pass takes one started service and idles afterwards, since that service may start
		// more; the loop ends when none is queued.
		while ((started = shadowOf(app).getNextStartedService()) != null) {
			if (started.getComponent().getClassName().equals(AlarmService.class.getName())) {
				Robolectric.buildService(AlarmService.class, started).create().startCommand(0, 0);
			} else {
				// Every service other than AlarmService goes to the one window controller, so a
				// second alert reaches the window already open.
				if (window == null) {
					window = Robolectric.buildService(AlarmAlertWindowService.class, started).create();
				}
				window.withIntent(started).startCommand(0, 0);
				// as Android does after stopSelf()
				if (shadowOf(window.get()).isStoppedBySelf()) {
					window.destroy();
					window = null;
				}
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private ShadowAlarmManager.ScheduledAlarm next() {
		return alarms.peekNextScheduledAlarm();
	}

	private long nextTime() {
		ShadowAlarmManager.ScheduledAlarm next = next();
		assertEquals(AlarmManager.RTC_WAKEUP, next.getType());
		// setTimeOfDay keeps the milliseconds of the moment
		return next.getTriggerAtMs() / 1000 * 1000;
	}

	private void fire() {
		alarms.fireAlarm(next());
		runServices();
	}

	private View row(int row, int id) {
		ListView list = AlarmAlertWindowService.alertListView;
		// A ListView makes its row views only when laid out, so it is measured and laid out at a
		// fixed 1000 by 2000 pixels before getChildAt.
		list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1000, 2000);
		return list.getChildAt(row).findViewById(id);
	}

	private String rowText(int row, int id) {
		return ((TextView) row(row, id)).getText().toString();
	}

	private void click(int id) {
		// The save and menu controls sit around the list, so they are found from its root view;
		// the click may start or stop services, hence runServices.
		AlarmAlertWindowService.alertListView.getRootView().findViewById(id).performClick();
		runServices();
	}

	private List<Integer> consumeStatus() {
		List<Integer> status = new ArrayList<Integer>();
		SQLiteDatabase db = DatabaseHelper.open(app);
		// Read straight from the table, ordered by ALERT_ID so the statuses come in a fixed order
		// for comparing with a list.
		Cursor c = db.rawQuery("SELECT CONSUME_STATUS FROM TB_ALERT_MED ORDER BY ALERT_ID", null);
		while (c.moveToNext()) {
			status.add(c.getInt(0));
		}
		c.close();
		db.close();
		DatabaseHelper.release();
		return status;
	}

	@Test
	public void firedAlarmShowsTheDueMedicineAndSavesItTaken() {
		// Aspirin is due today and in three days, Zinc only today, both at 00:00.
		MedicineAlarmManager.saveMedicine(medicine("Aspirin", "00:00", 1f, 0, 3));
		MedicineAlarmManager.saveMedicine(medicine("Zinc", "00:00", 2f, 0));
		afterSave();
		// the default tone, playable
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse("content://settings/system/notification_sound")), new ShadowMediaPlayer.MediaInfo(5000, 0));
		((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
		fire();
		// The media info and the ring volume of 5 set above make the tone playable, so it plays
		// once the window opens.
		assertTrue(AlarmAlertWindowService.ringtone.isPlaying());

		assertNotNull(AlarmAlertWindowService.alertListView);
		assertEquals("Aspirin", rowText(0, R.id.lr_alarmAlertListing_medicineName_txt));
		assertEquals(" Dosage 1.0", rowText(0, R.id.lr_alarmAlertListing_dosage_txt));
		assertEquals("12:00AM", rowText(0, R.id.lr_alarmAlertListing_Time_txt));
		assertEquals("Take", rowText(0, R.id.lr_alarmAlertListing_CB_Text_Status_txt));
		assertEquals("Zinc", rowText(1, R.id.lr_alarmAlertListing_medicineName_txt));

		// Only Aspirin's check is tapped; Zinc stays Take, so the saved statuses are 1 then 0.
		row(0, R.id.check_container).performClick();
		assertEquals("Taken", rowText(0, R.id.lr_alarmAlertListing_CB_Text_Status_txt));
		click(R.id.Alarm_Alert_Listing_Save_rel);

		assertEquals("Saved", ShadowToast.getTextOfLatestToast());
		assertEquals(0, AlarmAlertWindowService.windowStatus);
		assertFalse(AlarmAlertWindowService.ringtone.isPlaying());
		List<Integer> expected = new ArrayList<Integer>();
		expected.add(1);
		expected.add(0);
		assertEquals(expected, consumeStatus());
		// The next reminder is Aspirin's day three at 00:00, before Zinc's next one a week on.
		assertEquals(at(3, 0, 0), nextTime());
	}

	@Test
	public void timeoutSetsAllTakenFromTheMenuSavesAndCloses() {
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("Reminder_timeout", "2 min").commit();
		MedicineAlarmManager.saveMedicine(medicine("Aspirin", "00:00", 1f, 0));
		MedicineAlarmManager.saveMedicine(medicine("Zinc", "00:00", 2f, 0));
		afterSave();
		// the tone cannot be opened: no sound, the window works all the same
		fire();
		assertFalse(AlarmAlertWindowService.ringtonePlaying);
		assertEquals("Take", rowText(1, R.id.lr_alarmAlertListing_CB_Text_Status_txt));

		// The menu opens as a popup window; its first entry sets every row Taken, row 1 (Zinc) as
		// well.
		click(R.id.Alarm_Alert_Listing_Menu_lin);
		ViewGroup menu = (ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView();
		assertEquals("Set Take All", ((TextView) menu.getChildAt(0)).getText().toString());
		menu.getChildAt(0).performClick();
		assertEquals("Taken", rowText(1, R.id.lr_alarmAlertListing_CB_Text_Status_txt));

		// At 119 seconds, one short of the 2 min timeout, windowStatus reads 100; the last second
		// saves both Taken statuses and closes the window, so runServices drops the controller.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(119));
		assertEquals(100, AlarmAlertWindowService.windowStatus);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		runServices();
		assertEquals("Saved", ShadowToast.getTextOfLatestToast());
		assertEquals(0, AlarmAlertWindowService.windowStatus);
		assertNull(window);
		List<Integer> expected = new ArrayList<Integer>();
		expected.add(1);
		expected.add(1);
		assertEquals(expected, consumeStatus());
	}

	@Test
	public void anAlarmWhileTheWindowIsOpenAddsItsMedicines() {
		MedicineAlarmManager.saveMedicine(medicine("Aspirin", "00:00", 1f, 0));
		MedicineAlarmManager.saveMedicine(medicine("Zinc", "00:01", 2f, 0));
		afterSave();
		fire();
		// The window opened for the 00:00 alarm holds a wake lock.
		PowerManager.WakeLock screenOn = ShadowPowerManager.getLatestWakeLock();
		assertTrue(screenOn.isHeld());
		row(0, R.id.check_container).performClick();

		Alarm second = null;
		// The 00:01 entry is broadcast to AlarmAlertBroadcastReciever as a firing alarm would be,
		// while the window is still open.
		for (Object a : MedicineAlarmManager.loadAlarmEntries()) {
			if (((Alarm) a).getTimeText().equals("00:01")) {
				second = (Alarm) a;
			}
		}
		app.sendBroadcast(new Intent(app, AlarmAlertBroadcastReciever.class).putExtra("alarm", second));
		runServices();
		// The open window keeps Aspirin's Taken and adds Zinc as a second row.
		assertEquals("Taken", rowText(0, R.id.lr_alarmAlertListing_CB_Text_Status_txt));
		assertEquals("Zinc", rowText(1, R.id.lr_alarmAlertListing_medicineName_txt));
		assertEquals("12:01AM", rowText(1, R.id.lr_alarmAlertListing_Time_txt));

		click(R.id.Alarm_Alert_Listing_Save_rel);
		List<Integer> expected = new ArrayList<Integer>();
		expected.add(1);
		expected.add(0);
		assertEquals(expected, consumeStatus());
		// both alarms held the screen on; the closed window lets it go
		assertFalse(screenOn.isHeld());
	}

	@Test
	public void tappingTheNotificationClosesTheWindowAndTheNextAlarmOpensItAgain() throws Exception {
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("reminderTone_Enabled", "false").commit();
		MedicineAlarmManager.saveMedicine(medicine("Aspirin", "00:00", 1f, 0));
		afterSave();
		fire();
		assertNull(AlarmAlertWindowService.ringtone);

		// Sends the foreground notification's intent as a tap would; the services it starts close
		// the window.
		shadowOf(window.get()).getLastForegroundNotification().contentIntent.send();
		runServices();
		assertNull(window);

		fire();
		assertEquals("Aspirin", rowText(0, R.id.lr_alarmAlertListing_medicineName_txt));
		click(R.id.Alarm_Alert_Listing_Save_rel);
	}

	@Test
	public void nextDoseFollowsDaysWeeksAndDates() {
		// past today, taken today only: a week on
		MedicineAlarmManager.saveMedicine(medicine("A", "00:00", 1f, 0));
		afterSave();
		assertEquals(at(7, 0, 0), nextTime());

		// alone, starting in three days, every day: on its first day
		MedicineAlarmManager.removeSelected(MedicineAlarmManager.loadMedicines());
		PatientRecord later = medicine("B", "00:02", 1f, 0, 1, 2, 3, 4, 5, 6);
		// setBirthDate moves B's start three days ahead, so although B is taken every weekday its
		// first reminder is that day's 00:02.
		later.setBirthDate(new Date(at(3, 12, 0)));
		MedicineAlarmManager.saveMedicine(later);
		afterSave();
		assertEquals(at(3, 0, 2), nextTime());

		// past its end date, or its reminder off: not scheduled
		PatientRecord ended = medicine("C", "00:03", 1f, 1);
		ended.setBirthDate(new Date(at(-7, 12, 0)));
		ended.setUpdatedDate(new Date(at(-1, 12, 0)));
		ended.setHeight(0);
		MedicineAlarmManager.saveMedicine(ended);
		PatientRecord off = medicine("D", "00:04", 1f, 1);
		((ScheduleEntry) off.getReadings().get(0)).getDetails().setThreshold(0);
		MedicineAlarmManager.saveMedicine(off);
		// taken tomorrow: sooner again
		MedicineAlarmManager.saveMedicine(medicine("E", "00:05", 1f, 1, 4));
		afterSave();
		// C and D would be due tomorrow at 00:03 and 00:04, before E's 00:05, so the expected
		// 00:05 shows both are skipped; B's day three is later still.
		assertEquals(at(1, 0, 5), nextTime());

		// nothing left: cancelled
		MedicineAlarmManager.removeSelected(MedicineAlarmManager.loadMedicines());
		afterSave();
		assertNull(next());
	}
}
