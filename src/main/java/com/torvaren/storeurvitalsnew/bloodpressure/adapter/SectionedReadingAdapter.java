/*
 * Shows readings grouped into titled sections with a pinned header. The constructor loads readings
 * grouped by day from BloodPressureDb and uses ReadingFormatter to turn them into a list of
 * Pair(title, list of ReportLine). Every position lookup walks that list and adds up section sizes
 * to map a flat list position to a section and to a row inside it.
 */
package com.torvaren.storeurvitalsnew.bloodpressure.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.foound.widget.AmazingAdapter;
import com.torvaren.storeurvitals.R;
import com.torvaren.storeurvitalsnew.database.BloodPressureDb;
import com.torvaren.storeurvitalsnew.model.ReadingFormatter;
import com.torvaren.storeurvitalsnew.model.ReportLine;

import java.util.List;

public class SectionedReadingAdapter extends AmazingAdapter
{
	/**
	 * Each element is a Pair whose first is the section title and whose second is its list of
	 * ReportLine rows.
	 */
	List sections;
    
    private Activity activity;
    private static LayoutInflater inflater=null;

    public SectionedReadingAdapter(Activity activity, int sectionIndex)
    {
    	this.activity = activity;        
    	
    	// A failure while loading or formatting is printed and swallowed, and sections is then
    	// left null.
    	try
		{
			ReadingFormatter formatter = new ReadingFormatter();		
		    BloodPressureDb.setContext(activity.getApplicationContext());
							
			sections = formatter.formatSections(BloodPressureDb.getReadingsGroupedByDay(), sectionIndex);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
         
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);        
    }

	@Override
	public View getAmazingView(int position, View convertView, ViewGroup parent)
	{
        LayoutInflater listInflater = (LayoutInflater) activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
		{
            // A view handed back for reuse is kept; only a missing one is inflated, here without a
            // parent.
            convertView = listInflater.inflate(
                    R.layout.list_row_history_section, null);
        }
        
        TextView reading = (TextView) convertView.findViewById(R.id.HistorySection_Reading);
        TextView condition = (TextView) convertView.findViewById(R.id.HistorySection_Condition);        
        ReportLine line = getRecordAt(position);
        
        reading.setText(line.reading);
        condition.setText(line.condition);	

		return convertView;
	}

	@Override
	public void configurePinnedHeader(View header, int position, int alpha)
	{
    	
        TextView textView = (TextView) header;
        textView.setText(getSectionTitles()[getSectionForPosition(position)]);
        // alpha (0 to 255) is shifted into the top byte and ORed with the color's RGB bits.
        textView.setBackgroundColor(alpha << 24 | (activity.getResources().getColor(R.color.app_bp_home_color) & 0xFFFFFF));
        // The text is white and uses the same alpha as the background, so both fade together; for
        // example, an alpha of 128 makes both half transparent.
        textView.setTextColor(alpha << 24 | (Color.parseColor("#FFFFFF") & 0xFFFFFF));
	}

	@Override
	protected void bindSectionHeader(View convertView, int position, boolean visible)
	{
    	// When visible, the header shows the section title; otherwise it is set to GONE so the row
    	// reserves no space for it.
    	if(visible)
    	{
    		convertView.findViewById(R.id.header).setVisibility(View.VISIBLE);    		
    		((TextView)convertView.findViewById(R.id.header)).setText(getSectionTitles()[getSectionForPosition(position)]);
    	}
    	else
    	{
    		convertView.findViewById(R.id.header).setVisibility(View.GONE);
    	}		
	}

	/**
	 * All rows are loaded in the constructor, so there is no further page to fetch.
	 */
	@Override
	protected void onNextPageRequested(int position)
	{}

	/**
	 * Titles come back in section order, so index j of the array matches section j.
	 */
	public String[] getSectionTitles()
	{
        String[] sectionHeaders = new String[sections.size()];
        
        for (int j = 0; j < sections.size(); j++)
        {
            sectionHeaders[j] = (String) ((Pair) this.sections.get(j)).first;
        }
    	
        return sectionHeaders;		
	}

	/**
	 * For section sizes 3 and 2, position 4 skips the first section (the offset becomes 3) and
	 * returns row 1 of the second; a position past the end returns null.
	 */
	public ReportLine getRecordAt(int position)
	{
		int recordOffset = 0; 
		int sectionIndex = 0;
		
		while(sectionIndex < sections.size())
		{			
			// position falls inside this section
			if(position >= recordOffset && 
					position < ((List)((Pair)sections.get(sectionIndex)).second).size() + recordOffset)
			{							
				return (ReportLine) ((List)((Pair) sections.get(sectionIndex)).second).get(position - recordOffset);
			}
			recordOffset += ((List)((Pair) sections.get(sectionIndex)).second).size();			
			++sectionIndex;				
		}
		return null;
	}

	@Override
	public int getCount()
	{
	    int count = 0;
	    for (int j = 0; j < sections.size(); j++)
	    {
	        count += ((List)((Pair) sections.get(j)).second).size();
	    }
		return count;
	}

	@Override
	public Object getItem(int position)
	{
		return getRecordAt(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public int getPositionForSection(int section)
	{
		// Out-of-range sections are clamped: -2 becomes 0, and 7 with two sections becomes 1,
		// whose first position equals the size of section 0. With no sections the method returns
		// 0.
		if (section < 0) {
			section = 0;
        }
		
        if (section >= sections.size()) {
        	section = sections.size() - 1;
        }
        
        int c = 0;
        for (int j = 0; j < sections.size(); j++)
        {
            if (section == j)
            {
                return c;
            }
            
            c += ((List)((Pair) sections.get(j)).second).size();
        }
        
        return 0;
	}

	@Override
	public int getSectionForPosition(int position)
	{
		int recordOffset = 0; 
		int sectionIndex = 0;
		
		// Uses the same walk as getRecordAt but returns the section index; with sizes 3 and 2,
		// positions 0 to 2 give 0, positions 3 and 4 give 1, and position 5 gives -1.
		while(sectionIndex < sections.size())
		{
			// position falls inside this section, so return its index
			if(position >= recordOffset && 
					position < ((List)((Pair)sections.get(sectionIndex)).second).size() + recordOffset)
			{
				return sectionIndex;
			}
						
			recordOffset += ((List)((Pair) sections.get(sectionIndex)).second).size();
			++sectionIndex;
		}
		return -1;
	}

	@Override
	public Object[] getSections()
	{		
        return getSectionTitles();
	}

}
