package com.torvaren.storeurvitalsnew.alarm.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.torvaren.storeurvitalsnew.alarm.broadcast_reciever.AlarmAlertBroadcastReciever;
import com.torvaren.storeurvitalsnew.alarm.model.Alarm;
import com.torvaren.storeurvitalsnew.database.DatabaseHelper;
import com.torvaren.storeurvitalsnew.dao.MedicineAlarmManager;
import com.torvaren.storeurvitalsnew.date.DateUtils;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Runs on each alarm broadcast. It schedules the next alarm, or cancels the alert broadcast when
 * none is found.
 */
public class AlarmService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
            return null;
        }

    @Override
    public void onCreate() {
            super.onCreate();
        }

    @Override
    public void onDestroy() {
            DatabaseHelper.closeDatabase();
            super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Alarm nextAlarm = findNextAlarm();
        if(nextAlarm != null){
            nextAlarm.schedule(getApplicationContext());
        } else {
            // Targets the alert receiver with request code 0. Intent extras take no part in
            // PendingIntent matching, so the empty Alarm does not affect the cancel.
            Intent alarmReceiver = new Intent(this.getApplicationContext(), AlarmAlertBroadcastReciever.class);

            Alarm checkAlarm=new Alarm();
            alarmReceiver.putExtra("alarm", checkAlarm);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this.getApplicationContext(), 0, alarmReceiver, PendingIntent.FLAG_CANCEL_CURRENT);
            AlarmManager alarmManager = (AlarmManager)this.getApplicationContext().getSystemService(Context.ALARM_SERVICE);

            alarmManager.cancel(pendingIntent);

        }
        // The service is not restarted after being killed; the next alarm broadcast starts it
        // again.
        return START_NOT_STICKY;
    }

    /**
     * Prefers enabled alarms for which compareWithNow gives 0 or less, ordered by
     * AlarmTimeComparator. If there are none, it picks the earliest enabled alarm.
     */
    private Alarm findNextAlarm() {

        // Retrieve all alarms from the database
        Set<Alarm> alarms = new TreeSet<Alarm>(new AlarmTimeComparator(this));

        // One Calendar is reused for every alarm in the loop.
        Calendar calendar = Calendar.getInstance();

        MedicineAlarmManager.setContext(this.getApplicationContext());
        List alarmList = MedicineAlarmManager.loadAlarmEntries();


        for(Object a : alarmList) {
            Alarm alarm = (Alarm) a;
            if(alarm.getEnabled()) {

                calendar.setTime(alarm.getTime());
                int x= DateUtils.compareWithNow(calendar);

                if ((x) <= 0) {
                    alarms.add(alarm);
                }

            }
        }

        boolean first=true;

        Alarm mAlarm=null;

        Calendar fC= Calendar.getInstance();
        Calendar minC=Calendar.getInstance();

        Calendar compC=Calendar.getInstance();

        Calendar alC=Calendar.getInstance();

        if(alarms.size() == 0)
        {
            for(Object al : alarmList)
            {
                Alarm alarm = (Alarm) al;
                if(alarm.getEnabled()) {
                    if(first==true)
                    {
                        fC.setTime(alarm.getTime());
                        Calendar fCal=alarm.getCalendar();
                        // The date part comes from getTime() and the time of day from
                        // getCalendar(); minC then holds the earliest combined moment so far.
                        minC.set(fC.get(Calendar.YEAR), fC.get(Calendar.MONTH), fC.get(Calendar.DATE),fCal.get(Calendar.HOUR_OF_DAY),fCal.get(Calendar.MINUTE),fCal.get(Calendar.SECOND));
                        first=false;
                        mAlarm=alarm;
                    }

                    compC.setTime(alarm.getTime());
                    Calendar compCal=alarm.getCalendar();
                    alC.set(compC.get(Calendar.YEAR), compC.get(Calendar.MONTH), compC.get(Calendar.DATE),compCal.get(Calendar.HOUR_OF_DAY),compCal.get(Calendar.MINUTE),compCal.get(Calendar.SECOND));
                    // Only a strictly earlier alarm replaces the current one, so on ties the first
                    // alarm in list order wins.
                    if(DateUtils.compareCalendars(alC,minC)==-1)
                    {
                        fC.setTime(alarm.getTime());
                        Calendar fCal=alarm.getCalendar();
                        minC.set(fC.get(Calendar.YEAR), fC.get(Calendar.MONTH), fC.get(Calendar.DATE),fCal.get(Calendar.HOUR_OF_DAY),fCal.get(Calendar.MINUTE),fCal.get(Calendar.SECOND));

                        mAlarm=alarm;
                    }


                }

            }
            // Added so that the iterator below returns this fallback alarm.
            if(mAlarm != null)
                alarms.add(mAlarm);

        }

        Iterator<Alarm> iterator = alarms.iterator();
        return iterator.hasNext() ? iterator.next() : null;
    }
}
