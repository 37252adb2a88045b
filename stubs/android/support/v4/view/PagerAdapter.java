// Stand-in for the support library's PagerAdapter: supplies the pages of android.support.v4.view.ViewPager.
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {

	/**
	 * Returns 0 here, while the support library declares getCount abstract.
	 */
	public int getCount() {
		return 0;
	}

	public CharSequence getPageTitle(int position) {
		return null;
	}

	public void startUpdate(ViewGroup container) {
	}

	public abstract Object instantiateItem(ViewGroup container, int position);

	public abstract void destroyItem(ViewGroup container, int position, Object object);

	public void setPrimaryItem(ViewGroup container, int position, Object object) {
	}

	public void finishUpdate(ViewGroup container) {
	}

	public abstract boolean isViewFromObject(View view, Object object);
}
