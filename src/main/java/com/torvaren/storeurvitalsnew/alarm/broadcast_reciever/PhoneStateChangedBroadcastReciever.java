package com.torvaren.storeurvitalsnew.alarm.broadcast_reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Takes no action on any broadcast it receives.
 */
public class PhoneStateChangedBroadcastReciever  extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

}
