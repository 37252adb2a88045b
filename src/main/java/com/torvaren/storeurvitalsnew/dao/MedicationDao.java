/*
 * Reads and inserts rows of the medicine, frequency, alarm, repeat-alarm and alert tables, mapping
 * them to and from the model objects. Every method opens its own handle with DatabaseHelper.open
 * on the context from MedicineAlarmManager and, in finally, closes any cursor, then the handle,
 * then calls DatabaseHelper.release. Errors are printed and swallowed, so callers see a neutral
 * value: null, an empty list, or 0 for an insert. MedicineAlarmManager combines these calls, for
 * example inserting a frequency, reusing or inserting the alarm for its time, and then inserting
 * the repeat row that links the two.
 */
package com.torvaren.storeurvitalsnew.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torvaren.storeurvitalsnew.database.DatabaseHelper;
import com.torvaren.storeurvitalsnew.model.PatientRecord;
import com.torvaren.storeurvitalsnew.model.ReadingSummary;
import com.torvaren.storeurvitalsnew.model.ReminderItem;
import com.torvaren.storeurvitalsnew.model.ReportSettings;
import com.torvaren.storeurvitalsnew.model.ScheduleEntry;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MedicationDao {

    /**
     * Finds the alarm already stored for a reminder time so that several medicines at the same
     * time share one TB_ALARM row.
     */
    static Long findAlarmIdByRemTime(String remTime) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        Long result = null;
        try {
            String query = "SELECT ALRM_ID FROM TB_ALARM WHERE TA_REM_TIME = ?";
            db = DatabaseHelper.open(MedicineAlarmManager.getContext());
            // The time is bound as an argument; only the first matching row is used if several
            // share the same text.
            cursor = db.rawQuery(query, new String[] { String.valueOf(remTime) });
            cursor.getCount();
            if (cursor.moveToFirst()){
                // Read as int and widened, so ids beyond int range would not survive; null is
                // returned when no row exists.
                result = (long) cursor.getInt(0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            if (cursor != null)
                cursor.close();
            if (db != null)
                db.close();
            DatabaseHelper.release();
        }
        return result;
    }

    /**
     * Returns only repeat rows with STATUS=1 for the reminder's alarm, as ReportSettings objects;
     * the list is empty when none match or the query fails.
     */
    static List listRepeatAlarms(ReminderItem reminder) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        List result = new ArrayList();
        try {
            String query = "SELECT * FROM TB_REPEAT_ALRM" +
                    " WHERE ALRM_ID = " + reminder.getReminderId()+" AND STATUS=1";

            db = DatabaseHelper.open(MedicineAlarmManager.getContext());
            cursor = db.rawQuery(query, null);
            cursor.getCount();
            // Columns come from SELECT * and are read by position, so this mapping depends on the
            // table's column order. toAlarmEntries reads the weekday flags from fields set here.
            if(cursor.moveToFirst()) {
                do {
                    ReportSettings item = new ReportSettings();
                    item.setRepeatId(cursor.getInt(0));
                    item.setAlarmId(cursor.getInt(1));
                    item.setMedicineId(cursor.getInt(2));
                    item.setDiastolicMax(cursor.getInt(3));
                    item.setPulseMax(cursor.getInt(4));
                    item.setWeightMin(cursor.getInt(5));
                    item.setWeightMax(cursor.getInt(6));
                    item.setHeightMin(cursor.getInt(7));
                    item.setHeightMax(cursor.getInt(8));
                    item.setPulseMin(cursor.getInt(9));
                    // Column 10, after the seven weekday columns, lands in threshold; for a row
                    // written by insertRepeatAlarm that is STATUS, which the WHERE clause has
                    // already fixed at 1.
                    item.setThreshold(cursor.getInt(10));
                    result.add(item);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            if (cursor != null)
                cursor.close();
            if (db != null)
                db.close();
            DatabaseHelper.release();
        }

        return result;
    }

    /**
     * Stores one alert row and returns its new row id, -1 if SQLiteDatabase.insert fails, or 0 if
     * an exception is thrown first.
     */
    static long insertAlertMed(ReadingSummary alert) {
        SQLiteDatabase db = null;
        long result = 0;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            db = DatabaseHelper.open(MedicineAlarmManager.getContext());

            ContentValues values = new ContentValues();
            values.put("MED_ID", alert.getMedicineId());
            values.put("ALARM_ID", alert.getAlarmId());
            // Only the calendar day is kept, so two alerts on the same day but at different times
            // store the same MED_DATE.
            values.put("MED_DATE", df.format(alert.getRecordedDate()));
            // The sequence value goes into CONSUME_STATUS; loadAlertsForAlarm and
            // loadAlertsForDate set it to 0 before saving.
            values.put("CONSUME_STATUS",alert.getSequence());
            values.put("ALERT_TIME", alert.getCondition());
            values.put("ALERT_DOSAGE", alert.getScore());
            values.put("ALERT_MEDICATION_NAME", alert.getNote());
            long newId = db.insert("TB_ALERT_MED", null, values);
            result =  newId;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            if (db != null)
                db.close();
            DatabaseHelper.release();
        }

        return result;
    }

    /**
     * Lists alarms that have at least one active repeat row, filling only the id from column 0 and
     * the title from column 1.
     */
    static List listActiveAlarms() {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        List result = new ArrayList();
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String medicinedate = df.format(calendar.getTime());
        try {
            db = DatabaseHelper.open(MedicineAlarmManager.getContext());
            // The subquery drops alarms whose repeat rows are all inactive, so resetting repeat
            // statuses beforehand changes what comes back.
            String query = "SELECT * FROM TB_ALARM WHERE ALRM_ID IN (SELECT ALRM_ID FROM TB_REPEAT_ALRM WHERE STATUS = 1)";
            cursor = db.rawQuery(query, null);
            cursor.getCount();
            if(cursor.moveToFirst()) {
                do {
                    ReminderItem item = new ReminderItem();
                    item.setReminderId(cursor.getInt(0));
                    item.setTitle(cursor.getString(1));
                    result.add(item);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            if (cursor != null)
                cursor.close();
            if (db != null)
                db.close();
            DatabaseHelper.release();
        }
        return result;
    }

    /**
     * Inserts one TB_MED row and returns its new id, -1 from insert or 0 after an exception;
     * saveMedicine uses this id for the frequency and repeat rows.
     */
    static long insertMedicine(PatientRecord item) {
        SQLiteDatabase db = null;
        long result = 0;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            db = DatabaseHelper.open(MedicineAlarmManager.getContext());

            ContentValues values = new ContentValues();
            values.put("MED_NAME", item.getFirstName());
            values.put("MED_CATGY", item.getLastName());
            values.put("FOOD_INSTRN", item.getAge());
            values.put("ALRM_STATUS", item.getGender());
            // Both dates are stored as yyyy-MM-dd text, dropping the time of day; a null date
            // throws inside the try, so nothing is inserted and 0 is returned.
            values.put("MEDICATION_START_DATE", df.format(item.getBirthDate()));
            values.put("MEDICATION_END_DATE", df.format(item.getUpdatedDate()));
            values.put("MEDICATION_CONTINUES", item.getHeight());
            values.put("MEDICATION_END_DATE_MENU", item.getWeight());
            long newId = db.insert("TB_MED", null, values);
            result =  newId;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            if (db != null)
                db.close();
            DatabaseHelper.release();
        }

        return result;
    }

    /**
     * Inserts one TB_FREQ row tying the medicine id to a reminder time and a dosage, returning the
     * new row id or 0 after an exception.
     */
    static long insertFrequency(ScheduleEntry item) {
        long result = 0;
        SQLiteDatabase db = null;
        try{
            db = DatabaseHelper.open(MedicineAlarmManager.getContext());
            ContentValues values = new ContentValues();
            values.put("MED_ID", item.getMedicineId());
            // The schedule title is the reminder time text, and getWeight supplies the value
            // stored as DOSAGE, which loadAlertsForAlarm later reads back as the alert dosage.
            values.put("REM_TIME", item.getTitle());
            values.put("DOSAGE", item.getWeight());
            long newId = db.insert("TB_FREQ", null, values);
            result = newId;
            DatabaseHelper.release();
        }catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            if (db != null)
                db.close();
            DatabaseHelper.release();
        }
        return result;
    }

    /**
     * Inserts a TB_ALARM row holding only the reminder time; the database assigns ALRM_ID, which
     * is returned.
     */
    static long insertAlarm(ReminderItem reminder) {
        SQLiteDatabase db = null;
        long result = 0;
        try {
            db = DatabaseHelper.open(MedicineAlarmManager.getContext());

            ContentValues values = new ContentValues();
            values.put("TA_REM_TIME", reminder.getTitle());

            long newId = db.insert("TB_ALARM", null, values);
            result =  newId;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            if (db != null)
                db.close();
            DatabaseHelper.release();
        }

        return result;
    }

    /**
     * Inserts one repeat row linking an alarm id and a medicine id, with a 0/1 flag per weekday
     * and an active status.
     */
    static long insertRepeatAlarm(ReportSettings alarm) {
        SQLiteDatabase db = null;
        long result = 0;
        try {
            db = DatabaseHelper.open(MedicineAlarmManager.getContext());

            ContentValues values = new ContentValues();
            values.put("ALRM_ID", alarm.getAlarmId());
            values.put("MED_ID", alarm.getMedicineId());
            // The seven getters fill SU through SA in order, and toAlarmEntries reads the same
            // getters back as SUNDAY through SATURDAY; a value must be exactly 1 to count as a
            // repeat day.
            values.put("SU", alarm.getDiastolicMax());
            values.put("M", alarm.getPulseMax());
            values.put("T",alarm.getWeightMin());
            values.put("W", alarm.getWeightMax());
            values.put("TH", alarm.getHeightMin());
            values.put("F", alarm.getHeightMax());
            values.put("SA",alarm.getPulseMin());
            values.put("STATUS", alarm.getActiveStatus());
            long newId = db.insert("TB_REPEAT_ALRM", null, values);
            result =  newId;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            if (db != null)
                db.close();
            DatabaseHelper.release();
        }

        return result;
    }
}
