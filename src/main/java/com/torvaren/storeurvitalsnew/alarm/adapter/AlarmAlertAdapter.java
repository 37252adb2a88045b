/*
 * Binds a list of medicine alert maps to checkbox rows in the alert window. It keeps a parallel
 * boolean array that records which doses are marked taken. The constructor seeds that array from
 * each map's consume-status value. getView renders the name, dosage, a 12-hour time, a colour
 * strip and a Taken/Take label, and attaches fresh listeners so the checkbox or the whole row can
 * flip the flag. The listeners also write the matching status into the service's alertItems list
 * at the same index, so that list and items must hold the same medicines in the same order.
 */
package com.torvaren.storeurvitalsnew.alarm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torvaren.storeurvitals.R;
import com.torvaren.storeurvitalsnew.alarm.service.AlarmAlertWindowService;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class AlarmAlertAdapter extends BaseAdapter {
    /**
     * Shared by every call of convertTo12Hour: text is parsed as HH:mm and printed as hh:mma.
     */
    private static final DateFormat timeFormat24Hour = new SimpleDateFormat("HH:mm");
    private static final DateFormat timeFormat12Hour = new SimpleDateFormat("hh:mma");
    private LayoutInflater inflater = null;
    /**
     * One flag per item, true meaning taken; public so the click listeners write it directly.
     */
    public boolean[] checked;
    public ImageLoader helper;
    ViewHolder holder;
    AlarmAlertWindowService service;
    private ArrayList items;

    public AlarmAlertAdapter(AlarmAlertWindowService service,
                             ArrayList items) {
        this.service = service;
        this.items = items;
        inflater = (LayoutInflater) service
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        helper = ImageLoader.getInstance();
        // Sized once from items, so positions stay valid only while the list keeps this size; each
        // map must hold a non-null status string or equals throws.
        checked = new boolean[items.size()];
        for (int i = 0; i < items.size(); i++) {
            if (((String) ((HashMap) items.get(i))
                    .get("alert_master_medicine_consume_status"))
                    .equals("1")) {
                checked[i] = true;
            } else {
                checked[i] = false;
            }
        }
    }

    /**
     * Parses HH:mm text and reformats it as hh:mma, so "14:05" becomes "02:05PM" under an English
     * locale; text that does not parse is logged and yields an empty string.
     */
    public static String convertTo12Hour(String time) {
        String output = "";
        try {
            Date date = timeFormat24Hour.parse(time);
            output = timeFormat12Hour.format(date);
        } catch (ParseException pe) {
            pe.printStackTrace();
        }
        return output;
    }

    /**
     * Collects the indices whose flag is set, boxed as Integers in ascending order; the list is
     * empty when nothing is taken.
     */
    public ArrayList getCheckedPositions() {
        ArrayList checkeds = new ArrayList();
        for (int i = 0; i < items.size(); i++) {
            if (checked[i]) {
                checkeds.add(i);
            }
        }
        return checkeds;
    }

    public boolean[] getChecked() {
        return checked;
    }

    /**
     * Sets every position's flag to taken.
     */
    public void checkAll() {
        for (int i = 0; i < getCount(); i++) {
            checked[i] = true;
            holder.checkBox.setChecked(checked[i]);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Returns the position itself, not the row's map; getItemId likewise uses the position as the
     * id.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) service
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Child views are looked up and cached only for a freshly inflated row; a recycled row
        // brings its ViewHolder back through its tag.
        if (row == null) {
            row = inflater.inflate(R.layout.list_row_alarm_alert, parent,
                    false);
            holder = new ViewHolder();
            holder.medicineName = (TextView) row
                    .findViewById(R.id.lr_alarmAlertListing_medicineName_txt);
            holder.dosage = (TextView) row
                    .findViewById(R.id.lr_alarmAlertListing_dosage_txt);
            holder.statusText = (TextView) row
                    .findViewById(R.id.lr_alarmAlertListing_CB_Text_Status_txt);
            holder.timeText = (TextView) row
                    .findViewById(R.id.lr_alarmAlertListing_Time_txt);
            holder.timeColorIndicator = row.findViewById(R.id.lr_alarmAlertListing_Time_color_indicator_v);
            holder.checkBox = (CheckBox) row
                    .findViewById(R.id.lr_alarmAlertListing_CB);
            holder.container = (LinearLayout) row
                    .findViewById(R.id.check_container);
            row.setTag(holder);

        } else {
            holder = (ViewHolder) row.getTag();
        }

        HashMap<String, String> item = (HashMap) items.get(position);

        holder.medicineName.setText(item
                .get("alert_master_medicine_name"));

        holder.dosage.setText(" Dosage " + item
                .get("alert_master_medicine_dosage")
        );

        holder.timeText.setText(convertTo12Hour(item
                .get("alert_master_medicine_time")));

        // The colour is stored as a decimal int string, so a signed ARGB value such as "-16776961"
        // parses to opaque blue; a non-numeric value throws NumberFormatException.
        holder.timeColorIndicator.setBackgroundColor(Integer.parseInt(item
                .get("alert_master_medicine_time_color"))
        );

        // The checkbox is set from checked before the label is chosen, so a recycled row never
        // keeps the previous position's tick or text.
        holder.checkBox.setChecked(checked[position]);

        if (holder.checkBox.isChecked()) {
            holder.statusText.setText("Taken");
            holder.statusText
                    .setTextColor(service.getResources().getColor(R.color.app_blue));
        } else {
            holder.statusText.setText("Take");
            holder.statusText
                    .setTextColor(service.getResources().getColor(R.color.red));
        }

        // Listeners are replaced on every bind because a recycled row now shows a different
        // position; keeping the old ones would toggle the wrong index.
        holder.checkBox.setOnClickListener(new CheckBoxClickListener(this, position));

        holder.container.setOnClickListener(new RowClickListener(this, position));
        return row;
    }
}
