package com.torvaren.storeurvitalsnew.dao;

import com.torvaren.storeurvitalsnew.model.PatientRecord;
import com.torvaren.storeurvitalsnew.model.ReminderItem;
import com.torvaren.storeurvitalsnew.model.ReportSettings;
import com.torvaren.storeurvitalsnew.model.ScheduleEntry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/** Medicines as the add screen stores them. */
public class Medicines {

	/** A medicine continuous from today; age and gender hold its food instruction and reminder status. */
	public static PatientRecord medicine(String name, int age, int gender, ScheduleEntry... doseTimes) {
		PatientRecord m = new PatientRecord();
		m.setFirstName(name);
		m.setLastName("tablet");
		m.setAge(age);
		m.setGender(gender);
		m.setBirthDate(new Date());
		m.setUpdatedDate(new Date());
		m.setHeight(1);
		m.setWeight(0);
		m.setReadings(new ArrayList(Arrays.asList(doseTimes)));
		return m;
	}

	/** A dose time taken on the flagged days, Sunday (0) to Saturday (6), its reminder on (1) or off (0). */
	public static ScheduleEntry doseTime(String time, float dose, int[] days, int reminder) {
		ScheduleEntry e = new ScheduleEntry();
		e.setTitle(time);
		e.setWeight(dose);
		ReminderItem item = new ReminderItem();
		item.setTitle(time);
		e.setReminder(item);
		ReportSettings r = new ReportSettings();
		r.setDiastolicMax(days[0]);
		r.setPulseMax(days[1]);
		r.setWeightMin(days[2]);
		r.setWeightMax(days[3]);
		r.setHeightMin(days[4]);
		r.setHeightMax(days[5]);
		r.setPulseMin(days[6]);
		r.setThreshold(reminder);
		e.setDetails(r);
		return e;
	}

	/** The day flags of the days `after` today (0 = today). */
	public static int[] fromToday(int... after) {
		int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
		int[] days = new int[7];
		for (int d : after) {
			days[(today + d) % 7] = 1;
		}
		return days;
	}
}
