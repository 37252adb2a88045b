/*
 * Robolectric tests of BloodPressureDb's static calls: add, read back, update and delete readings,
 * filter them by date range and type, average them and group them by day. The tests also check the
 * values returned when no context is set, and that the tables come back after the data files are
 * deleted. Dates are passed as "yyyy-MM-dd HH:mm:ss" strings, and FROM and TO span March 2024.
 */
package com.torvaren.storeurvitalsnew.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torvaren.storeurvitalsnew.bloodpressure.model.BloodPressureAverages;
import com.torvaren.storeurvitalsnew.model.Reading;
import com.torvaren.storeurvitalsnew.model.ReadingSection;

import java.io.File;
import java.text.SimpleDateFormat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BloodPressureDbTest {
	private static final String FROM = "2024-03-01 00:00:00", TO = "2024-03-31 23:59:59";

	@Before
	public void setUp() {
		BloodPressureDb.setContext(RuntimeEnvironment.getApplication());
	}

	/**
	 * Returns the insert id. Pulse is always 70, and the time text goes in the condition.
	 */
	static long add(double sys, double dia, String date, int type) throws Exception {
		Reading r = new Reading();
		r.setSystolic(sys);
		r.setDiastolic(dia);
		r.setPulse(70);
		r.setDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date));
		r.setCondition("08:30 AM");
		r.setNotes("note");
		r.setType(type);
		return BloodPressureDb.insertReading(r);
	}

	@Test
	public void addReadBackUpdateAndDelete() throws Exception {
		// The slot is free before the insert and taken after it.
		assertTrue(BloodPressureDb.isDateTimeFree("2024-03-05 08:30:00"));
		long id = add(120, 80, "2024-03-05 08:30:00", 0);
		assertTrue(id > 0);
		assertFalse(BloodPressureDb.isDateTimeFree("2024-03-05 08:30:00"));

		Reading r = BloodPressureDb.getLatestReadings(1)[0];
		assertEquals(120, r.getSystolic(), 0);
		assertEquals("08:30 AM", r.getCondition());
		assertEquals("2024-03-05 08:30:00", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(r.getDate()));

		assertEquals(1, BloodPressureDb.updateReading((int) id, 130, 85, 72, "edited", 1));
		// Filter 2 still returns the reading after its type is changed to 1.
		r = BloodPressureDb.getReadings(-1, FROM, TO, 2)[0];
		assertEquals(130, r.getSystolic(), 0);
		assertEquals("edited", r.getNotes());
		assertEquals(1, r.getType());

		// An empty id array returns −1, and one id returns 1 deleted row.
		assertEquals(-1, BloodPressureDb.deleteReadings(new String[0]));
		assertEquals(1, BloodPressureDb.deleteReadings(new String[] { String.valueOf(id) }));
		assertEquals(0, BloodPressureDb.getLatestReadings(5).length);
	}

	@Test
	public void filtersByDateAndConditionAndAverages() throws Exception {
		add(120, 80, "2024-03-05 08:30:00", 0);
		add(140, 90, "2024-03-06 08:30:00", 0);
		add(160, 100, "2024-03-07 20:00:00", 1);

		// Filter 1 returns the two type-0 readings. With 0, the count from March 7 finds the
		// single reading there, and the maximum over all three is 160.
		assertEquals(2, BloodPressureDb.getReadingsBetween(FROM, TO, 1).length);
		assertEquals(1, BloodPressureDb.countReadings("2024-03-07 00:00:00", TO, 0));
		assertEquals(160, BloodPressureDb.getMaxSystolic(FROM, TO, 0), 0);
		assertEquals(0, BloodPressureDb.getReadingsBetween("2024-04-01 00:00:00", "2024-04-30 23:59:59", 0).length);

		BloodPressureAverages avg = BloodPressureDb.getAveragesBetween(FROM, TO);
		// The overall systolic is (120+140+160)/3 = 140. Type 0 diastolic is (80+90)/2 = 85, and
		// type 1 systolic is 160.
		assertEquals(140, avg.getOverallSystolic(), 0.001);
		assertEquals(85, avg.getCondition0Diastolic(), 0.001);
		assertEquals(160, avg.getCondition1Systolic(), 0.001);
		// needs bp_master_add_datetime
		assertEquals(140, BloodPressureDb.getRecentAverages(7).getOverallSystolic(), 0.001);

		ReadingSection[] days = BloodPressureDb.getReadingsGroupedByDay();
		assertEquals(3, days.length);
		// The three days are grouped newest first.
		assertEquals("2024-03-07", days[0].getTitle());
	}

	@Test
	public void aDatabaseThatCannotOpenGivesTheDefaults() throws Exception {
		// With a null context each call returns its default: −1, 0, null, false, and averages of
		// 0.
		BloodPressureDb.setContext(null);
		assertEquals(-1, add(120, 80, "2024-03-05 08:30:00", 0));
		assertEquals(0, BloodPressureDb.countReadings(FROM, TO, 0));
		assertEquals(null, BloodPressureDb.getLatestReadings(5));
		assertFalse(BloodPressureDb.isDateTimeFree("2024-03-05 08:30:00"));
		assertEquals(0, BloodPressureDb.getRecentAverages(7).getOverallSystolic(), 0);
	}

	@Test
	public void tablesComeBackAfterReset() throws Exception {
		add(120, 80, "2024-03-05 08:30:00", 0);
		// Settings' reset deletes the files of the data directory
		for (File f : RuntimeEnvironment.getApplication().getDatabasePath("x").getParentFile().listFiles()) {
			f.delete();
		}
		// With the files gone, reads give an empty array, not null, and a new insert succeeds, so
		// the tables are created again.
		assertEquals(0, BloodPressureDb.getLatestReadings(5).length);
		assertTrue(add(110, 70, "2024-03-05 09:00:00", 0) > 0);
	}
}
