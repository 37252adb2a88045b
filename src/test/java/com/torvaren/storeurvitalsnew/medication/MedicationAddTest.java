/*
 * Fills in AddMedicationActivity through the MedicinesUi helpers, then checks both the screen and
 * the rows saved in TB_MED, TB_FREQ and TB_REPEAT_ALRM joined with TB_ALARM. One test goes from
 * the empty listing to the add screen and back, so the saved medicine appears in the list after a
 * restart. The other tests cover the refusals (missing name, category, dose time or repeat day,
 * and past dates) and the modes of the end date dialog. Each is confirmed either by an empty
 * TB_MED or by the stored dates and mode number.
 */
package com.torvaren.storeurvitalsnew.medication;

import static com.torvaren.storeurvitalsnew.medication.MedicinesUi.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.torvaren.storeurvitals.R;
import com.torvaren.storeurvitalsnew.library.RepeatDialog;
import com.torvaren.storeurvitalsnew.medication.activity.AddMedicationActivity;
import com.torvaren.storeurvitalsnew.medication.activity.MedicationListingActivity;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MedicationAddTest {
	/**
	 * Dates are compared as yyyy-MM-dd, the form in which the date fields show them and TB_MED
	 * stores them.
	 */
	private static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy-MM-dd");

	@Before
	public void setUp() {
		// reset comes from MedicinesUi and runs before every test, because the tests expect exact
		// row lists or zero rows in TB_MED.
		reset();
	}

	// The 10th of the month after next: always ahead, and no month is too short for it.
	private static Calendar start() {
		// Setting the day before adding months keeps the date valid: on 31 January the day becomes
		// 10 January, and two months on gives 10 March.
		Calendar start = Calendar.getInstance();
		start.set(Calendar.DAY_OF_MONTH, 10);
		start.add(Calendar.MONTH, 2);
		return start;
	}

	private static String shifted(Calendar from, int field, int amount) {
		// Works on a clone so the caller's start stays fixed; a start of 10 March shifted by 14
		// days formats as the 24th of March.
		Calendar c = (Calendar) from.clone();
		c.add(field, amount);
		return DAY.format(c.getTime());
	}

	private static AddMedicationActivity startAt(Calendar start) {
		// Picks day 10 directly because start() always lands on the 10th. It then clicks the nod
		// schedule button, after which the end date view is visible, as the end date test checks.
		AddMedicationActivity add = Robolectric.buildActivity(AddMedicationActivity.class).setup().get();
		add.findViewById(R.id.AddMedication_Start_Date_edt).performClick();
		pickDate(add, start.get(Calendar.YEAR), start.get(Calendar.MONTH), 10);
		add.findViewById(R.id.AddMedication_Schedule_nod_rb).performClick();
		return add;
	}

	@Test
	public void medicineAddedFromTheListIsStoredAndListed() {
		// The list starts empty with its empty view shown. Its menu item 5 starts the add screen,
		// and pausing and stopping the list stands for it being covered.
		ActivityController<MedicationListingActivity> list = Robolectric.buildActivity(MedicationListingActivity.class).setup();
		assertEquals(View.VISIBLE, list.get().findViewById(R.id.emptyElement).getVisibility());
		shadowOf(list.get()).clickMenuItem(5);
		Intent intent = shadowOf(list.get()).getNextStartedActivity();
		assertEquals(AddMedicationActivity.class.getName(), intent.getComponent().getClassName());
		list.pause().stop();

		Calendar start = start();
		AddMedicationActivity add = startAt(start);
		// Times are given evening first, with doses 0.5 and 1. The list orders them by time, 08:00
		// with dose 1 and then 20:30 with 0.5, and each dose stays with its own time, as the
		// TB_FREQ rows confirm.
		fill(add, "Metformin", "Diabetes", new int[][] {{20, 30}, {8, 0}}, "0.5", "1");
		// End mode 0 with the amount 14 counts days, so the end date is the start plus 14 days.
		endAfter(add, R.id.AddMedication_EndDateView_Rel, 0, "14");
		// Turning off Sunday and Saturday leaves Monday to Friday, stored in SU to SA as
		// 0,1,1,1,1,1,0.
		flipDays(add, R.id.AddMedication_Repeat_mode_edt, R.id.Sunday_tb, R.id.Saturday_tb);
		add.findViewById(R.id.AddMedication_Food_Instr_aft_food_rb).performClick();
		// The frequency text counts the dose times, which is two here.
		assertEquals("2", text(add, R.id.AddMedication_Frequency_txt));
		ListView times = (ListView) add.findViewById(R.id.AddMedication_Reminder_lst);
		assertEquals("08:00 AM", text(times.getChildAt(0), R.id.list_row_medication_reminder_time_txt));
		assertEquals("(Take 0.5 at a time.)", text(times.getChildAt(1), R.id.list_row_medication_reminder_dosage_txt));

		// After menu item 10, the success toast, the finishing screen and the alarm broadcast
		// together show that the save went through.
		shadowOf(add).clickMenuItem(10);
		idle();
		assertEquals("medication added successfully", ShadowToast.getTextOfLatestToast());
		assertTrue(add.isFinishing());
		assertTrue(alarmBroadcastSent());
		String end = shifted(start, Calendar.DATE, 14);
		// In this row the after-food choice is stored as 2 and the alarm status as 1.
		// MEDICATION_CONTINUES is 0, and MEDICATION_END_DATE_MENU is 0, the days mode chosen
		// above.
		assertEquals(Arrays.asList("Metformin|Diabetes|2|1|" + DAY.format(start.getTime()) + "|" + end + "|0|0"),
				rows("SELECT MED_NAME, MED_CATGY, FOOD_INSTRN, ALRM_STATUS, MEDICATION_START_DATE, MEDICATION_END_DATE,"
						+ " MEDICATION_CONTINUES, MEDICATION_END_DATE_MENU FROM TB_MED"));
		assertEquals(Arrays.asList("08:00|1", "20:30|0.5"), rows("SELECT REM_TIME, DOSAGE FROM TB_FREQ ORDER BY REM_TIME"));
		// Each dose time has its alarm, taken Monday to Friday while the reminder is on.
		assertEquals(Arrays.asList("08:00|0|1|1|1|1|1|0|1", "20:30|0|1|1|1|1|1|0|1"),
				rows("SELECT a.TA_REM_TIME, SU, M, T, W, TH, F, SA, STATUS FROM TB_REPEAT_ALRM r"
						+ " JOIN TB_ALARM a ON a.ALRM_ID = r.ALRM_ID JOIN TB_MED m ON m.MED_ID = r.MED_ID ORDER BY 1"));

		// Restarting the listing, as when coming back from the add screen, makes it load again; it
		// shows the one medicine and hides the empty view.
		list.restart().start().resume();
		idle();
		ListView rows = (ListView) list.get().findViewById(R.id.Medication_Listing_lst);
		assertEquals(1, rows.getCount());
		assertEquals("Metformin", text(rows.getChildAt(0), R.id.lr_medListing_medicineName_txt));
		assertEquals("Diabetes", text(rows.getChildAt(0), R.id.lr_medListing_medicationCategory_txt));
		assertEquals(View.GONE, list.get().findViewById(R.id.emptyElement).getVisibility());
	}

	@Test
	public void saveIsRefusedWithoutNameCategoryOrDoseTime() {
		// The checks run in order, name first and then category, and each is reported as an error
		// on its own field.
		AddMedicationActivity add = Robolectric.buildActivity(AddMedicationActivity.class).setup().get();
		EditText name = (EditText) add.findViewById(R.id.AddMedication_Name);
		shadowOf(add).clickMenuItem(10);
		assertEquals("Enter medicine name", String.valueOf(name.getError()));

		name.setText("Aspirin");
		shadowOf(add).clickMenuItem(10);
		assertEquals("Enter medicine category", String.valueOf(((EditText) add.findViewById(R.id.AddMedication_Category_edt)).getError()));

		// A dose time added and removed again leaves none.
		fill(add, "Aspirin", "Pain", new int[][] {{9, 0}}, "1");
		((ListView) add.findViewById(R.id.AddMedication_Reminder_lst)).getChildAt(0)
				.findViewById(R.id.list_row_medication_reminder_delete_img).performClick();
		// Deleting the only row brings the frequency back to "0". The save is then refused with a
		// toast, the screen stays open and nothing is stored.
		assertEquals("0", text(add, R.id.AddMedication_Frequency_txt));
		shadowOf(add).clickMenuItem(10);
		idle();
		assertEquals("Required to enter aleast one frequency", ShadowToast.getTextOfLatestToast());
		assertFalse(add.isFinishing());
		assertEquals(0, rows("SELECT * FROM TB_MED").size());
	}

	@Test
	public void endDateComesFromTheDialogInEachMode() {
		Calendar start = start();
		AddMedicationActivity add = Robolectric.buildActivity(AddMedicationActivity.class).setup().get();
		// The start field opens on today's date; picking yesterday is refused with a toast and
		// leaves that text unchanged.
		String today = text(add, R.id.AddMedication_Start_Date_edt);
		add.findViewById(R.id.AddMedication_Start_Date_edt).performClick();
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DATE, -1);
		pickDate(add, yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DATE));
		assertEquals("You cannot select a past date.", ShadowToast.getTextOfLatestToast());
		assertEquals(today, text(add, R.id.AddMedication_Start_Date_edt));

		// A new screen with its start on the 10th; the end date defaults to the start date.
		add = startAt(start);
		assertEquals(View.VISIBLE, add.findViewById(R.id.AddMedication_EndDateView_Rel).getVisibility());
		assertEquals(DAY.format(start.getTime()), text(add, R.id.AddMedication_EndDate_Txt));
		// Modes 0, 1 and 2 add days, months and years to the start. Each has its own label, and
		// since the spacing differs per mode, the labels are compared exactly.
		endAfter(add, R.id.AddMedication_EndDateView_Rel, 0, "3");
		assertEquals(shifted(start, Calendar.DATE, 3), text(add, R.id.AddMedication_EndDate_Txt));
		assertEquals("( 3 days )", text(add, R.id.AddMedication_End_Date_Menu_Txt));
		endAfter(add, R.id.AddMedication_EndDateView_Rel, 1, "2");
		assertEquals(shifted(start, Calendar.MONTH, 2), text(add, R.id.AddMedication_EndDate_Txt));
		assertEquals(" ( 2  months )", text(add, R.id.AddMedication_End_Date_Menu_Txt));
		endAfter(add, R.id.AddMedication_EndDateView_Rel, 2, "1");
		assertEquals(shifted(start, Calendar.YEAR, 1), text(add, R.id.AddMedication_EndDate_Txt));
		assertEquals("( 1 year )", text(add, R.id.AddMedication_End_Date_Menu_Txt));

		// Reopened, the dialog shows the amount in the mode last chosen.
		View dialog = openEnd(add, R.id.AddMedication_EndDateView_Rel, 3);
		// openEnd with 3 opens the dialog in the mode where a date is picked, yet the amount field
		// still holds 1 from the year mode.
		assertEquals("1", ((EditText) dialog.findViewById(R.id.DialogueEndDate_YMD_edt)).getText().toString());
		dialog.findViewById(R.id.DialogueEndDate_date_edt).performClick();
		// The 9th is one day before the start, so this end date is refused.
		pickDate(add, start.get(Calendar.YEAR), start.get(Calendar.MONTH), 9);
		assertEquals("Cannot set a past date to the selected start date.", ShadowToast.getTextOfLatestToast());
		dialog.findViewById(R.id.DialogueEndDate_date_edt).performClick();
		// Month index 5 is June, so the end date becomes the 20th of June in the next year and the
		// mode label is cleared.
		pickDate(add, start.get(Calendar.YEAR) + 1, 5, 20);
		dialog.findViewById(R.id.dialogue_done).performClick();
		idle();
		String end = (start.get(Calendar.YEAR) + 1) + "-06-20";
		assertEquals(end, text(add, R.id.AddMedication_EndDate_Txt));
		assertEquals("", text(add, R.id.AddMedication_End_Date_Menu_Txt));

		fill(add, "Aspirin", "Pain", new int[][] {{9, 0}}, "1");
		// The saved row keeps mode 3 in MEDICATION_END_DATE_MENU.
		shadowOf(add).clickMenuItem(10);
		assertEquals(Arrays.asList(DAY.format(start.getTime()) + "|" + end + "|0|3"),
				rows("SELECT MEDICATION_START_DATE, MEDICATION_END_DATE, MEDICATION_CONTINUES, MEDICATION_END_DATE_MENU FROM TB_MED"));
	}

	@Test
	public void repeatDayLabelFollowsTheToggles() {
		AddMedicationActivity add = Robolectric.buildActivity(AddMedicationActivity.class).setup().get();
		// Every day is on at first; turning off Sunday, Tuesday, Thursday and Saturday leaves
		// "M,W,F".
		assertEquals("S,M,T,W,Th,F,Sa", text(add, R.id.AddMedication_Repeat_mode_edt));
		flipDays(add, R.id.AddMedication_Repeat_mode_edt, R.id.Sunday_tb, R.id.Tuesday_tb, R.id.Thursday_tb, R.id.Saturday_tb);
		assertEquals("M,W,F", text(add, R.id.AddMedication_Repeat_mode_edt));

		// Closed without Done, the days stay as they were.
		add.findViewById(R.id.AddMedication_Repeat_mode_edt).performClick();
		// Monday is toggled and then the dialog is cancelled, so neither the label nor
		// RepeatDialog.repeatDays changes. That static array holds one flag per day, starting with
		// Sunday.
		ShadowDialog.getLatestDialog().findViewById(R.id.Monday_tb).performClick();
		ShadowDialog.getLatestDialog().cancel();
		idle();
		assertEquals("M,W,F", text(add, R.id.AddMedication_Repeat_mode_edt));
		assertEquals("[0, 1, 0, 1, 0, 1, 0]", Arrays.toString(RepeatDialog.repeatDays));

		// No day at all: the label is empty and the medicine is refused.
		flipDays(add, R.id.AddMedication_Repeat_mode_edt, R.id.Monday_tb, R.id.Wednesday_tb, R.id.Friday_tb);
		// Turning off the last three days empties the label, and the save then sets an error on
		// the repeat field instead of storing a row.
		assertEquals("", text(add, R.id.AddMedication_Repeat_mode_edt));
		fill(add, "Aspirin", "Pain", new int[][] {{9, 0}}, "1");
		shadowOf(add).clickMenuItem(10);
		assertNotNull(((EditText) add.findViewById(R.id.AddMedication_Repeat_mode_edt)).getError());
		assertEquals(0, rows("SELECT * FROM TB_MED").size());
	}
}
