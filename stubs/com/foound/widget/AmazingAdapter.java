// Stand-in for AmazingListView's AmazingAdapter: a sectioned adapter whose rows show their section header on the first row of each section, and which fills the list's pinned header.
package com.foound.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

public abstract class AmazingAdapter extends BaseAdapter implements SectionIndexer {
	// The row itself.
	public abstract View getAmazingView(int position, View convertView, ViewGroup parent);

	// Shows the section of position in the pinned header, alpha 0 to 255.
	public abstract void configurePinnedHeader(View header, int position, int alpha);

	// Shows or hides the row's own section header.
	protected abstract void bindSectionHeader(View view, int position, boolean displaySectionHeader);

	// The library asks for it only after notifyMayHaveMorePages, which this app never calls.
	protected abstract void onNextPageRequested(int page);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = getAmazingView(position, convertView, parent);
		bindSectionHeader(view, position, getPositionForSection(getSectionForPosition(position)) == position);
		return view;
	}
}
