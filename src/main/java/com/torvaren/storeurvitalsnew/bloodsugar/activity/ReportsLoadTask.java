/*
 * Loads a page of up to ten readings for the reports screen in the background and appends them to
 * the list on the UI thread. doInBackground counts the matching readings once per search, guarded
 * by the activity's counted flag, and fetches the page. onPostExecute turns each reading into a
 * row map in the static ReportsActivity.readings list and adds a Load More footer while pages
 * remain. Tapping the footer asks the activity for the next page.
 */
package com.torvaren.storeurvitalsnew.bloodsugar.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.Button;

import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.torvaren.storeurvitals.R;
import com.torvaren.storeurvitalsnew.date.DoseStatusHelper;
import com.torvaren.storeurvitalsnew.bloodsugar.adapters.ReportsAdapter;
import com.torvaren.storeurvitalsnew.database.BloodSugarDao;

import java.text.DecimalFormat;
import java.util.HashMap;

public class ReportsLoadTask extends AsyncTask<Void, Void, Void>
{
	final ReportsActivity activity;
	private ProgressDialog dialog;
	private Context context;
	private ReportsActivity hostActivity;
	public ReportsLoadTask(ReportsActivity activity, ReportsActivity hostActivity)
	{
		this.activity = activity;
		this.hostActivity=hostActivity;
		this.context = hostActivity;
		dialog = new ProgressDialog(context);
	}
	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		// The spinner is read here on the UI thread, before the background step uses its position
		// as the condition filter.
		activity.selectedCondition = activity.conditionSpinner.getSelectedItemPosition();
	}
	@Override 
	protected Void doInBackground(Void... params) 
	{
		
		// Recount the readings
		if(activity.counted == false)
		{
			// While counted is false this is a fresh search: recount, then set counted so
			// later pages only append.
			BloodSugarDao.setContext(activity.getApplicationContext());
			
			activity.totalCount = BloodSugarDao.countReadings(activity.fromDateTime, activity.toDateTime, activity.selectedCondition);
			// pageCount is the page limit compared with pageNumber below; at 10 per page, 23
			// readings give 3.
			activity.pageCount = activity.divideRoundUp(activity.totalCount, 10);
			activity.counted = true;
		}
		
		BloodSugarDao.setContext(activity.getApplicationContext());
		// Each run replaces pageReadings with up to 10 readings for the same range and condition.
		activity.pageReadings = BloodSugarDao.queryReadings(10, activity.fromDateTime, activity.toDateTime, activity.selectedCondition);
		return null;
	}

	@Override
	protected void onPostExecute(Void result)
	{
		super.onPostExecute(result);
		
		// A fresh search's first page resets the list here, on the UI thread the adapter reads it on
		if(activity.pageNumber == 1)
		{
			// Later pages append, so the static list grows across pages until the next first page.
			ReportsActivity.readings.clear();
		}
		try
		{
			// Readings show three decimals, so a stored 99 divided by 18 becomes 5.500.
			DecimalFormat df = new DecimalFormat("##.000");
			
			for(int i=0; i<activity.pageReadings.length; i++)
			{
				HashMap<String, String> listData = new HashMap<String, String>();
				listData.put("bs_master_id", activity.pageReadings[i].getId() + "" + "");
				if(DoseStatusHelper.unitIndex==1)
				{
					listData.put("bs_master_reading", (df.format(activity.pageReadings[i].getValue()/18.0)) + "");
				}
				else
				{
					listData.put("bs_master_reading", (df.format(activity.pageReadings[i].getValue())) + "");
				}
				listData.put("bs_master_date", activity.pageReadings[i].getDate() + "");
				listData.put("bs_master_time", activity.pageReadings[i].getLabel() + "");
				listData.put("bs_master_note", activity.pageReadings[i].getUnit());
				
				String condition = "";
				// Flag 0 reads as Fasting, and every other flag reads as Random.
				if(activity.pageReadings[i].getFlag() == 0)
				{
					condition = "Fasting";
				}
				else
				{
					condition = "Random";
				}
				listData.put("bs_master_condition", condition);				
				ReportsActivity.readings.add(listData);
			}	
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		// The footer appears only while more than one page exists and the current page is not the
		// last. A single page or the last page sets hasFooter to false.
		if(activity.pageCount > 1 && activity.pageNumber < activity.pageCount)
		{
			activity.hasFooter = true;
			activity.footerButton = new Button(activity);
			activity.footerButton.setText("Load More");
			activity.footerButton.setTextColor(Color.parseColor("#FFFFFF"));
			activity.footerButton.setBackgroundResource(R.drawable.selector_button_save_bs);
			
			if(activity.pageNumber < activity.pageCount && activity.totalCount > 10)
			{
				activity.readingList.addFooterView(activity.footerButton);
			}
			
			if(activity.pageNumber == activity.pageCount || ReportsActivity.readings.size() == 0)
			{
				activity.readingList.removeFooterView(activity.footerButton);
			}
			
			// Its click listener keeps this task and reaches the activity through it.
			activity.footerButton.setOnClickListener(new ReportsLoadMoreClickListener(this));
		}
		else
		{
			activity.hasFooter = false;
		}

		try
		{
			// On every page, a new adapter wraps the whole accumulated list and is rebound through
			// the animation wrapper.
			ReportsActivity.readingsAdapter = new ReportsAdapter(activity, ReportsActivity.readings);
			SwingBottomInAnimationAdapter animationAdapter = new SwingBottomInAnimationAdapter(ReportsActivity.readingsAdapter);

			ReportsActivity.readingsAdapter.notifyDataSetChanged();
			
			// Clear the selection
			ReportsActivity.readingsAdapter.clearSelection();
			animationAdapter.setAbsListView(activity.readingList);
			activity.readingList.setAdapter(animationAdapter);
			// Scrolls to the first row of the newest page, so page 3 starts at row 20.
			activity.readingList.setSelection((activity.pageNumber-1)*10);
			activity.updateTotalText();
		}
		catch(Exception ex)
		{		
			ex.printStackTrace();
		}
	}	   
}
