package com.torvaren.storeurvitalsnew.alarm.service;

import android.view.View;

/**
 * Opens the window's drop-down under the menu layout when that layout is clicked.
 */
class MenuClickListener implements View.OnClickListener
{
    final AlarmAlertWindowService service;
    
    MenuClickListener(AlarmAlertWindowService service)
    {
        this.service=service;
        
    }
    
        @Override
        public void onClick(View arg0) {
            this.service.getDropDown(service.getCurrentId()).showAsDropDown(service.menuLayout);
        }
}
