package com.torvaren.storeurvitalsnew.alarm.service;

/**
 * Menu action that checks every row through the service's selectAll.
 */
class SelectAllAction implements Runnable
{
    final AlarmAlertWindowService service;
    SelectAllAction(AlarmAlertWindowService service)
    {
        this.service=service;
        
    }
    
        @Override
        public void run() {
			service.selectAll();
    
        }
}
