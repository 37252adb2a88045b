/*
 * Checks that the reminder screen groups dose times by clock time, showing the days and medicines
 * under each. Medicines are saved straight through MedicineAlarmManager, and setUp gives it the
 * application context first. The screen's text views are collected depth-first into one string per
 * visible list row.
 */
package com.torvaren.storeurvitalsnew.reminder;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.torvaren.storeurvitals.R;
import com.torvaren.storeurvitalsnew.dao.MedicineAlarmManager;
import com.torvaren.storeurvitalsnew.dao.Medicines;
import com.torvaren.storeurvitalsnew.model.PatientRecord;
import com.torvaren.storeurvitalsnew.reminder.activity.ReminderActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ReminderActivityTest {

	@Before
	public void setUp() {
		MedicineAlarmManager.setContext(RuntimeEnvironment.getApplication());
	}

	// As the add screen stores it: flags Sunday to Saturday, reminder on or off, one dose per time.
	static PatientRecord medicine(String name, int[] days, int reminder, String time, float dose) {
		// The second argument, 3, is passed through as it stands.
		return Medicines.medicine(name, 3, reminder, Medicines.doseTime(time, dose, days, reminder));
	}

	/**
	 * Collects every TextView's text in child order, so a row reads as a list such as "[Aspirin,
	 * 1, Activated]".
	 */
	private static void texts(View view, List<String> out) {
		if (view instanceof TextView) {
			out.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	@Test
	public void listShowsEachReminderTimeWithItsDaysAndMedicines() {
		MedicineAlarmManager.saveMedicine(medicine("Aspirin", new int[] {0, 1, 0, 1, 0, 1, 0}, 1, "08:00", 1f));
		// Zinc shares Aspirin's 08:00 slot, so its Sunday and Thursday join Aspirin's Monday,
		// Wednesday and Friday in the header "( S M W Th Fr )".
		MedicineAlarmManager.saveMedicine(medicine("Zinc", new int[] {1, 0, 0, 0, 1, 0, 0}, 0, "08:00", 2.5f));
		MedicineAlarmManager.saveMedicine(medicine("Iron", new int[] {1, 1, 1, 1, 1, 1, 1}, 1, "20:30", 1f));

		ReminderActivity activity = Robolectric.buildActivity(ReminderActivity.class).setup().get();
		ShadowLooper.idleMainLooper();
		ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.sample_activity_list);
		assertEquals(View.GONE, activity.findViewById(R.id.emptyElement).getVisibility());

		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			List<String> row = new ArrayList<String>();
			texts(list.getChildAt(i), row);
			rows.add(row.toString());
		}
		List<String> morning = new ArrayList<String>();
		morning.add("[08:00AM, ( S M W Th Fr )]");
		morning.add("[Aspirin, 1, Activated]");
		morning.add("[Zinc, 2.5, Deactivated]");
		List<String> evening = new ArrayList<String>();
		evening.add("[08:30PM, ( S M T W Th Fr Sa )]");
		evening.add("[Iron, 1, Activated]");
		// There are five rows: two time headers and three medicines, each medicine under its
		// header.
		assertEquals(5, rows.size());
		// The test does not rely on which time group comes first. It finds each header and checks
		// the rows that follow it.
		int at = rows.indexOf(morning.get(0));
		assertEquals(morning, rows.subList(at, at + 3));
		at = rows.indexOf(evening.get(0));
		assertEquals(evening, rows.subList(at, at + 2));
	}

	@Test
	public void withoutMedicinesTheListSaysSo() {
		// Nothing is saved in this test, so the empty-state view shows and the list does not.
		ReminderActivity activity = Robolectric.buildActivity(ReminderActivity.class).setup().get();
		TextView empty = (TextView) activity.findViewById(R.id.emptyElement);
		assertEquals(View.VISIBLE, empty.getVisibility());
		assertEquals("No Medications", empty.getText().toString());
	}
}
