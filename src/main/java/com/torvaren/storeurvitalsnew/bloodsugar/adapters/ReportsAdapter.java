/*
 * Lists blood sugar readings for ReportsActivity with a checkbox per row whose state lives in the
 * checked array, indexed by row position, not in the views. getView binds each row and attaches a
 * new ReportCheckListener, which writes checked and drives the activity's selection mode;
 * getCheckedPositions, selectAll and clearSelection read or reset the same array. Dates go through
 * the same short-form formatDate as RecentSugarAdapter.
 */
package com.torvaren.storeurvitalsnew.bloodsugar.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torvaren.storeurvitals.R;
import com.torvaren.storeurvitalsnew.date.DoseStatusHelper;
import com.torvaren.storeurvitalsnew.bloodsugar.activity.ReportsActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class ReportsAdapter extends BaseAdapter
{
	ReportsActivity activity;
	private ArrayList rows;
	/**
	 * Set to the holder of the row most recently bound by getView and cleared by clearSelection;
	 * selectAll updates only this one checkbox directly.
	 */
	ReportsHolder holder;
	private static LayoutInflater inflater = null;
	public ImageLoader cacheHelper;
	/**
	 * Sized to rows.size() at construction and in clearSelection; every method indexes it by row
	 * position, so it must stay as long as rows.
	 */
	public boolean[] checked;

	public ReportsAdapter(ReportsActivity a, ArrayList rows)
	{
		this.activity = a;
		this.rows = rows;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		cacheHelper = ImageLoader.getInstance();
		checked = new boolean[rows.size()];
	}

	public String formatDate(String dateTimeString)
	{
		String outputPattern1 = null;
		SimpleDateFormat sdf1 = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH);

		Date dt1;
		try
		{
			dt1 = sdf1.parse(dateTimeString);
			outputPattern1 = "dd-MM-yyyy";
			sdf1 = new SimpleDateFormat(outputPattern1);
			String finalDateTime = sdf1.format(dt1);

			outputPattern1 = "EEE MMM dd h:mma zzz yyyy";
			sdf1 = new SimpleDateFormat(outputPattern1);

			String[] splited = sdf1.format(dt1).split(" ");

			String dtDay = splited[0];
			String dtMon = splited[1];
			String dtDate = splited[2];
			String dtTime = splited[3];
			String dtZone = splited[4];
			String dtYear = splited[5];

			Date dt2 = new Date();
			outputPattern1 = "EEE MMM dd h:mma zzz yyyy";
			sdf1 = new SimpleDateFormat(outputPattern1);

			String[] splited2 = sdf1.format(dt2).split(" ");

			String dtDay2 = splited2[0];
			String dtMon2 = splited2[1];
			String dtDate2 = splited2[2];
			String dtTime2 = splited2[3];
			String dtZone2 = splited2[4];
			String dtYear2 = splited2[5];

			// Within the current year show a short form, otherwise keep dd-MM-yyyy
			if (dtYear2.equals(dtYear))
			{
				if (dtDate2.equals(dtDate) && dtMon2.equals(dtMon))
				{
					finalDateTime = "Today," + dtTime;
				}
				else
				{
					finalDateTime = dtDate + "-" + dtMon;
				}
			}

			return finalDateTime;

		}
		catch (ParseException e1)
		{
			e1.printStackTrace();
		}

		return null;
	}

	/**
	 * Returns boxed indexes of checked rows in ascending order, e.g. flags {false, true, true}
	 * give [1, 2]; the size of this list is what ReportCheckListener compares with 1 and 0.
	 */
	public ArrayList getCheckedPositions()
	{
		ArrayList result = new ArrayList();
		for (int i = 0; i < rows.size(); i++)
		{
			if (checked[i])
			{
				result.add(i);
			}
		}
		return result;
	}

	/**
	 * Returns the live array, so writes through it change the selection.
	 */
	public boolean[] getCheckedFlags()
	{
		return checked;
	}
	/**
	 * Sets every flag; other visible rows show the ticks when getView binds them again.
	 */
	public void selectAll()
	{
		for(int i=0;i<getCount();i++)
		{
			checked[i]=true;
			holder.checkBox.setChecked(checked[i]);
		}
	}
	/**
	 * Replaces the flags with a fresh all-false array sized to the current rows and drops holder;
	 * visible checkboxes change only on the next bind.
	 */
	public void clearSelection()
	{
		checked=null;
		checked=new boolean[rows.size()];
		holder=null;
	}
	@Override
	public int getCount()
	{
		return rows.size();
	}

	@Override
	public Object getItem(int position)
	{
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		View view;
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		holder=new ReportsHolder();
		if (convertView == null)
		{
			view = inflater.inflate(R.layout.list_row_bs_reports, parent, false);
			holder = new ReportsHolder();
			holder.readingText = (TextView) view.findViewById(R.id.ReportsActivity_ListRow_Reading_txt);
			holder.dateText = (TextView) view.findViewById(R.id.ReportsActivity_ListRow_DateTime_txt);
			holder.conditionText = (TextView) view.findViewById(R.id.ReportsActivity_ListRow_Condition_txt);
			holder.checkBox=(CheckBox)view.findViewById(R.id.ReportsActivity_ListRow_chb);
			view.setTag(holder);

		}
		else
		{
			view = convertView;
			holder = ((ReportsHolder) view.getTag());
		}

		HashMap listMap = (HashMap) rows.get(position);

		if(DoseStatusHelper.unitIndex == 1) 
			holder.readingText.setText("" + (String) listMap.get("bs_master_reading") + " "+DoseStatusHelper.mmolUnitLabel+"");
			else holder.readingText.setText("" + (String) listMap.get("bs_master_reading") + " "+DoseStatusHelper.mgdlUnitLabel+"");
		holder.dateText.setText("(" + formatDate((String) listMap.get("bs_master_date")) + ")");
		holder.conditionText.setText((CharSequence) listMap.get("bs_master_condition"));
		// The checkbox is set from checked, and a new listener with this position is attached on
		// each bind, because a recycled view would otherwise keep the previous row's tick and
		// position.
		holder.checkBox.setChecked(checked[position]);

		holder.checkBox.setOnClickListener(new ReportCheckListener(this,position));

		return view;
	}
}
