package com.torvaren.storeurvitalsnew.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the one database file of the app. Each caller closes the SQLiteDatabase it was handed and
 * then releases; the shared connection is closed when the last open is released, so the next open
 * after Settings' reset finds no file and creates the tables again. The DAOs call open and release
 * under several names.
 */
public class DatabaseHelper {

	private static Schema helper;
	private static int openCount;

	public static synchronized SQLiteDatabase openDatabase(Context context) {
		if (helper == null) {
			helper = new Schema(context.getApplicationContext());
		}
		SQLiteDatabase db = helper.getWritableDatabase();
		// The caller's db.close() gives back this reference, not the helper's own.
		db.acquireReference();
		openCount++;
		return db;
	}

	public static SQLiteDatabase getDatabase(Context context) {
		return openDatabase(context);
	}

	public static SQLiteDatabase open(Context context) {
		return openDatabase(context);
	}

	// Also called with nothing open, or twice for one open; extra calls do nothing.
	public static synchronized void closeDatabase() {
		if (openCount > 0 && --openCount == 0) {
			helper.close();
			helper = null;
		}
	}

	public static void release() {
		closeDatabase();
	}

	public static void close() {
		closeDatabase();
	}

	// Columns read by position through SELECT * must keep this order.
	private static class Schema extends SQLiteOpenHelper {

		Schema(Context context) {
			super(context, "storeurvitals.db", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE bpt_master_details (bp_master_id INTEGER PRIMARY KEY AUTOINCREMENT,"
					+ " bp_master_systolic_reading REAL, bp_master_diastolic_reading REAL, bp_master_pulse_rate REAL,"
					+ " bp_master_date TEXT, bp_master_time TEXT, bp_master_note TEXT, bp_master_condition INTEGER,"
					+ " bp_master_add_datetime TEXT DEFAULT CURRENT_TIMESTAMP)");
			db.execSQL("CREATE TABLE bst_master_details (bs_master_id INTEGER PRIMARY KEY AUTOINCREMENT,"
					+ " bs_master_reading REAL, bs_master_date TEXT, bs_master_time TEXT, bs_master_note TEXT,"
					+ " bs_master_condition INTEGER, bs_master_add_datetime TEXT DEFAULT CURRENT_TIMESTAMP)");
			db.execSQL("CREATE TABLE TB_MED (MED_ID INTEGER PRIMARY KEY AUTOINCREMENT, MED_NAME TEXT,"
					+ " MED_CATGY TEXT, FOOD_INSTRN INTEGER, ALRM_STATUS INTEGER, MEDICATION_START_DATE TEXT,"
					+ " MEDICATION_END_DATE TEXT, MEDICATION_CONTINUES INTEGER, MEDICATION_END_DATE_MENU INTEGER)");
			db.execSQL("CREATE TABLE TB_FREQ (FREQ_ID INTEGER PRIMARY KEY AUTOINCREMENT, MED_ID INTEGER,"
					+ " REM_TIME TEXT, DOSAGE REAL)");
			db.execSQL("CREATE TABLE TB_ALARM (ALRM_ID INTEGER PRIMARY KEY AUTOINCREMENT, TA_REM_TIME TEXT)");
			db.execSQL("CREATE TABLE TB_REPEAT_ALRM (RALRM_ID INTEGER PRIMARY KEY AUTOINCREMENT, ALRM_ID INTEGER,"
					+ " MED_ID INTEGER, SU INTEGER, M INTEGER, T INTEGER, W INTEGER, TH INTEGER, F INTEGER,"
					+ " SA INTEGER, STATUS INTEGER)");
			db.execSQL("CREATE TABLE TB_ALERT_MED (ALERT_ID INTEGER PRIMARY KEY AUTOINCREMENT, MED_ID INTEGER,"
					+ " ALARM_ID INTEGER, MED_DATE TEXT, CONSUME_STATUS INTEGER, ALERT_TIME TEXT,"
					+ " ALERT_DOSAGE REAL, ALERT_MEDICATION_NAME TEXT)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
