package com.torvaren.storeurvitalsnew.medication.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvaren.storeurvitals.R;
import com.torvaren.storeurvitalsnew.dao.MedicineAlarmManager;
import com.torvaren.storeurvitalsnew.date.DoseStatusHelper;
import com.torvaren.storeurvitalsnew.medication.activity.DialogDismissListener;
import com.torvaren.storeurvitalsnew.medication.adapter.MedicationHomeAdapter;
import com.torvaren.storeurvitalsnew.model.ReadingSummary;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * One day page of the medication dashboards: the doses of the "date" argument (yyyy/MM/dd) in a
 * grid, counted per part of the day. filter is the part shown (0 morning, 1 noon, 2 evening,
 * 3 night, 4 all); today's page opens on the current part, the other days on all.
 */
public class MedicationListFragment extends android.support.v4.app.Fragment {

	public String date;
	public int filter = 4;
	public int morningCount, afternoonCount, eveningCount, nightCount;
	/** The doses shown, index-aligned with the grid's row maps in medicineMaps. */
	List medicines = new ArrayList();
	ArrayList medicineMaps = new ArrayList();
	MedicationHomeAdapter adapter;
	GridView grid;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		grid = (GridView) inflater.inflate(R.layout.fragment_medication_home, container, false);
		grid.setOnItemClickListener(new MedicationItemClickListener(this));
		date = getArguments().getString("date");
		Date now = new Date();
		if (date.equals(new SimpleDateFormat("yyyy/MM/dd").format(now)))
			filter = DoseStatusHelper.getShiftForTime(new SimpleDateFormat("HH:mm").format(now));
		setFilterAndLoad(getActivity(), filter);
		// The page has its doses: the dashboard's loading view goes.
		View loadingView = getActivity().findViewById(R.id.progressBarCircularIndetermininate);
		if (loadingView != null)
			loadingView.setVisibility(View.GONE);
		return grid;
	}

	/**
	 * Reloads the page's doses and counts and shows those of the given part of the day.
	 */
	public void setFilterAndLoad(Context context, int filter) {
		this.filter = filter;
		List alerts = new ArrayList();
		MedicineAlarmManager.setContext(context);
		try {
			// The last second of the day: a past day reads what was recorded, today and later
			// days read the schedule.
			alerts = MedicineAlarmManager.loadAlertsForDate(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse(date + " 23:59:59"));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		int[] counts = new int[4];
		medicines.clear();
		medicineMaps.clear();
		for (Object o : alerts) {
			ReadingSummary alert = (ReadingSummary) o;
			int slot = DoseStatusHelper.getShiftForTime(alert.getCondition());
			counts[slot]++;
			if (filter == 4 || filter == slot) {
				HashMap item = new HashMap();
				item.put("alert_master_medicine_name", alert.getNote());
				item.put("alert_master_medicine_time", alert.getCondition());
				item.put("alert_master_medicine_consume_status", alert.getSequence() + "");
				medicines.add(alert);
				medicineMaps.add(item);
			}
		}
		morningCount = counts[0];
		afternoonCount = counts[1];
		eveningCount = counts[2];
		nightCount = counts[3];
		adapter = new MedicationHomeAdapter(getActivity(), medicineMaps);
		grid.setAdapter(adapter);
	}

	public void showMedicationDialog(int position) {
		ReadingSummary alert = (ReadingSummary) medicines.get(position);
		Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.pop_up_medication_home);
		((TextView) dialog.findViewById(R.id.pop_up_medication_name_txt)).setText(alert.getNote());
		((TextView) dialog.findViewById(R.id.pop_up_medication_dosage_txt)).setText("Take " + alert.getScore() + " at this time.");
		((TextView) dialog.findViewById(R.id.pop_up_medication_time_txt)).setText(MedicationHomeAdapter.formatTime(alert.getCondition()));
		dialog.show();
		((RelativeLayout) dialog.findViewById(R.id.pop_up_medication_cancel_rel)).setOnClickListener(new DialogDismissListener(getActivity(), dialog));
		((RelativeLayout) dialog.findViewById(R.id.pop_up_medication_skip_rel)).setOnClickListener(new ConsumeOffClickListener(this, position, dialog));
		((RelativeLayout) dialog.findViewById(R.id.pop_up_medication_tick_rel)).setOnClickListener(new ConsumeOnClickListener(this, position, dialog));
	}
}
