/*
 * Spinner adapter that shows each entry's "item" string, taken from a list of maps, in a white
 * row. Row views are reused through an ItemHolder stored as the view's tag.
 */
package com.torvaren.storeurvitalsnew.bloodsugar.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torvaren.storeurvitals.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ConditionSpinnerAdapter extends BaseAdapter {

	private static LayoutInflater inflater = null;
	private Activity activity;
	/**
	 * getView casts each element to HashMap<String, String> and reads its "item" key.
	 */
	private ArrayList items;
	public ImageLoader helper;

	public ConditionSpinnerAdapter(Activity a, ArrayList items) {
		activity = a;
		this.items = items;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		helper = ImageLoader.getInstance();
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		// Returns the position itself rather than the map.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View itemView = convertView;
		ItemHolder holder;
		LayoutInflater mInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflates a row only when no recycled view is passed in; otherwise the holder saved in
		// the tag avoids repeating the findViewById lookups.
		if (itemView == null) {
			itemView = mInflater.inflate(R.layout.list_row_popup, parent,
					false);

			holder = new ItemHolder();
			holder.label = (TextView) itemView
					.findViewById(R.id.popup_item_spinner);
			holder.divider = itemView.findViewById(R.id.popup_divider_spinner);
			itemView.setTag(holder);
		} else {
			holder = (ItemHolder) itemView.getTag();
		}

		HashMap<String, String> item = (HashMap<String, String>) items.get(position);
		String label = item.get("item");
		
		holder.label.setText(label);
				// Set on every call, so recycled rows also get the white background.
				itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));

		return itemView;
	}

}
