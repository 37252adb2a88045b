/*
 * Finds the app's launcher activity through the package manager, builds it with Robolectric and
 * runs it through its lifecycle, then lets queued main-thread work finish. The window's decor view
 * is drawn into a bitmap of its own size, saved as a PNG and walked to print each visible
 * non-empty text.
 */
package com.torvaren.storeurvitalsnew;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** Starts the app as Android does: the launcher activity, through its lifecycle; writes target/screen.png and prints the texts on screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AppStarter {
	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
		// The first activity answering MAIN with LAUNCHER in this package is used; with none,
		// get(0) throws and the test fails.
		ResolveInfo info = context.getPackageManager().queryIntentActivities(launcher, 0).get(0);
		launcher.setClassName(context, info.activityInfo.name);
		Activity activity = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
		// Runs work the activity posted while starting, so the drawn screen and the printed texts
		// include it.
		ShadowLooper.idleMainLooper();
		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File png = new File("target/screen.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Started " + info.activityInfo.name + ", screen written to " + png.getPath());
		printTexts(screen);
	}

	private static void printTexts(View view) {
		// A view that is not visible hides its whole subtree, so the walk stops there; texts come
		// out in depth-first order.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
