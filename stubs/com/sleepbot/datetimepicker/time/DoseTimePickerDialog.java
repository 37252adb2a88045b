// Stand-in for the app's fork of the datetimepicker library's TimePickerDialog that also asks for the dose.
package com.sleepbot.datetimepicker.time;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

public class DoseTimePickerDialog extends TimePickerDialog {
	/** Hears the picked time and dose: hour of day 0-23, minute, dose. */
	public interface OnTimeAndDoseSetListener {
		void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, float dosage);
	}

	private OnTimeAndDoseSetListener listener;
	private String dosage = "";
	private EditText dosageEdit;

	public static DoseTimePickerDialog newInstance(OnTimeAndDoseSetListener listener, int hourOfDay, int minute, boolean is24HourMode, boolean vibrate) {
		DoseTimePickerDialog dialog = new DoseTimePickerDialog();
		dialog.listener = listener;
		dialog.init(hourOfDay, minute, is24HourMode, vibrate);
		return dialog;
	}

	/** Presets the time and the dose. */
	public void setStartTime(int hourOfDay, int minute, float dosage) {
		this.hour = hourOfDay;
		this.minute = minute;
		this.dosage = String.valueOf(dosage);
	}

	public void setOnTimeSetListener(OnTimeAndDoseSetListener listener) {
		this.listener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout layout = (LinearLayout) super.onCreateView(inflater, container, savedInstanceState);
		dosageEdit = new EditText(inflater.getContext());
		dosageEdit.setHint("Dose");
		dosageEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		dosageEdit.setText(dosage);
		layout.addView(dosageEdit, 1);
		return layout;
	}

	/** Hands the time and the dose on; an empty or unreadable dose keeps the dialog open. */
	@Override
	boolean timeSet() {
		float dose;
		try {
			dose = Float.parseFloat(dosageEdit.getText().toString());
		} catch (NumberFormatException e) {
			dosageEdit.setError("Enter the dose");
			return false;
		}
		if (listener != null)
			listener.onTimeSet(clock, picker.getHour(), picker.getMinute(), dose);
		return true;
	}
}
