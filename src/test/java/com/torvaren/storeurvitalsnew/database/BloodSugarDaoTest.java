/*
 * Robolectric tests of BloodSugarDao's static calls: insert, read back, update and delete
 * readings, then filter by date and condition, average, and group by day. A final test checks the
 * value each call returns when no context is set. FROM and TO span March 2024.
 */
package com.torvaren.storeurvitalsnew.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.torvaren.storeurvitalsnew.bloodsugar.model.ReadingGroup;
import com.torvaren.storeurvitalsnew.bloodsugar.model.ReadingStats;
import com.torvaren.storeurvitalsnew.model.Measurement;

import java.text.SimpleDateFormat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BloodSugarDaoTest {
	private static final String FROM = "2024-03-01 00:00:00", TO = "2024-03-31 23:59:59";

	@Before
	public void setUp() {
		BloodSugarDao.setContext(RuntimeEnvironment.getApplication());
	}

	/**
	 * The time text goes in the label and the note in the unit field. The condition goes in the
	 * flag.
	 */
	static long add(double mgdl, String date, int condition) throws Exception {
		Measurement m = new Measurement();
		m.setValue(mgdl);
		m.setDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date));
		m.setLabel("07:15 AM");
		m.setUnit("note");
		m.setFlag(condition);
		return BloodSugarDao.insertReading(m);
	}

	@Test
	public void addReadBackUpdateAndDelete() throws Exception {
		long id = add(95, "2024-03-05 07:15:00", 0);
		// Once the slot holds a reading, isTimeSlotFree answers Boolean.FALSE.
		assertEquals(Boolean.FALSE, BloodSugarDao.isTimeSlotFree("2024-03-05 07:15:00"));

		Measurement m = BloodSugarDao.getLatestReadings(1)[0];
		assertEquals(95, m.getValue(), 0);
		assertEquals("07:15 AM", m.getLabel());
		assertEquals("note", m.getUnit());

		assertEquals(1, BloodSugarDao.updateReading((int) id, 140, "after lunch", 1));
		// Filter 2 returns the edited reading, now flagged 1.
		m = BloodSugarDao.queryReadings(10, FROM, TO, 2)[0];
		assertEquals(140, m.getValue(), 0);
		assertEquals(1, m.getFlag());

		assertEquals(-1, BloodSugarDao.deleteReadings(new String[0]));
		assertEquals(1, BloodSugarDao.deleteReadings(new String[] { String.valueOf(id) }));
		assertEquals(0, BloodSugarDao.getLatestReadings(5).length);
	}

	@Test
	public void filtersByDateAndConditionAndAverages() throws Exception {
		add(90, "2024-03-05 07:15:00", 0);
		add(110, "2024-03-05 20:00:00", 0);
		add(160, "2024-03-07 13:00:00", 1);

		// queryReadings takes 1 for Fasting, countReadings 2 for Random
		assertEquals(2, BloodSugarDao.queryReadings(-1, FROM, TO, 1).length);
		// The maximum with filter 1 is 110, the larger of the two flag-0 readings.
		assertEquals(1, BloodSugarDao.countReadings(FROM, TO, 2));
		assertEquals(110, BloodSugarDao.getMaxReading(FROM, TO, 1), 0);
		// From March 6, filter 0 finds only the 160 reading.
		assertEquals(1, BloodSugarDao.getReadingsInRange("2024-03-06 00:00:00", TO, 0).length);
		assertEquals(0, BloodSugarDao.getReadingsInRange("2024-04-01 00:00:00", "2024-04-30 23:59:59", 0).length);

		ReadingStats avg = BloodSugarDao.getAveragesBetween(FROM, TO);
		// Low holds the overall mean (90+110+160)/3 = 120. High holds the flag-0 mean, 100, and
		// mid the flag-1 mean, 160.
		assertEquals(120, avg.getLow(), 0.001);
		assertEquals(100, avg.getHigh(), 0.001);
		assertEquals(160, avg.getMid(), 0.001);
		// needs bs_master_add_datetime
		assertEquals(120, BloodSugarDao.getRecentAverages(7).getLow(), 0.001);

		ReadingGroup[] days = BloodSugarDao.getReadingsByDay();
		// Days come newest first, and March 5 holds two readings.
		assertEquals("2024-03-07", days[0].getName());
		assertEquals(2, days[1].getReadings().length);
	}

	@Test
	public void withNoDatabaseEachMethodReturnsItsFailureValue() {
		// With a null context each call returns its failure value: −1, 0, FALSE or null.
		BloodSugarDao.setContext(null);
		assertEquals(-1, BloodSugarDao.insertReading(new Measurement()));
		assertEquals(-1, BloodSugarDao.updateReading(1, 140, "", 1));
		assertEquals(0, BloodSugarDao.countReadings(FROM, TO, 0));
		assertEquals(Boolean.FALSE, BloodSugarDao.isTimeSlotFree(FROM));
		assertNull(BloodSugarDao.getLatestReadings(5));
		assertNull(BloodSugarDao.getRecentAverages(7).getLow());
		assertNull(BloodSugarDao.getReadingsByDay());
	}
}
