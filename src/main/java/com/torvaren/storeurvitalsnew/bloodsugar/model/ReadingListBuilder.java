/*
 * Turns an array of ReadingGroup into list sections, each a Pair of the group's name and a List of
 * ReadingItem built from its measurements. buildGroups stores the groups and the selected index,
 * then calls buildGroup for each position in order. buildGroup reads the stored groups, so calling
 * it before buildGroups throws a NullPointerException.
 */
package com.torvaren.storeurvitalsnew.bloodsugar.model;

import android.util.Pair;

import com.torvaren.storeurvitalsnew.date.DoseStatusHelper;
import com.torvaren.storeurvitalsnew.model.Measurement;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReadingListBuilder {
	
	ReadingGroup[] groups;
	int selected = 0;
	
	
	
	public Pair buildGroup(int pos) {
    	
		ReadingItem[] items;
		
		String[] groupNames = new String[this.groups.length];
		for (int i = 0; i < groups.length; i++) 
			groupNames[i] = groups[i].getName();
		
		// Three decimals, rounded half-even: 100 mg/dL becomes "100.000 mg/dL", or, converted, 100
		// / 18.0 = 5.5555... shown as "5.556 mmol/L".
		DecimalFormat formatter = new DecimalFormat("##.000");
		
		Measurement[] selectedReadings = this.groups[pos].getReadings();
		items = new ReadingItem[selectedReadings.length];
		
		for (int i = 0; i < selectedReadings.length; i++)  {
			items[i] = new ReadingItem();
            // Only unitIndex 0 shows mg/dL. Any other value converts to mmol/L.
            if(DoseStatusHelper.unitIndex==0)
            	items[i].value = formatter.format(selectedReadings[i].getValue()) + " mg/dL";
			else
				// convert mg/dL to mmol/L
				items[i].value = formatter.format(selectedReadings[i].getValue() / 18.0) + " mmol/L";
			
			
			
			if(selectedReadings[i].getFlag() == 0)
			{
				items[i].condition = "Fasting";
			}
			else
				items[i].condition = "Random";
			
		}
		
		
        return new Pair(groupNames[pos], Arrays.asList(items));
	}
	
	/**
	 * An empty groups array gives an empty list; a group with no readings gives a Pair holding an
	 * empty list.
	 */
	public List buildGroups(ReadingGroup[] groups, int selectedIndex) {
		
		this.selected = selectedIndex;
		
    	List listContent = new ArrayList();
    	
		this.groups = groups;
		for (int i = 0; i < this.groups.length; i++)  {
			listContent.add(buildGroup(i));
		}

        return listContent;
	}
	
}
