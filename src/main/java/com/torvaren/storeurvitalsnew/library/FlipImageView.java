package com.torvaren.storeurvitalsnew.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.torvaren.storeurvitals.R;

/**
 * An ImageView that shows its android:src drawable unflipped and its flipDrawable flipped, turning
 * around the Y axis between the two with a FlipAnimation.
 */
public class FlipImageView extends ImageView implements View.OnClickListener {

	// Read by FlipAnimation; rotationReversed is set per flip so that flipping back turns the other way.
	boolean rotationReversed;
	boolean rotationXEnabled;
	boolean rotationYEnabled = true;
	boolean rotationZEnabled;

	private final Drawable drawable;
	private final Drawable flippedDrawable;
	private final FlipAnimation animation;
	private boolean flipped;

	public FlipImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlipImageView);
		flippedDrawable = a.getDrawable(R.styleable.FlipImageView_flipDrawable);
		a.recycle();
		drawable = getDrawable();
		animation = new FlipAnimation(this);
		animation.setDuration(500);
		animation.setInterpolator(new DecelerateInterpolator());
		setOnClickListener(this);
	}

	public boolean isFlipped() {
		return flipped;
	}

	/**
	 * The state changes at once; the drawable changes halfway through the animation.
	 */
	public void setFlipped(boolean flip) {
		flipped = flip;
		rotationReversed = !flip;
		animation.setDrawable(flip ? flippedDrawable : drawable);
		startAnimation(animation);
	}

	public void toggleFlip() {
		setFlipped(!flipped);
	}

	@Override
	public void onClick(View v) {
		toggleFlip();
	}
}
