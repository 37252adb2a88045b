// Stand-in for AmazingListView's AmazingAdapter (obfuscated as com.foound.widget.a_2): a sectioned adapter whose rows show their section header on the first row of each section, and which fills the list's pinned header.
package com.foound.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

public abstract class a_2 extends BaseAdapter implements SectionIndexer {
	// getAmazingView: the row itself.
	public abstract View a(int position, View convertView, ViewGroup parent);

	// configurePinnedHeader: shows the section of position in the pinned header, alpha 0 to 255.
	public abstract void a(View header, int position, int alpha);

	// bindSectionHeader: shows or hides the row's own section header.
	protected abstract void a(View view, int position, boolean displaySectionHeader);

	// onNextPageRequested: the library asks for it only after notifyMayHaveMorePages, which this app never calls.
	protected abstract void b(int page);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = a(position, convertView, parent);
		a(view, position, getPositionForSection(getSectionForPosition(position)) == position);
		return view;
	}
}
