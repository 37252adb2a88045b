package com.torvaren.storeurvitalsnew.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

/**
 * The frame JazzyViewPager puts around each page. It draws an outline while the pages move, which
 * fades out over 500 ms once start() is called.
 */
public class InterpolatedView extends FrameLayout {

	// Read and written by ScrollAnimationRunnable; progress is the outline's opacity, 1 to 0.
	long startTime;
	float progress;
	final Interpolator interpolator = new EaseOutInterpolator(this);
	final Runnable animationRunnable = new ScrollAnimationRunnable(this);

	private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean running;

	public InterpolatedView(Context context) {
		super(context);
		outlinePaint.setStyle(Paint.Style.STROKE);
		outlinePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
		outlinePaint.setColor(0xFFFFFFFF);
	}

	/**
	 * Shows the outline fully until the next start().
	 */
	void showOutline() {
		stop();
		progress = 1.0F;
		invalidate();
	}

	/**
	 * Starts fading the outline out.
	 */
	void start() {
		if (!running) {
			running = true;
			startTime = AnimationUtils.currentAnimationTimeMillis();
			post(animationRunnable);
		}
	}

	void stop() {
		running = false;
		removeCallbacks(animationRunnable);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (progress > 0.0F) {
			float inset = outlinePaint.getStrokeWidth() / 2;
			outlinePaint.setAlpha((int) (progress * 255));
			canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, outlinePaint);
		}
	}
}
