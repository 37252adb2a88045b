/*
 * Adapts the drawer's row maps into list rows, each showing a title, an icon and a colored left
 * strip. Rows are recycled, with a ViewHolder tag caching their child views, and every call
 * rebinds all three from the map at that position.
 */
package com.torvaren.storeurvitalsnew.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torvaren.storeurvitals.R;

import java.util.ArrayList;
import java.util.HashMap;

public class DrawerAdapter extends BaseAdapter {
	private Activity activity;
	private ArrayList items;
	
	public ImageLoader imageLoader;
	private LayoutInflater inflater = null;

	public DrawerAdapter(Activity activity, ArrayList items) {
		this.activity = activity;
		this.items = items;
		inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the row map; getView reads the map straight from
		// items.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ViewHolder holder;
		
		// A new row is inflated only when no recycled view is offered, and its holder is stored as
		// the tag so later reuse skips the lookups.
		if (convertView == null) {
			row = inflater.inflate(R.layout.list_row_dashboard_drawer, parent, false);

			holder = new ViewHolder();
			holder.title = (TextView) row.findViewById(R.id.title_txt);
			holder.icon = (ImageView) row.findViewById(R.id.icon_img);
			holder.strip = (RelativeLayout) row.findViewById(R.id.left_strip);
			row.setTag(holder);
		} else {
			holder = (ViewHolder) row.getTag();
		}
		
		// Each map needs a "title", a "color_code" that Color.parseColor accepts, such as
		// "#ff0a09", and an "id" holding an integer string. Without these, parseColor or parseInt
		// throws.
		HashMap<String, String> data = (HashMap<String, String>) items.get(position);
		holder.title.setText(data.get("title"));
		holder.strip.setBackgroundColor(Color.parseColor(data.get("color_code")));
		holder.icon.setImageResource(Integer.parseInt(data.get("id")));
		return row;
	}
}
