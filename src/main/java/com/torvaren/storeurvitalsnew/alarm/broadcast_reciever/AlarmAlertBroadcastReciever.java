package com.torvaren.storeurvitalsnew.alarm.broadcast_reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.torvaren.storeurvitalsnew.alarm.AlarmWakeLock;
import com.torvaren.storeurvitalsnew.alarm.model.Alarm;
import com.torvaren.storeurvitalsnew.alarm.model.AlarmMeta;
import com.torvaren.storeurvitalsnew.alarm.service.AlarmAlertWindowService;
import com.torvaren.storeurvitalsnew.dao.MedicineAlarmManager;
import com.torvaren.storeurvitalsnew.library.StandOutWindow;
import com.torvaren.storeurvitalsnew.model.ReadingSummary;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Receives a scheduled alarm broadcast. If no alert window is open it opens one; otherwise it adds
 * this alarm's medicines to the open window.
 */
public class AlarmAlertBroadcastReciever  extends BroadcastReceiver {

    private static final DateFormat timeFormat24 = new SimpleDateFormat("HH:mm");
    private static final DateFormat timeFormat12 = new SimpleDateFormat("hh:mma");



    /**
     * Converts "HH:mm" to "hh:mma", so "14:05" becomes "02:05PM" in an English locale. On a parse
     * failure it returns an empty string rather than null.
     */
    public static String toTwelveHour(String time) {
        String newTime="";
        try {

            newTime= timeFormat12.format(timeFormat24.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return newTime;

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Sends the service broadcast first, so that AlarmService schedules the following alarm
        // before this one is shown.
        context.sendBroadcast(new Intent(context, AlarmServiceBroadcastReciever.class),null);
        AlarmWakeLock.acquireWakeLock(context);

        Bundle extras = intent.getExtras();
        Alarm alarm = (Alarm) extras.getSerializable("alarm");

        // Create and show the window

        if(AlarmAlertWindowService.windowStatus<1) {
            // A windowStatus below 1 means no window is open. The shared lists are rebuilt here
            // because window creation reads them.
            MedicineAlarmManager.setContext(context);

            AlarmAlertWindowService.medicines = new ArrayList<ReadingSummary>();

            AlarmAlertWindowService.medicines.addAll(MedicineAlarmManager.loadAlertsForAlarm(alarm));

            AlarmMeta alarmMeta = new AlarmMeta();
            alarmMeta.setColor(Color.parseColor("#00217c"));
            alarmMeta.setTimeText(toTwelveHour(alarm.getTimeText()));

            AlarmAlertWindowService.alertSettings.clear();
            AlarmAlertWindowService.alertSettings.add(alarmMeta);


            StandOutWindow.show(context, AlarmAlertWindowService.class, 0);
        }
        else{
            MedicineAlarmManager.setContext(context);
            List<ReadingSummary> meds = MedicineAlarmManager.loadAlertsForAlarm(alarm);
            AlarmAlertWindowService.medicines.addAll(meds);

            int color  = Color.parseColor("#0564ae");
            if(AlarmAlertWindowService.alarmCount<2){
                color  = Color.parseColor("#0564ae");
            }
            else{
                float val=AlarmAlertWindowService.alarmCount;
                // For alarmCount of 2 or more, (1/(val-1))*val equals val/(val-1), which is above
                // 1. For example, 3 gives 1.5. gradientColor then returns its out-of-range blue.
                color =  AlarmAlertWindowService.gradientColor(( (1f / (val - 1)) * val));

            }



            AlarmAlertWindowService.showAlerts(meds, color,toTwelveHour(alarm.getTimeText()),context);


        }



    }

}
