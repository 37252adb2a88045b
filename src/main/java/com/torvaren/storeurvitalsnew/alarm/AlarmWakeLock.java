package com.torvaren.storeurvitalsnew.alarm;

import android.content.Context;
import android.os.PowerManager;

public class AlarmWakeLock {
    private static PowerManager.WakeLock wakeLock = null;

    /**
     * One static lock is reused. Each call acquires it again with no timeout, so the screen stays
     * on until a matching release.
     */
    public static void acquireWakeLock(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Create wake lock once
        if (wakeLock == null) {
            wakeLock =
                    powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "MATH_ALARM");
        }
        wakeLock.acquire();
    }

}
