/*
 * Feeds a fixed three-row list of blood sugar averages taken from one ReadingStats object. getView
 * binds each row from a new or recycled layout whose views are cached in an OverallAverageHolder
 * tag, then picks the value, label, text sizes and row height by position. Row 0 is taller and
 * uses the Combined dimensions; rows 1 and 2 share the smaller sizes.
 */
package com.torvaren.storeurvitalsnew.bloodsugar.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torvaren.storeurvitals.R;
import com.torvaren.storeurvitalsnew.bloodsugar.model.ReadingStats;

import java.text.DecimalFormat;

public class OverallAverageAdapter extends BaseAdapter {
	
	private Activity activity;
	/**
	 * Static and overwritten by every constructor call; getView uses its own local inflater
	 * instead.
	 */
	private static LayoutInflater inflater = null;
	public ImageLoader cacheHelper;
	ReadingStats stats;

	public OverallAverageAdapter(Activity a,
			ReadingStats stats)
	{

		this.activity = a;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		cacheHelper = ImageLoader.getInstance();

		this.stats=stats;

	}

	/**
	 * Converts dp to pixels with the display density and truncates, e.g. 90 dp at density 1.5
	 * gives 135 px and 75 dp at density 1.33 gives 99 px.
	 */
	private int dpToPx(int dp)
	{
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				activity.getResources().getDisplayMetrics());
		return (int) px;
	}

	@Override
	public int getCount()
	{

		// Always three rows, one per value shown; stats is not consulted for the count.
		return 3;
	}

	@Override
	public Object getItem(int position)
	{

		// Returns the boxed position, not a data object.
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
		OverallAverageHolder holder;

		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row caches its views in the tag and a recycled one reuses them, so every property
		// below has to be set again for each position to replace the previous row's look.
		if (convertView == null) {
			view = inflater.inflate(R.layout.list_row_overall_average_item, parent, false);

			holder = new OverallAverageHolder();
			holder.valueText = (TextView) view.findViewById(R.id.list_row_overall_ave_reading);
			holder.unitText = (TextView) view.findViewById(R.id.list_row_overall_ave_unit);
			holder.categoryText = (TextView) view.findViewById(R.id.list_row_overall_ave_category);
			holder.container=(RelativeLayout)view.findViewById(R.id.list_row_overall_ave_container);

			view.setTag(holder);

		} else {
			view = convertView;
			holder = ((OverallAverageHolder) view.getTag());
		}

		// Drops the fraction with DecimalFormat's default half-even rounding, e.g. 6.5 shows as 6
		// and 7.5 as 8.
		DecimalFormat df = new DecimalFormat("##");

		if(position==0)
		{ 

				// Row 0 shows stats.getLow() under the label Combined.
				holder.valueText.setText("" + (df.format(stats.getLow())) + "");
				holder.categoryText.setText("Combined");

				holder.valueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.CombinedReading));
				holder.unitText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.CombinedUnit));
				holder.categoryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.Combined));
				
				holder.valueText.setTextColor(activity.getResources().getColor(R.color.app_bs_home_color));
				holder.unitText.setTextColor(activity.getResources().getColor(R.color.app_bs_home_color));
				holder.categoryText.setTextColor(activity.getResources().getColor(R.color.app_bs_home_color));
				
				// The container height is set per position because a recycled view may carry
				// another row's height, 90 dp here against 75 dp for the other rows.
				ViewGroup.LayoutParams params = holder.container.getLayoutParams();
				params.height=dpToPx(90);
				holder.container.setLayoutParams(params);
			

		}
		
		
		
		if(position==1)
		{
			
			// Row 1 shows stats.getHigh() under Fasting.
			holder.valueText.setText("" + (df.format(stats.getHigh())) + "");
			holder.categoryText.setText("Fasting");
			holder.valueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.FRReading));
			holder.unitText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.FRUnit));
			holder.categoryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.FR));
			
			holder.valueText.setTextColor(activity.getResources().getColor(R.color.app_bs_home_color));
			holder.unitText.setTextColor(activity.getResources().getColor(R.color.app_bs_home_color));
			holder.categoryText.setTextColor(activity.getResources().getColor(R.color.app_bs_home_color));
			
			ViewGroup.LayoutParams params = holder.container.getLayoutParams();
			params.height=dpToPx(75);
			holder.container.setLayoutParams(params);
		}
		
		if(position==2)
		{
			
			// Row 2 shows stats.getMid() under Random; in every branch unitText is only sized and
			// coloured, its text is never set here.
			holder.valueText.setText("" + (df.format(stats.getMid())) + "");
			holder.categoryText.setText("Random");
			holder.valueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.FRReading));
			holder.unitText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.FRUnit));
			holder.categoryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.FR));
			
			holder.valueText.setTextColor(activity.getResources().getColor(R.color.app_bs_home_color));
			holder.unitText.setTextColor(activity.getResources().getColor(R.color.app_bs_home_color));
			holder.categoryText.setTextColor(activity.getResources().getColor(R.color.app_bs_home_color));
			
			ViewGroup.LayoutParams params = holder.container.getLayoutParams();
			params.height=dpToPx(75);
			holder.container.setLayoutParams(params);
		}
		
	
		
		return view;
	}
}
