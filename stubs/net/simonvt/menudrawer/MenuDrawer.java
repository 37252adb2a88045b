// Stand-in for SimonVT's MenuDrawer (net.simonvt.menudrawer): takes the activity's content and shows or hides a menu beside it, built on FrameLayout.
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

/**
 * Moves the activity's content into an inner frame and keeps the menu in a side panel that
 * toggleMenu shows or hides at once, shifting the content by the menu width in BEHIND mode; unlike
 * the library, which animates the menu and lets a drag follow the finger, this stub has no
 * animation and reacts only to horizontal flings.
 */
public class MenuDrawer extends FrameLayout {

	/** BEHIND pushes the content aside, OVERLAY covers it. */
	public enum Type {
		BEHIND, OVERLAY
	}

	private static final int TOUCH_MODE_NONE = 0;
	private static final int TOUCH_MODE_BEZEL = 1;

	private final Activity activity;
	private final Type type;
	private final Position position;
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

	private MenuDrawer(Activity activity, Type type, Position position) {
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
		panel.addView(shadow, position == Position.RIGHT ? 0 : 1, new LinearLayout.LayoutParams((int) (6 * density), LayoutParams.MATCH_PARENT));
		addView(panel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
				position == Position.RIGHT ? Gravity.RIGHT : Gravity.LEFT));
		gestures = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
				if (start == null || touchMode == TOUCH_MODE_NONE || Math.abs(velocityX) < Math.abs(velocityY)) return false;
				// Bezel mode opens only from the edge on the menu's side
				float edge = position == Position.RIGHT ? getWidth() - start.getX() : start.getX();
				if (!open && touchMode == TOUCH_MODE_BEZEL && edge > bezelSize) return false;
				boolean opening = (velocityX > 0) != (position == Position.RIGHT);
				if (opening == open) return false;
				toggleMenu();
				flung = true;
				return true;
			}
		});
	}

	public static MenuDrawer attach(Activity activity, Type type) {
		return attach(activity, type, Position.LEFT, 0);
	}

	// The drawer takes the place of the activity's content, whatever the drag mode
	public static MenuDrawer attach(Activity activity, Type type, Position position, int dragMode) {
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

	public void toggleMenu() {
		open = !open;
		panel.setVisibility(open ? VISIBLE : GONE);
		shadow.setVisibility(dropShadowEnabled ? VISIBLE : GONE);
		if (type == Type.BEHIND) content.setTranslationX(open ? (position == Position.RIGHT ? -menuSize : menuSize) : 0);
	}

	/**
	 * Takes effect only at the next toggleMenu here.
	 */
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
