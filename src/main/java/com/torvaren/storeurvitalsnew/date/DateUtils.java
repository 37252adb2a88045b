/*
 * Orders calendar dates by copying their fields into Joda DateTime values and comparing them with
 * DateTimeComparator. compareWithToday cuts both the given date and today down to midnight, so
 * only the calendar day counts. compareCalendars keeps fields down to the second, and
 * compareWithNow hands it the current moment. Results follow the Comparator convention: negative
 * when the first date is earlier, zero when equal, positive when later.
 */
package com.torvaren.storeurvitalsnew.date;

import org.joda.time.DateTime;
import org.joda.time.DateTimeComparator;

import android.util.Log;

import java.util.Calendar;

public class DateUtils {
	
	public static int compareWithToday(Calendar calToCompare){
		Calendar today = Calendar.getInstance();
		
		int tYear = today.get(Calendar.YEAR);
		int tMonth = today.get(Calendar.MONTH);
		int tDay = today.get(Calendar.DATE);
		
		int bYear = calToCompare.get(Calendar.YEAR);
		int bMonth = calToCompare.get(Calendar.MONTH);
		int bDay = calToCompare.get(Calendar.DATE);
		
		Log.d("compareDate", "compareDate begin date = " + bYear + "-" + bMonth + "-" + bDay + "\nCalender val=" + calToCompare.getTime());
		
		// Calendar.MONTH is zero-based while Joda months run 1-12, hence the +1: a March date
		// reads MONTH 2 and builds month 3. Hour, minute and second are forced to zero so the time
		// of day drops out.
		DateTime todayDate = new DateTime(tYear, tMonth+1, tDay, 0, 0, 0);
		DateTime givenDate = new DateTime(bYear, bMonth+1, bDay, 0, 0, 0);
		
		// For example, yesterday at 23:00 becomes yesterday's midnight, which is before today's
		// midnight, so the result is negative; any time later today gives zero.
		int res = DateTimeComparator.getInstance().compare(givenDate, todayDate);
		
		Log.d("compareDate", "compareDate end");
		return res;
	}
	
	public static int compareCalendars(Calendar compareTo, Calendar compareFrom){
		
		int bYear = compareFrom.get(Calendar.YEAR);
		int bMonth = compareFrom.get(Calendar.MONTH);
		int bDay = compareFrom.get(Calendar.DATE);
		int bHour = compareFrom.get(Calendar.HOUR_OF_DAY);
		int bMin = compareFrom.get(Calendar.MINUTE);
		int bSec = compareFrom.get(Calendar.SECOND);
		
		int tYear = compareTo.get(Calendar.YEAR);
		int tMonth = compareTo.get(Calendar.MONTH);
		int tDay = compareTo.get(Calendar.DATE);
		int tHour = compareTo.get(Calendar.HOUR_OF_DAY);
		int tMin = compareTo.get(Calendar.MINUTE);
		int tSec = compareTo.get(Calendar.SECOND);
		
		// Milliseconds are not carried over, so two calendars that differ only below one second
		// compare as equal.
		DateTime fromDate = new DateTime(bYear, bMonth+1, bDay, bHour, bMin, bSec);
		DateTime toDate = new DateTime(tYear, tMonth+1, tDay, tHour, tMin, tSec);
		
		// The given calendar goes first as (compareTo, compareFrom), the same order compareWithToday
		// uses for (given date, today).
		int res = DateTimeComparator.getInstance().compare(toDate, fromDate);
		
		return res;
	}

	// The given calendar against the current moment, at one-second precision.
	public static int compareWithNow(Calendar cal){
		return compareCalendars(cal, Calendar.getInstance());
	}
}
