/*
 * Lists blood pressure readings, one row per record. Each record is a HashMap from column names to
 * strings, shown as "systolic/diastolic" plus the unit, with a short date built by formatDate.
 * getView reuses rows through a ReadingRowHolder kept in each view's tag.
 */
package com.torvaren.storeurvitalsnew.bloodpressure.adapter;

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

public class ReadingHistoryAdapter extends BaseAdapter
{   
    private Activity activity;
    /**
     * A raw list whose elements getView casts to HashMap<String, String>; any other element type
     * throws ClassCastException.
     */
    private ArrayList records;
    private static LayoutInflater inflater=null;
    public ImageLoader imageLoader; 
    
    public ReadingHistoryAdapter(Activity activity, ArrayList records)
    {
        this.activity = activity;
        this.records = records;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader= ImageLoader.getInstance();        
    }

    @Override
    public int getCount()
    {
        return records.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Returns the index itself, not the HashMap stored at that index.
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }
    /**
     * Parses "EEE MMM dd HH:mm:ss z yyyy" text with English names. The same day gives "Today,"
     * plus the time, such as "Today,9:05PM". The same year gives date-month, such as "07-Mar".
     * Other years give dd-MM-yyyy. An unparsable string returns null.
     */
    public String formatDate(String dtStart)
    {
    	
    	String finalDate = null;
    	
		try
		{			 
			Date convertedDate = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH).parse(dtStart);
			// Set first as the result for readings from another year; the branches below overwrite
			// it only when the year matches.
			finalDate = new SimpleDateFormat("dd-MM-yyyy").format(convertedDate);
			
			// Splits into six space-separated tokens (weekday, month name, day, time, zone, year);
			// unlike the parser above, this formatter uses the default locale.
			String[] date = new SimpleDateFormat("EEE MMM dd h:mma zzz yyyy").format(convertedDate).split(" ");
			
			String dayOfTheWeek = date[0];
			String monthName = date[1];
			String dateOfTheMonth = date[2];
			String time = date[3];
			String timezone = date[4];
			String year = date[5];
	                     
			Date currentTime = new Date();
						
			String[] dateNow = new SimpleDateFormat("EEE MMM dd h:mma zzz yyyy").format(currentTime).split(" ");
			
			String monthNameNow = dateNow[1];
			String dateOfTheMonthNow = dateNow[2];
			String yearNow = dateNow[5];
	
			// The year is compared before month and day, so the same calendar day in another year
			// is not shown as today.
			if (yearNow.equals(year))
			{
				if (monthNameNow.equals(monthName) && dateOfTheMonthNow.equals(dateOfTheMonth))
				{
					finalDate = "Today," + time;
				}
				else
				{
					finalDate = dateOfTheMonth + "-" + monthName;
				}
			}
		} catch (ParseException e)
		{
			finalDate = null;
			e.printStackTrace();
		}
    	return finalDate;
    }
 
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
    	LayoutInflater listInflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    	ReadingRowHolder rowHolder;
    	
    	// A new row inflates the layout once and caches its two text views in the tag; a recycled
    	// row reads them back instead of calling findViewById again.
    	if (convertView == null) 
    	{
    		convertView = listInflater.inflate(R.layout.list_row_recent_bp, parent, false);
    		rowHolder = new ReadingRowHolder();
    		rowHolder.readingText =  (TextView)convertView.findViewById(R.id.HomeFragment_ListRow_Reading_txt);
    		rowHolder.dateText =  (TextView)convertView.findViewById(R.id.HomeFragment_ListRow_DateTime_txt);
    		convertView.setTag(rowHolder);
		}
    	else
    	{
    		rowHolder = (ReadingRowHolder) convertView.getTag();
		}
    	
        HashMap<String, String> map = (HashMap<String, String>) records.get(position);
        
        rowHolder.readingText.setText(map.get("bp_master_systolic_reading")+"/"+map.get("bp_master_diastolic_reading") +DoseStatusHelper.pressureUnit);
        // When the date fails to parse, formatDate returns null, and string concatenation shows it
        // as "(null)".
        rowHolder.dateText.setText("("+formatDate(map.get("bp_master_date"))+")");
        // Selecting the view lets a TextView scroll if its layout uses marquee ellipsizing.
        rowHolder.readingText.setSelected(true);
         
        return convertView;
    }
}
