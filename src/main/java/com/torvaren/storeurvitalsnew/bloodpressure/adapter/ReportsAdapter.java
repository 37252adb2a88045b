/*
 * Lists blood pressure readings with a checkbox on each row and tracks which rows are ticked. The
 * selected array holds one flag per record. getView copies that flag into the row's checkbox and
 * attaches a SelectionClickListener, which writes clicks back into the array and starts or ends
 * the activity's action mode. getSelectedPositions, selectAll and clearSelection read and reset
 * the same flags.
 */
package com.torvaren.storeurvitalsnew.bloodpressure.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torvaren.storeurvitals.R;
import com.torvaren.storeurvitalsnew.bloodpressure.activity.ReportsBPActivity;
import com.torvaren.storeurvitalsnew.date.DoseStatusHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class ReportsAdapter extends BaseAdapter
{   
    /**
     * One flag per record, indexed by position; it is sized from records at construction and in
     * clearSelection, so it holds only as many flags as records had at that moment.
     */
    public boolean[] selected;
    
    ReportsBPActivity activity;
    /**
     * Holds the row that getView bound most recently; selectAll ticks only this row's checkbox
     * directly.
     */
    ReportRowHolder holder ;
    private ArrayList records;
    private static LayoutInflater inflater = null;
    public ImageLoader imageLoader; 
    
    public ReportsAdapter(ReportsBPActivity activity, ArrayList records)
    {
        this.activity = activity;
        this.records = records;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader= ImageLoader.getInstance();
        
        selected = new boolean[records.size()];
    }
 
    /**
     * Follows the same rules as ReadingHistoryAdapter.formatDate: the same day gives "Today," and
     * the time, the same year gives day and month name such as "07-Mar", other years give
     * dd-MM-yyyy, and a parse failure gives null.
     */
    public String formatDate(String dtStart)
    {
    	
    	String finalDate = null;
    	
		try
		{			 
			Date convertedDate = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH).parse(dtStart);
			finalDate = new SimpleDateFormat("dd-MM-yyyy").format(convertedDate);
			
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
    
    /**
     * Walks every record index and collects the ones whose flag is true; for the flags true,
     * false, true it returns [0, 2].
     */
    public ArrayList<Integer> getSelectedPositions()
    {
        ArrayList<Integer> positions = new ArrayList<Integer>();
        for (int i = 0; i < records.size(); i++)
        {
            if (selected[i]) {
            	positions.add(i);
            }
        }
        return positions;
    }
    
    public boolean[] getSelected()
    {
    	return selected;
    }
    /**
     * Sets every flag, so rows bound later show as checked. holder must not be null, which means
     * getView has run since construction or since the last clearSelection.
     */
    public void selectAll()
    {
    	for (int i = 0; i < getCount(); i++){
    		selected[i] = true;
    		holder.checkBox.setChecked(selected[i]);
    	}
    }
    
    /**
     * Resets all flags to false and drops the last holder; checkboxes already on screen keep their
     * state until they are bound again.
     */
    public void clearSelection()
    {
    	selected = new boolean[records.size()];
    	holder = null;
    }
   
    @Override
    public int getCount()
    {
        return records.size();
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
    public View getView(int position, View convertView, ViewGroup parent)
    {
    	LayoutInflater listInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		holder = new ReportRowHolder();    	
    	
    	if (convertView == null) 
    	{
    		convertView = listInflater.inflate(R.layout.list_row_reports_bp, parent, false);
    		holder = new ReportRowHolder();

    		holder.readingText =  (TextView) convertView.findViewById(R.id.ReportsActivity_ListRow_Reading_txt);
    		holder.dateText =  (TextView) convertView.findViewById(R.id.ReportsActivity_ListRow_DateTime_txt);
    		holder.conditionText = (TextView) convertView.findViewById(R.id.ReportsActivity_ListRow_Condition_txt);
    		holder.checkBox = (CheckBox) convertView.findViewById(R.id.ReportsActivity_ListRow_chb);
    		convertView.setTag(holder);
		}
    	else
    	{
    		holder = (ReportRowHolder) convertView.getTag();
		}
    					
    	
        HashMap<String, String> rowRec = (HashMap<String, String>) records.get(position);
         
        holder.readingText.setText(rowRec.get("bp_master_systolic_reading")+"/"+rowRec.get("bp_master_diastolic_reading")+" "+DoseStatusHelper.pressureUnit);
        holder.dateText.setText("("+formatDate(rowRec.get("bp_master_date"))+")");
        
        holder.conditionText.setText(rowRec.get("bp_master_condition"));
        // A recycled row carries the checkbox state of an earlier position, so the flag for this
        // position is written on every bind.
        holder.checkBox.setChecked(selected[position]);

        // A new listener on each bind ties the checkbox to the current position rather than the
        // position it was first created for.
        holder.checkBox.setOnClickListener(new SelectionClickListener(this, position));       
    	

        return convertView;

    }
 }
