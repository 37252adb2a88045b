package com.torvaren.storeurvitalsnew.alarm.service;

import android.os.CountDownTimer;
import android.widget.Toast;

import com.torvaren.storeurvitalsnew.dao.MedicineAlarmManager;
import com.torvaren.storeurvitalsnew.library.StandOutWindow;

/**
 * Countdown for the alarm alert window. Shows the remaining seconds, stops the
 * ringtone once more than 30 seconds have passed and, when the time is up,
 * processes the pending alert items and closes the window.
 */
public class AlarmAlertTimer extends CountDownTimer {

	public AlarmAlertTimer(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}

	@Override
	public void onFinish() {
		
		AlarmAlertWindowService.stopRingtone();
		
		// Saving and processing run only while alert items remain. The ringtone stop, the reset
		// and the window close run either way.
		if(AlarmAlertWindowService.alertItems.size()>0){
			MedicineAlarmManager.setContext(AlarmAlertWindowService.instance);
		
			boolean isSaved = MedicineAlarmManager.processAlertMeds(
					AlarmAlertWindowService.getCheckedMedicines());
			// Checked items are removed only when processing reports success.
			if(isSaved)
				AlarmAlertWindowService.removeCheckedItems();
			else
				Toast.makeText(AlarmAlertWindowService.instance, "Saved", 1000).show();	
		}
		AlarmAlertWindowService.reset();
		StandOutWindow.closeAll(AlarmAlertWindowService.instance, AlarmAlertWindowService.class);
	}

	@Override
	public void onTick(long millisUntilFinished) {

		// Shows whole seconds, truncated: 4999 ms left shows 4.
		AlarmAlertWindowService.countdownText.setText(String.valueOf(millisUntilFinished/1000));
		
		// Example: with timeoutMillis 60000 the limit is 60 - 30 = 30, so the ringtone stops once
		// fewer than 30 whole seconds remain.
		if(((millisUntilFinished/1000) < ((AlarmAlertWindowService.timeoutMillis/1000)-30))){
			AlarmAlertWindowService.stopRingtone();
		}
	}

}
