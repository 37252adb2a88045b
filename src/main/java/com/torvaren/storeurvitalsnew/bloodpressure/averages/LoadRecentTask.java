package com.torvaren.storeurvitalsnew.bloodpressure.averages;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.torvaren.storeurvitalsnew.bloodpressure.adapter.ReadingHistoryAdapter;
import com.torvaren.storeurvitalsnew.database.BloodPressureDb;
import com.torvaren.storeurvitalsnew.model.Reading;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Turns the latest blood pressure readings, asked for 20 at a time, into string maps in a list of
 * its own, then makes it fragment.recentRows on the UI thread and binds it to the grid.
 */
public class LoadRecentTask extends AsyncTask<Void, Integer, Void> {
	
	private Activity activity;
	private Context context;
	private ProgressDialog progressDialog;
	Reading records[];
	ArrayList rows = new ArrayList();
	final RecentReadingsFragment fragment;
	
	 public LoadRecentTask(RecentReadingsFragment fragment, Activity activity)
	    {
	        super();
	        this.fragment = fragment;
	        
	        this.activity = activity;
	        this.context = activity;
	        this.progressDialog = new ProgressDialog(context);
	    }
	
	/**
	 * Runs on the UI thread before the background step. records must be set before loadRecords
	 * reads it.
	 */
	@Override
	protected void onPreExecute()
	{
		BloodPressureDb.setContext(fragment.getActivity().getApplicationContext());
		records = BloodPressureDb.getLatestReadings(20);

	}

	@Override
	protected Void doInBackground(Void... params)
	{

		return loadRecords(params);
	}

	/* This is called when doInBackground() is finished */
	@Override
	protected void onPostExecute(Void result)
	{
		bindResults(result);
	}
	protected Void loadRecords(Void... vs)
	{
		
		// No decimal places, with half-even rounding: 72.5 becomes "72" and 73.5 becomes "74".
		DecimalFormat df = new DecimalFormat("##");

		try
		{
			for (int i = 0; i < records.length; i++)
			{

				HashMap listMap = new HashMap();
				listMap.put("bp_master_id", "" + records[i].getId() + "");
				listMap.put("bp_master_systolic_reading", ""+df.format(records[i].getSystolic())+"");
				listMap.put("bp_master_diastolic_reading", ""+df.format(records[i].getDiastolic())+"");
				listMap.put("bp_master_pulse_rate", ""+df.format(records[i].getPulse())+"");
				listMap.put("bp_master_date", "" + records[i].getDate() + "");
				listMap.put("bp_master_time", "" + records[i].getCondition() + "");
				listMap.put("bp_master_note", records[i].getNotes());
				
				
				// Type 0 is Fasting and 1 is Random. Any other type leaves bp_master_condition
				// unset.
				if(records[i].getType()==0)
				{
					listMap.put("bp_master_condition", "Fasting");
				}
				else if(records[i].getType()==1)
				{
					listMap.put("bp_master_condition", "Random");
				}

				rows.add(listMap);

			}
			
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return null;
	}
	
	protected void bindResults(Void result)
	{
		super.onPostExecute(result);
		fragment.recentRows = rows;
		
		 ReadingHistoryAdapter adapter = new ReadingHistoryAdapter(activity, fragment.recentRows);

	        final SwingBottomInAnimationAdapter animationAdapter = new SwingBottomInAnimationAdapter(adapter);
	        animationAdapter.setAbsListView(fragment.recentGrid);

	        fragment.recentGrid.setAdapter(animationAdapter);
	        
	        // The empty message shows only when no records came back.
	        if(records.length < 1)
	        {
	        	fragment.emptyText.setVisibility(View.VISIBLE);
	        }
	        else
	        	fragment.emptyText.setVisibility(View.GONE);
	        
	}


}
