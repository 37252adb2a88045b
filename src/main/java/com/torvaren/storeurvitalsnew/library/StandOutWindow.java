package com.torvaren.storeurvitalsnew.library;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A Service that shows floating windows, each under an id, through the WindowManager. The subclass
 * builds a window's content in createAndAttachView and its size and place in getParams. While
 * windows are shown the service stays in the foreground with a notification whose tap closes them.
 */
public abstract class StandOutWindow extends Service {

	static final String ACTION_SHOW = "SHOW";
	static final String ACTION_CLOSE_ALL = "CLOSE_ALL";

	/**
	 * The shown windows of every StandOutWindow subclass.
	 */
	protected static final WindowCache windowCache = new WindowCache();

	private int currentId;

	/**
	 * Shows window id of the service cls, if it is not shown already.
	 */
	public static void show(Context context, Class<? extends StandOutWindow> cls, int id) {
		context.startService(new Intent(context, cls).setAction(ACTION_SHOW).putExtra("id", id));
	}

	/**
	 * Closes every window of the service cls.
	 */
	public static void closeAll(Context context, Class<? extends StandOutWindow> cls) {
		context.startService(getCloseAllIntent(context, cls));
	}

	public static Intent getCloseAllIntent(Context context, Class<? extends StandOutWindow> cls) {
		return new Intent(context, cls).setAction(ACTION_CLOSE_ALL);
	}

	/**
	 * The window's StandOutFlags.
	 */
	public abstract int getFlags(int id);

	public abstract StandOutLayoutParams getParams(int id, Window window);

	/**
	 * The notification's title.
	 */
	public abstract String getAppName();

	/**
	 * The notification's icon.
	 */
	public abstract int getAppIcon();

	/**
	 * The notification's text.
	 */
	public abstract String getPersistentNotificationMessage(int id);

	/**
	 * Started as a service when the notification is tapped.
	 */
	public abstract Intent getPersistentNotificationIntent(int id);

	/**
	 * Puts the window's content into frame.
	 */
	public abstract void createAndAttachView(int id, FrameLayout frame);

	/**
	 * The DropDownListItems of the window's drop-down menu.
	 */
	public abstract List getDropDownItems(int id);

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (ACTION_SHOW.equals(intent.getAction()))
			show(intent.getIntExtra("id", 0));
		else if (ACTION_CLOSE_ALL.equals(intent.getAction()))
			closeAll();
		return START_NOT_STICKY;
	}

	private void show(int id) {
		SparseArray<Window> shown = windowCache.of(getClass());
		if (shown.get(id) != null)
			return;
		Window window = new Window(this, id);
		createAndAttachView(id, window);
		StandOutLayoutParams params = getParams(id, window);
		window.setLayoutParams(params);
		((WindowManager) getSystemService(WINDOW_SERVICE)).addView(window, params);
		shown.put(id, window);
		currentId = id;

		Notification notification = new Notification.Builder(this)
				.setSmallIcon(getAppIcon())
				.setContentTitle(getAppName())
				.setContentText(getPersistentNotificationMessage(id))
				.setContentIntent(PendingIntent.getService(this, 0, getPersistentNotificationIntent(id), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
				.getNotification();
		startForeground(1, notification);
	}

	private void closeAll() {
		SparseArray<Window> shown = windowCache.of(getClass());
		for (int i = 0; i < shown.size(); i++)
			((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(shown.valueAt(i));
		shown.clear();
		stopForeground(true);
		stopSelf();
	}

	/**
	 * The id of the window shown last.
	 */
	public int getCurrentId() {
		return currentId;
	}

	/**
	 * The drop-down menu of window id, made of its getDropDownItems(int) items.
	 */
	public PopupWindow getDropDown(int id) {
		return dropDown(getDropDownItems(id));
	}

	public PopupWindow getDropDown(List<ColorDropDownListItem> items) {
		return dropDown(items);
	}

	/**
	 * One row per item, its icon left of its text; a tap closes the menu and runs the item's action.
	 */
	private PopupWindow dropDown(List<? extends DropDownListItem> items) {
		LinearLayout list = new LinearLayout(this);
		list.setOrientation(LinearLayout.VERTICAL);
		list.setBackgroundColor(Color.WHITE);
		PopupWindow popup = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		int padding = (int) (8 * getResources().getDisplayMetrics().density);
		for (DropDownListItem item : items) {
			TextView row = new TextView(this);
			row.setText(item.text);
			row.setTextColor(Color.BLACK);
			row.setCompoundDrawablesWithIntrinsicBounds(item.icon, null, null, null);
			row.setCompoundDrawablePadding(padding);
			row.setGravity(Gravity.CENTER_VERTICAL);
			row.setPadding(padding, padding, padding, padding);
			row.setOnClickListener(new DropDownClickListener(item, popup));
			list.addView(row);
		}
		return popup;
	}

	/**
	 * The shown windows, by service class and id.
	 */
	public static class WindowCache {
		private final Map<Class<?>, SparseArray<Window>> windows = new HashMap<Class<?>, SparseArray<Window>>();

		/**
		 * Window id of the service cls, or null when it is not shown.
		 */
		public Window getCache(int id, Class<? extends StandOutWindow> cls) {
			return of(cls).get(id);
		}

		SparseArray<Window> of(Class<?> cls) {
			SparseArray<Window> shown = windows.get(cls);
			if (shown == null) {
				shown = new SparseArray<Window>();
				windows.put(cls, shown);
			}
			return shown;
		}
	}

	/**
	 * A floating window's size and place. Integer.MIN_VALUE for x or y centres it on that axis;
	 * other values are offsets from the centre.
	 */
	public static class StandOutLayoutParams extends WindowManager.LayoutParams {

		public StandOutLayoutParams(StandOutWindow window, int id, int w, int h, int xpos, int ypos) {
			super(w, h, Build.VERSION.SDK_INT >= 26 ? TYPE_APPLICATION_OVERLAY : TYPE_PHONE,
					FLAG_NOT_TOUCH_MODAL | FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
			gravity = Gravity.CENTER;
			x = xpos == Integer.MIN_VALUE ? 0 : xpos;
			y = ypos == Integer.MIN_VALUE ? 0 : ypos;
		}
	}
}
