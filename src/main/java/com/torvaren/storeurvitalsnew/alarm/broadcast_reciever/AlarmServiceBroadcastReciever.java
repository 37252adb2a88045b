package com.torvaren.storeurvitalsnew.alarm.broadcast_reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torvaren.storeurvitalsnew.alarm.service.AlarmService;
import com.torvaren.storeurvitalsnew.home.activity.DashBoardActivity;
import com.torvaren.storeurvitalsnew.home.dashboard.DashboardFragment;

public class AlarmServiceBroadcastReciever extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {

        // The dashboard is touched only while its activity is active.
        if(DashBoardActivity.isActive) {
            DashboardFragment.refreshPageCounts();
            DashboardFragment.startAutoScroll();
        }

        // Starting AlarmService makes it schedule the next due alarm, or cancel the pending one.
        Intent service = new Intent(context, AlarmService.class);
        context.startService(service);
    }


}
