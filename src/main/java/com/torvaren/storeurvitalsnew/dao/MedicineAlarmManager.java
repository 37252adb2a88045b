/*
 * Coordinates medicines, their dose schedules, shared time-of-day alarms and per-day alerts on top
 * of MedicationDao, MedicationDao2, MedicationUpdater and AlarmDeleter. A static Context set
 * through setContext is read by every DAO call, so it must be set before anything else here runs.
 * Saving a medicine inserts its row, then for each schedule a frequency row, a reused or new alarm
 * for that time and a repeat row. Removing or updating a medicine deletes repeat rows and, when no
 * other repeat row uses it, the alarm too. Alarm entries for scheduling are built by merging each
 * alarm's active repeat rows into a set of weekdays.
 */
package com.torvaren.storeurvitalsnew.dao;

import org.joda.time.DateTime;
import org.joda.time.DateTimeComparator;

import android.content.Context;

import com.torvaren.storeurvitalsnew.alarm.model.Alarm;
import com.torvaren.storeurvitalsnew.alarm.model.Weekday;
import com.torvaren.storeurvitalsnew.database.DatabaseHelper;
import com.torvaren.storeurvitalsnew.model.PatientRecord;
import com.torvaren.storeurvitalsnew.model.ReadingSummary;
import com.torvaren.storeurvitalsnew.model.ReminderItem;
import com.torvaren.storeurvitalsnew.model.ReportSettings;
import com.torvaren.storeurvitalsnew.model.ScheduleEntry;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MedicineAlarmManager {

    /**
     * Shared by every DAO method in this package through getContext; stays null until setContext
     * is called.
     */
    public static Context appContext;

    /**
     * Returns the new medicine id; each schedule in the medicine's readings is saved after the
     * medicine row, since the frequency and repeat rows need its id.
     */
    public static long saveMedicine(PatientRecord medicine) {
        Long medicine_id = MedicationDao.insertMedicine(medicine);

        // The long id is narrowed to int here, and a failed insert leaves -1 or 0 as the id passed
        // to every schedule.
        medicine.setPatientId(medicine_id.intValue());
        Iterator<ScheduleEntry> schedules = medicine.getReadings().iterator();

        while (schedules.hasNext()) {
            ScheduleEntry schedule = schedules.next();

            schedule.setMinute(medicine.getPatientId());
            saveFrequency(schedule, medicine);
        }
        return medicine_id;
    }

    public static Context getContext() {
        return appContext;
    }

    /**
     * A null alert id means the alert is not stored yet, so it is inserted and given the new row
     * id; otherwise the stored row is updated.
     */
    public static ReadingSummary saveAlert(ReadingSummary alert) {
        if (alert.getAlertId() == null) {
            alert.setAlertId((int) MedicationDao.insertAlertMed(alert));
        }
        else {
            MedicationUpdater.updateAlertRecord(alert);
        }
        return alert;
    }

    /**
     * Builds today's alert for each medicine tied to the alarm, reusing an alert already stored
     * for that medicine and date, and inserting it when there is none.
     */
    public static List loadAlertsForAlarm(Alarm alarm) {
        List medicines = MedicationDao2.loadMedsForAlarm(alarm.getAlarmId());
        Date alertDate = new Date();
        List alertMeds = new ArrayList();
        Iterator<PatientRecord> it = medicines.iterator();
        while (it.hasNext()) {
            PatientRecord medicine = it.next();
            ReadingSummary alert = new ReadingSummary();
            alert.setAlarmId(alarm.getAlarmId());
            alert.setMedicineId(medicine.getPatientId());
            alert.setMedicineName(medicine.getFirstName());
            alert.setRecordedDate(alertDate);
            alert.setReminderTime(alarm.getTimeText());
            // The dosage comes from the frequency row matching this alarm and medicine.
            alert.setDosage(MedicationDao2.loadFrequency(alarm, medicine).getWeight());
            alert.setSequence(0);

            ReadingSummary alertRecord = MedicationDao2.loadAlertMed(alert, alert.getRecordedDate());
            // Store the alert only when it has not been saved yet
            if (alertRecord.getAlertId() == null) {
                alertRecord.setAlertId((int) MedicationDao.insertAlertMed(alertRecord));
            }
            alertMeds.add(alertRecord);
        }
        return alertMeds;
    }

    public static void setContext(Context context) {
        appContext = context;
    }


    private static void removeAlarmAndRepeat(ScheduleEntry schedule, PatientRecord medicine) {
        AlarmDeleter.deleteAlarm(schedule.getReminder());
        AlarmDeleter.deleteRepeatAlarm(schedule.getDetails());
    }

    private static void removeRepeatAlarm(ScheduleEntry schedule) {
        AlarmDeleter.deleteRepeatAlarm(schedule.getDetails());
    }

    /**
     * Order matters: the frequency row is written first, then the alarm id is resolved by the
     * reminder time text, reusing an existing TB_ALARM row before inserting a new one, and only
     * then is the repeat row written with both ids.
     */
    private static void saveFrequency(ScheduleEntry schedule, PatientRecord medicine) {
        MedicationDao.insertFrequency(schedule);
        Long reminderId = MedicationDao.findAlarmIdByRemTime(schedule.getReminder().getTitle());
        if (reminderId == null) {
            long newReminderId = MedicationDao.insertAlarm(schedule.getReminder());
            reminderId = newReminderId;
        }
        // Also sets the id on the in-memory details, so callers holding the schedule see the alarm
        // it was linked to.
        schedule.getDetails().setAlarmId(reminderId.intValue());
        schedule.getDetails().setMedicineId(medicine.getPatientId());
        MedicationDao.insertRepeatAlarm(schedule.getDetails());
    }

    /**
     * Removes this schedule's repeat row, and also its alarm when no other repeat row still points
     * to that alarm.
     */
    private static void syncAlarm(ScheduleEntry schedule, PatientRecord medicine) {
        ReminderItem reminder = schedule.getReminder();
        // A schedule whose reminder has no id was never stored, so there is nothing to remove.
        if (reminder.getReminderId() != null) {
            Long alarmCount = MedicationDao2.countRepeatAlarms(reminder);
            // The alarm itself is kept while other repeat entries still use it
            if (alarmCount > 1) {
                removeRepeatAlarm(schedule);
            }
            else {
                removeAlarmAndRepeat(schedule, medicine);
            }
        }
    }

    /**
     * Deletes each medicine's own rows first, then uses its in-memory readings to release alarms,
     * so readings must already be loaded, as loadMedicines does.
     */
    public static boolean removeSelected(List medicines) {
        boolean result = true;
        Iterator<PatientRecord> it = medicines.iterator();
        while (it.hasNext()) {
            PatientRecord medicine = it.next();
            AlarmDeleter.deleteMedicine(medicine);
            AlarmDeleter.deleteFrequencies(medicine);
            AlarmDeleter.deleteAlertMeds(medicine);
            Iterator<ScheduleEntry> frequencies = medicine.getReadings().iterator();
            while (frequencies.hasNext()) {
                ScheduleEntry frequency = frequencies.next();
                // Readings without an hour are skipped and leave their alarm and repeat rows
                // untouched.
                if (frequency.getHour() != null) {
                    syncAlarm(frequency, medicine);
                }
            }
        }
        return result;
    }

    public static boolean processAlertMeds(List alerts) {
        boolean result = false;
        Iterator<ReadingSummary> it = alerts.iterator();
        while (it.hasNext()) {
            ReadingSummary alert = it.next();
           MedicationUpdater.updateAlertRecord(alert);
        }

        return result;
    }

    /**
     * Compares a date with the current time to the second, returning a negative value when date is
     * earlier, 0 when equal and positive when later.
     */
    public static int compareWithNow(Date date) {
        Calendar calCurrent = Calendar.getInstance();
        int iYear1 = calCurrent.get(Calendar.YEAR);
        int iMonth1 = calCurrent.get(Calendar.MONTH);
        int iDay1 = calCurrent.get(Calendar.DAY_OF_MONTH);
        int iHour1 = calCurrent.get(Calendar.HOUR_OF_DAY);
        int iMinute1 = calCurrent.get(Calendar.MINUTE);
        int isecond1 = calCurrent.get(Calendar.SECOND);

        Calendar given = Calendar.getInstance();
        given.setTime(date);
        int iYear2 = given.get(Calendar.YEAR);
        int iMonth2 = given.get(Calendar.MONTH);
        int iDay2 = given.get(Calendar.DAY_OF_MONTH);
        int iHour2 = given.get(Calendar.HOUR_OF_DAY);
        int iMinute2 = given.get(Calendar.MINUTE);
        int isecond2 = given.get(Calendar.SECOND);

        // Calendar months run from 0 while Joda months run from 1, hence the +1; milliseconds are
        // not copied, so a date 800 ms behind now within the same second compares as 0, not as
        // earlier.
        DateTime d1 = new DateTime(iYear1, iMonth1+1, iDay1, iHour1, iMinute1, isecond1);
        DateTime d2 = new DateTime(iYear2, iMonth2+1, iDay2, iHour2, iMinute2, isecond2);

        DateTimeComparator comparator = DateTimeComparator.getInstance();
        // The given date is the first argument, so the sign reads as date relative to now.
        int result = comparator.compare(d2, d1);
        return result;
    }

    public static Map loadAlarmMap(){
        Map map = new HashMap<ReminderItem, List>();
        List<ReminderItem> reminderItems = MedicationDao2.loadAllAlarms();
        for (ReminderItem reminderItem : reminderItems){
            List<ReportSettings> repeatAlarms = MedicationDao2.loadRepeatMeds(reminderItem);
            map.put(reminderItem,repeatAlarms);
        }
        return map;
    }

    /**
     * Past dates come from the stored alert rows, while now or later are built from the schedule
     * and matched against any alert already stored for that date.
     */
    public static List loadAlertsForDate(Date alertDate) {
        List alertMeds = new ArrayList();
        // Dates before now read the stored alerts; others are built from the schedule
        boolean pastAlert = (compareWithNow(alertDate) == -1);
        if (pastAlert) {
            alertMeds = MedicationDao2.loadAlertMeds(alertDate);
        }
        else {
            List rawAlerts = MedicationDao2.loadScheduledMeds(alertDate);
            Iterator<ReadingSummary> it = rawAlerts.iterator();
            while (it.hasNext()) {
                ReadingSummary alert = it.next();
                alert.setRecordedDate(alertDate);
                alert.setSequence(0);

                ReadingSummary alertRecord = MedicationDao2.loadAlertMed(alert, alertDate);
                alertMeds.add(alertRecord);
            }
            // Called on this branch only, after all of the loadAlertMed calls.
            DatabaseHelper.release();
        }
        return alertMeds;
    }

    /**
     * Loads every medicine and attaches its schedules with their reminder and repeat details,
     * which removeSelected depends on.
     */
    public static List loadMedicines() {
        List medicines = MedicationDao2.loadAllMeds();
        Iterator<PatientRecord> it = medicines.iterator();
        while (it.hasNext()) {
            PatientRecord m = it.next();
            m.setReadings(MedicationDao2.loadFrequenciesWithDetails(m));
        }
        return medicines;
    }

    /**
     * Turns each reminder into an Alarm whose repeat days are the union of the weekday flags
     * across the alarm's active repeat rows.
     */
    public static List toAlarmEntries(List alarms) {
        List result = new ArrayList();
        Iterator<ReminderItem> it = alarms.iterator();

        while (it.hasNext()) {
            ReminderItem reminder = it.next();

            List repeats = MedicationDao.listRepeatAlarms(reminder);
            Alarm a = new Alarm();

            a.setSequence(reminder.getReminderId());
            a.setTimeOfDay(reminder.getTitle());
            a.setTime(reminder.getTime());

            List findDays = new ArrayList();
            // Every entry is enabled, because only alarms with an active repeat row are passed in
            // by loadAlarmEntries.
            a.setEnabled(true);

            // Days are collected without duplicates in order of first appearance: a row with SU
            // and W set followed by a row with M and W set gives SUNDAY, WEDNESDAY, MONDAY.
            Iterator<ReportSettings> days = repeats.iterator();
            while (days.hasNext()) {
                ReportSettings day = days.next();

                if (day.getDiastolicMax() == 1 && !findDays.contains(Weekday.SUNDAY)) {
                    findDays.add(Weekday.SUNDAY);
                }

                if (day.getPulseMax() == 1 && !findDays.contains(Weekday.MONDAY)) {
                    findDays.add(Weekday.MONDAY);
                }

                if (day.getWeightMin() == 1 && !findDays.contains(Weekday.TUESDAY)) {
                    findDays.add(Weekday.TUESDAY);
                }

                if (day.getWeightMax() == 1 && !findDays.contains(Weekday.WEDNESDAY)) {
                    findDays.add(Weekday.WEDNESDAY);
                }

                if (day.getHeightMin() == 1 && !findDays.contains(Weekday.THURSDAY)) {
                    findDays.add(Weekday.THURSDAY);
                }

                if (day.getHeightMax() == 1 && !findDays.contains(Weekday.FRIDAY)) {
                    findDays.add(Weekday.FRIDAY);
                }

                if (day.getPulseMin() == 1 && !findDays.contains(Weekday.SATURDAY)) {
                    findDays.add(Weekday.SATURDAY);
                }
            }

            // A reminder with no active repeat rows gets an empty array, not null.
            Weekday[] repeatDays = new Weekday[findDays.size()];

            int count = 0;

            Iterator<Weekday> it2 = findDays.iterator();
            while (it2.hasNext()) {
                repeatDays[count++] = it2.next();
            }
            a.setRepeatDays(repeatDays);
            result.add(a);
        }
        return result;
    }

    /**
     * Produces the alarms to be scheduled, with each alarm's time set to the earliest start date
     * of its medicines.
     */
    public static List loadAlarmEntries() {

        // These resets run before listActiveAlarms so that expired medicines and repeats are
        // already excluded from the list.
        MedicationUpdater.resetExpiredMedicines();
        MedicationUpdater.resetExpiredRepeatAlarms();

        List alarms = MedicationDao.listActiveAlarms();
        Iterator<ReminderItem> it = alarms.iterator();

        while (it.hasNext()) {
            ReminderItem remAlarm = it.next();
            remAlarm.setTime(MedicationDao2.findEarliestStartDate(remAlarm));
        }

        return toAlarmEntries(alarms);
    }

    /**
     * Rebuilds a medicine's schedules: stored ones are removed, the readings on the object are
     * saved as new, and alerts are moved when the alarm for a time got a new id.
     */
    public static boolean updateMedicine(PatientRecord medicine) {
        boolean status = true;
        MedicationUpdater.updateMedicine(medicine);
        // Loaded before deleteFrequencies, because that delete removes the very rows that describe
        // the old alarms and repeat rows.
        List currentReminders = MedicationDao2.loadFrequenciesWithDetails(medicine);
        AlarmDeleter.deleteFrequencies(medicine);
        medicine.getReadings();
        Iterator<ScheduleEntry> schedules = currentReminders.iterator();
        Map alarms = new HashMap();

        while (schedules.hasNext()) {
            ScheduleEntry schedule = schedules.next();
            if(schedule.getHour() != null)
            {

                    syncAlarm(schedule, medicine);

                    if (schedule.getReminder().getReminderId() != null) {
                        // Keeps the old alarm id for each time text so the alerts can be moved
                        // after the new schedules are saved.
                        alarms.put(schedule.getReminder().getTitle(), schedule.getReminder().getReminderId());
                    }
                }
            }

        // Saved exactly as in saveMedicine, so an alarm still shared with other medicines is
        // reused and keeps its id.
        Iterator<ScheduleEntry> newSchedules = medicine.getReadings().iterator();

        while (newSchedules.hasNext()) {
            ScheduleEntry schedule = newSchedules.next();
            schedule.setMinute(medicine.getPatientId());
            saveFrequency(schedule, medicine);
        }


        Iterator<ScheduleEntry> currentRemIt = medicine.getReadings().iterator();

        // Alerts that pointed to a replaced alarm are moved to the new one
        while (currentRemIt.hasNext()) {
            ScheduleEntry schedule = currentRemIt.next();

            // Looks up the alarm now stored for this time, which saveFrequency has just ensured
            // exists.
            ReminderItem rawItem = MedicationDao2.loadAlarmByTime(schedule.getReminder().getTitle());
            if (alarms.containsKey(rawItem.getTitle()))
            {

                Integer formerId = (Integer) alarms.get(rawItem.getTitle());
                // If the time had alarm 5 used only by this medicine, syncAlarm deleted it and
                // saveFrequency inserted, say, 9; 9 differs from 5, so alerts for 5 are moved to
                // 9, while a shared alarm keeps 5 and nothing is moved.
                if (!rawItem.getReminderId().equals(formerId))
                {
                    MedicationUpdater.updateAlertMedicine(medicine, formerId, rawItem);
                }
            }
        }
        return status;
    }

}
