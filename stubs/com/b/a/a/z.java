// Stand-in for ShowcaseView.Builder (obfuscated as com.b.a.a.z): builds a showcase and lays it over the activity's window.
package com.b.a.a;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.b.a.a.a.Target;

public class z {

	private final Activity activity;
	private final u showcase;

	public z(Activity activity) {
		this.activity = activity;
		showcase = new u(activity);
	}

	// setTarget(target)
	public z a(Target target) {
		showcase.a(target, false);
		return this;
	}

	// setContentTitle(titleResId)
	public z a(int titleResId) {
		showcase.setContentTitle(activity.getString(titleResId));
		return this;
	}

	// setContentText(textResId)
	public z b(int textResId) {
		showcase.setContentText(activity.getString(textResId));
		return this;
	}

	// setOnClickListener(listener): the button's listener
	public z a(View.OnClickListener listener) {
		showcase.button.setOnClickListener(listener);
		return this;
	}

	// setStyle(styleResId)
	public z c(int styleResId) {
		showcase.setStyle(styleResId);
		return this;
	}

	// build()
	public u a() {
		((ViewGroup) activity.getWindow().getDecorView()).addView(showcase,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return showcase;
	}
}
