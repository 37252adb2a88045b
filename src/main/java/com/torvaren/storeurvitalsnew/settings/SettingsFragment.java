/*
 * Shows the app's settings screen from a preference XML and keeps plain string keys in the default
 * SharedPreferences alongside the preferences' own values. onCreate inflates the preferences,
 * looks each one up by key, and routes clicks to onPreferenceClick and value changes to the
 * listener classes. loadPreferenceSummaries then copies the stored strings back into summaries and
 * values. Clicks open the about or feedback dialog, a share chooser, the store page, a reset
 * confirmation or the ringtone picker, whose result returns through onActivityResult. A confirmed
 * reset runs clearCacheDirs, clearPreferences, loadPreferenceSummaries and sendResetBroadcast.
 */
package com.torvaren.storeurvitalsnew.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;

import com.gc.materialdesign.views.ButtonFlat;
import com.torvaren.storeurvitals.R;
import com.torvaren.storeurvitalsnew.alarm.broadcast_reciever.AlarmServiceBroadcastReciever;

import java.io.File;

public class SettingsFragment extends android.support.v4.preference.PreferenceFragment implements Preference.OnPreferenceClickListener {

    CheckBoxPreference reminderToneCheck;
    ListPreference unitPref, timeoutPref;
    Preference toneChoicePref, resetPref, sharePref, ratePref;
    PreferenceCategory generalCategory, medicationCategory;
    Preference aboutPref, feedbackPref;
    /**
     * Package id appended to the store addresses opened when the rate preference is clicked.
     */
    String packageName = "com.torvaren.storeurvitals";

    /**
     * Static, so it needs only a Context. The views are looked up after setContentView, since
     * before it the dialog has no layout to search. OK goes to FeedbackSubmitListener with the
     * dialog, text field and context, and Cancel only dismisses.
     */
    public static void showFeedbackDialog(Context ctx) {
        final Dialog dialog;
        ButtonFlat buttonOk, buttonCancel;
        EditText feedbackEdit;

        dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogue_feedback);

        buttonOk = (ButtonFlat) dialog.findViewById(R.id.buttonOk);
        buttonCancel = (ButtonFlat) dialog.findViewById(R.id.CancelBtn);
        feedbackEdit = (EditText) dialog.findViewById(R.id.Feedback_edt);

