/*
 * Feeds the reminder screen's expandable list from a list of ReminderGroup objects, each holding a
 * ReminderItem key and a list of ReportSettings children. Group rows show the key's title
 * converted from 24-hour to 12-hour time, a label of the weekdays set on any child, and an icon
 * that matches the expanded state. Child rows show each setting's name, its dosage and whether it
 * is active. Both kinds of row reuse inflated views through holder objects stored in the view's
 * tag.
 */
package com.torvaren.storeurvitalsnew.reminder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvaren.storeurvitals.R;
import com.torvaren.storeurvitalsnew.model.ReportSettings;
import com.torvaren.storeurvitalsnew.reminder.model.ReminderGroup;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class ReminderListAdapter extends BaseExpandableListAdapter {
	private static final DateFormat parseFormat = new SimpleDateFormat(
			"HH:mm");
	private static final DateFormat displayFormat = new SimpleDateFormat("hh:mma");
	/**
	 * Parses a HH:mm string and reformats it as hh:mma, so "14:05" becomes "02:05PM" in an English
	 * locale; an unparseable string logs the stack trace and returns an empty string.
	 */
	public static String formatTime(String time){
		String result ="";
		try {
			result = displayFormat.format(parseFormat.parse(time));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return result;
	}
	// Collects the weekdays on which any reminder of the group is active
	private String buildDaysLabel(List<ReportSettings> reminderObjects){
		String daysLabel ="";
		boolean sunday = false;
		boolean monday = false;
		boolean tuesday = false;
		boolean wednesday = false;
		boolean thursday = false;
		boolean friday = false;
		boolean saturday = false;
		for(ReportSettings reminderObject : reminderObjects){
			// Each day flag comes from a different ReportSettings getter, and only a value of
			// exactly 1 sets it: getDiastolicMax for Sunday, getPulseMax for Monday, getWeightMin
			// through getHeightMax for Tuesday to Friday, and getPulseMin for Saturday. Once a
			// flag is set, it stays set for the remaining children.
			if(!sunday && reminderObject.getDiastolicMax()== 1){
				sunday= true;
			}
			if(!monday && reminderObject.getPulseMax()== 1){
				monday = true;
			}
			if(!tuesday && reminderObject.getWeightMin()== 1){
				tuesday = true;
			}
			if(!wednesday && reminderObject.getWeightMax()== 1){
				wednesday = true;
			}
			if(!thursday && reminderObject.getHeightMin()== 1){
				thursday = true;
			}
			if(!friday && reminderObject.getHeightMax()== 1){
				friday = true;
			}
			if(!saturday && reminderObject.getPulseMin()== 1){
				saturday = true;
			}
		}
		// When no flag is set, including for an empty child list, the label is "Deactivated".
		if(!(sunday || monday || tuesday || wednesday || thursday || friday || saturday)){
			daysLabel = "Deactivated";
		} else {
			StringBuilder builder = new StringBuilder();
			
			if(sunday){
				builder.append("S ");
			}
			if(monday){
				builder.append("M ");
			}
			if(tuesday){
				builder.append("T ");
			}
			if(wednesday){
				builder.append("W ");
			}
			if(thursday){
				builder.append("Th ");
			}
			if(friday){
				builder.append("Fr ");
			}
			if(saturday){
				builder.append("Sa ");
			}
			if(builder.length()>0) {
				// The last character, a trailing space, is cut off; for example, Monday and Friday
				// flags give "M Fr " and then "( M Fr )".
				daysLabel = "( "+builder.substring(0, builder.length()-1)+" )";
			} else {
				daysLabel = "";
			}
		}
		return daysLabel;
	}
	
	private final Context context;
	private final LayoutInflater inflater;

	/**
	 * Raw list of ReminderGroup; each accessor below casts its elements, and children are cast to
	 * ReportSettings.
	 */
	List groups;

	public ReminderListAdapter(final Context context,
			List groups) {
		this.context = context;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.groups = groups;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return ((ReminderGroup) groups.get( groupPosition )).getChildren().get( childPosition );
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder holder;
		// A null convertView means a new row: it is inflated and its views are cached in a holder
		// set as the tag; otherwise the holder from an earlier call is reused.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.list_row_reminder_child_item, parent, false);
			holder = new ChildViewHolder();
			holder.nameText = (TextView) convertView
					.findViewById(R.id.sample_activity_list_child_item_text);
			holder.dosageText = (TextView) convertView
					.findViewById(R.id.sample_activity_list_child_item_dosage_text);
			holder.statusText = (TextView) convertView
					.findViewById(R.id.sample_activity_list_child_item_status_text);
			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}

		holder.nameText
				.setText(( (ReportSettings) ((ReminderGroup) groups.get( groupPosition )).getChildren().get( childPosition )).getName());
		holder.dosageText
				.setText(( (ReportSettings) ((ReminderGroup) groups.get( groupPosition )).getChildren().get( childPosition )).getDosage());
		String status = "";
		// An active status of 0 reads as Deactivated, and any other value reads as Activated.
		if(( (ReportSettings) ((ReminderGroup) groups.get( groupPosition )).getChildren().get( childPosition )).getActiveStatus()==0){
			status = "Deactivated";
		} else { 
			status = "Activated";
		}
		holder.statusText.setText(status);

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return ((ReminderGroup)groups.get( groupPosition ) ).getChildren().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		// Returns the group's ReminderItem key, not the ReminderGroup itself.
		return ((ReminderGroup)groups.get( groupPosition ) ).getKey();
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.list_row_reminder_group_item, parent, false);
			holder = new GroupViewHolder();
			holder.timeText = (TextView) convertView
					.findViewById(R.id.sample_activity_list_group_item_text);
			holder.repeatModeText = (TextView) convertView
					.findViewById(R.id.sample_activity_list_group_item_repeat_mode_text);
			// FloatingGroupScrollListener looks up these same text and image IDs in the floating
			// header to recolour them.
			holder.expandedImage = (ImageView) convertView
					.findViewById(R.id.sample_activity_list_group_expanded_image);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}
		holder.timeText.setText(formatTime(((ReminderGroup)groups.get( groupPosition )).getKey().getTitle()));
		
		
		String daysLabel = buildDaysLabel((((ReminderGroup)groups.get( groupPosition )).getChildren()));
		holder.repeatModeText.setText(daysLabel);

		// The icon is set on every bind because a recycled row may come from a group in the other
		// state.
		int drawable = isExpanded ? R.drawable.ic_navigation_collapse
				: R.drawable.ic_action_navigation_expand;
		holder.expandedImage.setImageResource(drawable);

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
