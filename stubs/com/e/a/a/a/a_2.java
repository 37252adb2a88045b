// Stand-in for ListViewAnimations' SwingBottomInAnimationAdapter (obfuscated as com.e.a.a.a.a_2): passes the wrapped adapter's rows through and slides each row in from below the first time it is shown.
package com.e.a.a.a;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

public class a_2 extends BaseAdapter {
	private final BaseAdapter wrapped;
	AbsListView listView;
	private int lastShown = -1;

	public a_2(BaseAdapter wrapped) {
		this.wrapped = wrapped;
	}

	// setAbsListView: rows slide in only once the list is known.
	public void a(AbsListView listView) {
		this.listView = listView;
	}

	void animateIn(View view) {
		view.setTranslationY(listView.getHeight());
		view.animate().translationY(0).setDuration(300);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = wrapped.getView(position, convertView, parent);
		if (listView != null && position > lastShown) {
			lastShown = position;
			animateIn(view);
		}
		return view;
	}

	@Override
	public int getCount() {
		return wrapped.getCount();
	}

	@Override
	public Object getItem(int position) {
		return wrapped.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return wrapped.getItemId(position);
	}

	// The list hears the wrapped adapter's notifyDataSetChanged directly.
	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		wrapped.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		wrapped.unregisterDataSetObserver(observer);
	}
}
