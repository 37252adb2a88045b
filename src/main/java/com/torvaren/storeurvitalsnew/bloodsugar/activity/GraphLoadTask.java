/*
 * Fills the report chart of GraphReportActivity in the three AsyncTask steps. onPreExecute reads
 * the condition spinner. doInBackground asks BloodSugarDao for the readings and the largest
 * reading in the range. onPostExecute builds a LineGraphView from the converted points and adds it
 * to graphContainer. The activity's fromDateString and toDateString must be set before execute,
 * and the task writes readings and chart back into the activity. The series and maxValue fields
 * carry the results from the worker thread to the UI thread.
 */
package com.torvaren.storeurvitalsnew.bloodsugar.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.AsyncTask;

import com.jjoe64.graphview.GraphView.GraphViewData;
import com.jjoe64.graphview.GraphViewSeries;
import com.jjoe64.graphview.GraphViewStyle;
import com.jjoe64.graphview.LineGraphView;
import com.torvaren.storeurvitalsnew.date.DoseStatusHelper;
import com.torvaren.storeurvitalsnew.database.BloodSugarDao;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Loads the readings for the chosen dates and time range on a worker thread, then builds the chart
 * on the UI thread. When unitIndex is 1, every value is divided by 18 (mmol/L); otherwise values
 * stay as stored.
 */
public class GraphLoadTask extends AsyncTask<Void, Integer, Void> {
	private ProgressDialog progressDialog;
	private Activity hostActivity;
	Context context;
	Number averages[];
	Number bounds[];

	GraphViewData series[]; // x,y value objects
	double total;
	/**
	 * Starting top of the y axis; loadReadings overwrites it on every run before drawGraph reads
	 * it.
	 */
	double maxValue=500;

	final GraphReportActivity reportActivity;

	public GraphLoadTask(GraphReportActivity reportActivity, Activity hostActivity) {
		super();
		this.reportActivity = reportActivity;
		this.hostActivity = hostActivity;
		this.context = hostActivity;
		progressDialog = new ProgressDialog(context);
	}

	protected Void loadReadings(Void... params) {
		// In a worker thread
		DecimalFormat df = new DecimalFormat("##.000", new DecimalFormatSymbols(Locale.US));
		// The DAO gets its context through a static setter before the two queries below.
		BloodSugarDao.setContext(reportActivity.getApplicationContext());
		reportActivity.readings = BloodSugarDao.getReadingsInRange(
				reportActivity.fromDateString, reportActivity.toDateString,
				reportActivity.selectedCondition);
		
		// Uses the same from, to and condition as the readings query, so the axis top matches the
		// largest plotted reading before conversion.
		maxValue=BloodSugarDao.getMaxReading(
				reportActivity.fromDateString, reportActivity.toDateString,
				reportActivity.selectedCondition);
		if(DoseStatusHelper.unitIndex==1){
			// Example: a largest reading of 250 gives 13.888..., formatted as "13.889", so the y
			// axis runs from 0 to 13.889.
			maxValue=Double.parseDouble(df.format(maxValue/18.0));
		}else{
			maxValue=Double.parseDouble(df.format(maxValue));
		}
		averages = new Number[3];
		bounds = new Number[3];
		// One point per reading, in the order the DAO returns them.
		series = new GraphViewData[reportActivity.readings.length];
		total = 0.0;
		// Each point's y value is converted and rounded the same way as maxValue, so points and
		// the bound passed at chart.setManualYAxisBounds(maxValue, 0) share one unit.
		for (int i = 0; i < reportActivity.readings.length; i++) {
			// parseTimeMillis turns the reading's date, passed as a string, into the x value that
			// DateLabelFormatter later prints.
			series[i] = new GraphViewData(
					reportActivity.parseTimeMillis(""
							+ reportActivity.readings[i].getDate()), reportActivity.readings[i].getValue());
			if(DoseStatusHelper.unitIndex==1){
				series[i] = new GraphViewData(reportActivity.parseTimeMillis(""
						+ reportActivity.readings[i].getDate()),Double.parseDouble(df.format(reportActivity.readings[i].getValue()/18.0))); 
			}else{
				series[i] = new GraphViewData(reportActivity.parseTimeMillis(""
						+ reportActivity.readings[i].getDate()),Double.parseDouble(df.format(reportActivity.readings[i].getValue()))); 
			}
		}

		return null;
	}

	protected void drawGraph(Void unused) {
		// drawGraph is reached only from onPostExecute, on the UI thread, where building and
		// adding views is allowed. Here super.onPostExecute is AsyncTask's own method, not this
		// class's override.
		super.onPostExecute(unused);
		reportActivity.chart = new LineGraphView(reportActivity,"Blood Sugar graph");
		((LineGraphView) reportActivity.chart).setDrawBackground(true);
		((LineGraphView) reportActivity.chart).setBackgroundColor(Color
				.argb(75, 106, 80, 155));
		((LineGraphView) reportActivity.chart).setBackgroundColor(Color
				.parseColor("#6a509b"));
		((LineGraphView) reportActivity.chart).setBackgroundAlpha(128);
		// series was filled on the worker thread; AsyncTask makes those writes visible to
		// onPostExecute.
		reportActivity.chart.addSeries(new GraphViewSeries(series));
		GraphViewStyle viewStyle = new GraphViewStyle();
		viewStyle.setGridColor(Color.parseColor("#6a509b"));
		viewStyle.setHorizontalLabelsColor(Color.parseColor("#6a509b"));
		viewStyle.setVerticalLabelsColor(Color.parseColor("#6a509b"));
		// The float given to viewStyle.setTextSize follows the screen size class: small 10, normal 20, large
		// 22, xlarge 25, anything else 20.
		if ((reportActivity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
			viewStyle.setTextSize(10.0F);
		} else if ((reportActivity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
			viewStyle.setTextSize(22.0F);
		} else if ((reportActivity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
			viewStyle.setTextSize(20.0F);
		} else if ((reportActivity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			viewStyle.setTextSize(25.0F);
		} else {
			viewStyle.setTextSize(20.0F);
		}
		reportActivity.chart.setGraphViewStyle(viewStyle);
		reportActivity.chart.setScalable(true);
		// chooseAxisFormat supplies the pattern; this constructor uses the device's default
		// locale.
		SimpleDateFormat axisFormat = new SimpleDateFormat(reportActivity.chooseAxisFormat());
		
		// Manual bounds fix the y axis from 0 to the converted largest reading instead of fitting
		// it to the visible points.
		reportActivity.chart.setManualYAxisBounds(maxValue, 0);
		reportActivity.chart.setCustomLabelFormatter(new DateLabelFormatter(this, axisFormat));
		// The view is added last, after style, bounds and label formatter are set.
		reportActivity.graphContainer.addView(reportActivity.chart);
	}

	@Override
	protected Void doInBackground(Void... params) {
		// Runs on a worker thread; no view is touched on this path.
		return loadReadings(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		drawGraph(result);
	}

	/**
	 * Runs on the UI thread before doInBackground, so the spinner is read here and loadReadings
	 * only reads selectedCondition.
	 */
	@Override
	protected void onPreExecute() {
		series = null;
		total = 0.0;
		reportActivity.selectedCondition = reportActivity.conditionSpinner
				.getSelectedItemPosition();
	}

}
