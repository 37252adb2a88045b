package com.torvaren.storeurvitalsnew.bloodpressure.averages;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.torvaren.storeurvitals.R;
import com.torvaren.storeurvitalsnew.database.BloodPressureDb;
import com.torvaren.storeurvitalsnew.library.CircleButton;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Shows the systolic/diastolic averages of a date range: all readings, Fasting (condition 0) and
 * Random (condition 1). The range is stored in separate fields and reaches the query only when
 * search is pressed.
 */
public class AverageOverallFragment extends Fragment {

	View rootView;
	CircleButton searchButton;
	EditText fromDateEdit, toDateEdit;
	// Months count from 0, as Calendar does; the edit texts show them plus 1.
	int fromYear, fromMonth, fromDay, toYear, toMonth, toDay;
	String fromDateString, toDateString;
	TextView combinedText, fastingText, randomText, combinedUnit, fastingUnit, randomUnit;

	public AverageOverallFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_bs_average_overall, container, false);
		fromDateEdit = (EditText) rootView.findViewById(R.id.BP_OvAve_from_date_edt);
		toDateEdit = (EditText) rootView.findViewById(R.id.BP_OvAve_to_date_edt);
		searchButton = (CircleButton) rootView.findViewById(R.id.BP_OvAve_search_cirbtn);
		combinedText = (TextView) rootView.findViewById(R.id.BP_OvAve_reading_combined_txt);
		fastingText = (TextView) rootView.findViewById(R.id.BP_OvAve_reading_fasting_txt);
		randomText = (TextView) rootView.findViewById(R.id.BP_OvAve_reading_random_txt);
		combinedUnit = (TextView) rootView.findViewById(R.id.BP_OvAve_unit_combined_txt);
		fastingUnit = (TextView) rootView.findViewById(R.id.BP_OvAve_unit_fasting_txt);
		randomUnit = (TextView) rootView.findViewById(R.id.BP_OvAve_unit_random_txt);
		initDates();
		updateAverages();

		Calendar today = Calendar.getInstance();
		DatePickerDialog fromPicker = DatePickerDialog.newInstance(new AverageDateSetListener(this, true),
				today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), true);
		DatePickerDialog toPicker = DatePickerDialog.newInstance(new AverageDateSetListener(this, false),
				today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), true);
		fromDateEdit.setOnClickListener(new AverageDatePickerClickListener(this, fromPicker));
		toDateEdit.setOnClickListener(new AverageDatePickerClickListener(this, toPicker));
		searchButton.setOnClickListener(new AverageSearchClickListener(this));
		return rootView;
	}

	// Loads the averages of the selected range.
	final void updateAverages() {
		BloodPressureDb.setContext(getActivity().getApplicationContext());
		SevenDaysAverageFragment.show(BloodPressureDb.getAveragesBetween(fromDateString, toDateString),
				combinedText, fastingText, randomText, combinedUnit, fastingUnit, randomUnit);
	}

	/**
	 * Month is 0-based, as GregorianCalendar expects, and seconds are always 0, e.g. (2020, 0, 15,
	 * 23, 59) gives "2020-01-15 23:59:00".
	 */
	public String formatDateTime(int year, int month, int day, int hour, int minute) {
		GregorianCalendar gc = new GregorianCalendar();
		gc.set(year, month, day, hour, minute, 0);
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(gc.getTime());
	}

	// From starts on 1 January 1985 at 00:00, to is today at 23:59.
	public void initDates() {
		Calendar today = Calendar.getInstance();
		fromYear = 1985;
		fromMonth = 0;
		fromDay = 1;
		toYear = today.get(Calendar.YEAR);
		toMonth = today.get(Calendar.MONTH);
		toDay = today.get(Calendar.DAY_OF_MONTH);
		fromDateString = formatDateTime(fromYear, fromMonth, fromDay, 0, 0);
		toDateString = formatDateTime(toYear, toMonth, toDay, 23, 59);
		fromDateEdit.setText(fromDay + "/" + (fromMonth + 1) + "/" + fromYear);
		toDateEdit.setText(toDay + "/" + (toMonth + 1) + "/" + toYear);
	}

	/**
	 * Refreshes the averages after super.onResume(). Any failure is only printed, so the fragment keeps
	 * its current values.
	 */
	@Override
	public void onResume() {
		super.onResume();
		try {
			updateAverages();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
