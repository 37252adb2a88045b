// Stand-in for the support library's ViewPager.OnPageChangeListener under its obfuscated name (android.support.v4.view.cb); the real-named methods hand on to the letters.
package android.support.v4.view;

public interface cb extends ViewPager.OnPageChangeListener {
	/** onPageSelected */
	void a(int position);

	/** onPageScrolled */
	void a(int position, float positionOffset, int positionOffsetPixels);

	/** onPageScrollStateChanged */
	void b(int state);

	@Override
	default void onPageSelected(int position) {
		a(position);
	}

	@Override
	default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		a(position, positionOffset, positionOffsetPixels);
	}

	@Override
	default void onPageScrollStateChanged(int state) {
		b(state);
	}
}
