// Stand-in for the datetimepicker library's TimePickerDialog (com.sleepbot.datetimepicker.time), built on the platform's TimePicker.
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

/**
 * Keeps the hour and minute, shows them in the platform TimePicker and sends the picker's time to
 * the listener on Done; unlike the library's radial clock, where closeOnSingleTapMinute closes on
 * a tap of a minute, here any change of the minute value closes the dialog.
 */
public class TimePickerDialog extends android.support.v4.app.DialogFragment implements TimePicker.OnTimeChangedListener, View.OnClickListener {
	/** Hears the picked time: hour of day 0-23, minute. */
	public interface OnTimeSetListener {
		void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute);
	}

	private OnTimeSetListener listener;
	int hour, minute;
	private boolean is24HourMode, vibrate, closeOnSingleTapMinute;
	RadialPickerLayout clock;
	TimePicker picker;

	public static TimePickerDialog newInstance(OnTimeSetListener listener, int hourOfDay, int minute, boolean is24HourMode, boolean vibrate) {
		TimePickerDialog dialog = new TimePickerDialog();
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

	public void setOnTimeSetListener(OnTimeSetListener listener) {
		this.listener = listener;
	}

	public void setVibrate(boolean vibrate) {
		this.vibrate = vibrate;
	}

	public void setCloseOnSingleTapMinute(boolean closeOnSingleTapMinute) {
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
			listener.onTimeSet(clock, picker.getHour(), picker.getMinute());
		return true;
	}
}
