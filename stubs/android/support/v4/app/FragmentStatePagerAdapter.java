// Stand-in for the support library's FragmentStatePagerAdapter: pages are fragments added to the pager and removed when they go.
package android.support.v4.app;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class FragmentStatePagerAdapter extends PagerAdapter {
	private final FragmentManager manager;
	private android.app.FragmentTransaction transaction;
	private final ArrayList<Fragment> fragments = new ArrayList<Fragment>();

	public FragmentStatePagerAdapter(FragmentManager manager) {
		this.manager = manager;
	}

	public abstract Fragment getItem(int position);

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		if (position < fragments.size() && fragments.get(position) != null)
			return fragments.get(position);
		if (transaction == null)
			transaction = manager.fm.beginTransaction();
		Fragment fragment = getItem(position);
		while (fragments.size() <= position)
			fragments.add(null);
		fragments.set(position, fragment);
		transaction.add(container.getId(), fragment.host);
		return fragment;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		if (transaction == null)
			transaction = manager.fm.beginTransaction();
		fragments.set(position, null);
		// The page's state is dropped here, while the support library saves it with
		// saveFragmentInstanceState and restores it when the page is built again.
		transaction.remove(((Fragment) object).host);
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		if (transaction != null) {
			transaction.commitNowAllowingStateLoss();
			transaction = null;
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return ((Fragment) object).host.getView() == view;
	}
}
