/*
 * Moves all three progress bars of SevenDayAverageFragment together on each animator frame, so
 * they fill in step from the animator's start value to its end value.
 */
package com.torvaren.storeurvitalsnew.bloodsugar.fragments;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;

class AnimationUpdateListener implements AnimatorUpdateListener {
	final SevenDayAverageFragment fragment;
	
	AnimationUpdateListener(SevenDayAverageFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// The cast throws if animation.getAnimatedValue() returns anything other than an Integer.
		int progress = (Integer) animation.getAnimatedValue();
		// The fragment's bars must already be bound when frames arrive, or these calls throw
		// NullPointerException.
		this.fragment.combinedBar.setProgress(progress);
		this.fragment.fastingBar.setProgress(progress);
		this.fragment.randomBar.setProgress(progress);

	}

}
