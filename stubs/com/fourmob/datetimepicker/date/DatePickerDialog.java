// Stand-in for the datetimepicker library's DatePickerDialog (com.fourmob.datetimepicker.date), built on the platform's DatePicker.
package com.fourmob.datetimepicker.date;

import android.content.Context;
import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import java.util.GregorianCalendar;

public class DatePickerDialog extends android.support.v4.app.DialogFragment implements DatePicker.OnDateChangedListener, View.OnClickListener {
	/** Hears the picked date: year, month counted from 0, day of month. */
	public interface OnDateSetListener {
		void onDateSet(DatePickerDialog dialog, int year, int month, int day);
	}

	private OnDateSetListener listener;
	private int year, month, day;
	private int minYear = 1900, maxYear = 2100;
	private boolean vibrate, closeOnSingleTapDay;
	private DatePicker picker;

	/** month is counted from 0 */
	public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int month, int day, boolean vibrate) {
		DatePickerDialog dialog = new DatePickerDialog();
		dialog.listener = listener;
		dialog.year = year;
		dialog.month = month;
		dialog.day = day;
		dialog.vibrate = vibrate;
		return dialog;
	}

	public void setOnDateSetListener(OnDateSetListener listener) {
		this.listener = listener;
	}

	/**
	 * No checks here; the library's setYearRange throws IllegalArgumentException when the end year
	 * is not after the start year.
	 */
	public void setYearRange(int minYear, int maxYear) {
		this.minYear = minYear;
		this.maxYear = maxYear;
	}

	public void setVibrate(boolean vibrate) {
		this.vibrate = vibrate;
	}

	public void setCloseOnSingleTapDay(boolean closeOnSingleTapDay) {
		this.closeOnSingleTapDay = closeOnSingleTapDay;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Context context = inflater.getContext();
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		picker = new DatePicker(context);
		picker.setMinDate(new GregorianCalendar(minYear, 0, 1).getTimeInMillis());
		picker.setMaxDate(new GregorianCalendar(maxYear, 11, 31).getTimeInMillis());
		picker.init(year, month, day, this);
		layout.addView(picker);
		Button done = new Button(context);
		done.setText("Done");
		done.setOnClickListener(this);
		layout.addView(done);
		return layout;
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int month, int day) {
		this.year = year;
		this.month = month;
		this.day = day;
		if (vibrate)
			view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
		// Any change closes the dialog here, a new month or year as well; the library closes only
		// when a day is tapped.
		if (closeOnSingleTapDay)
			onClick(view);
	}

	/** Done: hands the picked date on and closes. */
	@Override
	public void onClick(View v) {
		if (listener != null)
			listener.onDateSet(this, picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
		dismiss();
	}
}
