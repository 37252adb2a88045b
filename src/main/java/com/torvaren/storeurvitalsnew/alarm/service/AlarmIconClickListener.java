package com.torvaren.storeurvitalsnew.alarm.service;

import android.view.View;

import com.torvaren.storeurvitalsnew.alarm.model.AlarmMeta;
import com.torvaren.storeurvitalsnew.library.ColorDropDownListItem;

import java.util.ArrayList;
import java.util.List;

class AlarmIconClickListener implements View.OnClickListener
{
    final AlarmAlertWindowService service;
    AlarmIconClickListener(AlarmAlertWindowService service)
    {
        this.service=service;
        
    }
    
        /**
         * Stops only the tone; the countdown keeps running. Lists one entry per merged alarm, with
         * its colour and time, below the countdown.
         */
        @Override
        public void onClick(View arg0)
        {

            AlarmAlertWindowService.stopRingtone();

                // arg0 being the icon view
            List<ColorDropDownListItem> list = new ArrayList<ColorDropDownListItem>();

            for (AlarmMeta am : service.alertSettings) {
                // Each entry carries its own AlarmMeta, so choosing it shows that alarm's time.
                list.add(new ColorDropDownListItem(this.service, am.getColor(), am.getTimeText(), new AlarmTimeToast(this,am)));
            }

            this.service.getDropDown(list).showAsDropDown(AlarmAlertWindowService.countdownText);

        }
}
