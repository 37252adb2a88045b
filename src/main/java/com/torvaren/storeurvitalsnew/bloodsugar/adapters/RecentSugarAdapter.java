/*
 * Lists recent blood sugar readings from a list of string maps, showing each reading with the unit
 * label chosen by DoseStatusHelper.unitIndex and a bracketed date shortened by formatDate. Row
 * views are cached in a RecentSugarHolder tag and reused when a view is recycled.
 */
package com.torvaren.storeurvitalsnew.bloodsugar.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torvaren.storeurvitals.R;
import com.torvaren.storeurvitalsnew.date.DoseStatusHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class RecentSugarAdapter extends BaseAdapter
{
	private Activity activity;
	/**
	 * Static and overwritten per constructor; getView inflates through a local one.
	 */
	private static LayoutInflater inflater = null;
	public ImageLoader cacheHelper;
	/**
	 * Each element is a HashMap whose bs_master_reading and bs_master_date values are read as
	 * Strings.
	 */
	private ArrayList rows;

	public RecentSugarAdapter(Activity a, ArrayList rows)
	{
		this.activity = a;
		this.rows = rows;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		cacheHelper = ImageLoader.getInstance();
	}

	/**
	 * Expects the Date.toString form "EEE MMM dd HH:mm:ss z yyyy" and returns null if it does not
	 * parse. Readings from another year keep dd-MM-yyyy. Same-year readings become "Today,h:mma"
	 * or "dd-MMM".
	 */
	public String formatDate(String dateTimeString)
	{
		String outputPattern1 = null;
		SimpleDateFormat sdf1 = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH);

		Date dt1;
		try
		{
			dt1 = sdf1.parse(dateTimeString);
			outputPattern1 = "dd-MM-yyyy";
			// This and the later formatters use the default locale, so output month names follow
			// the device language while the input must parse in English.
			sdf1 = new SimpleDateFormat(outputPattern1);
			String finalDateTime = sdf1.format(dt1);

			outputPattern1 = "EEE MMM dd h:mma zzz yyyy";
			sdf1 = new SimpleDateFormat(outputPattern1);

			// The pattern yields six space-separated fields in order: day name, month, day number,
			// time, zone, year; formatting the same pattern for now below keeps both arrays
			// comparable field by field.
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
				// Same day number and month within the same year counts as today, giving e.g.
				// "Today,2:30PM".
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

		// Reached only on a parse failure; getView then shows the text (null) because of string
		// concatenation.
		return null;
	}

	@Override
	public int getCount()
	{
		return rows.size();
	}

	@Override
	public Object getItem(int position)
	{
		// Returns the boxed position, not the row map.
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view;
		final RecentSugarHolder holder;

		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null)
		{
			view = inflater.inflate(R.layout.list_row_recent_bs, parent, false);
			holder = new RecentSugarHolder();
			holder.readingText = (TextView) view.findViewById(R.id.HomeFragment_ListRow_Reading_txt);
			holder.dateText = (TextView) view.findViewById(R.id.HomeFragment_ListRow_DateTime_txt);

			view.setTag(holder);

		}
		else
		{
			view = convertView;
			holder = ((RecentSugarHolder) view.getTag());
		}

		// The map values are cast to String, so rows must hold String values under these keys.
		HashMap listMap = (HashMap) rows.get(position);

		// unitIndex 1 picks mmolUnitLabel, and any other value picks mgdlUnitLabel.
		if(DoseStatusHelper.unitIndex == 1) 
		holder.readingText.setText("" + (String) listMap.get("bs_master_reading") + " "+DoseStatusHelper.mmolUnitLabel+"");
		else holder.readingText.setText("" + (String) listMap.get("bs_master_reading") + " "+DoseStatusHelper.mgdlUnitLabel+"");
		// formatDate runs on every bind and builds new formatters each time.
		holder.dateText.setText("(" + formatDate((String) listMap.get("bs_master_date")) + ")");
		holder.readingText.setSelected(true);

		return view;
	}
}
