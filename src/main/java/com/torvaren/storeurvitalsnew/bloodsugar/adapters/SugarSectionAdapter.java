/*
 * Feeds a sectioned list of blood sugar readings to AmazingAdapter, built once in the constructor
 * from BloodSugarDao.getReadingsByDay, grouped by ReadingListBuilder with the given selectedIndex.
 * sections holds Pairs whose first is a title String and second is a List of ReadingItem; every
 * position method walks these lists with a running offset, so flat positions run through the
 * sections in order.
 */
package com.torvaren.storeurvitalsnew.bloodsugar.adapters;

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
import com.torvaren.storeurvitalsnew.bloodsugar.model.ReadingItem;
import com.torvaren.storeurvitalsnew.bloodsugar.model.ReadingListBuilder;
import com.torvaren.storeurvitalsnew.database.BloodSugarDao;

import java.util.List;

public class SugarSectionAdapter extends AmazingAdapter
{
	
	private Activity activity;
	private static LayoutInflater inflater = null;
    List sections;

	public SugarSectionAdapter(Activity a, int selectedIndex)	{

		this.activity = a;
		BloodSugarDao.setContext(activity.getApplicationContext());
		// If building the groups throws, the trace is printed and sections stays null.
		try
		{
			sections = new ReadingListBuilder().buildGroups(BloodSugarDao.getReadingsByDay(), selectedIndex);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getAmazingView(int position, View view, ViewGroup parent)
	{
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if(view == null)
		{
			view = inflater.inflate(R.layout.item_composer, null);
		}
		TextView valueText = (TextView)view.findViewById(R.id.lName);
		TextView conditionText = (TextView)view.findViewById(R.id.lYear);

		ReadingItem item = getItemAt(position);

		valueText.setText(item.value);
		conditionText.setText(item.condition);

		return view;
	}

	@Override
	public void configurePinnedHeader(View view, int position, int alpha) {
        // The alpha byte passed in replaces the colour's own, e.g. alpha 128 puts 0x80 as the top
        // byte over the low 24 bits of the colour.
        TextView textHeader = (TextView)view;
        textHeader.setText(getSectionTitles()[getSectionForPosition(position)]);
        textHeader.setBackgroundColor(alpha << 24 | (activity.getResources().getColor(R.color.app_bs_home_color) & 0xFFFFFF));
        textHeader.setTextColor(alpha << 24 | (Color.parseColor("#FFFFFF") & 0xFFFFFF));
    }

    @Override
    protected void bindSectionHeader(View headerView, int position, boolean visible)
    {
        if(visible)
        {
            headerView.findViewById(R.id.header).setVisibility(View.VISIBLE);
            TextView header = (TextView)headerView.findViewById(R.id.header);
            header.setText(getSectionTitles()[getSectionForPosition(position)]);
        }
        else headerView.findViewById(R.id.header).setVisibility(View.GONE);
    }

    /**
     * Titles come from each Pair's first, in section order, and serve both the headers and
     * getSections.
     */
    public String[] getSectionTitles()
    {
        String titles[] = new String[sections.size()];
        for(int i = 0; i < sections.size(); i++)
            titles[i] = (String)((Pair)sections.get(i)).first;
        
        return titles;
    }

    @Override
    protected void onNextPageRequested(int i)
    {
    }

    /**
     * Walks the sections with offset p until position falls in one, e.g. sizes 3 and 2 put
     * position 4 at index 1 of the second section; a position past the end gives null.
     */
    public ReadingItem getItemAt(int position)
    {
        int p = 0;
        ReadingItem item = null;
        for(int i = 0; i < sections.size(); i++)
        {
            if(position >= p && position < p + ((List)((Pair)sections.get(i)).second).size())
            {
                item = (ReadingItem)((List)((Pair)sections.get(i)).second).get(position - p);
                break;
            }
            p += ((List)((Pair)sections.get(i)).second).size();
        }

        return item;
    }

    /**
     * Sums every section's size, 5 for sizes 3 and 2.
     */
    @Override
	public int getCount() {
		int count = 0;
		for(int i = 0; i < sections.size(); i++)
			count += ((List)((Pair)sections.get(i)).second).size();

		return count;
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

    /**
     * Clamps section into range and returns the flat position of its first item, e.g. section 5
     * with sizes 3 and 2 becomes section 1, giving 3; with no sections it returns 0.
     */
    @Override
    public int getPositionForSection(int section)
    {
        if(section < 0)
            section = 0;
        if(section >= sections.size())
            section = sections.size() - 1;
        int p = 0;
        for(int i = 0; i < sections.size(); i++)
        {
            if(section == i)
                return p;
            p += ((List)((Pair)sections.get(i)).second).size();
        }

        return 0;
    }

    /**
     * Returns the section whose range holds position, or -1 when position is past every section.
     */
    @Override
    public int getSectionForPosition(int position)
    {
        int p = 0;
        for(int i = 0; i < sections.size(); i++)
        {
            if(position >= p && position < p + ((List)((Pair)sections.get(i)).second).size())
                return i;
            p += ((List)((Pair)sections.get(i)).second).size();
        }

        return -1;
    }

	 @Override
	 public Object[] getSections() {
	        return getSectionTitles();
	    }

}
