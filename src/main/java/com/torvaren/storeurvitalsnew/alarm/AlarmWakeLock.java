package com.torvaren.storeurvitalsnew.alarm;

import android.content.Context;
import android.os.PowerManager;

public class AlarmWakeLock {
    private static PowerManager.WakeLock wakeLock = null;

    /**
     * One static lock serves every alarm until released. It is not reference counted, so however
     * many alarms acquire it, the screen stays on until the one release as the alert window ends.
     */
    public static void acquireWakeLock(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Created again after each release
        if (wakeLock == null) {
            wakeLock =
                    powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "MATH_ALARM");
            wakeLock.setReferenceCounted(false);
        }
        wakeLock.acquire();
    }

    public static void releaseWakeLock() {
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }

}
