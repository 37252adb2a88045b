/*
 * Reads the medication-alarm SQLite tables (TB_ALARM, TB_FREQ, TB_REPEAT_ALRM, TB_MED,
 * TB_ALERT_MED) and maps their rows into model objects by column position. Each query method opens
 * the database through DatabaseHelper with the context from MedicineAlarmManager and runs its
 * query. It copies the first row or all rows, then in finally closes the cursor and the database
 * and calls DatabaseHelper.release(), so no connection is held between calls. Exceptions are
 * printed and swallowed, so callers get an empty or partly filled object or list instead of an
 * error. loadFrequenciesWithDetails chains three readers: TB_FREQ rows, then the matching TB_ALARM
 * row, then the TB_REPEAT_ALRM row.
 */
package com.torvaren.storeurvitalsnew.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torvaren.storeurvitalsnew.alarm.model.Alarm;
import com.torvaren.storeurvitalsnew.database.DatabaseHelper;
import com.torvaren.storeurvitalsnew.model.PatientRecord;
import com.torvaren.storeurvitalsnew.model.ReadingSummary;
import com.torvaren.storeurvitalsnew.model.ReminderItem;
import com.torvaren.storeurvitalsnew.model.ReportSettings;
import com.torvaren.storeurvitalsnew.model.ScheduleEntry;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class MedicationDao2 {

	/**
	 * Matches TB_ALARM.TA_REM_TIME against the entry's title and copies column 0 as the reminder
	 * id and column 1 as the title. When nothing matches or the query fails, a new, unfilled
	 * ReminderItem is returned rather than null.
	 */
	static ReminderItem loadAlarmByTime(ScheduleEntry entry) {
		ReminderItem alarm = new ReminderItem();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			// the reminder time is bound as an argument
			String query = "SELECT * FROM TB_ALARM WHERE TA_REM_TIME = ?";

			db = DatabaseHelper.getDatabase(MedicineAlarmManager.getContext());
			cursor = db.rawQuery(query,
					new String[] { String.valueOf(entry.getTitle()) });
			cursor.getCount();
			// Only the first matching row is used, so if several alarms share one time the others
			// are ignored.
			if (cursor.moveToFirst()) {
				alarm
						.setReminderId(cursor.getInt(0));
				alarm.setTitle(cursor.getString(1));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			// The cursor is closed before its database. release() sits in finally, so it runs even
			// when getDatabase threw and db is still null.
			if (cursor != null)
				cursor.close();
			if (db != null)
				db.close();
			DatabaseHelper.release();
		}
		return alarm;
	}

	/**
	 * Same lookup and mapping as the overload above, but the time text is passed directly.
	 * String.valueOf turns a null title into the text "null", which is then bound as the value to
	 * match.
	 */
	static ReminderItem loadAlarmByTime(String title) {
		ReminderItem alarm = new ReminderItem();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			// the reminder time is bound as an argument
			String query = "SELECT * FROM TB_ALARM WHERE TA_REM_TIME = ?";

			db = DatabaseHelper.getDatabase(MedicineAlarmManager.getContext());
			cursor = db.rawQuery(query, new String[] { String.valueOf(title) });
			cursor.getCount();
			if (cursor.moveToFirst()) {
				alarm
						.setReminderId(cursor.getInt(0));
				alarm.setTitle(cursor.getString(1));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			if (db != null)
				db.close();
			DatabaseHelper.release();
		}
		return alarm;
	}

	/**
	 * Fills alert id (column 0), sequence (column 4) and reminder time (column 5) on the passed
	 * object from the TB_ALERT_MED row for the same day, alarm id and medicine id. It returns that
	 * same instance, left unchanged when no row matches.
	 */
	public static ReadingSummary loadAlertMed(ReadingSummary med, java.util.Date date) {

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			// SQLite's date() reduces MED_DATE to its year-month-day part, so a stored value with
			// a time of day still equals the yyyy-MM-dd string built from the argument.
			String query = "SELECT * FROM TB_ALERT_MED WHERE date(MED_DATE) = '"
					+ dateFormat.format(date) + "' AND ALARM_ID = "
					+ med.getAlarmId() + " AND MED_ID = "
					+ med.getMedicineId();

			db = DatabaseHelper.getDatabase(MedicineAlarmManager.getContext());
			cursor = db.rawQuery(query, null);
			cursor.getCount();
			if (cursor.moveToFirst()) {

				med.setAlertId(cursor
						.getInt(0));
				med
						.setSequence(cursor
								.getInt(4));
				med
						.setReminderTime(cursor
								.getString(5));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			if (db != null)
				db.close();
			DatabaseHelper.release();
		}
		return med;
	}

	/**
	 * Picks the TB_FREQ row whose REM_TIME equals alarm.getTimeText() and whose MED_ID equals
	 * med.getPatientId(). Columns 0 to 3 go to hour, minute, title and weight; with no match the
	 * returned entry stays unfilled.
	 */
	static ScheduleEntry loadFrequency(Alarm alarm, PatientRecord med) {
		ScheduleEntry frequency = new ScheduleEntry();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			// the reminder time is bound as an argument
			String query = "SELECT * FROM TB_FREQ WHERE REM_TIME = ? AND MED_ID = "
					+ med.getPatientId();

			db = DatabaseHelper.getDatabase(MedicineAlarmManager.getContext());
			cursor = db.rawQuery(query,
					new String[] { alarm.getTimeText() });
			cursor.getCount();
			if (cursor.moveToFirst()) {
				frequency.setHour(cursor.getInt(0));
				frequency.setMinute(cursor.getInt(1));
				frequency.setTitle(cursor.getString(2));
				frequency.setWeight(cursor.getFloat(3));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			if (db != null)
				db.close();
			DatabaseHelper.release();
		}
		return frequency;
	}

	/**
	 * Reads the TB_REPEAT_ALRM row for the alarm's reminder id and the entry's medicine id.
	 * Columns 3 to 9 go to the same setters that loadRepeatMeds fills from the day columns SU
	 * through SA, and column 10 goes to setThreshold, which loadRepeatMeds fills from STATUS.
	 */
	private static ReportSettings loadRepeatAlarm(ReminderItem alarm,
			ScheduleEntry frequency) {
		ReportSettings repeat = new ReportSettings();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			String query = "SELECT * FROM TB_REPEAT_ALRM WHERE ALRM_ID = "
					+ alarm.getReminderId() + " AND MED_ID = "
					+ frequency.getMedicineId();

			db = DatabaseHelper.getDatabase(MedicineAlarmManager.getContext());
			cursor = db.rawQuery(query, null);
			cursor.getCount();
			if (cursor.moveToFirst()) {
				repeat.setRepeatId(cursor
						.getInt(0));
				repeat.setAlarmId(cursor.getInt(1));
				repeat.setMedicineId(cursor.getInt(2));
				repeat.setDiastolicMax(cursor.getInt(3));
				repeat.setPulseMax(cursor.getInt(4));
				repeat.setWeightMin(cursor.getInt(5));
				repeat.setWeightMax(cursor.getInt(6));
				repeat.setHeightMin(cursor.getInt(7));
				repeat.setHeightMax(cursor.getInt(8));
				repeat.setPulseMin(cursor.getInt(9));
				repeat.setThreshold(cursor.getInt(10));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			if (db != null)
				db.close();
			DatabaseHelper.release();
		}
		return repeat;
	}

	/**
	 * Loads all records from TB_ALARM
	 * 
	 * @return List of alarms
	 */
	static List loadAllAlarms() {

		// Returns every TB_ALARM row as a ReminderItem with id and title. The list is empty for an
		// empty table or a failed query.
		SQLiteDatabase db = null;
		Cursor cursor = null;
		List alarmList = new ArrayList();
		try {
			String query = "SELECT * FROM TB_ALARM";

			db = DatabaseHelper.getDatabase(MedicineAlarmManager.getContext());
			cursor = db.rawQuery(query, null);
			cursor.getCount();
			// The moveToFirst guard keeps the do-while from reading a row of an empty cursor, and
			// each pass builds a fresh ReminderItem.
			if (cursor.moveToFirst()) {
				do {
					ReminderItem resultAlarm = new ReminderItem();

					resultAlarm.setReminderId(cursor.getInt(0));
					resultAlarm.setTitle(cursor.getString(1));
					alarmList.add(resultAlarm);
				} while (cursor.moveToNext());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			if (db != null)
				db.close();
			DatabaseHelper.release();
		}
		return alarmList;
	}

	/**
	 * Finds the earliest start date among the medications reminded at this alarm's time. The
	 * lookup runs alarm id to its TA_REM_TIME, then to the TB_FREQ medicine ids at that time, then
	 * to their TB_MED start dates, sorted ascending and limited to one row.
	 */
	public static Date findEarliestStartDate(ReminderItem alarm) {

		// This current-moment default is returned when no medication matches, the stored text
		// fails to parse, or the query throws.
		Date earliestStartDate = new Date();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			String query = "SELECT MEDICATION_START_DATE FROM TB_MED"
						+ " WHERE TB_MED.MED_ID IN"
							+ " (SELECT TB_FREQ.MED_ID FROM TB_FREQ"
								+ " WHERE REM_TIME IN"
									+ " (SELECT TA_REM_TIME FROM TB_ALARM"
									+ " WHERE ALRM_ID = " + alarm.getReminderId() + ")" + ")"
									+ " ORDER BY MEDICATION_START_DATE"
									+ " LIMIT 1";

			db = DatabaseHelper.getDatabase(MedicineAlarmManager.getContext());
			cursor = db.rawQuery(query, null);
			cursor.getCount();
			if (cursor.moveToFirst()) {

				// Sorting the yyyy-MM-dd text orders it chronologically, so the first row is the
				// earliest date. parse(String) reads from the start of the text and accepts
				// trailing characters such as a time.
				earliestStartDate = dateFormat.parse(cursor
						.getString(0));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			if (db != null)
				db.close();
			DatabaseHelper.release();
		}
		return earliestStartDate;
	}

	/**
	 * Lists TB_MED rows linked to alarm id through TB_REPEAT_ALRM whose flag for today is 1. Today
	 * is the device's current day from Calendar.getInstance(), not a passed date.
	 */
	public static List loadMedsForAlarm(int id) {

		// get todays date
		Calendar cal = Calendar.getInstance();
		int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
		
		// matches the day of the week to the expected column
		String dayOfWeekCol = "";
		// The seven cases cover every value DAY_OF_WEEK returns, so the empty default never
		// reaches the query. For example, a Wednesday gives "W", and the subquery ends in "AND W =
		// 1".
		switch (dayOfWeek) {
		case Calendar.SUNDAY:
			dayOfWeekCol = "SU";
			break;
		case Calendar.MONDAY:
			dayOfWeekCol = "M";
			break;
		case Calendar.TUESDAY:
			dayOfWeekCol = "T";
			break;
		case Calendar.WEDNESDAY:
			dayOfWeekCol = "W";
			break;
		case Calendar.THURSDAY:
			dayOfWeekCol = "TH";
			break;
		case Calendar.FRIDAY:
			dayOfWeekCol = "F";
			break;
		case Calendar.SATURDAY:
			dayOfWeekCol = "SA";
			break;
		}

		SQLiteDatabase db = null;
		Cursor cursor = null;
		List list = new ArrayList();
		try {
			String query = "SELECT * FROM TB_MED"
					+ " WHERE MED_ID IN ( "
						+ "SELECT MED_ID"
						+ " FROM TB_REPEAT_ALRM"
						+ " WHERE ALRM_ID = " + id 
						+ " AND " + dayOfWeekCol + " = 1 )";

			db = DatabaseHelper.getDatabase(MedicineAlarmManager.getContext());
			cursor = db.rawQuery(query, null);
			cursor.getCount();
			if (cursor.moveToFirst()) {
				do {
					PatientRecord med = new PatientRecord();

					// Columns 0 to 4 of TB_MED are copied; the remaining columns of each row are
					// not read here.
					med.setPatientId(cursor.getInt(0));
					med.setFirstName(cursor.getString(1));
					med.setLastName(cursor.getString(2));
					med.setAge(cursor.getInt(3));
					med.setGender(cursor.getInt(4));

					list.add(med);
				} while (cursor.moveToNext());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			if (db != null)
				db.close();
			DatabaseHelper.release();
		}
		return list;
	}

	/**
	 * Counts the non-null MED_ID values in TB_REPEAT_ALRM for the alarm. An aggregate always
	 * yields one row, so the count is read even when it is zero; 0 is also returned if the query
	 * fails.
	 */
	static long countRepeatAlarms(ReminderItem alarm) {

		SQLiteDatabase db = null;
		Cursor cursor = null;
		long count = 0;
		try {
			String query = "SELECT  count(MED_ID) FROM TB_REPEAT_ALRM WHERE ALRM_ID = "
					+ alarm.getReminderId();

			db = DatabaseHelper.getDatabase(MedicineAlarmManager.getContext());
			cursor = db.rawQuery(query, null);
			if (cursor.moveToFirst()) {
				// The count is read with getInt and widened to the long return type.
				count = cursor.getInt(0);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			if (db != null)
				db.close();
			DatabaseHelper.release();
		}
		return count;
	}

	/**
	 * Joins TB_REPEAT_ALRM to TB_MED on MED_ID for one alarm and returns one ReportSettings per
	 * linked medicine. Cursor indexes follow the explicit select list, so MED_CATGY at index 2 is
	 * never read.
	 */
	static List loadRepeatMeds(ReminderItem alarm) {

		SQLiteDatabase db = null;
		Cursor cursor = null;
		// for list
		List result = new ArrayList();
		try {
			String query = "" + "SELECT "
					+ "TB_MED.MED_ID , " 
					+ "MED_NAME , " 
					+ "MED_CATGY , " 
					+ "RALRM_ID , " 
					+ "ALRM_ID , " 
					+ "SU , " 
					+ "M , " 
					+ "T , " 
					+ "W , " 
					+ "TH , " 
					+ "F , " 
					+ "SA , " 
					+ "STATUS" 
						+ " FROM TB_REPEAT_ALRM , TB_MED" 
							+ " WHERE TB_REPEAT_ALRM.MED_ID" 
									+ " = TB_MED.MED_ID" 
									+ " AND ALRM_ID = " + alarm.getReminderId();

			db = DatabaseHelper.getDatabase(MedicineAlarmManager.getContext());
			cursor = db.rawQuery(query, null);
			cursor.getCount();
			if (cursor.moveToFirst()) {
				do {

					ReportSettings repeat = new ReportSettings();
					repeat.setMedicineId(cursor
							.getInt(0));
					repeat
							.setMedicineName(cursor
									.getString(1));
					// The row shows the dose given at this reminder time, not the category.
					Cursor dose = db.rawQuery("SELECT DOSAGE FROM TB_FREQ WHERE MED_ID = ? AND REM_TIME = ?",
							new String[] { cursor.getString(0), alarm.getTitle() });
					if (dose.moveToFirst()) {
						repeat.setDosage(dose.getString(0));
					}
					dose.close();
					// From here, index 3 is RALRM_ID, index 4 is ALRM_ID, indexes 5 to 11 are SU
					// through SA, and index 12 is STATUS.
					repeat.setRepeatId(cursor
							.getInt(3));
					repeat.setAlarmId(cursor
							.getInt(4));
					repeat
							.setDiastolicMax(cursor.getInt(5));
					repeat
							.setPulseMax(cursor.getInt(6));
					repeat
							.setWeightMin(cursor.getInt(7));
					repeat
							.setWeightMax(cursor
									.getInt(8));
					repeat
							.setHeightMin(cursor
									.getInt(9));
					repeat
							.setHeightMax(cursor.getInt(10));
					repeat.setPulseMin(cursor.getInt(11));
					repeat.setThreshold(cursor
							.getInt(12));

					result.add(repeat);
				} while (cursor.moveToNext());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			if (db != null)
				db.close();
			DatabaseHelper.release();
		}
		return result;
	}

	/**
	 * For each TB_FREQ entry of the record, it looks up the alarm whose TA_REM_TIME equals the
	 * entry's title and then that alarm's repeat settings. Every lookup opens and closes the
	 * database again, so three entries mean seven separate query calls.
	 */
	static List loadFrequenciesWithDetails(PatientRecord med) {
		List freqList = loadFrequenciesForMed(med);
		Iterator freqIter = freqList.iterator();
		while (freqIter.hasNext()) {
			ScheduleEntry freq = (ScheduleEntry) freqIter.next();
			freq.setReminder(loadAlarmByTime(freq));
			// This must run after setReminder, because loadRepeatAlarm reads the reminder id from
			// the alarm just attached.
			freq.setDetails(loadRepeatAlarm(freq.getReminder(), freq));
		}
		return freqList;
	}

	/**
	 * Uses the same column mapping as loadFrequency but returns every TB_FREQ row for the record's
	 * id, in query order. The list is empty when there are none.
	 */
	static List loadFrequenciesForMed(PatientRecord med) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		List list = new ArrayList();
		try {
			String query = "SELECT * from TB_FREQ where MED_ID = "
					+ med.getPatientId();

			db = DatabaseHelper.getDatabase(MedicineAlarmManager.getContext());
			cursor = db.rawQuery(query, null);
			cursor.getCount();
			if (cursor.moveToFirst()) {
				do {
					ScheduleEntry result = new ScheduleEntry();
					result.setHour(cursor.getInt(0));
					result.setMinute(cursor.getInt(1));
					result.setTitle(cursor.getString(2));
					result.setWeight(cursor.getFloat(3));
					list.add(result);
				} while (cursor.moveToNext());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			if (db != null)
				db.close();
			DatabaseHelper.release();
		}
		return list;
	}

	static List loadAllMeds() {

		SQLiteDatabase db = null;
		Cursor cursor = null;
		List resultList = new ArrayList();

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		try {
			String query = "SELECT * FROM TB_MED";

			db = DatabaseHelper.getDatabase(MedicineAlarmManager.getContext());
			cursor = db.rawQuery(query, null);
			cursor.getCount();
			if (cursor.moveToFirst()) {
				do {

					PatientRecord med = new PatientRecord();

					// Columns 0 to 4 hold id, names, age and gender; columns 5 and 6 hold the two
					// dates parsed below.
					med.setPatientId(cursor.getInt(0));
					med.setFirstName(cursor.getString(1));
					med.setLastName(cursor.getString(2));
					med.setAge(cursor.getInt(3));
					med.setGender(cursor.getInt(4));

					// A start or end date that is missing or doesn't parse is left null from there on,
					// and the row is still returned.
					try {
						med.setBirthDate(dateFormat.parse(cursor
								.getString(5)));
						med.setUpdatedDate(dateFormat.parse(cursor
								.getString(6)));
					} catch (Exception ex) {
						ex.printStackTrace();
					}

					// Height and weight are read outside the inner try, so they are set even when
					// date parsing failed for this row.
					med.setHeight(cursor.getInt(7));

					med.setWeight(cursor.getInt(8));

					resultList.add(med);
				} while (cursor.moveToNext());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			if (db != null)
				db.close();
			DatabaseHelper.release();
		}
		return resultList;
	}

	public static List loadAlertMeds(Date date) {

		// Returns every TB_ALERT_MED row whose MED_DATE falls on the given day.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		dateFormat.format(date);
		SQLiteDatabase db = null;
		Cursor cursor = null;
		List resultList = new ArrayList();

		try {
			String query = "SELECT * FROM TB_ALERT_MED WHERE " + 
						"  date(MED_DATE) = '" + dateFormat.format(date) + "'";

			db = DatabaseHelper.getDatabase(MedicineAlarmManager.getContext());
			cursor = db.rawQuery(query, null);
			cursor.getCount();
			if (cursor.moveToFirst()) {
				do {
					ReadingSummary medRes = new ReadingSummary();
					medRes.setAlertId(cursor
							.getInt(0));
					medRes
							.setMedicineId(cursor
									.getInt(1));
					medRes.setAlarmId(cursor
							.getInt(2));

					// The recorded date is the argument itself, not column 3 of the row, so any
					// time of day stored there is not carried over.
					medRes.setRecordedDate(date);

					medRes.setSequence(cursor
							.getInt(4));
					medRes
							.setReminderTime(cursor
									.getString(5));
					medRes
							.setDosage(cursor
									.getFloat(6));
					medRes
							.setMedicineName(cursor
									.getString(7));

					resultList.add(medRes);
				} while (cursor.moveToNext());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			if (db != null)
				db.close();
			DatabaseHelper.release();
		}
		return resultList;
	}

	/**
	 * Load a list of medicines for all alarms for a given date
	 * 
	 * @return List of medicines
	 */
	public static List loadScheduledMeds(Date date) {

		// Builds the dose schedule for one day. Each result carries the medicine id, reminder
		// time, name, alarm id and dosage.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String dateString = dateFormat.format(date);
		SQLiteDatabase db = null;
		Cursor cursor = null;
		List resultList = new ArrayList();
		System.gc();

		// day of the week of the given date
		Calendar cal = Calendar.getInstance();
		// The weekday comes from the given date, so schedules for other days resolve to their own
		// day column.
		cal.setTime(date);
		int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
		// matches the day of the week to the expected column
		String dayOfWeekCol = "";
		switch (dayOfWeek) {
		case Calendar.SUNDAY:
			dayOfWeekCol = "SU";
			break;
		case Calendar.MONDAY:
			dayOfWeekCol = "M";
			break;
		case Calendar.TUESDAY:
			dayOfWeekCol = "T";
			break;
		case Calendar.WEDNESDAY:
			dayOfWeekCol = "W";
			break;
		case Calendar.THURSDAY:
			dayOfWeekCol = "TH";
			break;
		case Calendar.FRIDAY:
			dayOfWeekCol = "F";
			break;
		case Calendar.SATURDAY:
			dayOfWeekCol = "SA";
			break;
		}

		try {
			// The inner query joins repeat links, medications and alarms, keeping rows whose day
			// flag is 1 and whose date is on or after the start. It also requires the medication
			// to continue, or the date to be on or before its end. The outer join to TB_FREQ on
			// medicine id and reminder time supplies DOSAGE, so a medication ending on day Y still
			// appears on Y.
			String query = "SELECT MID ,TIME_ ,MED_NAME , MED_CATGY , AID , SU , M , T , W , TH , F , SA , STATUS , DOSAGE FROM "
					+ " ( SELECT TB_MED.MED_ID"
					+ " AS MID , TA_REM_TIME AS TIME_ ,"
					+ "MED_NAME" 
					+ " , MED_CATGY , TB_ALARM."
					+ "ALRM_ID AS AID , SU , "
					+ "M , T , "
					+ "W , TH" 
					+ " , F , SA" 
					+ " , STATUS" 
						+ " FROM TB_REPEAT_ALRM , TB_MED" 
						+ " , TB_ALARM" 
					+ " WHERE TB_ALARM.ALRM_ID = "
					+ "TB_REPEAT_ALRM.ALRM_ID" 
					+ " AND TB_REPEAT_ALRM.MED_ID" 
					+ " = TB_MED.MED_ID" 
					+ " AND " + dayOfWeekCol + " =1 "
					+ " AND  date('" + dateString + "') >= date("
						+ "TB_MED.MEDICATION_START_DATE)"
					+ " AND  ((TB_MED.MEDICATION_CONTINUES=1)" 
							+ " OR (TB_MED.MEDICATION_CONTINUES"
							+ "=0 AND date('" + dateString + "') <= date(" 
							 	+ "TB_MED.MEDICATION_END_DATE )))" 
							 	+ ") AS TEMP , " 
					+ "TB_FREQ" 
							 	+ " WHERE TB_FREQ.MED_ID"
							 	+ " = " + "MID AND " 
							 	+ "TB_FREQ.REM_TIME"
							 	+ " = " + "TIME_";

			db = DatabaseHelper.getDatabase(MedicineAlarmManager.getContext());
			cursor = db.rawQuery(query, null);
			cursor.getCount();
			if (cursor.moveToFirst()) {
				do {
					ReadingSummary med = new ReadingSummary();
					// Only indexes 0, 1, 2, 4 and 13 are read; the category, day flags and status
					// columns are left unused.
					med.setMedicineId(cursor.getInt(0));
					med.setReminderTime(cursor
							.getString(1));
					med.setMedicineName(cursor.getString(2));
					med.setAlarmId(cursor.getInt(4));
					med.setDosage(cursor.getFloat(13));
					resultList.add(med);
				} while (cursor.moveToNext());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			if (db != null)
				db.close();
			DatabaseHelper.release();
		}
		return resultList;
	}
}
