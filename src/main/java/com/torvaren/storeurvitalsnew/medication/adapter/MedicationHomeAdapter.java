/*
 * Binds medication reminder maps to grid cells showing the medicine name, a 12-hour time, a
 * taken/not-taken icon and a background color for the time of day. Each element is a HashMap whose
 * time is an "HH:mm" string. formatTime turns that string into the displayed time, and
 * getTimePeriod sorts it into one of four periods that pick the color. Cells are recycled through
 * a MedicationHomeViewHolder kept as the view tag.
 */
package com.torvaren.storeurvitalsnew.medication.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvaren.storeurvitals.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class MedicationHomeAdapter extends BaseAdapter {
    private Activity activity;
    private ArrayList items;
    private static LayoutInflater inflater = null;

    /**
     * Both formats are static, shared by every adapter instance and by the static formatTime.
     */
    private final static DateFormat displayFormat = new SimpleDateFormat("hh:mma");
    private final static DateFormat parseFormat = new SimpleDateFormat("HH:mm");

    public MedicationHomeAdapter(Activity medicationHomeActivity,
                                 ArrayList elements) {
        activity = medicationHomeActivity;
        items = elements;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MedicationHomeViewHolder holder;
        // Only a new cell is inflated and has its child views looked up; a reused cell brings them
        // back from its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.grid_item_meidcation_home, parent,
                    false);
            holder = new MedicationHomeViewHolder();
            holder.medicineNameText = (TextView) convertView
                    .findViewById(R.id.Grid_Item_Med_Home_Medicine_name_txt);
            holder.timeText = (TextView) convertView
                    .findViewById(R.id.Grid_Item_Med_Home_time_txt);
            holder.statusImage = (ImageView) convertView
                    .findViewById(R.id.Grid_Item_Med_Home_Main_Statuc_Img);
            holder.backgroundLayout = (RelativeLayout) convertView
                    .findViewById(R.id.Grid_Item_Med_Home_Main_Lay_rel);
            convertView.setTag(holder);
        } else {
            holder = (MedicationHomeViewHolder) convertView.getTag();
        }

        HashMap<?, ?> reminder = (HashMap<?, ?>) items.get(position);
        holder.medicineNameText.setText((CharSequence) reminder
                .get("alert_master_medicine_name"));
        holder.medicineNameText.setSelected(true);
        String time = formatTime((String) reminder
                .get("alert_master_medicine_time"));
        holder.timeText.setText(time);
        holder.timeText.setSelected(true);
        // The status string must be numeric, or Integer.parseInt throws NumberFormatException. A
        // value of 1 shows the white check, and any other number shows the unticked icon.
        if (Integer.parseInt((String) reminder
                .get("alert_master_medicine_consume_status")) == 1) {
            holder.statusImage.setImageDrawable(activity.getResources()
                    .getDrawable(R.drawable.ic_check_white_normal));
        } else {
            holder.statusImage.setImageDrawable(activity.getResources()
                    .getDrawable(R.drawable.ic_check_untick));
        }
        // getTimePeriod only returns 0 to 3, so one of these branches always sets a color and a
        // recycled cell never keeps its previous one.
        if (getTimePeriod((String) reminder
                .get("alert_master_medicine_time")) == 0) {
            holder.backgroundLayout.setBackgroundColor(activity.getResources()
                    .getColor(R.color.app_med_morning_color));
        } else if (getTimePeriod((String) reminder
                .get("alert_master_medicine_time")) == 1) {
            holder.backgroundLayout.setBackgroundColor(activity.getResources()
                    .getColor(R.color.app_med_noon_color));
        } else if (getTimePeriod((String) reminder
                .get("alert_master_medicine_time")) == 2) {
            holder.backgroundLayout.setBackgroundColor(activity.getResources()
                    .getColor(R.color.app_med_evening_color));
        } else if (getTimePeriod((String) reminder
                .get("alert_master_medicine_time")) == 3) {
            holder.backgroundLayout.setBackgroundColor(activity.getResources()
                    .getColor(R.color.app_med_night_color));
        }

        return convertView;
    }

    // converts "HH:mm" to "hh:mma"; returns "" if the time cannot be parsed
    public static String formatTime(String time) {
        String res = "";
        try {
            // For example, "13:05" parses and formats as "01:05PM" in an English locale.
            Date date = parseFormat.parse(time);
            res = displayFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return res;
    }

    // 0 = morning, 1 = noon, 2 = evening, 3 = night
    public int getTimePeriod(String timing) {
        // A failed parse leaves this default, so unreadable input counts as morning.
        int type = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        try {
            // Appending ":00" lets an "HH:mm" string match the "HH:mm:ss" pattern, so every input
            // lands on a whole minute.
            Date time = sdf.parse(timing + ":" + "00");
            Date morningExpectedStartTime = sdf.parse("05:59:59");
            Date noonExpectedStartTime = sdf.parse("12:00:00");
            Date noonExpectedEndTime = sdf.parse("11:59:59");
            java.util.Date eveningExpectedStartTime = sdf.parse("17:59:59");
            java.util.Date eveningExpectedStartTime2 = sdf.parse("17:59:59");
            java.util.Date eveningExpectedEndTime = sdf.parse("23:59:59");
            java.util.Date nightExpectedStartTime = sdf.parse("00:00:00");
            java.util.Date nightExpectedEndTime = sdf.parse("05:59:59");

            // Each range is open at both ends, with edges one second off a whole minute, so minute
            // inputs never sit on an edge. 06:00 to 11:59 is morning, 12:00 to 17:59 noon, 18:00
            // to 23:59 evening, and 00:01 to 05:59 night. 00:00 is caught by the final equality
            // check. Example: "13:30" becomes 13:30:00, which is after 11:59:59 and before
            // 17:59:59, giving 1.
            if (time.after(morningExpectedStartTime)
                    && time.before(noonExpectedStartTime)) {
                type = 0;
            } else if (time.after(noonExpectedEndTime)
                    && time.before(eveningExpectedStartTime)) {
                type = 1;
            } else if (time.after(eveningExpectedStartTime2)
                    && time.before(eveningExpectedEndTime)) {
                type = 2;
            } else if (time.after(nightExpectedStartTime)
                    && time.before(nightExpectedEndTime)) {
                type = 3;
            } else if (time.equals(nightExpectedStartTime)) {
                type = 3;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return type;

    }
}
