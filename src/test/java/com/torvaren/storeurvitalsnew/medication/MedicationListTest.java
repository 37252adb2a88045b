/*
 * Checks that deleting medicines from the listing removes them and their dose times, while an
 * alarm time still used by another medicine is kept. The private helper drives the selection-mode
 * callback through the listing's static actionMode field and confirms the dialog. The test deletes
 * one checked row first, then every row through menu item 2.
 */
package com.torvaren.storeurvitalsnew.medication;

import static com.torvaren.storeurvitalsnew.medication.MedicinesUi.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.torvaren.storeurvitals.R;
import com.torvaren.storeurvitalsnew.medication.activity.EditMedicationActivity;
import com.torvaren.storeurvitalsnew.medication.activity.MedicationListingActivity;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MedicationListTest {

	@Before
	public void setUp() {
		reset();
	}

	// Delete in the selection mode, confirmed in the dialog; returns the question asked.
	private static String delete(MedicationListingActivity list) {
		// actionMode is a static field, set only while a row is checked, so this works only after
		// a checkbox has been clicked.
		list.actionModeCallback.onActionItemClicked(MedicationListingActivity.actionMode, new RoboMenuItem(3));
		Dialog dialog = ShadowDialog.getLatestDialog();
		String question = text(dialog.findViewById(android.R.id.content), R.id.DialogueText_txt);
		dialog.findViewById(R.id.buttonOk).performClick();
		idle();
		return question;
	}

	@Test
	public void checkedOrAllMedicinesAreDeletedWithTheirDoseTimes() {
		addMedicine("Aspirin", "Pain", new int[][] {{8, 0}}, "1");
		// Metformin shares Aspirin's 08:00 time, so deleting Aspirin must leave that alarm in
		// place.
		addMedicine("Metformin", "Diabetes", new int[][] {{8, 0}, {20, 0}}, "1", "0.5");
		addMedicine("Insulin", "Diabetes", new int[][] {{21, 0}}, "10");
		MedicationListingActivity list = Robolectric.buildActivity(MedicationListingActivity.class).setup().get();
		ListView rows = (ListView) list.findViewById(R.id.Medication_Listing_lst);
		assertEquals(3, rows.getCount());
		assertEquals("Pain", text(rows.getChildAt(0), R.id.lr_medListing_medicationCategory_txt));

		// Checking a row opens the selection mode, unchecking the last one closes it.
		CheckBox check = (CheckBox) rows.getChildAt(0).findViewById(R.id.lr_medListing_CB);
		// Three clicks on the same box: opening, closing, then opening the selection mode again
		// before the delete.
		check.performClick();
		assertNotNull(MedicationListingActivity.actionMode);
		check.performClick();
		assertNull(MedicationListingActivity.actionMode);
		check.performClick();
		assertEquals("Are you sure you want to delete the selected medication ?", delete(list));
		// The toast text starts with a space.
		assertEquals(" deleted.", ShadowToast.getTextOfLatestToast());
		assertTrue(alarmBroadcastSent());
		assertNull(MedicationListingActivity.actionMode);
		assertEquals(2, rows.getCount());
		assertEquals("Metformin", text(rows.getChildAt(0), R.id.lr_medListing_medicineName_txt));
		assertEquals(Arrays.asList("Metformin", "Insulin"), rows("SELECT MED_NAME FROM TB_MED ORDER BY MED_ID"));
		// The 08:00 alarm stays for Metformin.
		assertEquals(Arrays.asList("Metformin|08:00", "Metformin|20:00", "Insulin|21:00"),
				rows("SELECT m.MED_NAME, a.TA_REM_TIME FROM TB_REPEAT_ALRM r LEFT JOIN TB_MED m ON m.MED_ID = r.MED_ID"
						+ " LEFT JOIN TB_ALARM a ON a.ALRM_ID = r.ALRM_ID ORDER BY r.MED_ID, 2"));
		assertEquals(Arrays.asList("08:00", "20:00", "21:00"), rows("SELECT REM_TIME FROM TB_FREQ ORDER BY 1"));

		// The remaining first row opens its own medicine.
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		EditMedicationActivity edit = Robolectric.buildActivity(EditMedicationActivity.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		assertEquals("Metformin", text(edit, R.id.EditMedication_Name));

		// Menu item 2 checks every row, shown by the second row's box, and switches the dialog to
		// the plural question.
		shadowOf(list).clickMenuItem(2);
		assertTrue(((CheckBox) rows.getChildAt(1).findViewById(R.id.lr_medListing_CB)).isChecked());
		assertEquals("Are you sure you want to delete the selected medications ?", delete(list));
		assertEquals(0, rows.getCount());
		assertEquals(View.VISIBLE, list.findViewById(R.id.emptyElement).getVisibility());
		// The table name is the assertion message, so a failure names the table that still holds
		// rows.
		for (String table : new String[] {"TB_MED", "TB_FREQ", "TB_ALARM", "TB_REPEAT_ALRM"})
			assertEquals(table, Collections.emptyList(), rows("SELECT * FROM " + table));
	}
}
