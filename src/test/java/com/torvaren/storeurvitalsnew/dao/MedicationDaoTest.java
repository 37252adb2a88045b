/*
 * Robolectric tests of MedicineAlarmManager, with MedicationUpdater and MedicationDao2. They save
 * a medicine with its dose times, read back its alarms and today's dose alerts, mark a dose taken,
 * then delete, edit or move doses. The medicine helper builds each medicine through Medicines,
 * with every dose time flagged for today and the day after tomorrow and its reminder on. alarmAt
 * finds a loaded alarm by its time text, so a test can reach the alarm or alerts behind a dose.
 */
package com.torvaren.storeurvitalsnew.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.torvaren.storeurvitalsnew.alarm.model.Alarm;
import com.torvaren.storeurvitalsnew.alarm.model.Weekday;
import com.torvaren.storeurvitalsnew.database.DatabaseHelper;
import com.torvaren.storeurvitalsnew.model.PatientRecord;
import com.torvaren.storeurvitalsnew.model.ReadingSummary;
import com.torvaren.storeurvitalsnew.model.ReminderItem;
import com.torvaren.storeurvitalsnew.model.ReportSettings;
import com.torvaren.storeurvitalsnew.model.ScheduleEntry;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MedicationDaoTest {
	/**
	 * A day in milliseconds, used to look two days ahead.
	 */
	private static final long DAY = 24 * 3600 * 1000L;

	@Before
	public void setUp() {
		MedicineAlarmManager.setContext(RuntimeEnvironment.getApplication());
	}

	// As the add screen builds it: continuous from today, taken today and the day after tomorrow.
	static PatientRecord medicine(String name, String... times) {
		// The i-th time gets a dose of i + 0.5 (0.5, 1.5, …), today and the day after tomorrow
		// flagged, and reminder 1 (on).
		ScheduleEntry[] doses = new ScheduleEntry[times.length];
		for (int i = 0; i < times.length; i++) {
			doses[i] = Medicines.doseTime(times[i], i + 0.5f, Medicines.fromToday(0, 2), 1);
		}
		// Passes 1 for both the food instruction and the reminder status.
		return Medicines.medicine(name, 1, 1, doses);
	}

	static Alarm alarmAt(String time) {
		// Returns the first alarm whose time text matches, or null when none does.
		for (Object a : MedicineAlarmManager.loadAlarmEntries()) {
			if (((Alarm) a).getTimeText().equals(time)) {
				return (Alarm) a;
			}
		}
		return null;
	}

	@Test
	public void savedMedicineIsReadBackAndGivesTheNextAlarm() {
		// saveMedicine returns a positive value on success.
		assertTrue(MedicineAlarmManager.saveMedicine(medicine("Aspirin", "08:00", "20:00")) > 0);

		PatientRecord m = (PatientRecord) MedicineAlarmManager.loadMedicines().get(0);
		assertEquals("Aspirin", m.getFirstName());
		assertEquals(2, m.getReadings().size());
		// Dose times read back in saved order: index 1 is 20:00 with dose 1.5.
		ScheduleEntry e = (ScheduleEntry) m.getReadings().get(1);
		assertEquals("20:00", e.getTitle());
		assertEquals(1.5f, e.getWeight(), 0);
		// The dose's reminder and its day settings share one alarm id.
		assertEquals(e.getReminder().getReminderId(), e.getDetails().getAlarmId());

		// There is one alarm per distinct time, so two times give two alarms.
		assertEquals(2, MedicineAlarmManager.loadAlarmEntries().size());
		Alarm a = alarmAt("08:00");
		// Its two repeat days are today and the day after tomorrow.
		assertEquals(2, a.getRepeatDays().length);
		Calendar next = a.nextAlarmTime();
		assertTrue(next.after(Calendar.getInstance()));
		// Weekday.values() is indexed by DAY_OF_WEEK − 1, Sunday (1) → 0, so the next firing falls
		// on a flagged weekday.
		assertTrue(Arrays.asList(a.getRepeatDays()).contains(Weekday.values()[next.get(Calendar.DAY_OF_WEEK) - 1]));
	}

	@Test
	public void doseOfTheFiredAlarmIsMarkedTaken() {
		MedicineAlarmManager.saveMedicine(medicine("Aspirin", "08:00", "20:00"));

		// The 08:00 alarm has one dose alert today, with an alert id, condition "08:00" and dose
		// 0.5.
		List alerts = MedicineAlarmManager.loadAlertsForAlarm(alarmAt("08:00"));
		assertEquals(1, alerts.size());
		ReadingSummary dose = (ReadingSummary) alerts.get(0);
		assertNotNull(dose.getAlertId());
		assertEquals("08:00", dose.getCondition());
		assertEquals(0.5f, dose.getScore(), 0);

		// Sequence 1 marks the dose taken. saveAlert hands back the same object, and the reload
		// keeps the alert id, so the row is updated and not duplicated.
		dose.setSequence(1);
		assertSame(dose, MedicineAlarmManager.saveAlert(dose));
		ReadingSummary again = (ReadingSummary) MedicineAlarmManager.loadAlertsForAlarm(alarmAt("08:00")).get(0);
		assertEquals(dose.getAlertId(), again.getAlertId());
		assertEquals(1, (int) again.getSequence());

		// One second ago is still today, so the taken dose is listed. Two days ahead is the other
		// flagged day, where both times are listed and not taken.
		List past = MedicineAlarmManager.loadAlertsForDate(new Date(System.currentTimeMillis() - 1000));
		assertEquals(1, (int) ((ReadingSummary) past.get(0)).getSequence());
		List ahead = MedicineAlarmManager.loadAlertsForDate(new Date(System.currentTimeMillis() + 2 * DAY));
		assertEquals(2, ahead.size());
		assertEquals(0, (int) ((ReadingSummary) ahead.get(0)).getSequence());
	}

	@Test
	public void deletingAMedicineKeepsTheSharedReminderOfAnother() {
		MedicineAlarmManager.saveMedicine(medicine("B", "08:00"));
		MedicineAlarmManager.saveMedicine(medicine("A", "08:00", "20:00"));
		// Picks the second loaded medicine, A. B, the one left, confirms the order.
		List a = MedicineAlarmManager.loadMedicines().subList(1, 2);

		assertTrue(MedicineAlarmManager.removeSelected(a));
		assertEquals(1, MedicineAlarmManager.loadMedicines().size());
		Map reminders = MedicineAlarmManager.loadAlarmMap();
		// The 08:00 reminder that both medicines share survives with only B's row, and A's 20:00
		// reminder is gone.
		assertEquals(1, reminders.size());
		Map.Entry left = (Map.Entry) reminders.entrySet().iterator().next();
		assertEquals("08:00", ((ReminderItem) left.getKey()).getTitle());
		List rows = (List) left.getValue();
		assertEquals(1, rows.size());
		assertEquals("B", ((ReportSettings) rows.get(0)).getName());
	}

	@Test
	public void editingAMedicineKeepsTodaysTakenDose() {
		MedicineAlarmManager.saveMedicine(medicine("A", "08:00", "20:00"));
		MedicineAlarmManager.loadAlertsForAlarm(alarmAt("20:00"));
		ReadingSummary dose = (ReadingSummary) MedicineAlarmManager.loadAlertsForAlarm(alarmAt("08:00")).get(0);
		dose.setSequence(1);
		MedicineAlarmManager.saveAlert(dose);

		// the edit gives both times new alarm ids
		PatientRecord edited = medicine("A", "08:00", "20:00");
		// Carries over the saved patient id, so the update targets the existing row.
		edited.setPatientId(((PatientRecord) MedicineAlarmManager.loadMedicines().get(0)).getPatientId());
		assertTrue(MedicineAlarmManager.updateMedicine(edited));

		ReadingSummary after = (ReadingSummary) MedicineAlarmManager.loadAlertsForAlarm(alarmAt("08:00")).get(0);
		// After the edit, the 08:00 alert keeps its id and its taken sequence.
		assertEquals(dose.getAlertId(), after.getAlertId());
		assertEquals(1, (int) after.getSequence());
	}

	@Test
	public void continuousMedicineWithNoEndDateIsListedAndEdited() {
		MedicineAlarmManager.saveMedicine(medicine("A", "08:00"));
		MedicineAlarmManager.saveMedicine(medicine("B", "20:00"));
		SQLiteDatabase db = DatabaseHelper.open(RuntimeEnvironment.getApplication());
		// Clears A's end date directly, a state the helper never builds.
		db.execSQL("UPDATE TB_MED SET MEDICATION_END_DATE = NULL WHERE MED_NAME = ?", new Object[] { "A" });
		db.close();
		DatabaseHelper.release();

		List meds = MedicineAlarmManager.loadMedicines();
		assertEquals(2, meds.size());
		PatientRecord a = (PatientRecord) meds.get(0);
		// The NULL end date reads back as a null updated date.
		assertNull(a.getUpdatedDate());
		assertTrue(MedicineAlarmManager.updateMedicine(a));
		assertEquals(2, MedicineAlarmManager.loadMedicines().size());
	}

	@Test
	public void doseMovedToAnotherReminderTakesItsTimeWhereTheDateDiffersFromUtc() {
		TimeZone zone = TimeZone.getDefault();
		int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		// Picks a zone whose date differs from UTC. "Etc/GMT+12" is UTC−12, so UTC 09:00 is 21:00
		// the day before. "Etc/GMT-14" is UTC+14, so UTC 15:00 is 05:00 the next day.
		TimeZone.setDefault(TimeZone.getTimeZone(utcHour < 12 ? "Etc/GMT+12" : "Etc/GMT-14"));
		try {
			MedicineAlarmManager.saveMedicine(medicine("A", "08:00", "20:00"));
			ReadingSummary dose = (ReadingSummary) MedicineAlarmManager.loadAlertsForAlarm(alarmAt("08:00")).get(0);
			// Moves today's 08:00 dose onto the alarm stored for 20:00.
			MedicationUpdater.updateAlertMedicine((PatientRecord) MedicineAlarmManager.loadMedicines().get(0),
					dose.getAlarmId(), MedicationDao2.loadAlarmByTime("20:00"));
			ReadingSummary moved = (ReadingSummary) MedicineAlarmManager.loadAlertsForAlarm(alarmAt("20:00")).get(0);
			assertEquals(dose.getAlertId(), moved.getAlertId());
			// The same alert now sits under 20:00 and takes that time as its condition.
			assertEquals("20:00", moved.getCondition());
		} finally {
			// The default zone is JVM-wide, so it is restored even when an assertion fails.
			TimeZone.setDefault(zone);
		}
	}
}
