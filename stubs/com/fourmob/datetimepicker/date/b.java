// Stand-in for the datetimepicker library's date picker dialog (obfuscated as com.fourmob.datetimepicker.date.b), built on the platform's DatePicker.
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

public class b extends android.support.v4.app.DialogFragment implements DatePicker.OnDateChangedListener, View.OnClickListener {
	private e listener;
	private int year, month, day;
	private int minYear = 1900, maxYear = 2100;
	private boolean vibrate, closeOnSingleTapDay;
	private DatePicker picker;

	/** newInstance(listener, year, month counted from 0, day, vibrate) */
	public static b a(e listener, int year, int month, int day, boolean vibrate) {
		b dialog = new b();
		dialog.listener = listener;
		dialog.year = year;
		dialog.month = month;
		dialog.day = day;
		dialog.vibrate = vibrate;
		return dialog;
	}

	/** setOnDateSetListener */
	public void a(e listener) {
		this.listener = listener;
	}

	/** setYearRange */
	public void a(int minYear, int maxYear) {
		this.minYear = minYear;
		this.maxYear = maxYear;
	}

	/** setVibrate */
	public void e(boolean vibrate) {
		this.vibrate = vibrate;
	}

	/** setCloseOnSingleTapDay */
	public void f(boolean closeOnSingleTapDay) {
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
		if (closeOnSingleTapDay)
			onClick(view);
	}

	/** Done: hands the picked date on and closes. */
	@Override
	public void onClick(View v) {
		if (listener != null)
			listener.a(this, picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
		dismiss();
	}
}
