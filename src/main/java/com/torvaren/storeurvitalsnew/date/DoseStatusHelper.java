/*
 * Holds app-wide blood sugar and pressure unit labels and the selected unit index as mutable
 * statics. It also sorts an "HH:mm" clock time into one of four day shifts by comparing parsed
 * times of day.
 */
package com.torvaren.storeurvitalsnew.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DoseStatusHelper {
	
	public static String version = "1.0";
	// Blood sugar unit in use: 0 mg/dL, 1 mmol/L
	public static int unitIndex = 0;
	
	// Maps an "HH:mm" time to 0 (morning), 1 (afternoon), 2 (evening) or 3 (night)
	public static int getShiftForTime(String time){
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		
		int shift = 0;
		try {
			// The input must be "HH:mm", and ":00" completes the pattern. Every bound is parsed by
			// the same formatter onto the same default date, so only the time of day is compared.
			// If parsing fails, the stack trace is printed and shift stays 0.
			Date currentTime = sdf.parse(time+":00");
            
			Date aMStart = sdf.parse("05:59:59");
            Date aMEnd = sdf.parse("12:00:00");
            
            Date pMStart = sdf.parse("11:59:59");
            Date pMEnd = sdf.parse("17:59:59");
            
            Date eMStart = sdf.parse("17:59:59");
            Date eMEnd = sdf.parse("23:59:59");
            
            Date nMStart = sdf.parse("00:00:00");
            Date nMEnd = sdf.parse("05:59:59");
            
            // Bounds use strict after/before, so each start sits one second before its boundary.
            // "06:00" lies after 05:59:59 and before 12:00:00, giving 0. "12:00" is not before
            // 12:00:00, so it falls to 1. "18:00" gives 2, and "05:59" gives 3.
            if (currentTime.after(aMStart) && currentTime.before(aMEnd)) {
				shift = 0;
			} else if (currentTime.after(pMStart) && currentTime.before(pMEnd)) {
				shift = 1;
			} else if (currentTime.after(eMStart) && currentTime.before(eMEnd)) {
				shift = 2;
			} else if (currentTime.after(nMStart) && currentTime.before(nMEnd)) {
				shift = 3;
			} else if (currentTime.equals(nMStart)) {
				shift = 3;
			}
			
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		return shift;
	}
	
	public static String mgdlUnitLabel = "mg/dL";
	public static String mmolUnitLabel = "mmol/L";
    public static String pressureUnit = "mm Hg";
}
