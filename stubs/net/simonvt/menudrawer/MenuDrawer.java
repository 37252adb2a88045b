// Stand-in for SimonVT's MenuDrawer: takes the activity's content and shows or hides a menu beside it, built on FrameLayout.
package net.simonvt.menudrawer;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class MenuDrawer extends FrameLayout {

	private static final int TOUCH_MODE_NONE = 0;
	private static final int TOUCH_MODE_BEZEL = 1;

	private final Activity activity;
	private final p type;
	private final u position;
	private final FrameLayout content;
	private final LinearLayout panel;
	private final FrameLayout menu;
	private final View shadow;
	private final int menuSize;
	private final int bezelSize;
	private final GestureDetector gestures;
	private boolean open;
	private boolean flung;
	private boolean dropShadowEnabled;
	private int touchMode = TOUCH_MODE_BEZEL;
	private int slideDrawable;

	private MenuDrawer(Activity activity, p type, u position) {
		super(activity);
		this.activity = activity;
		this.type = type;
		this.position = position;
		float density = getResources().getDisplayMetrics().density;
		menuSize = (int) (240 * density);
		bezelSize = (int) (24 * density);
		content = new FrameLayout(activity);
		addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		menu = new FrameLayout(activity);
		shadow = new View(activity);
		panel = new LinearLayout(activity);
		panel.setVisibility(GONE);
		panel.addView(menu, new LinearLayout.LayoutParams(menuSize, LayoutParams.MATCH_PARENT));
		panel.addView(shadow, position == u.RIGHT ? 0 : 1, new LinearLayout.LayoutParams((int) (6 * density), LayoutParams.MATCH_PARENT));
		addView(panel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
				position == u.RIGHT ? Gravity.RIGHT : Gravity.LEFT));
		gestures = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
				if (start == null || touchMode == TOUCH_MODE_NONE || Math.abs(velocityX) < Math.abs(velocityY)) return false;
				// Bezel mode opens only from the edge on the menu's side
				float edge = position == u.RIGHT ? getWidth() - start.getX() : start.getX();
				if (!open && touchMode == TOUCH_MODE_BEZEL && edge > bezelSize) return false;
				boolean opening = (velocityX > 0) != (position == u.RIGHT);
				if (opening == open) return false;
				n();
				flung = true;
				return true;
			}
		});
	}

	// attach(activity, type)
	public static MenuDrawer a(Activity activity, p type) {
		return a(activity, type, u.LEFT, 0);
	}

	// attach(activity, type, position, dragMode): the drawer takes the place of the activity's content, whatever the drag mode
	public static MenuDrawer a(Activity activity, p type, u position, int dragMode) {
		MenuDrawer drawer = new MenuDrawer(activity, type, position);
		ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content);
		while (parent.getChildCount() > 0) {
			View child = parent.getChildAt(0);
			parent.removeViewAt(0);
			drawer.content.addView(child);
		}
		parent.addView(drawer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		return drawer;
	}

	public void setContentView(int layoutResId) {
		content.removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutResId, content, true);
	}

	public void setMenuView(int layoutResId) {
		menu.removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutResId, menu, true);
	}

	// toggleMenu()
	public void n() {
		open = !open;
		panel.setVisibility(open ? VISIBLE : GONE);
		shadow.setVisibility(dropShadowEnabled ? VISIBLE : GONE);
		if (type == p.BEHIND) content.setTranslationX(open ? (position == u.RIGHT ? -menuSize : menuSize) : 0);
	}

	public void setDropShadowEnabled(boolean enabled) {
		dropShadowEnabled = enabled;
	}

	public void setDropShadow(Drawable drawable) {
		shadow.setBackground(drawable);
	}

	public void setSlideDrawable(int drawableResId) {
		slideDrawable = drawableResId;
	}

	// Shows the slide drawable as the action bar's home indicator and turns the up button on
	public void setDrawerIndicatorEnabled(boolean enabled) {
		activity.getActionBar().setHomeAsUpIndicator(enabled ? slideDrawable : 0);
		activity.getActionBar().setDisplayHomeAsUpEnabled(enabled);
	}

	public void setTouchMode(int mode) {
		touchMode = mode;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		flung = false;
		gestures.onTouchEvent(event);
		return flung;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		gestures.onTouchEvent(event);
		return true;
	}
}
