/*
 * Inflates the layout, binds three average and three unit text views, then fills them through
 * showAverages. This happens once when the view is created and again on every resume. showAverages
 * points the DAO at the application context and asks it for the averages of the last seven days.
 * The static show does the formatting and is shared with the overall-range fragment, so both
 * screens render averages the same way.
 */
package com.torvaren.storeurvitalsnew.bloodpressure.averages;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvaren.storeurvitals.R;
import com.torvaren.storeurvitalsnew.bloodpressure.model.BloodPressureAverages;
import com.torvaren.storeurvitalsnew.database.BloodPressureDb;
import com.torvaren.storeurvitalsnew.date.DoseStatusHelper;

import java.text.DecimalFormat;

/**
 * Shows the systolic/diastolic averages returned by getRecentAverages(7): all readings, Fasting
 * (condition 0) and Random (condition 1).
 */
public class SevenDaysAverageFragment extends Fragment {

	View rootView;
	TextView combinedAverageText, fastingAverageText, randomAverageText,
			combinedUnitText, fastingUnitText, randomUnitText;

	public SevenDaysAverageFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_bp_average_seven_days, container, false);
		combinedAverageText = (TextView) rootView.findViewById(R.id.BS_SDay_Combined_Ave_txt);
		fastingAverageText = (TextView) rootView.findViewById(R.id.BS_SDay_Fasting_Ave_txt);
		randomAverageText = (TextView) rootView.findViewById(R.id.BS_SDay_Random_Ave_txt);
		combinedUnitText = (TextView) rootView.findViewById(R.id.BS_SDay_Combined_Unit_txt);
		fastingUnitText = (TextView) rootView.findViewById(R.id.BS_SDay_Fasting_Unit_txt);
		randomUnitText = (TextView) rootView.findViewById(R.id.BS_SDay_Random_Unit_txt);
		showAverages();
		return rootView;
	}

	/**
	 * The six text views must already be bound, so this runs only from onCreateView and onResume,
	 * after inflation.
	 */
	private void showAverages() {
		BloodPressureDb.setContext(getActivity().getApplicationContext());
		show(BloodPressureDb.getRecentAverages(7), combinedAverageText, fastingAverageText, randomAverageText,
				combinedUnitText, fastingUnitText, randomUnitText);
	}

	// Whole numbers as "systolic/diastolic", e.g. "120/80", each followed by the unit; also used by
	// AverageOverallFragment.
	static void show(BloodPressureAverages averages, TextView combined, TextView fasting, TextView random,
			TextView... units) {
		// "##" has no fraction digits and DecimalFormat rounds half-even, e.g. 120.5 shows as
		// "120" and 121.5 as "122".
		DecimalFormat df = new DecimalFormat("##");
		// Each value is written as systolic, a slash, then diastolic, e.g. 120.4 and 79.6 give
		// "120/80".
		combined.setText(df.format(averages.getOverallSystolic()) + "/" + df.format(averages.getOverallDiastolic()));
		fasting.setText(df.format(averages.getCondition0Systolic()) + "/" + df.format(averages.getCondition0Diastolic()));
		random.setText(df.format(averages.getCondition1Systolic()) + "/" + df.format(averages.getCondition1Diastolic()));
		// Every view passed as a unit gets the same text. When none are passed, no unit is set.
		for (TextView unit : units) {
			// pressureUnit is read on each call, so a changed unit appears the next time averages
			// are shown.
			unit.setText(DoseStatusHelper.pressureUnit);
		}
	}

	/**
	 * Recomputes the averages after super.onResume(), so a reading added or edited shows on return. Any
	 * failure is only printed.
	 */
	@Override
	public void onResume() {
		super.onResume();
		try {
			showAverages();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
