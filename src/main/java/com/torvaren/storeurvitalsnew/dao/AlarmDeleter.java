/*
 * Deletes rows from the alarm, repeat-alarm, medicine, frequency and alert tables, one table per
 * method, each keyed by a single id taken from the model object passed in. Each method opens its
 * own database handle through DatabaseHelper with the context held by MedicineAlarmManager, so
 * setContext must have run first, and in finally closes that handle and calls
 * DatabaseHelper.release. MedicineAlarmManager calls these one after another when medicines are
 * removed or updated, and none of them touches rows in any table but its own.
 */
package com.torvaren.storeurvitalsnew.dao;

import android.database.sqlite.SQLiteDatabase;

import com.torvaren.storeurvitalsnew.database.DatabaseHelper;
import com.torvaren.storeurvitalsnew.model.PatientRecord;
import com.torvaren.storeurvitalsnew.model.ReminderItem;
import com.torvaren.storeurvitalsnew.model.ReportSettings;

public class AlarmDeleter {

    /**
     * Removes the TB_ALARM row whose ALRM_ID equals the reminder id, passed as a bound argument
     * rather than spliced into the SQL.
     */
    static boolean deleteAlarm (ReminderItem reminder) {
        boolean result = true;
        SQLiteDatabase db = null;
        try{
            db = DatabaseHelper.open(MedicineAlarmManager.getContext());

            final int deleted = db.delete("TB_ALARM",
                    "ALRM_ID = ?",
                    new String[] { String.valueOf(reminder.getReminderId()) });

            // True only when at least one row matched; zero rows, for an id that is absent or
            // already deleted, gives false just as an exception does.
            result = (deleted > 0);
        } catch (Exception ex) {
            ex.printStackTrace();
            result = false;
        }
        finally {
            // The null check covers an exception thrown by open itself, and release still runs in
            // that case.
            if (db != null)
                db.close();
            DatabaseHelper.release();
        }
        return result;
    }

    /**
     * Same pattern for one TB_REPEAT_ALRM row keyed by RALRM_ID, so other repeat rows that share
     * its alarm are left in place.
     */
    static boolean deleteRepeatAlarm (ReportSettings repeat){
        boolean result = true;
        SQLiteDatabase db = null;
        try{
            db = DatabaseHelper.open(MedicineAlarmManager.getContext());
            final int deleted = db.delete("TB_REPEAT_ALRM",
                    "RALRM_ID = ?",
                    new String[] { String.valueOf(repeat.getRepeatId()) });
            result = (deleted > 0);
        } catch (Exception ex) {
            ex.printStackTrace();
            result = false;
        }
        finally {
            if (db != null)
                db.close();
            DatabaseHelper.release();
        }
        return result;
    }

    static boolean deleteMedicine (PatientRecord medicine){
        boolean result = true;
        SQLiteDatabase db = null;
        try{
            db = DatabaseHelper.open(MedicineAlarmManager.getContext());
            final int deleted = db.delete("TB_MED",
                    "MED_ID = ?",
                    new String[] { String.valueOf(medicine.getPatientId()) });
            result = (deleted > 0);
        } catch (Exception ex) {
            ex.printStackTrace();
            result = false;
        }
        finally {
            if (db != null)
                db.close();
            DatabaseHelper.release();
        }
        return result;
    }
    /**
     * MED_ID is not unique in TB_FREQ: every frequency row of the medicine goes, and the result is
     * true if one or more were removed.
     */
    static boolean deleteFrequencies (PatientRecord medicine){
        boolean result = true;
        SQLiteDatabase db = null;
        try{
            db = DatabaseHelper.open(MedicineAlarmManager.getContext());
            final int deleted = db.delete("TB_FREQ",
                    "MED_ID = ?",
                    new String[] { String.valueOf(medicine.getPatientId()) });
            result = (deleted > 0);
        } catch (Exception ex) {
            ex.printStackTrace();
            result = false;
        }
        finally {
            if (db != null)
                db.close();
            DatabaseHelper.release();
        }
        return result;
    }
    /**
     * Clears all stored alerts of the medicine by MED_ID, whatever alarm or date they were
     * recorded for.
     */
    static boolean deleteAlertMeds (PatientRecord medicine){
        boolean result = true;
        SQLiteDatabase db = null;
        try{
            db = DatabaseHelper.open(MedicineAlarmManager.getContext());
            final int deleted = db.delete("TB_ALERT_MED",
                    "MED_ID = ?",
                    new String[] { String.valueOf(medicine.getPatientId()) });
            result = (deleted > 0);
        } catch (Exception ex) {
            ex.printStackTrace();
            result = false;
        }
        finally {
            if (db != null)
                db.close();
            DatabaseHelper.release();
        }
        return result;
    }

}
