/*
 * Builds the seven-day averages screen. onCreateView binds the three circular bars and their
 * texts. It then starts a one-second animation that moves all the bars from 0 to 100, and fills in
 * the averages. onResume fills them in again. Each showAverages call queries BloodSugarDao on the
 * calling thread.
 */
package com.torvaren.storeurvitalsnew.bloodsugar.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nineoldandroids.animation.ValueAnimator;
import com.torvaren.storeurvitals.R;
import com.torvaren.storeurvitalsnew.date.DoseStatusHelper;
import com.torvaren.storeurvitalsnew.bloodsugar.model.ReadingStats;
import com.torvaren.storeurvitalsnew.database.BloodSugarDao;
import com.torvaren.storeurvitalsnew.library.CircularSeekBar;

import java.text.DecimalFormat;

/**
 * Shows the averages returned by getRecentAverages(7) in the unit chosen by unitIndex. Three bars
 * are driven by AnimationUpdateListener.
 */
public class SevenDayAverageFragment extends Fragment {

	/**
	 * Only their progress changes, through AnimationUpdateListener, from 0 to 100; no average is
	 * written to them.
	 */
	CircularSeekBar combinedBar, fastingBar, randomBar;
	TextView combinedAverageText, fastingAverageText, randomAverageText,
			combinedUnitText, fastingUnitText,randomUnit;

	public SevenDayAverageFragment() {
	}

	View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(
				R.layout.fragment_bs_average_seven_days, container, false);
		// Views are bound first, because the animator's listener and showAverages both use these
		// fields.
		bindViews();
		// ofInt produces Integer values, which AnimationUpdateListener casts back to int.
		ValueAnimator va = ValueAnimator.ofInt(0,100);
		va.setDuration(1000);
		va.addUpdateListener(new AnimationUpdateListener(this));
		va.start();
		showAverages();
		return rootView;
	}
	
	/**
	 * Values are divided by 18 when unitIndex is 1 and shown with one decimal, e.g. 126 becomes
	 * "7.0". The combined, fasting and random views show low, high and mid.
	 */
	private void showAverages() {
		BloodSugarDao.setContext(getActivity().getApplicationContext());
		ReadingStats readingStats = BloodSugarDao.getRecentAverages(7);
		// The device locale decides the separator, and a value below 1 has no leading zero; e.g.
		// 0.5 shows as ".5".
		DecimalFormat df=new DecimalFormat("##.0");
		if(DoseStatusHelper.unitIndex==1){
			// doubleValue keeps the fraction when dividing by 18; e.g. 100 gives 5.555..., shown
			// as "5.6".
			combinedAverageText.setText(df.format(readingStats.getLow().doubleValue()/18));
			fastingAverageText.setText(df.format(readingStats.getHigh().doubleValue()/18));
			randomAverageText.setText(df.format(readingStats.getMid().doubleValue()/18));
			combinedUnitText.setText(DoseStatusHelper.mmolUnitLabel);
			fastingUnitText.setText(DoseStatusHelper.mmolUnitLabel);
			randomUnit.setText(DoseStatusHelper.mmolUnitLabel);
		}else{
			// Without conversion the Number is formatted directly; e.g. 126 shows as "126.0".
			combinedAverageText.setText(df.format(readingStats.getLow()));
			fastingAverageText.setText(df.format(readingStats.getHigh()));
			randomAverageText.setText(df.format(readingStats.getMid()));
			combinedUnitText.setText(DoseStatusHelper.mgdlUnitLabel);
			fastingUnitText.setText(DoseStatusHelper.mgdlUnitLabel);
			randomUnit.setText(DoseStatusHelper.mgdlUnitLabel);
		}
		// A TextView with marquee ellipsizing scrolls only while it is selected.
		combinedAverageText.setSelected(true);
		fastingAverageText.setSelected(true);
		randomAverageText.setSelected(true);
		
	}

	public void bindViews() {
		// A missing id leaves its field null, and the first use of that field throws
		// NullPointerException.
		combinedBar = (CircularSeekBar) rootView
				.findViewById(R.id.BS_combined_cirBar);
		fastingBar = (CircularSeekBar) rootView
				.findViewById(R.id.BS_Fasting_cirBar);
		randomBar = (CircularSeekBar) rootView
				.findViewById(R.id.BS_random_cirBar);
		combinedAverageText = (TextView) rootView
				.findViewById(R.id.BS_SDay_Combined_Ave_txt);
		fastingAverageText = (TextView) rootView
				.findViewById(R.id.BS_SDay_Fasting_Ave_txt);
		randomAverageText = (TextView) rootView
				.findViewById(R.id.BS_SDay_Random_Ave_txt);
		combinedUnitText = (TextView) rootView
				.findViewById(R.id.BS_SDay_Combined_Unit_txt);
		fastingUnitText = (TextView) rootView
				.findViewById(R.id.BS_SDay_Fasting_Unit_txt);
		randomUnit = (TextView) rootView
				.findViewById(R.id.BS_SDay_Random_Unit_txt);
	}

	/**
	 * Recomputes the averages after super.onResume(). Any failure is only printed.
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
