package com.torvaren.storeurvitalsnew.bloodpressure.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.Button;

import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.torvaren.storeurvitals.R;
import com.torvaren.storeurvitalsnew.bloodpressure.adapter.ReportsAdapter;
import com.torvaren.storeurvitalsnew.database.BloodPressureDb;

import java.text.DecimalFormat;
import java.util.HashMap;

/**
 * Loads one page of blood pressure readings on a worker thread, appends them to the shared static
 * readingsList, then rebuilds the list adapter on the UI thread.
 */
public class ReportsBPLoadTask extends AsyncTask<Void, Void, Void> {

	final ReportsBPActivity activity;
	private ReportsBPActivity reportsActivity;
	private ProgressDialog progressDialog;
	private Context context;

	public ReportsBPLoadTask(ReportsBPActivity activity,
			ReportsBPActivity reportsActivity) {
		this.activity = activity;
		this.reportsActivity = reportsActivity;
		this.context = this.reportsActivity;
		progressDialog = new ProgressDialog(context);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The spinner is read here, on the UI thread, so the background query uses the condition
		// shown when the load started.
		this.activity.selectedCondition = this.activity.conditionSpinner
				.getSelectedItemPosition();
	}

	/**
	 * Called from doInBackground on a worker thread. countLoaded is the first-page flag: once it is
	 * set, later loads skip the count and only fetch the next ten readings.
	 */
	protected Void loadInBackground(Void... params) {
		// On the first load, count the matching readings; populateList resets the list
		if (!activity.countLoaded) {
			BloodPressureDb.setContext(activity.getApplicationContext());
			activity.totalCount = BloodPressureDb.countReadings(activity.fromDateText,
					activity.lastDateText, activity.selectedCondition);
			// The page size of 10 is repeated in getReadings, the footer check and the scroll
			// offset below, so all of them must change together.
			activity.totalPages = activity.pageCount(activity.totalCount, 10);
			activity.countLoaded = true;
		}
		BloodPressureDb.setContext(activity.getApplicationContext());
		activity.readings = BloodPressureDb.getReadings(10,
				activity.fromDateText, activity.lastDateText,
				activity.selectedCondition);
		return null;
	}

	/**
	 * Runs on the UI thread through onPostExecute. The first page clears readingsList here, where
	 * the list view reads it; earlier pages stay, so later calls only append this page's rows.
	 */
	protected void populateList(Void result) {
		super.onPostExecute(result);
		if (activity.page == 1)
			ReportsBPActivity.readingsList.clear();
		DecimalFormat formatter = null;
		try {
			// "##" prints whole numbers only, so a systolic value of 120.6 shows as "121".
			formatter = new DecimalFormat("##");
			for (int i = 0; i < activity.readings.length; i++) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("bp_master_id", activity.readings[i].getId() + "");
				map.put("bp_master_systolic_reading",
						formatter.format(activity.readings[i].getSystolic())
								+ "");
				map.put("bp_master_diastolic_reading",
						formatter.format(activity.readings[i].getDiastolic())
								+ "");
				map.put("bp_master_pulse_rate",
						formatter.format(activity.readings[i].getPulse()) + "");
				map.put("bp_master_date", activity.readings[i].getDate() + "");
				map.put("bp_master_time",
						activity.readings[i].getCondition() + "");
				map.put("bp_master_note", activity.readings[i].getNotes());
				// A type other than 0 or 1 leaves bp_master_condition out of the map.
				if (activity.readings[i].getType() == 0) {
					map.put("bp_master_condition", "Fasting");
				} else if (activity.readings[i].getType() == 1) {
					map.put("bp_master_condition", "Random");
				}
				ReportsBPActivity.readingsList.add(map);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Offer a "Load More" footer while further pages remain
		if (activity.totalPages > 1 && activity.page < activity.totalPages) {
			activity.hasMorePages = true;
			activity.footerButton = new Button(activity);
			activity.footerButton.setText("Load More");
			activity.footerButton.setTextColor(Color.parseColor("#FFFFFF"));
			activity.footerButton
					.setBackgroundResource(R.drawable.selector_button_save_bp);
			// The footer is added only when more than ten readings matched in total.
			if (activity.page < activity.totalPages && activity.totalCount > 10) {
				activity.listView.addFooterView(activity.footerButton);
			}
			// Removing the button right after adding it hides the footer on the last page or when
			// nothing matched.
			if (activity.page == activity.totalPages || ReportsBPActivity.readingsList.size() == 0) {
				activity.listView.removeFooterView(activity.footerButton);
			}
			activity.footerButton.setOnClickListener(new LoadMoreClickListener(this));
		} else {
			activity.hasMorePages = false;
		}
		try {
			// A new adapter is built over the whole accumulated list on every page.
			ReportsBPActivity.adapter = new ReportsAdapter(activity, ReportsBPActivity.readingsList);
			SwingBottomInAnimationAdapter swingAdapter = new SwingBottomInAnimationAdapter(
					ReportsBPActivity.adapter);
			ReportsBPActivity.adapter.notifyDataSetChanged();
			ReportsBPActivity.adapter.clearSelection();
			swingAdapter.setAbsListView(activity.listView);
			activity.listView.setAdapter(swingAdapter);
			// Scrolls to the first row of the newest page, so page 3 jumps to row 20.
			activity.listView.setSelection((activity.page - 1) * 10);
			activity.updateTotalCount();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		return loadInBackground(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		populateList(result);
	}
}
