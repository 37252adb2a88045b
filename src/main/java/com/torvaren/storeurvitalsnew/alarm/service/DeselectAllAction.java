package com.torvaren.storeurvitalsnew.alarm.service;

/**
 * Menu action that unchecks every row through the service's deselectAll.
 */
class DeselectAllAction implements Runnable
{
    final AlarmAlertWindowService service;
    DeselectAllAction(AlarmAlertWindowService service)
    {
        this.service=service;
        
    }
    
        @Override
        public void run() {
			service.deselectAll();
    
        }
}
