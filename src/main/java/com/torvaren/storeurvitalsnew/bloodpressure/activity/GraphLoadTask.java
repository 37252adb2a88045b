package com.torvaren.storeurvitalsnew.bloodpressure.activity;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.jjoe64.graphview.GraphView.GraphViewData;
import com.jjoe64.graphview.GraphViewSeries;
import com.jjoe64.graphview.GraphViewStyle;
import com.jjoe64.graphview.LineGraphView;
import com.torvaren.storeurvitals.R;
import com.torvaren.storeurvitalsnew.database.BloodPressureDb;

import java.text.SimpleDateFormat;

/**
 * Loads the readings of the filtered range and condition on a worker thread, then draws a
 * systolic and a diastolic line on a new chart on the UI thread.
 */
public class GraphLoadTask extends AsyncTask<Void, Integer, Void> {
	Context context;
	GraphViewData systolicSeries[], diastolicSeries[];
	double maxValue;

	final GraphReportsBPActivity reportActivity;

	public GraphLoadTask(GraphReportsBPActivity reportActivity, Activity hostActivity) {
		super();
		this.reportActivity = reportActivity;
		this.context = hostActivity;
	}

	/**
	 * Runs on the UI thread before doInBackground: 0 All, 1 Fasting, 2 Random, as the DAO expects.
	 */
	@Override
	protected void onPreExecute() {
		reportActivity.selectedPosition = reportActivity.conditionSpinner.getSelectedItemPosition();
	}

	// In a worker thread: one point per reading, x in milliseconds, in the DAO's date order.
	@Override
	protected Void doInBackground(Void... params) {
		BloodPressureDb.setContext(context.getApplicationContext());
		reportActivity.readings = BloodPressureDb.getReadingsBetween(reportActivity.startDateText,
				reportActivity.endDateText, reportActivity.selectedPosition);
		maxValue = BloodPressureDb.getMaxSystolic(reportActivity.startDateText,
				reportActivity.endDateText, reportActivity.selectedPosition);
		systolicSeries = new GraphViewData[reportActivity.readings.length];
		diastolicSeries = new GraphViewData[reportActivity.readings.length];
		for (int i = 0; i < reportActivity.readings.length; i++) {
			long time = reportActivity.parseToMillis("" + reportActivity.readings[i].getDate());
			systolicSeries[i] = new GraphViewData(time, reportActivity.readings[i].getSystolic());
			diastolicSeries[i] = new GraphViewData(time, reportActivity.readings[i].getDiastolic());
		}
		return null;
	}

	// Every run makes a new chart and adds it to graphContainer.
	@Override
	protected void onPostExecute(Void result) {
		int color = reportActivity.getResources().getColor(R.color.app_bp_home_color);
		reportActivity.chart = new LineGraphView(reportActivity, "Blood Pressure graph");
		reportActivity.chart.addSeries(new GraphViewSeries(systolicSeries));
		reportActivity.chart.addSeries(new GraphViewSeries(diastolicSeries));
		GraphViewStyle viewStyle = new GraphViewStyle();
		viewStyle.setGridColor(color);
		viewStyle.setHorizontalLabelsColor(color);
		viewStyle.setVerticalLabelsColor(color);
		reportActivity.chart.setGraphViewStyle(viewStyle);
		reportActivity.chart.setScalable(true);
		// The y axis runs from 0 to the highest systolic value of the range.
		reportActivity.chart.setManualYAxisBounds(maxValue, 0);
		reportActivity.chart.setCustomLabelFormatter(new DateLabelFormatter(this,
				new SimpleDateFormat(reportActivity.getDatePattern())));
		reportActivity.graphContainer.addView(reportActivity.chart);
	}

}
