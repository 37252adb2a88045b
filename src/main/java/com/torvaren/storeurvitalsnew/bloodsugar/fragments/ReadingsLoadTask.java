/*
 * Loads recent blood sugar readings and shows them in the owning fragment's list. onPreExecute
 * clears the fragment's shared readings list and queries BloodSugarDao. doInBackground turns each
 * Measurement into a map of display strings and appends it to that list. onPostExecute sets an
 * animated adapter over the list and shows or hides the empty view. AsyncTask runs the three in
 * that order, so the list is full before the adapter reads it.
 */
package com.torvaren.storeurvitalsnew.bloodsugar.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.torvaren.storeurvitalsnew.date.DoseStatusHelper;
import com.torvaren.storeurvitalsnew.bloodsugar.adapters.RecentSugarAdapter;
import com.torvaren.storeurvitalsnew.database.BloodSugarDao;
import com.torvaren.storeurvitalsnew.model.Measurement;

import java.text.DecimalFormat;
import java.util.HashMap;

public class ReadingsLoadTask extends AsyncTask<Void, Void, Void>{

	final RecentReadingsFragment owner;
	Measurement[] readings;
	
	private ProgressDialog progressDialog;
    private Context context;
    private Activity activity;

    public ReadingsLoadTask(RecentReadingsFragment owner, Activity activity) {
		this.owner = owner;
		this.activity = activity;
		this.context = activity;
		progressDialog = new ProgressDialog(this.context);
	}
	
	/**
	 * On any exception the stack trace is printed and null is returned; maps added before the
	 * failure stay in owner.readings.
	 */
	protected Void loadReadings(Void... params) {
		// The value always keeps one decimal. With unitIndex 1, 180 mg/dL gives 180 / 18.0 = 10.0,
		// shown as "10.0".
		DecimalFormat formatter = new DecimalFormat("##.0");
		try {
			// Each Measurement becomes one map of strings. The reading is rounded half-even to one
			// decimal, so 100 mg/dL in mmol/L is 5.555..., shown as "5.6". A value under 1 loses
			// its leading zero, as 9 / 18.0 gives ".5". Any unitIndex other than 1 keeps the raw
			// value.
			for (int i = 0; i < readings.length; i++) {
				HashMap<String,String> bloodsugar_reading = new HashMap<String,String>();
			
				bloodsugar_reading.put("bs_master_id", "" + readings[i].getId() + "");
				// convert mg/dL to mmol/L
				if (DoseStatusHelper.unitIndex == 1) 
					bloodsugar_reading.put("bs_master_reading","" + formatter.format(readings[i].getValue() / 18.0) + "");
				else
					bloodsugar_reading.put("bs_master_reading", "" +  formatter.format(readings[i].getValue()) + "");

				

				bloodsugar_reading.put("bs_master_date", "" + readings[i].getDate());

				bloodsugar_reading.put("bs_master_time", "" + readings[i].getLabel() + "");
				// Unlike the other entries this one is not joined with an empty string, so a null
				// unit stays null in the map instead of becoming the text "null".
				bloodsugar_reading.put("bs_master_note", readings[i].getUnit());

				
				// Flag 0 means Fasting; every other flag value, negative included, is labelled
				// Random.
				if(readings[i].getFlag() == 0) 
				{
					bloodsugar_reading.put("bs_master_condition", "Fasting");
				}
				else
				{
					bloodsugar_reading.put("bs_master_condition", "Random");
				}


				owner.readings.add(bloodsugar_reading);
			}
			
			return null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	protected void showReadings(Void result) {
		super.onPostExecute(result);
		
		RecentSugarAdapter adapter = new RecentSugarAdapter(activity, owner.readings);
			final SwingBottomInAnimationAdapter adapterWrapper =
					new SwingBottomInAnimationAdapter(adapter);
			adapterWrapper.setAbsListView(owner.recentList);
		owner.recentList.setAdapter(adapterWrapper);
	
	
		
		// A query that returned no readings shows the empty view in place of list content.
		if (readings.length < 1)
			owner.emptyView.setVisibility(View.VISIBLE);
		else 
			owner.emptyView.setVisibility(View.GONE);
	}
	
	@Override
	protected void onPostExecute(Void result) {
		showReadings(result);
	}
	
	@Override
	protected void onPreExecute() {
		// Clearing first keeps a repeated run from appending a second copy of the rows.
		owner.readings.clear();
		// The DAO is given the application context before it is queried; the array it returns is
		// read later by loadReadings on the background thread.
		BloodSugarDao.setContext(owner.getActivity().getApplicationContext());
		this.readings = BloodSugarDao.getLatestReadings(10);  
		
		
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		return loadReadings(params);
	}
	
	
}
