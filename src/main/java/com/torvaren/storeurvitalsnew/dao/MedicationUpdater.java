/*
 * Static helpers that change medicine and alert rows through DatabaseHelper. Each opens the
 * database from MedicineAlarmManager's context, runs one or two updates, and closes both the
 * handle and the helper in finally. Failures are swallowed: the boolean methods answer false or
 * their current flag, and updateAlertMedicine simply returns. Dates are written and compared as
 * local yyyy-MM-dd text, which SQLite's date() also produces, so comparisons of these strings
 * follow calendar order. The two reset methods apply the same expiry rule, one to TB_MED status
 * and one to the TB_REPEAT_ALRM rows of those medicines.
 */
package com.torvaren.storeurvitalsnew.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.torvaren.storeurvitalsnew.database.DatabaseHelper;
import com.torvaren.storeurvitalsnew.model.PatientRecord;
import com.torvaren.storeurvitalsnew.model.ReadingSummary;
import com.torvaren.storeurvitalsnew.model.ReminderItem;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MedicationUpdater {

    /**
     * Runs two independent updates. The first points the medicine's alert rows of the old alarm id
     * at the new one. The second sets ALERT_TIME only on the row for today, the device-local date
     * that MED_DATE is stored in.
     */
    public static void updateAlertMedicine(PatientRecord newRecord, Integer oldAlertID, ReminderItem newAlarm) {
        // Stays null until getDatabase returns, so the finally block skips close when opening
        // itself fails.
        SQLiteDatabase database = null;
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // The ids go into the clauses as text; only today's date is passed as an argument.
            final String WHERE_CLAUSE = "ALARM_ID = " + oldAlertID
                    + " AND MED_ID = " + newRecord.getPatientId();
            final ContentValues values = new ContentValues();

            values.put("ALARM_ID", newAlarm.getReminderId());
            database = DatabaseHelper.getDatabase(MedicineAlarmManager.getContext());
            // The row count is not acted on, so the second update runs even when no row had the
            // old id.
            if (database.update("TB_ALERT_MED", values, WHERE_CLAUSE, null) > 0) {
            }

            // Must follow the first update: it matches the new id, so today's row only qualifies
            // once it has been re-pointed.
            final String WHERE_CLAUSE2 = "ALARM_ID = " + newAlarm.getReminderId()
                    + " AND MED_ID = " + newRecord.getPatientId()
                    + " AND MED_DATE = ?";

            final ContentValues values2 = new ContentValues();
            values2.put("ALERT_TIME", newAlarm.getTitle());
            database.update("TB_ALERT_MED", values2, WHERE_CLAUSE2,
                    new String[] { dateFormat.format(Calendar.getInstance().getTime()) });

        } catch (final Exception ex) {
            // Any exception ends the call silently; the finally block still closes the database.
            return;
        } finally {
            if (database != null)
                database.close();
            DatabaseHelper.close();
        }
    }

    /**
     * Turns ALRM_STATUS off for medicines that do not continue and whose end date is strictly
     * before today; an end date equal to today stays active because the texts are equal, not
     * greater.
     */
    static boolean resetExpiredMedicines() {
        SQLiteDatabase database = null;
        boolean isUpdated = false;
        final Calendar calendar = Calendar.getInstance();
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        final String sysDate = dateFormat.format(calendar.getTime());
        try {
            // sysDate comes from the fixed yyyy-MM-dd pattern and is inlined in the SQL text; zero
            // padding keeps text order equal to date order, so month 09 sorts before 10.
            final String SQL_QUERY = "UPDATE TB_MED SET ALRM_STATUS = 0"
                    + " WHERE TB_MED.MEDICATION_CONTINUES=0 AND date('" + sysDate
                    + "') > TB_MED.MEDICATION_END_DATE";
            database = DatabaseHelper.getDatabase(MedicineAlarmManager.getContext());
            final SQLiteStatement statement = database.compileStatement(SQL_QUERY);
            // The WHERE clause does not skip rows already at 0, and SQLite counts every matched
            // row, so this reports true whenever any expired medicine exists, not only when a
            // status actually changes.
            if (statement.executeUpdateDelete() > 0) {
                isUpdated = true;
            }
            statement.close();
        } catch (final Exception ex) {
            // Returns whatever isUpdated held when the exception hit.
            return isUpdated;
        } finally {
            if (database != null)
                database.close();
            DatabaseHelper.close();
        }
        return isUpdated;
    }

    /**
     * Matches ALERT_ID against getAlertId() and overwrites MED_ID, ALARM_ID, MED_DATE and
     * CONSUME_STATUS. Returns true only if at least one row changed.
     */
    static boolean updateAlertRecord(ReadingSummary alertRecord) {
        SQLiteDatabase database = null;
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        boolean isSuccess = false;
        try {
            final String WHERE_CLAUSE = "ALERT_ID=" + alertRecord.getAlertId();
            final ContentValues values = new ContentValues();
            values.put("MED_ID", alertRecord.getMedicineId());
            values.put("ALARM_ID", alertRecord.getAlarmId());
            // Stored as the local yyyy-MM-dd, the form the today match in updateAlertMedicine
            // compares against.
            values.put("MED_DATE", dateFormat.format(alertRecord.getRecordedDate()));
            // CONSUME_STATUS takes the record's sequence value.
            values.put("CONSUME_STATUS", alertRecord.getSequence());
            database = DatabaseHelper.getDatabase(MedicineAlarmManager.getContext());
            if (database.update("TB_ALERT_MED", values, WHERE_CLAUSE, null) > 0) {
                isSuccess = true;
            }
        } catch (final Exception ex) {
            return isSuccess;
        } finally {
            if (database != null)
                database.close();
            DatabaseHelper.close();
        }
        return isSuccess;
    }

    /**
     * Overwrites eight TB_MED columns for MED_ID = getPatientId() and reports whether any row
     * matched.
     */
    static boolean updateMedicine(PatientRecord medicineBean) {
        SQLiteDatabase database = null;
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        boolean isSuccess = false;
        try {
            final String WHERE_CLAUSE = "MED_ID=" + medicineBean.getPatientId();
            final ContentValues values = new ContentValues();
            values.put("MED_NAME", medicineBean.getFirstName());
            values.put("MED_CATGY", medicineBean.getLastName());
            values.put("FOOD_INSTRN", medicineBean.getAge());
            values.put("ALRM_STATUS", medicineBean.getGender());
            // A null start or end date makes format throw inside try, so the method returns false
            // before any update runs.
            values.put("MEDICATION_START_DATE", dateFormat.format(medicineBean.getBirthDate()));
            values.put("MEDICATION_END_DATE", dateFormat.format(medicineBean.getUpdatedDate()));
            values.put("MEDICATION_CONTINUES", medicineBean.getHeight());
            values.put("MEDICATION_END_DATE_MENU", medicineBean.getWeight());
            database = DatabaseHelper.getDatabase(MedicineAlarmManager.getContext());
            if (database.update("TB_MED", values, WHERE_CLAUSE, null) > 0) {
                isSuccess = true;
            }
        } catch (final Exception ex) {
            return isSuccess;
        } finally {
            if (database != null)
                database.close();
            DatabaseHelper.close();
        }
        return isSuccess;
    }

    /**
     * Same expiry test as resetExpiredMedicines, but it sets STATUS 0 on TB_REPEAT_ALRM rows of
     * those medicines. The subquery ignores ALRM_STATUS, so the order in which the two resets run
     * makes no difference.
     */
    static boolean resetExpiredRepeatAlarms() {
        SQLiteDatabase database = null;
        boolean isUpdated = false;
        final Calendar calendar = Calendar.getInstance();
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        final String sysDate = dateFormat.format(calendar.getTime());
        try {
            final String SQL_QUERY = "UPDATE TB_REPEAT_ALRM SET STATUS = 0 WHERE TB_REPEAT_ALRM.MED_ID"
                    + " IN (SELECT TB_MED.MED_ID FROM TB_MED WHERE TB_MED.MEDICATION_CONTINUES =0"
                    + " AND date('" + sysDate + "') > TB_MED.MEDICATION_END_DATE )";
            database = DatabaseHelper.getDatabase(MedicineAlarmManager.getContext());
            final SQLiteStatement statement = database.compileStatement(SQL_QUERY);
            // As with the medicine reset, rows already at 0 still count, so true means at least
            // one repeat alarm of an expired medicine exists.
            if (statement.executeUpdateDelete() > 0) {
                isUpdated = true;
            }
            statement.close();
        } catch (final Exception ex) {
            return isUpdated;
        } finally {
            if (database != null)
                database.close();
            DatabaseHelper.close();
        }
        return isUpdated;
    }
}
