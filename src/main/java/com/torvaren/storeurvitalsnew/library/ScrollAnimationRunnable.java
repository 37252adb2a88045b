/*
 * Runs one frame of a 500 ms animation on an InterpolatedView, measuring time from view.startTime
 * and posting view.animationRunnable again about every 16 ms until the time is up. progress falls
 * from 1 toward 0: at 250 ms the interpolator gets 0.5 and yields 0.875. At 500 ms or later
 * progress is forced to 0 and the view is stopped.
 */
package com.torvaren.storeurvitalsnew.library;

import android.view.animation.AnimationUtils;

class ScrollAnimationRunnable
        implements Runnable {
    final InterpolatedView view;

    ScrollAnimationRunnable(InterpolatedView view) {
        this.view = view;
    }

    @Override
    public void run() {
        long elapsed = AnimationUtils.currentAnimationTimeMillis() - view.startTime;
        if (elapsed >= 500L) {
            view.progress = 0.0F;
            view.invalidate();
            view.stop();
            return;
        } else {
            view.progress = view.interpolator.getInterpolation(1.0F - (float) elapsed / 500F);
            view.invalidate();
            // next frame in about 16 ms
            view.postDelayed(view.animationRunnable, 16L);
            return;
        }
    }
}
