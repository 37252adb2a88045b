package com.torvaren.storeurvitalsnew.alarm.service;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

/**
 * Tapping a list row only shows a "Clicked" toast. It changes no selection or medicine state.
 */
class AlarmItemClickListener implements AdapterView.OnItemClickListener
{
    final AlarmAlertWindowService service;
    AlarmItemClickListener(AlarmAlertWindowService service)
    {
        this.service=service;
        
    }
    
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            Toast.makeText(this.service.getApplicationContext(), "Clicked", 1000).show();
    
        }
}
