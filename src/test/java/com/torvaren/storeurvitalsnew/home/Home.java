package com.torvaren.storeurvitalsnew.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvaren.storeurvitalsnew.dao.MedicineAlarmManager;
import com.torvaren.storeurvitalsnew.dao.Medicines;
import com.torvaren.storeurvitalsnew.database.BloodPressureDb;
import com.torvaren.storeurvitalsnew.database.BloodSugarDao;
import com.torvaren.storeurvitalsnew.home.activity.DashBoardActivity;
import com.torvaren.storeurvitalsnew.library.JazzyViewPager;
import com.torvaren.storeurvitalsnew.model.Measurement;
import com.torvaren.storeurvitalsnew.model.Reading;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The home screen as a user meets it, and data saved the way the add screens save it. */
public class Home {

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	// The tutorial was seen already, unless a test clears it. Spinners report their selection as
	// on a device, with the selected view.
	public static void reset() {
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
		DashBoardActivity.isActive = false;
		PreferenceManager.getDefaultSharedPreferences(app()).edit().clear().putString("Home_Dashboard_Preference", "old").commit();
		playable(DEFAULT_TONE);
	}

	public static final String DEFAULT_TONE = "content://settings/system/notification_sound";

	// A tone the device can play: RingtoneManager gives a Ringtone for it, as on a device.
	public static void playable(String uri) {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app(), Uri.parse(uri)), new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	public static void done() {
		System.clearProperty("robolectric.useRealSpinnerSelection");
	}

	public static DashBoardActivity start() {
		DashBoardActivity a = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	public static JazzyViewPager pager(DashBoardActivity a, int id) {
		return (JazzyViewPager) a.findViewById(id);
	}

	// The pager wraps each page; the page itself takes the clicks.
	public static View page(DashBoardActivity a, int pagerId, int position) {
		return ((ViewGroup) pager(a, pagerId).findViewFromObject(position)).getChildAt(0);
	}

	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		if (view.getVisibility() != View.VISIBLE) {
			return texts;
		}
		if (view instanceof TextView) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}

	// Readings of a past year, whose date the cards show in full.
	public static final String WHEN = "2024-03-05 08:30:00";

	public static void saveBs(double mgdl) throws Exception {
		Measurement m = new Measurement();
		m.setValue(mgdl);
		m.setDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(WHEN));
		m.setLabel("08:30 AM");
		m.setUnit("");
		m.setFlag(0);
		BloodSugarDao.setContext(app());
		BloodSugarDao.insertReading(m);
	}

	public static void saveBp(double sys, double dia) throws Exception {
		Reading r = new Reading();
		r.setSystolic(sys);
		r.setDiastolic(dia);
		r.setPulse(70);
		r.setDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(WHEN));
		r.setCondition("08:30 AM");
		r.setNotes("");
		r.setType(0);
		BloodPressureDb.setContext(app());
		BloodPressureDb.insertReading(r);
	}

	/** A medicine taken at 09:30 on one weekday only, three days from now; returns that moment. */
	public static long saveMedicine() {
		Calendar at = Calendar.getInstance();
		at.add(Calendar.DATE, 3);
		at.set(Calendar.HOUR_OF_DAY, 9);
		at.set(Calendar.MINUTE, 30);
		at.set(Calendar.SECOND, 0);
		at.set(Calendar.MILLISECOND, 0);
		int[] day = new int[7];
		day[at.get(Calendar.DAY_OF_WEEK) - 1] = 1;

		MedicineAlarmManager.setContext(app());
		MedicineAlarmManager.saveMedicine(Medicines.medicine("Aspirin", 3, 1, Medicines.doseTime("09:30", 1f, day, 1)));
		return at.getTimeInMillis();
	}

	public static String alarmText(long time) {
		return new SimpleDateFormat("yyyy M d  hh:mma").format(new Date(time));
	}
}
