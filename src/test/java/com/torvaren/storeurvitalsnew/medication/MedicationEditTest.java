/*
 * Checks that editing a stored medicine shows every value the add screen saved and writes the
 * changed name and dose time back. The add screen and the listing are driven through the shared
 * MedicinesUi helpers, and the edit screen is opened from the intent that the listing's row click
 * fires. The listing is paused and stopped before editing and restarted afterwards, so the final
 * check sees the list refilled from the database.
 */
package com.torvaren.storeurvitalsnew.medication;

import static com.torvaren.storeurvitalsnew.medication.MedicinesUi.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.torvaren.storeurvitals.R;
import com.torvaren.storeurvitalsnew.medication.activity.AddMedicationActivity;
import com.torvaren.storeurvitalsnew.medication.activity.EditMedicationActivity;
import com.torvaren.storeurvitalsnew.medication.activity.MedicationListingActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MedicationEditTest {

	@Before
	public void setUp() {
		reset();
	}

	@Test
	public void editShowsTheStoredMedicineAndStoresNewNameAndDoseTime() {
		AddMedicationActivity add = Robolectric.buildActivity(AddMedicationActivity.class).setup().get();
		fill(add, "Metformin", "Diabetes", new int[][] {{8, 0}, {20, 30}}, "1", "0.5");
		add.findViewById(R.id.AddMedication_Schedule_nod_rb).performClick();
		// Mode 0 counts days, so "10" gives the "( 10 days )" label that the edit screen must
		// show.
		endAfter(add, R.id.AddMedication_EndDateView_Rel, 0, "10");
		// Reset sets every repeat day on, so flipping Sunday and Saturday leaves Monday to Friday.
		// That matches "M,T,W,Th,F" and the SU…SA flags 0,1,1,1,1,1,0 in the repeat rows.
		flipDays(add, R.id.AddMedication_Repeat_mode_edt, R.id.Sunday_tb, R.id.Saturday_tb);
		add.findViewById(R.id.AddMedication_Food_Instr_aft_food_rb).performClick();
		// This click leaves the reminder off, which the unchecked box and the ALRM_STATUS and
		// STATUS values of 0 confirm.
		add.findViewById(R.id.AddMedication_Reminder_status_cb).performClick();
		// The dates depend on the day the test runs, so they are read back here rather than
		// written as literals.
		String start = text(add, R.id.AddMedication_Start_Date_edt), end = text(add, R.id.AddMedication_EndDate_Txt);
		shadowOf(add).clickMenuItem(10);

		ActivityController<MedicationListingActivity> list = Robolectric.buildActivity(MedicationListingActivity.class).setup();
		ListView rows = (ListView) list.get().findViewById(R.id.Medication_Listing_lst);
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		Intent intent = shadowOf(list.get()).getNextStartedActivity();
		// Stopping the listing now lets the restart at the end reload its rows after the edit.
		list.pause().stop();
		EditMedicationActivity edit = Robolectric.buildActivity(EditMedicationActivity.class, intent).setup().get();
		idle();
		assertEquals("Metformin", text(edit, R.id.EditMedication_Name));
		assertEquals("Diabetes", text(edit, R.id.EditMedication_Category_edt));
		// "2" is the count of dose times, 08:00 and 20:30.
		assertEquals("2", text(edit, R.id.Edit_Medication_Frequency_txt));
		assertEquals(start, text(edit, R.id.EditMedication_Start_Date_edt));
		assertEquals(end, text(edit, R.id.EditMedication_EndDate_Txt));
		assertEquals("( 10 days )", text(edit, R.id.EditMedication_End_Date_Menu_Txt));
		assertEquals(View.VISIBLE, edit.findViewById(R.id.EditMedication_EndDateView_Rel).getVisibility());
		assertEquals("M,T,W,Th,F", text(edit, R.id.EditMedication_Repeat_mode_edt));
		assertEquals(R.id.EditMedication_Food_Instr_aft_food_rb,
				((RadioGroup) edit.findViewById(R.id.EditMedication_Food_Instr_RG)).getCheckedRadioButtonId());
		assertFalse(((CheckBox) edit.findViewById(R.id.EditMedication_Reminder_status_cb)).isChecked());
		ListView times = (ListView) edit.findViewById(R.id.EditMedication_Reminder_lst);
		assertEquals("08:30 PM", text(times.getChildAt(1), R.id.list_row_medication_reminder_time_txt));

		((EditText) edit.findViewById(R.id.EditMedication_Name)).setText("Metformin XR");
		// Clicking the second dose row opens the time picker preset to that row's 20:30 time and
		// 0.5 dose.
		times.performItemClick(times.getChildAt(1), 1, 1);
		assertEquals("20:30 0.5", shownTime(edit));
		// A null dose leaves 0.5 in the picker, so only the time changes, to 21:00.
		pickTime(edit, 21, 0, null);
		assertEquals("09:00 PM", text(times.getChildAt(1), R.id.list_row_medication_reminder_time_txt));
		shadowOf(edit).clickMenuItem(10);
		idle();
		assertEquals("medication updated successfully", ShadowToast.getTextOfLatestToast());
		assertTrue(alarmBroadcastSent());
		// Only the name changes. Food instruction 2, reminder 0 and the captured dates stay as
		// added.
		assertEquals(Arrays.asList("Metformin XR|Diabetes|2|0|" + start + "|" + end + "|0|0"),
				rows("SELECT MED_NAME, MED_CATGY, FOOD_INSTRN, ALRM_STATUS, MEDICATION_START_DATE, MEDICATION_END_DATE,"
						+ " MEDICATION_CONTINUES, MEDICATION_END_DATE_MENU FROM TB_MED"));
		assertEquals(Arrays.asList("08:00|1", "21:00|0.5"), rows("SELECT REM_TIME, DOSAGE FROM TB_FREQ ORDER BY REM_TIME"));
		// The alarm of the old time is gone; the days and the reminder switch stay.
		assertEquals(Arrays.asList("08:00", "21:00"), rows("SELECT TA_REM_TIME FROM TB_ALARM ORDER BY 1"));
		// Both alarms keep the Monday-to-Friday flags and the status 0 that were set on the add
		// screen.
		assertEquals(Arrays.asList("08:00|0|1|1|1|1|1|0|0", "21:00|0|1|1|1|1|1|0|0"),
				rows("SELECT a.TA_REM_TIME, SU, M, T, W, TH, F, SA, STATUS FROM TB_REPEAT_ALRM r"
						+ " JOIN TB_ALARM a ON a.ALRM_ID = r.ALRM_ID JOIN TB_MED m ON m.MED_ID = r.MED_ID ORDER BY 1"));

		edit.finish();
		list.restart().start().resume();
		idle();
		assertEquals("Metformin XR", text(rows.getChildAt(0), R.id.lr_medListing_medicineName_txt));
	}
}
