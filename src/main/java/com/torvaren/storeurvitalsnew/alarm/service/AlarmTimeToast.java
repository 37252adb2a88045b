package com.torvaren.storeurvitalsnew.alarm.service;

import android.widget.Toast;

import com.torvaren.storeurvitalsnew.alarm.model.AlarmMeta;

/**
 * Shows the alarm time stored as the AlarmMeta time text, such as "02:05PM", in a short toast.
 */
class AlarmTimeToast implements Runnable
{
    final AlarmIconClickListener owner;
    private final AlarmMeta setting;

    AlarmTimeToast(AlarmIconClickListener owner, AlarmMeta setting)
    {
        this.owner=owner;
        this.setting=setting;

    }

        @Override
        public void run() {
            Toast.makeText(this.owner.service.getApplicationContext(), setting.getTimeText(), Toast.LENGTH_SHORT).show();
        }
}
