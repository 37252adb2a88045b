package com.torvaren.storeurvitalsnew.alarm.service;

import android.view.View;
import android.widget.Toast;

import com.torvaren.storeurvitalsnew.dao.MedicineAlarmManager;
import com.torvaren.storeurvitalsnew.library.StandOutWindow;

class SaveClickListener implements View.OnClickListener
{
    final AlarmAlertWindowService service;
    SaveClickListener(AlarmAlertWindowService service)
    {
        this.service=service;
        
    }
    
        /**
         * Saves the consume status of every row. On true it removes the checked rows; otherwise it
         * shows "Saved". In both cases reset() then clears all shared lists.
         */
        @Override
        public void onClick(View arg0)
        {
            //get checked indexes and process.
            if(service.alertItems.size()>0) {

                MedicineAlarmManager.setContext(service.getApplicationContext());

                if(MedicineAlarmManager.processAlertMeds(service.getCheckedMedicines()))
                    service.removeCheckedItems();
                else
                    Toast.makeText(service.getApplicationContext(), "Saved", 1000).show();
            }
            service.stopCountdown();
            service.stopRingtone();
            StandOutWindow.closeAll(service.getApplicationContext(), AlarmAlertWindowService.class);
            // Reset comes last so that windowStatus is 0 and the next alarm opens a fresh window.
            service.reset();
    
        }
}
