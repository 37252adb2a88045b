// Stand-in for the support library's FragmentPagerAdapter: pages are fragments added to the pager and attached/detached as they come and go.
package android.support.v4.app;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentPagerAdapter extends PagerAdapter {
	private final FragmentManager manager;
	private android.app.FragmentTransaction transaction;

	public FragmentPagerAdapter(FragmentManager manager) {
		this.manager = manager;
	}

	public abstract Fragment getItem(int position);

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		if (transaction == null)
			transaction = manager.fm.beginTransaction();
		// The tag uses the position itself, while the support library builds it from
		// getItemId(position), which subclasses may override; this stub has no getItemId.
		String name = "android:switcher:" + container.getId() + ":" + position;
		android.app.Fragment host = manager.fm.findFragmentByTag(name);
		if (host != null) {
			transaction.attach(host);
			return ((Fragment.Host) host).owner;
		}
		Fragment fragment = getItem(position);
		transaction.add(container.getId(), fragment.host, name);
		return fragment;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		if (transaction == null)
			transaction = manager.fm.beginTransaction();
		transaction.detach(((Fragment) object).host);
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
