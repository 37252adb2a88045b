/*
 * Turns an array of ReadingSection into Pairs of section title and ReportLine rows for the
 * sectioned list. formatSections must run first, because formatSection reads the sections array
 * that it stores.
 */
package com.torvaren.storeurvitalsnew.model;

import android.util.Pair;

import com.torvaren.storeurvitalsnew.date.DoseStatusHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReadingFormatter
{
	ReadingSection sections[];
	int sectionIndex = 0;
	
	public ReadingFormatter()
	{}
	
	public Pair formatSection(int sectionIndex)
	{		
		// Section titles
		String[] sectionList = new String[sections.length];
		for (int i = 0; i < sections.length; ++i)
			sectionList[i] = sections[i].getTitle();		
		
		//Get data to be populated
		Reading[] recordList = sections[sectionIndex].getReadings();
		
		// "##" prints whole numbers only, so 120.6 becomes "121".
		DecimalFormat df = new DecimalFormat("##");
			
		ReportLine[] rows = new ReportLine[recordList.length];
		
		for(int x = 0; x < recordList.length; ++x){
			rows[x] = new ReportLine();
			rows[x].reading = df.format(recordList[x].getSystolic()) +"/"+df.format(recordList[x].getDiastolic())+DoseStatusHelper.pressureUnit;
			// Type 0 is labelled "Fasting" and type 1 "Random"; any other type leaves condition
			// null.
			if(recordList[x].getType()==0){
				rows[x].condition = "Fasting";
			}else if(recordList[x].getType()==1){
				rows[x].condition = "Random";
			}
		}					
					
		return new Pair(sectionList[sectionIndex], Arrays.asList(rows));
	}
	
	public List formatSections(ReadingSection[] sections, int sectionIndex)
	{
		this.sectionIndex = sectionIndex;
		List records = new ArrayList();
		
		this.sections = sections;
		
		// Builds one Pair per section, in array order.
		for(int x = 0; x < this.sections.length; ++x) {
			records.add(formatSection(x));
		}
		
		return records;
	}	
}