        buttonOk.setOnClickListener(new FeedbackSubmitListener(dialog,feedbackEdit,ctx));
        buttonCancel.setOnClickListener(new DismissFeedbackListener(dialog));
        dialog.show();
    }

    /**
     * Explicit intent aimed at AlarmServiceBroadcastReciever, sent with no receiver permission and
     * carrying no action or extras.
     */
    final void sendResetBroadcast() {
        // notify the alarm service receiver
        Intent resetIntent = new Intent(getActivity(),
                AlarmServiceBroadcastReciever.class);
        getActivity().sendBroadcast(resetIntent,
                null);
    }

    /** Deletes dir and all files and directories under it.
     * Returns true if all deletions were successful. If a deletion fails, the
     * method stops attempting to delete and returns false.
     */
    public static boolean deleteRecursive(File dir) {
        // A plain file skips the loop and is deleted directly; a directory's children are removed
        // depth first, so it is empty by the time its own delete runs.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i=0; i<children.length; i++) {
                boolean success = deleteRecursive(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }

        // The directory is now empty so delete it
        return dir.delete();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                       Bundle savedInstanceState) {
        // The default preference view is reused; only its list gets padding of 2, 10, 2 and 2
        // pixels for left, top, right and bottom.
        View v = super.onCreateView(inflater, container, savedInstanceState);

        if (v != null) {
            ListView lv = (ListView) v.findViewById(android.R.id.list);
            lv.setPadding(2, 10, 2, 2);
        }

        return v;
    }

    /**
     * Builds a no-title dialog from the about layout; its OK button dismisses it through
     * DismissAboutListener.
     */
    public static void showAboutDialog(Context ctx) {
        Dialog dialog;
        ButtonFlat buttonOK;

        dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogue_about_us);

        buttonOK = (ButtonFlat) dialog.findViewById(R.id.buttonOk);
        dialog.show();
        buttonOK.setOnClickListener(new DismissAboutListener(dialog));
        dialog.show();
    }

        /**
         * Reads the string keys written by the change listeners and the tone picker and copies
         * them into the preference summaries and values. An absent key falls back to "5 min",
         * "mg/dL", "true" or the system notification sound. It uses the preference fields set in
         * onCreate, so it must run after those lookups. ListPreference.setValue does not call
         * change listeners, so loading does not rewrite the stored strings.
         */
        public void loadPreferenceSummaries() {
            SharedPreferences myprefs = PreferenceManager
                    .getDefaultSharedPreferences(getActivity());
            String timeout = myprefs.getString("Reminder_timeout", "5 min");
            String unit = myprefs.getString("bs_unit", "mg/dL");
            String toneEnabled = myprefs.getString("reminderTone_Enabled", "true");
            String storedTone = myprefs.getString("alarma",
                    "content://settings/system/notification_sound");

            // When RingtoneManager returns no ringtone for the stored URI, the summary reads
            // Silent.
            if (storedTone != null) {
                Uri toneUri = Uri.parse(storedTone);
                Ringtone ringtone = RingtoneManager.getRingtone(getActivity(), toneUri);
                String toneName = ringtone == null ? "Silent" : ringtone.getTitle(getActivity());
                toneChoicePref.setSummary("" + toneName);
            }

            // Each timeout string maps to an entry index and a list value; for example, "3 min"
            // gives entries[1] and value "3". Any unrecognised string is shown as the 5 minute
            // entry. The indexes rely on the entries running 2, 3, 4, 5 minutes in that order, as
            // in ReminderTimeoutListener.
            if (timeout.equals("5 min")) {

                timeoutPref.setSummary(timeoutPref.getEntries()[3]);
                timeoutPref.setValue("5");
            } else if (timeout.equals("4 min")) {
                timeoutPref.setSummary(timeoutPref.getEntries()[2]);
                timeoutPref.setValue("4");

            } else if (timeout.equals("3 min")) {
                timeoutPref.setSummary(timeoutPref.getEntries()[1]);
                timeoutPref.setValue("3");
            } else if (timeout.equals("2 min")) {
                timeoutPref.setSummary(timeoutPref.getEntries()[0]);
                timeoutPref.setValue("2");
            } else {
                timeoutPref.setSummary(timeoutPref.getEntries()[3]);
                timeoutPref.setValue("5");
            }

            // "mmol/L" selects entry 1 with value "1"; any other string, the default included,
            // selects mg/dL at entry 0.
            if (unit.equals("mg/dL")) {
                unitPref.setSummary(unitPref.getEntries()[0]);
                unitPref.setValue("0");
            } else if (unit.equals("mmol/L")) {
                unitPref.setSummary(unitPref.getEntries()[1]);
                unitPref.setValue("1");
            } else {
                unitPref.setSummary(unitPref.getEntries()[0]);
                unitPref.setValue("0");
            }

            // The tone flag is stored as text, so only the exact string "true" checks the box.
            if (toneEnabled.equals("true")) {
                reminderToneCheck.setChecked(true);
            } else {
                reminderToneCheck.setChecked(false);
            }

        }

        /**
         * Deletes every entry in the parent of the app's cache directory except the one named lib.
         */
        public void clearCacheDirs() {
            File cache = getActivity().getCacheDir();
            File appDir = new File(cache.getParent());
            if (appDir.exists()) {
                String[] children = appDir.list();

                for (String s : children) {
                    if (!s.equals("lib")) {
                        deleteRecursive(new File(appDir, s));
                    }
                }
            }
        }

        /**
         * The first clear targets a separate SharedPreferences file named alarma. Each
         * Editor.clear on a preference's editor removes every key in that preference's file, not
         * only its own key.
         */
        public void clearPreferences() {

            SharedPreferences settings = getActivity().getSharedPreferences("alarma",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.clear();
            editor.commit();
            toneChoicePref.getEditor().clear().commit();
            timeoutPref.getEditor().clear().commit();
            unitPref.getEditor().clear().commit();
            reminderToneCheck.getEditor().clear().commit();
            getPreferenceManager().getSharedPreferences().edit().clear().commit();
        }

        /**
         * Each listener writes its own plain string key alongside the value the preference saves
         * itself; the tone choice has no change listener and is handled by click instead.
         */
        public void bindPreferenceListeners() {
            // react to timeout changes
            timeoutPref.setOnPreferenceChangeListener(new ReminderTimeoutListener(this));
            unitPref.setOnPreferenceChangeListener(new UnitChangeListener(this));

            reminderToneCheck.setOnPreferenceChangeListener(new ReminderToneListener(this));
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {

            super.onCreate(savedInstanceState);
            // Inflating must come before the findPreference lookups, which return null for keys
            // not yet added.
            addPreferencesFromResource(R.xml.fragment_preference);

            reminderToneCheck = (CheckBoxPreference) findPreference("reminder_tone_enable");
            unitPref = (ListPreference) findPreference("blood_sugar_lp");
            toneChoicePref = findPreference("reminder_tone_new");
            resetPref = findPreference("reset");
            sharePref = findPreference("share");
            ratePref = findPreference("rate");
            generalCategory = (PreferenceCategory) findPreference("general");
            medicationCategory = (PreferenceCategory) findPreference("medication");
            timeoutPref = (ListPreference) findPreference("reminder_timeout");
            feedbackPref = findPreference("feedback");
            aboutPref = findPreference("aboutus");

            resetPref.setOnPreferenceClickListener(this);
            sharePref.setOnPreferenceClickListener(this);
            feedbackPref.setOnPreferenceClickListener(this);
            aboutPref.setOnPreferenceClickListener(this);
            ratePref.setOnPreferenceClickListener(this);
            toneChoicePref.setOnPreferenceClickListener(this);
            // Summaries are loaded last, once every field the loader uses has been looked up.
            bindPreferenceListeners();

            // load the current values into the summaries
            loadPreferenceSummaries();
        }

        /**
         * Each branch compares the clicked preference by identity with one field, so at most one
         * branch runs for a click. Returning false reports the click as not handled.
         */
        @Override
        public boolean onPreferenceClick(Preference preference) {

            if (preference == aboutPref) {

                showAboutDialog(getActivity());

            }

            if (preference == feedbackPref) {
                showFeedbackDialog(getActivity());
            }

            if (preference == sharePref) {
                // A plain-text send intent wrapped in a chooser titled Share, so the user picks
                // the target app each time.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "ITS StoreUrVitals");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT,
                        "Check out this app!");
                Intent startIntent = Intent.createChooser(sendIntent, "Share");
                startActivity(startIntent);
            }

            if (preference == ratePref) {
        // The market URI needs a store app; without one, startActivity throws
        // ActivityNotFoundException and the same page opens as a web address instead.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+packageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="+packageName)));
        }

    }

            if (preference == resetPref) {

                // Only the Ok button clears data, through ResetConfirmListener; Cancel does
                // nothing.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                builder.setTitle("Clear Private Data?")
                        .setMessage("This will clear all data from ItsStoreUrVitals App.")
                        .setPositiveButton("Ok", new ResetConfirmListener(this))
                        .setNegativeButton("Cancel", new CancelResetListener(this));

                builder.show();

            }

            if (preference == toneChoicePref) {

                String storedTone = PreferenceManager.getDefaultSharedPreferences(
                        getActivity()).getString("alarma",
                        "content://settings/system/notification_sound");

                // An empty stored string, which onActivityResult writes when Silent is picked, is
                // passed to the picker as a null existing URI.
                Uri toneUri = TextUtils.isEmpty(storedTone) ? null : Uri
                        .parse(storedTone);

                Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);

                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE,
                        RingtoneManager.TYPE_ALL);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI,
                        toneUri);

                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);

                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE,
                        "Reminder ringtone");

                // Request code 0; the chosen tone arrives in onActivityResult.
                startActivityForResult(intent, 0);

            }

            return false;
        }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        String toneName;

        if (resultCode == Activity.RESULT_OK) {

            Uri pickedUri = intent
                    .getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);

            SharedPreferences myprefs = PreferenceManager
                    .getDefaultSharedPreferences(getActivity());
            SharedPreferences.Editor editor = myprefs.edit();

            editor.putString("alarma",
                    pickedUri == null ? "" : pickedUri.toString());
            editor.commit();

            String storedTone = PreferenceManager.getDefaultSharedPreferences(getActivity())
                    .getString("alarma",
                            "content://settings/system/notification_sound");

            Uri toneUri = Uri.parse(storedTone);
            Ringtone ringtone = RingtoneManager.getRingtone(getActivity(), toneUri);
            toneName = ringtone == null ? "Silent" : ringtone.getTitle(getActivity());
            toneChoicePref.setSummary("" + toneName);
        }

    }
}
