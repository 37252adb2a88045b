/*
 * Static helpers store and query blood pressure readings in the bpt_master_details table through
 * DatabaseHelper. Each method opens its own connection with the context stored by setContext, runs
 * one or more statements, and closes that connection in a finally block, so no connection is held
 * between calls. Exceptions are absorbed: write methods then return -1, counts return 0,
 * getMaxSystolic returns -1, reading arrays may be null, and averages keep whatever they held.
 * Date filters compare strftime-normalised text, so from and to must be passed as "yyyy-MM-dd
 * HH:mm:ss" strings; a nonzero condition selects the stored condition value condition - 1.
 */
package com.torvaren.storeurvitalsnew.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ParseException;

import com.torvaren.storeurvitalsnew.bloodpressure.model.BloodPressureAverages;
import com.torvaren.storeurvitalsnew.database.DatabaseHelper;
import com.torvaren.storeurvitalsnew.model.ReadingSection;
import com.torvaren.storeurvitalsnew.model.Reading;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class BloodPressureDb 
{
	/**
	 * Every method reads this through getContext. It is static, so one context serves the whole
	 * process and the last setContext call wins.
	 */
	public static Context context;

	/**
	 * Must be called before any other method here, because each of them hands the stored context
	 * to DatabaseHelper.openDatabase.
	 */
	public static void setContext(Context passedContext)
	{
		context = passedContext;
	}

	// Reading Functions
	public static long insertReading(Reading r)
	{
		// Stays -1 if opening or inserting throws; otherwise it takes the value
		// SQLiteDatabase.insert returns, the new row id or -1.
		SQLiteDatabase db = null;
		long result = -1;

        // The date filters compare text in this shape, so dates stored with this fixed-width
        // pattern sort chronologically as strings.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		try {

			db = DatabaseHelper.openDatabase(getContext());

			ContentValues values = new ContentValues();
			values.put("bp_master_systolic_reading", r.getSystolic());
			values.put("bp_master_diastolic_reading", r.getDiastolic());
			values.put("bp_master_pulse_rate", r.getPulse());

			values.put("bp_master_date", format.format(r.getDate()));
			// The Reading's condition string goes into bp_master_time and its type into
			// bp_master_condition; the query methods read columns back by position and map them
			// into setCondition and setType.
			values.put("bp_master_time", r.getCondition());

			values.put("bp_master_note", r.getNotes());
			values.put("bp_master_condition", r.getType());

			result = db.insert("bpt_master_details", null, values);

		} catch (Exception e) {
		} finally {

			if (db != null) {
				db.close();
				DatabaseHelper.closeDatabase();
			}
		}

		return result;
	}

	// update Functions
	public static int updateReading(int id, double systolic , double diastolic , double pulseRate , String notes , int condition)
	{
		SQLiteDatabase db = null;
		int result = -1;

		// The id is an int, so concatenating it into the where clause yields only a number; the
		// values are gathered before the connection opens.
		String whereClause = "bp_master_id="+id;

		ContentValues values = new ContentValues();
		
		values.put("bp_master_systolic_reading", systolic);
		values.put("bp_master_diastolic_reading", diastolic);
		values.put("bp_master_pulse_rate", pulseRate);
		values.put("bp_master_note", notes);
		values.put("bp_master_condition", condition);				


		try {

			db = DatabaseHelper.openDatabase(getContext());

			// Returns the number of rows changed, 0 when no row has that id; -1 remains if the
			// call throws.
			result = db.update("bpt_master_details", values, whereClause, null);
					

		} catch (Exception e) {
		} finally {

			if (db != null) {
				db.close();
				DatabaseHelper.closeDatabase();
			}
		}

		return result;
	}

	// delete Functions

	public static int deleteReadings(String[] ids)
	{
		SQLiteDatabase db = null;
		int result = -1;

		try {
			
			db = DatabaseHelper.openDatabase(getContext());

			// Builds one placeholder per id: for three ids, new char[2] becomes "?,?," and the
			// closing "?)" gives "IN (?,?,?)", each bound to ids in order. With an empty array new
			// char[-1] throws, the catch absorbs it and -1 is returned.
			result = db.delete("bpt_master_details", "bp_master_id IN (" + new String(
					new char[ids.length -1]).replace("\0", "?,") + "?)", ids);		
						

		} catch (Exception e) {
		} finally {

			if (db != null) {
				db.close();
				DatabaseHelper.closeDatabase();
			}
		}

		return result;
	}

	/**
	 * Gives the highest systolic value whose normalised date lies in the inclusive range from..to.
	 * Condition 0 means all readings; any other value filters on stored condition condition - 1,
	 * so 1 matches stored 0 and 2 matches stored 1, while a negative value also matches stored 0.
	 */
	public static double getMaxSystolic(String from, String to, int condition)
	{
		SQLiteDatabase db = null;
		double result = -1;

		String selectQuery = "";
		if (condition == 0) {
			selectQuery = "SELECT MAX(bp_master_systolic_reading) "
					+ " FROM bpt_master_details WHERE "
					+ "strftime('%Y-%m-%d %H:%M:%S', bp_master_date) BETWEEN ? AND ?"
					+ "   ORDER BY "
					+ "strftime('%Y-%m-%d %H:%M:%S', bp_master_date)";
		} else {
			selectQuery = "SELECT MAX(bp_master_systolic_reading) "
					+ " FROM bpt_master_details WHERE "
					+ "(strftime('%Y-%m-%d %H:%M:%S', bp_master_date) BETWEEN ? AND ?"
					+ ") AND  bp_master_condition= "
					+ (condition > 0 ? condition - 1 : 0)
					+ " ORDER BY strftime('%Y-%m-%d %H:%M:%S', bp_master_date)  DESC";
		}

		try {
			try {

				db = DatabaseHelper.openDatabase(getContext());
				Cursor c = db.rawQuery(selectQuery,
						new String[] { String.valueOf(from), String.valueOf(to) });

				// An aggregate query without GROUP BY yields one row even when nothing matches, so
				// this branch is taken whenever the query runs; the -1 fallback needs an empty
				// cursor, and an exception also leaves -1.
				if (c.getCount() > 0 && c.moveToFirst()) {

					c.moveToFirst();
					result = c.getDouble(0);
				} else {

					result = -1;
				}
				c.close();

			} catch (Exception e) {

			} finally {
				if (db != null) {
					db.close();
					DatabaseHelper.closeDatabase();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Counts readings with the same range and condition filter as getMaxSystolic; it returns 0
	 * when nothing matches or when the query throws.
	 */
	public static int countReadings(String from, String to, int condition){
				
		SQLiteDatabase db = null;
		int result = 0;
		
		String selectQuery = "";
		
		if (condition == 0) {
			
			selectQuery = "SELECT count(*) FROM bpt_master_details WHERE "
					+ "strftime('%Y-%m-%d %H:%M:%S', bp_master_date) BETWEEN ? AND ?"
					+ "   ORDER BY strftime('%Y-%m-%d %H:%M:%S', bp_master_date)  DESC   ";
		} else {
			
			selectQuery = "SELECT count(*) FROM bpt_master_details WHERE "
					+ "   bp_master_condition = "
					+ (condition > 0 ? condition - 1 : 0)
					+ "      AND           (strftime('%Y-%m-%d %H:%M:%S', bp_master_date) BETWEEN ? AND ?"
					+ ") ORDER BY strftime('%Y-%m-%d %H:%M:%S', bp_master_date)  DESC   ";
		}
		
		try {
			
			db = DatabaseHelper.openDatabase(getContext());
			Cursor c = db.rawQuery(selectQuery,
					new String[] { String.valueOf(from), String.valueOf(to) });
			
			if (c.moveToFirst()){
				result = c.getInt(0);
			}			
			c.close();
			
		}catch (Exception e){
		
		} finally {
			if (db != null) {
				db.close();
				DatabaseHelper.closeDatabase();
			}
		}
		
		return result;
		
	}
	
	/**
	 * Returns up to limit readings, newest first, from the inclusive date range, using the same
	 * condition mapping as getMaxSystolic; limit is concatenated into the SQL as a number.
	 */
	public static Reading[] getReadings(int limit, String from, String to, int condition)
	{
		SQLiteDatabase db = null;
		Reading[] result = null;

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		String selectQuery = "";

		try {
			selectQuery = "SELECT * FROM bpt_master_details WHERE  bp_master_id < 0   ORDER BY bp_master_id DESC  LIMIT "
					+ limit;

			if (condition == 0) {
				selectQuery = "SELECT * FROM bpt_master_details WHERE "
						+ "strftime('%Y-%m-%d %H:%M:%S', bp_master_date) BETWEEN ? AND ?"
						+ "   ORDER BY strftime('%Y-%m-%d %H:%M:%S', bp_master_date)  DESC  LIMIT "
						+ limit;
			} else {
				selectQuery = "SELECT * FROM bpt_master_details WHERE (strftime('%Y-%m-%d %H:%M:%S', bp_master_date) BETWEEN ? AND ?"
						+ ")"
						+ " AND  bp_master_condition= "
						+ (condition > 0 ? condition - 1 : 0)
						+ " ORDER BY strftime('%Y-%m-%d %H:%M:%S', bp_master_date)  DESC  LIMIT "
						+ limit;
			}

			try {

				db = DatabaseHelper.openDatabase(getContext());
				Cursor c = db.rawQuery(selectQuery,
						new String[] { String.valueOf(from), String.valueOf(to) });
				
				// The array is sized from the cursor count, so an empty result gives a zero-length
				// array rather than null; null is returned only if opening or querying fails
				// before this point.
				result = new Reading[c.getCount()];

				c.moveToFirst();

				for (int i = 0; i < c.getCount(); i++) {
					result[i] = new Reading();

					// Columns are read by position, so this mapping depends on the table's column
					// order: id, systolic, diastolic, pulse, date text, then the string kept as
					// condition, the notes and the integer type.
					result[i].setId(c.getInt(0));
					result[i].setSystolic(c.getDouble(1));
					result[i].setDiastolic(c.getDouble(2));
					result[i].setPulse(c.getDouble(3));

					try {
						result[i].setDate(format.parse(c.getString(4)));
					} catch (ParseException e) {
						e.printStackTrace();
						System.out.println("ParseException=" + e.toString());
					}

					result[i].setCondition(c.getString(5));
					result[i].setNotes(c.getString(6));
					result[i].setType(c.getInt(7));

					// Advancing at the end of each pass keeps the cursor row in step with index i,
					// starting from the row moveToFirst selected.
					c.moveToNext();
				}
				c.close();

			} catch (Exception e) {
			} finally {

				if (db != null) {
					db.close();
					DatabaseHelper.closeDatabase();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
	
	/**
	 * Returns the limit most recent readings ordered by the raw bp_master_date text, with no date
	 * range or condition filter; that order is chronological only while dates keep the fixed-width
	 * pattern written by insertReading.
	 */
	public static Reading[] getLatestReadings(int limit)
	{
		SQLiteDatabase db = null;
		Reading[] result = null;
	
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		String selectQuery = "SELECT * FROM bpt_master_details ORDER BY bp_master_date DESC LIMIT "+limit;


		try {

			db = DatabaseHelper.openDatabase(getContext());
			Cursor c = db.rawQuery(selectQuery, null);
			
			result = new Reading[c.getCount()];

			c.moveToFirst();

			for (int i = 0; i < c.getCount(); i++) {
				result[i] = new Reading();

				result[i].setId(c.getInt(0));
				result[i].setSystolic(c.getDouble(1));
				result[i].setDiastolic(c.getDouble(2));
				result[i].setPulse(c.getDouble(3));

				try {
					result[i].setDate(format.parse(c.getString(4)));
				} catch (ParseException e) {
					e.printStackTrace();
					System.out.println("ParseException="+e.toString());
				}

				result[i].setCondition(c.getString(5));
				result[i].setNotes(c.getString(6));
				result[i].setType(c.getInt(7));
				
				c.moveToNext();
			}
			c.close();

		} catch (Exception e) {
		} finally {

			if (db != null) {
				db.close();
				DatabaseHelper.closeDatabase();
			}
		}

		return result;
	}
	// get Functions
	
	
	public static Reading[] getReadingsBetween(String from, String to, int condition)
	{
		// Same filter and row mapping as getReadings, but with no limit and in ascending date
		// order, so the oldest reading in range comes first.
		SQLiteDatabase db = null;
		Reading[] result = null;
	
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		String selectQuery = "";

		if(condition == 0){
			
			selectQuery = "SELECT * FROM bpt_master_details WHERE "
					+ "strftime('%Y-%m-%d %H:%M:%S', bp_master_date) BETWEEN ? AND ?"
					+ "   ORDER BY strftime('%Y-%m-%d %H:%M:%S', bp_master_date)";
		}else{
			
			selectQuery = "SELECT * FROM bpt_master_details WHERE (strftime('%Y-%m-%d %H:%M:%S', bp_master_date) BETWEEN ? AND ?"
				+ ")"
				+ " AND  bp_master_condition= "
				+ (condition > 0 ? condition - 1 : 0)
				+ " ORDER BY strftime('%Y-%m-%d %H:%M:%S', bp_master_date)";
		}
		try {
			try {

				db = DatabaseHelper.openDatabase(getContext());
				Cursor c = db.rawQuery(selectQuery,
						new String[] { String.valueOf(from), String.valueOf(to) });
				
				result = new Reading[c.getCount()];

				c.moveToFirst();

				for (int i = 0; i < c.getCount(); i++) {
					result[i] = new Reading();

					result[i].setId(c.getInt(0));
					result[i].setSystolic(c.getDouble(1));
					result[i].setDiastolic(c.getDouble(2));
					result[i].setPulse(c.getDouble(3));

					try {
						result[i].setDate(format.parse(c.getString(4)));
					} catch (ParseException e) {
						e.printStackTrace();
						System.out.println("ParseException="+e.toString());
					}

					result[i].setCondition(c.getString(5));
					result[i].setNotes(c.getString(6));
					result[i].setType(c.getInt(7));
					
					c.moveToNext();
				}
				c.close();

			} catch (Exception e) {
			} finally {

				if (db != null) {
					db.close();
					DatabaseHelper.closeDatabase();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}


	/**
	 * Builds one section per distinct calendar day, newest day first, each titled with that day's
	 * date text and holding that day's readings; it issues one query for the day list and then one
	 * query per day.
	 */
	public static ReadingSection[] getReadingsGroupedByDay()
	{
		SQLiteDatabase db = null;
		ReadingSection[] result = null;

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		ArrayList<String> datesAvailable = new ArrayList<String>();

		// date() reduces each stored datetime to its day part, so several readings on one day
		// collapse to a single entry.
		String selectQuery = "SELECT  DISTINCT date(bp_master_date) FROM bpt_master_details ORDER BY date(bp_master_date) DESC ";

		try {

			db = DatabaseHelper.openDatabase(getContext());
			Cursor c = db.rawQuery(selectQuery, null);

			if (c.moveToFirst()) {

				do {

					datesAvailable.add(c.getString(0));
				} while (c.moveToNext());
			}

			result = new ReadingSection[c.getCount()];
			result = new ReadingSection[datesAvailable.size()];

			for (int i = 0; i < datesAvailable.size(); i++) {

				result[i] = new ReadingSection();
				result[i].setTitle(datesAvailable.get(i));

				// Closing here releases the previous cursor before c is reassigned: on the first
				// pass the day-list cursor, on later passes the previous day's readings; the last
				// one is closed after the loop.
				c.close();
				// The day text read from the table is inserted as a quoted literal;
				// strftime('%Y-%m-%d') yields the same shape as date(), so every reading stored on
				// that day matches.
				c = db.rawQuery("SELECT * FROM bpt_master_details WHERE "
						+ "\tstrftime('%Y-%m-%d', bp_master_date)  = '"
						+ datesAvailable.get(i) + "'", null);

				Reading[] tempArray = new Reading[c.getCount()];
				c.moveToFirst();

				for (int j = 0; j < c.getCount(); j++) {
					tempArray[j] = new Reading();
					tempArray[j].setId(c.getInt(0));
					tempArray[j].setSystolic(c.getDouble(1));
					tempArray[j].setDiastolic(c.getDouble(2));
					tempArray[j].setPulse(c.getDouble(3));

					try {
						tempArray[j].setDate(format.parse(c.getString(4)));
					} catch (ParseException e) {
						e.printStackTrace();
						System.out.println("ParseException=" + e.toString());
					}

					tempArray[j].setCondition(c.getString(5));
					tempArray[j].setNotes(c.getString(6));
					tempArray[j].setType(c.getInt(7));

					c.moveToNext();
				}

				result[i].setReadings(tempArray);

			}
			c.close();

		} catch (Exception e) {
		} finally {

			if (db != null) {
				db.close();
				DatabaseHelper.closeDatabase();
			}
		}

		return result;
	}

	/**
	 * Fills three pairs of averages over the inclusive date range: all readings, stored condition
	 * 0 and stored condition 1. Each pair uses its own connection, so a failure in one query
	 * leaves the other pairs set.
	 */
	public static BloodPressureAverages getAveragesBetween(String from, String to)
	{
		SQLiteDatabase db = null;

		BloodPressureAverages result = new BloodPressureAverages();

		String selectQuery = "SELECT  AVG(bp_master_systolic_reading), AVG(bp_master_diastolic_reading) "
				+ "FROM bpt_master_details WHERE (strftime('%Y-%m-%d %H:%M:%S', bp_master_date ) BETWEEN ? AND ?"
				+ ")";

		try {
			db = DatabaseHelper.openDatabase(getContext());
			Cursor c = db.rawQuery(selectQuery,
					new String[] { String.valueOf(from), String.valueOf(to) });

			// Like the MAX query in getMaxSystolic, this aggregate returns one row even when
			// nothing matches, so the zero branch needs an empty cursor.
			if (c.getCount() > 0) {
				if (c.moveToFirst()) {

					result.setOverallSystolic(c.getDouble(0));
					result.setOverallDiastolic(c.getDouble(1));
				}
			} else {

				result.setOverallSystolic(0.0);
				result.setOverallDiastolic(0.0);
			}
			c.close();

		} catch (Exception e) {

		} finally {
			if (db != null) {
				db.close();
				DatabaseHelper.closeDatabase();
			}
		}

		selectQuery = "SELECT  AVG(bp_master_systolic_reading), AVG(bp_master_diastolic_reading)"
				+ " FROM bpt_master_details WHERE (strftime('%Y-%m-%d %H:%M:%S', bp_master_date ) BETWEEN ? AND ?"
				+ ")  AND  bp_master_condition = 0";

		try {
			db = DatabaseHelper.openDatabase(getContext());
			Cursor c = db.rawQuery(selectQuery,
					new String[] { String.valueOf(from), String.valueOf(to) });

			if (c.getCount() > 0) {
				if (c.moveToFirst()) {

					result.setCondition0Systolic(c.getDouble(0));
					result.setCondition0Diastolic(c.getDouble(1));
				}
			} else {
				
				result.setCondition0Systolic(0.0);
				result.setCondition0Diastolic(0.0);
			}
			c.close();

		} catch (Exception e) {

		} finally {
			if (db != null) {
				db.close();
				DatabaseHelper.closeDatabase();
			}
		}

		selectQuery = "SELECT  AVG(bp_master_systolic_reading), AVG(bp_master_diastolic_reading) "
				+ "FROM bpt_master_details WHERE (strftime('%Y-%m-%d %H:%M:%S', bp_master_date ) BETWEEN ? AND ?"
				+ ")  AND  bp_master_condition = 1";

		try {
			db = DatabaseHelper.openDatabase(getContext());
			Cursor c = db.rawQuery(selectQuery,
					new String[] { String.valueOf(from), String.valueOf(to) });

			if (c.getCount() > 0) {
				if (c.moveToFirst()) {
			
			
					result.setCondition1Systolic(c.getDouble(0));
					result.setCondition1Diastolic(c.getDouble(1));					
				}
			} else {
				
				result.setCondition1Systolic(0.0);
				result.setCondition1Diastolic(0.0);

			}
			c.close();

		} catch (Exception e) {

		} finally {
			if (db != null) {
				db.close();
				DatabaseHelper.closeDatabase();
			}
		}

		return result;
	}

	/**
	 * Same three pairs as getAveragesBetween, but over the latest limit rows by
	 * bp_master_add_datetime rather than a date range. For the condition pairs the filter runs
	 * inside the subquery, so each pair averages up to limit rows of its own condition: with limit
	 * 5, the condition-0 pair takes the five newest condition-0 rows even if only three of the
	 * five newest rows overall have that condition.
	 */
	public static BloodPressureAverages getRecentAverages(int limit)
	{
		SQLiteDatabase db = null;

		BloodPressureAverages result = new BloodPressureAverages();

		// The limit picks the rows in a subquery; on the aggregate itself it would pick nothing.
		String selectQuery = "SELECT  AVG(bp_master_systolic_reading), AVG(bp_master_diastolic_reading)"
				+ " FROM (SELECT * FROM bpt_master_details "
				+ "ORDER BY bp_master_add_datetime DESC limit "
				+ limit + ")";

		try {
			db = DatabaseHelper.openDatabase(getContext());
			Cursor c = db.rawQuery(selectQuery, null);

			if (c.getCount() > 0) {
				if (c.moveToFirst()) {

					result.setOverallSystolic(c.getDouble(0));
					result.setOverallDiastolic(c.getDouble(1));
				}
			} else {
				
				result.setOverallSystolic(0.0);
				result.setOverallDiastolic(0.0);
			}
			c.close();

		} catch (Exception e) {

		} finally {
			if (db != null) {
				db.close();
				DatabaseHelper.closeDatabase();
			}
		}

		selectQuery = "SELECT  AVG(bp_master_systolic_reading), AVG(bp_master_diastolic_reading)"
				+ " FROM (SELECT * FROM bpt_master_details WHERE bp_master_condition = 0"
				+ " ORDER BY bp_master_add_datetime DESC limit "
				+ limit + ")";

		try {
			db = DatabaseHelper.openDatabase(getContext());
			Cursor c = db.rawQuery(selectQuery, null);

			if (c.getCount() > 0) {
				if (c.moveToFirst()) {

					result.setCondition0Systolic(c.getDouble(0));
					result.setCondition0Diastolic(c.getDouble(1));
				}
			} else {
				
				result.setCondition0Systolic(0.0);
				result.setCondition0Diastolic(0.0);
			}
			c.close();

		} catch (Exception e) {

		} finally {
			if (db != null) {
				db.close();
				DatabaseHelper.closeDatabase();
			}
		}

		selectQuery = "SELECT  AVG(bp_master_systolic_reading), AVG(bp_master_diastolic_reading)"
				+ " FROM (SELECT * FROM bpt_master_details WHERE bp_master_condition = 1"
				+ " ORDER BY bp_master_add_datetime DESC limit "
				+ limit + ")";

		try {
			db = DatabaseHelper.openDatabase(getContext());
			Cursor c = db.rawQuery(selectQuery, null);

			if (c.getCount() > 0) {
				if (c.moveToFirst()) {
				

					result.setCondition1Systolic(c.getDouble(0));
					result.setCondition1Diastolic(c.getDouble(1));
				}
			} else {
				
				result.setCondition1Systolic(0.0);
				result.setCondition1Diastolic(0.0);
			}
			c.close();

		} catch (Exception e) {

		} finally {
			if (db != null) {
				db.close();
				DatabaseHelper.closeDatabase();
			}
		}

		return result;
	}

	/**
	 * Reports whether no reading has exactly this normalised datetime; the argument must use the
	 * "yyyy-MM-dd HH:mm:ss" shape to match. It returns false when the query throws, so a failure
	 * reads as the time being taken.
	 */
	public static Boolean isDateTimeFree(String passedDateTime){
		
		SQLiteDatabase db = null;
		Boolean result = false;
		
		String selectQuery = "SELECT bp_master_id "
				+ " FROM bpt_master_details "
				+ "  WHERE "
				+ "\tstrftime('%Y-%m-%d %H:%M:%S', bp_master_date)  = ?";
		
		try {
			db = DatabaseHelper.openDatabase(getContext());
			Cursor c = db.rawQuery(selectQuery,
					new String[] { String.valueOf(passedDateTime) });
			
			if(c.getCount() > 0){
				result = false;
			}else{
				result= true;
			}
			c.close();
						

		} catch (Exception e) {

		} finally {
			if (db != null) {
				db.close();
				DatabaseHelper.closeDatabase();
			}
		}
		
		return result;
	}

	/**
	 * Returns whatever setContext stored, or null if it was never called.
	 */
	public static Context getContext() {
		return context;
	}
}
