/*
 * Lists every stored medication and lets the user select some and delete them. loadMedications
 * fills medications with PatientRecord objects from MedicineAlarmManager and listItems with one
 * display map per record, in the same order. The adapter keeps one checked flag per row at the
 * same index. Selection runs inside a support action mode started from the Select All item or
 * startActionMode. getSelectedMedications turns checked flags into records, and deleteSelected
 * removes them from storage, then from both lists, then sends a broadcast to the alarm receiver.
 * The adapter, both lists and the action mode are static, so every instance of this activity
 * shares them.
 */
package com.torvaren.storeurvitalsnew.medication.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.gc.materialdesign.views.ButtonFlat;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.torvaren.storeurvitals.R;
import com.torvaren.storeurvitalsnew.alarm.broadcast_reciever.AlarmServiceBroadcastReciever;
import com.torvaren.storeurvitalsnew.dao.MedicineAlarmManager;
import com.torvaren.storeurvitalsnew.medication.adapter.MedicationListingAdapter;
import com.torvaren.storeurvitalsnew.model.PatientRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MedicationListingActivity extends android.support.v7.app.ActionBarActivity {
    ListView listView;
    public static MedicationListingAdapter listAdapter;
    /**
     * listItems, medications and listAdapter.checkedStates are parallel: index i in each refers to
     * the same medication. removeSelectedItems and getSelectedMedications depend on this.
     */
    public static ArrayList listItems = new ArrayList<>();
    public static List medications = new ArrayList<>();
    public static android.support.v7.view.ActionMode actionMode;

    MenuItem selectAllItem;
    MenuItem addItem;
    android.support.v7.app.ActionBar actionBar;
    public android.support.v7.view.ActionMode.Callback actionModeCallback = new MedicationActionModeCallback(this);

    private TextView emptyView;


    /**
     * Sends an explicit broadcast to AlarmServiceBroadcastReciever with no receiver permission. It
     * is called only after a successful delete.
     */
    private void refreshAlarms() {
        Intent intent = new Intent(this, AlarmServiceBroadcastReciever.class);
        sendBroadcast(intent, null);
    }

    public void initViews() {
        listView = (ListView) findViewById(R.id.Medication_Listing_lst);
        emptyView = (TextView) findViewById(R.id.emptyElement);
        emptyView.setTextColor(Color.parseColor("#000000"));
        emptyView.setText("No Medications");
        emptyView.setGravity(Gravity.CENTER);
    }

    public void setupActionBar() {
        actionBar = getSupportActionBar();
        actionBar.setTitle("Medications");
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        Drawable back = getResources().getDrawable(R.drawable.ic_action_top_left);
        actionBar.setIcon(back);
        Drawable drawable = getResources().getDrawable(R.drawable.medication_bg);
        actionBar.setBackgroundDrawable(drawable);
    }

    public void setListeners() {
        listView.setOnItemClickListener(new MedicationItemClickListener(this));
    }


    /**
     * listItems is cleared in place, while medications is replaced by the list the manager
     * returns. Each record's first name becomes the medicine name and its last name the category.
     */
    public void loadMedications() {
        listItems.clear();
        medications.clear();
        MedicineAlarmManager.setContext(getApplicationContext());
        medications = MedicineAlarmManager.loadMedicines();

        for (PatientRecord medication : (List<PatientRecord>) medications) {
            HashMap tempItem = new HashMap<>();
            tempItem.put("suv_master_medication_medicine_name", medication.getFirstName());
            tempItem.put("suv_master_medication_category", medication.getLastName());
            listItems.add(tempItem);
        }

        listAdapter = new MedicationListingAdapter(MedicationListingActivity.this, listItems);
        SwingBottomInAnimationAdapter animationAdapter = new SwingBottomInAnimationAdapter(listAdapter);
        animationAdapter.setAbsListView(listView);
        listView.setAdapter(animationAdapter);

        // The empty view is shown only when the list has no rows.
        if (listView.getCount() < 1) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * The message is singular for zero or one selected item and plural for two or more. OK goes to
     * DeleteConfirmListener, and cancel only dismisses the dialog.
     */
    public void showDeleteConfirmation() {
        final Dialog dialog = new Dialog(MedicationListingActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogue_alert);

        dialog.show();
        ButtonFlat dialouge_ok, dialouge_cancel;
        dialouge_ok = (ButtonFlat) dialog.findViewById(R.id.buttonOk);
        dialouge_cancel = (ButtonFlat) dialog.findViewById(R.id.buttonCancel);

        TextView alertMessage = (TextView) dialog.findViewById(R.id.DialogueText_txt);
        String message = "";
        List selection = getSelectedMedications();
        if (selection.size() < 2) {
            message = "Are you sure you want to delete the selected medication ?";
        } else {
            message = "Are you sure you want to delete the selected medications ?";
        }
        alertMessage.setText(message);
        dialouge_cancel.setOnClickListener(new DialogDismissListener(this, dialog));
        dialouge_ok.setOnClickListener(new DeleteConfirmListener(this, dialog));
    }

    /**
     * Storage is changed first. Rows are removed locally and alarms refreshed only when
     * removeSelected returns true, so a failed delete leaves the list as it was.
     */
    public void deleteSelected() {
        if (listItems.size() > 0) {
            MedicineAlarmManager.setContext(getApplicationContext());
            // The selection is read before removeSelectedItems clears the checked flags.
            if (MedicineAlarmManager.removeSelected(getSelectedMedications())) {
                removeSelectedItems();
                refreshAlarms();
                if (listView.getCount() < 1) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
                Toast.makeText(getApplicationContext(), " deleted.", 1000).show();
            } else {
                Toast.makeText(getApplicationContext(), "The medication cannot be deleted.", 1000).show();
            }
        } else {
            Toast.makeText(getApplicationContext(), "No medication found to delete", 1000).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medication_listing);
        setupActionBar();
        initViews();
        loadMedications();
        setListeners();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        selectAllItem = menu.add(0, 2, 0, null);
        android.support.v4.view.MenuItemCompat.setShowAsAction(selectAllItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
        selectAllItem.setIcon(R.drawable.ic_action_checkbox_pressed);
        selectAllItem.setTitle("Select All");

        addItem = menu.add(0, 5, 0, null);
        android.support.v4.view.MenuItemCompat.setShowAsAction(addItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
        Drawable icon = getResources().getDrawable(R.drawable.ic_add_white);
        addItem.setIcon(icon);
        addItem.setTitle("Add Medication");

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

            case 2:
                // The action mode is started before the selection check, even when the list is
                // empty.
                actionMode = startSupportActionMode(actionModeCallback);
                if (listView.getCount() < 1) {
                    Toast.makeText(getApplicationContext(),
                            "No Reading Found", 1000).show();
                } else {
                    selectAll();
                }
                break;
            case 5:
                startActivity(new Intent(MedicationListingActivity.this, AddMedicationActivity.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the list loads twice on first start. Any
        // exception from the reload is caught and ignored.
        try {
            loadMedications();
        } catch (Exception e) {
        }
    }

    public void startActionMode() {
        actionMode = startSupportActionMode(actionModeCallback);
    }

    public void finishActionMode() {
        // actionMode must already have been set by startActionMode or the Select All item.
        actionMode.finish();
    }

    /**
     * Clears the first listItems.size() checked flags and redraws, so checkedStates must be at
     * least that long.
     */
    public void clearSelections() {
        for (int i = 0; i < listItems.size(); i++) {
            listAdapter.checkedStates[i] = false;
        }
        listAdapter.notifyDataSetChanged();
    }

    public void selectAll() {
        listAdapter.checkAll();
        listAdapter.notifyDataSetChanged();
    }

    public void resetSelections() {
        for (int i = 0; i < listItems.size(); i++) {
            listAdapter.checkedStates[i] = false;
        }
        listAdapter.notifyDataSetChanged();

    }

    public void removeSelectedItems() {
        try {
            // Keeps each row whose flag is false, in order. For example, flags [false, true,
            // false] on three rows keep rows 0 and 2, which become rows 0 and 1.
            boolean[] temp = new boolean[listItems.size()];
            temp = listAdapter.getCheckedStates();
            ArrayList tempList = new ArrayList();
            List tempMed = new ArrayList();
            for (int i = 0; i < listItems.size(); i++) {
                if (!temp[i]) {
                    tempList.add((HashMap) listItems.get(i));
                    tempMed.add((PatientRecord) medications.get(i));
                }
            }

            // Both lists are refilled in place rather than replaced, so listItems stays the same
            // object that was passed to the adapter.
            listItems.clear();
            medications.clear();
            listItems.addAll(tempList);
            medications.addAll(tempMed);
            listAdapter.notifyDataSetChanged();
            for (int i = 0; i < listItems.size(); i++) {
                listAdapter.checkedStates[i] = false;
            }
            listAdapter.notifyDataSetChanged();
            clearSelections();
            // Ends the action mode after the flags are cleared. If any exception occurs along the
            // way, its text is shown in a toast instead.
            finishActionMode();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(MedicationListingActivity.this, "Error=" + e.toString(), 1000).show();
        }
    }

    /**
     * Returns the records whose rows are checked, in list order, or an empty list when none are.
     */
    public List getSelectedMedications() {

        List tempMed = new ArrayList();

        String sb = new StringBuilder().toString();
        boolean[] selection = new boolean[listItems.size()];
        selection = listAdapter.getCheckedStates();

        for (int i = 0; i < listItems.size(); i++) {
            if (selection[i]) {
                tempMed.add((PatientRecord) medications.get(i));
            }
        }

        return tempMed;
    }
}
