/*
 * Supplies the condition spinner's rows from a list of maps, each row showing the map's "item"
 * value as a label on a white background. Rows are recycled with a PopupItemHolder stored in the
 * view's tag, so reused rows skip the view lookups.
 */
package com.torvaren.storeurvitalsnew.bloodpressure.adapter;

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

public class PopupItemAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList items;
	public ImageLoader helper;
	private static LayoutInflater inflater = null;

	public PopupItemAdapter(Activity activity, ArrayList items) {
		this.activity = activity;
		this.items = items;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		helper = ImageLoader.getInstance();
	}

	public int getCount() {
		return items.size();
	}

	/**
	 * Returns the position itself, not the map; callers that need the label must read the list.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		PopupItemHolder holder;
		// A new row is inflated only when none is offered for reuse; its holder is stored as the
		// tag that the else branch reads back.
		if (vi == null) {
			/****** Inflate the popup row layout *******/
			vi = inflater.inflate(R.layout.list_row_popup, parent,
					false);

			holder = new PopupItemHolder();

			holder.label = (TextView) vi.findViewById(R.id.popup_item_spinner);
			holder.divider = vi
					.findViewById(R.id.popup_divider_spinner);
			vi.setTag(holder);
		}
		else {
			holder = (PopupItemHolder) vi.getTag();
		}


		/************** Set Model values in Holder elements ***********/

		holder.label.setText((CharSequence) ((HashMap) items.get(position))
				.get("item"));
		vi.setBackgroundColor(Color.parseColor("#FFFFFF"));

		return vi;
	}
}
