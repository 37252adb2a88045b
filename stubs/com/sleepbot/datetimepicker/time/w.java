// Stand-in for the datetimepicker library's time picker dialog (obfuscated as com.sleepbot.datetimepicker.time.w), built on the platform's TimePicker.
package com.sleepbot.datetimepicker.time;

import android.content.Context;
import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TimePicker;

public class w extends android.support.v4.app.DialogFragment implements TimePicker.OnTimeChangedListener, View.OnClickListener {
	private ae listener;
	int hour, minute;
	private boolean is24HourMode, vibrate, closeOnSingleTapMinute;
	RadialPickerLayout clock;
	TimePicker picker;

	/** newInstance(listener, hour of day, minute, is24HourMode, vibrate) */
	public static w a(ae listener, int hourOfDay, int minute, boolean is24HourMode, boolean vibrate) {
		w dialog = new w();
		dialog.listener = listener;
		dialog.init(hourOfDay, minute, is24HourMode, vibrate);
		return dialog;
	}

	void init(int hourOfDay, int minute, boolean is24HourMode, boolean vibrate) {
		this.hour = hourOfDay;
		this.minute = minute;
		this.is24HourMode = is24HourMode;
		this.vibrate = vibrate;
	}

	/** setOnTimeSetListener */
	public void a(ae listener) {
		this.listener = listener;
	}

	/** setVibrate */
	public void e(boolean vibrate) {
		this.vibrate = vibrate;
	}

	/** setCloseOnSingleTapMinute */
	public void f(boolean closeOnSingleTapMinute) {
		this.closeOnSingleTapMinute = closeOnSingleTapMinute;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Context context = inflater.getContext();
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		clock = new RadialPickerLayout(context);
		picker = new TimePicker(context);
		picker.setIs24HourView(is24HourMode);
		picker.setHour(hour);
		picker.setMinute(minute);
		picker.setOnTimeChangedListener(this);
		clock.addView(picker);
		layout.addView(clock);
		Button done = new Button(context);
		done.setText("Done");
		done.setOnClickListener(this);
		layout.addView(done);
		return layout;
	}

	@Override
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		boolean minutePicked = minute != this.minute;
		this.hour = hourOfDay;
		this.minute = minute;
		if (vibrate)
			view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
		if (closeOnSingleTapMinute && minutePicked)
			onClick(view);
	}

	/** Done: hands the picked time on and closes. */
	@Override
	public void onClick(View v) {
		if (timeSet())
			dismiss();
	}

	boolean timeSet() {
		if (listener != null)
			listener.a(clock, picker.getHour(), picker.getMinute());
		return true;
	}
}
