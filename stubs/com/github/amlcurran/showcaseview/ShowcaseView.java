// Stand-in for ShowcaseView: dims the window except a circle round a target, with a title, text and a button.
package com.github.amlcurran.showcaseview;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.amlcurran.showcaseview.targets.Target;

public class ShowcaseView extends FrameLayout {

	private final LinearLayout texts;
	private final TextView title;
	private final TextView text;
	final Button button;
	private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path hole = new Path();
	private final float radius;
	private Target target;
	private Point from;
	private Point shown;
	private float progress = 1f;
	private boolean blocksTouches = true;

	ShowcaseView(Context context) {
		super(context);
		setWillNotDraw(false);
		float density = getResources().getDisplayMetrics().density;
		radius = 48 * density;
		int padding = (int) (24 * density);
		ring.setStyle(Paint.Style.STROKE);
		ring.setStrokeWidth(4 * density);
		ring.setColor(Color.WHITE);
		texts = new LinearLayout(context);
		texts.setOrientation(LinearLayout.VERTICAL);
		texts.setPadding(padding, padding, padding, padding);
		title = new TextView(context);
		title.setTextColor(Color.WHITE);
		title.setTextSize(24);
		text = new TextView(context);
		text.setTextColor(Color.WHITE);
		texts.addView(title);
		texts.addView(text);
		LayoutParams textParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		textParams.bottomMargin = 3 * padding;
		addView(texts, textParams);
		button = new Button(context);
		LayoutParams buttonParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
		buttonParams.setMargins(padding, padding, padding, padding);
		addView(button, buttonParams);
	}

	// Takes the accent colour of a showcase style for the ring and the button
	void setStyle(int styleResId) {
		// Only android:colorAccent is read from the style, for the ring and the button; the
		// library reads its own showcase attributes, such as the background and showcase colours.
		TypedArray attributes = getContext().obtainStyledAttributes(styleResId, new int[] {android.R.attr.colorAccent});
		int accent = attributes.getColor(0, Color.WHITE);
		attributes.recycle();
		ring.setColor(accent);
		button.setBackgroundTintList(ColorStateList.valueOf(accent));
	}

	// Moves the circle to the target, sliding there when animate is set
	public void setShowcase(Target target, boolean animate) {
		this.target = target;
		progress = 1f;
		if (animate && shown != null) {
			from = shown;
			ValueAnimator move = ValueAnimator.ofFloat(0f, 1f).setDuration(300);
			move.addUpdateListener(animation -> {
				progress = (float) animation.getAnimatedValue();
				invalidate();
			});
			move.start();
		}
		requestLayout();
		invalidate();
	}

	/**
	 * Removes the view at once, with no fade-out and no hide callback, unlike the library's hide.
	 */
	public void hide() {
		((ViewGroup) getParent()).removeView(this);
	}

	public void setContentTitle(CharSequence title) {
		this.title.setText(title);
	}

	public void setContentText(CharSequence text) {
		this.text.setText(text);
	}

	public void setButtonText(CharSequence text) {
		button.setText(text);
	}

	public void setBlocksTouches(boolean blocksTouches) {
		this.blocksTouches = blocksTouches;
	}

	/**
	 * Swallows every touch while blocking, the circle included; the library lets touches inside
	 * the showcase circle through to the target.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return blocksTouches;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// The text goes in the half of the window away from the target
		((LayoutParams) texts.getLayoutParams()).gravity = target.getPoint().y < (bottom - top) / 2 ? Gravity.BOTTOM : Gravity.TOP;
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		Point to = target.getPoint();
		shown = progress < 1f ? new Point((int) (from.x + (to.x - from.x) * progress), (int) (from.y + (to.y - from.y) * progress)) : to;
		hole.rewind();
		hole.addCircle(shown.x, shown.y, radius, Path.Direction.CW);
		canvas.save();
		canvas.clipOutPath(hole);
		canvas.drawColor(0xCC000000);
		canvas.restore();
		canvas.drawCircle(shown.x, shown.y, radius, ring);
		super.dispatchDraw(canvas);
	}

	/** Builds a showcase and lays it over the activity's window. */
	public static class Builder {
		private final Activity activity;
		private final ShowcaseView showcase;

		public Builder(Activity activity) {
			this.activity = activity;
			showcase = new ShowcaseView(activity);
		}

		public Builder setTarget(Target target) {
			showcase.setShowcase(target, false);
			return this;
		}

		public Builder setContentTitle(int titleResId) {
			showcase.setContentTitle(activity.getString(titleResId));
			return this;
		}

		public Builder setContentText(int textResId) {
			showcase.setContentText(activity.getString(textResId));
			return this;
		}

		// the button's listener
		public Builder setOnClickListener(View.OnClickListener listener) {
			showcase.button.setOnClickListener(listener);
			return this;
		}

		public Builder setStyle(int styleResId) {
			showcase.setStyle(styleResId);
			return this;
		}

		public ShowcaseView build() {
			((ViewGroup) activity.getWindow().getDecorView()).addView(showcase,
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			return showcase;
		}
	}
}
