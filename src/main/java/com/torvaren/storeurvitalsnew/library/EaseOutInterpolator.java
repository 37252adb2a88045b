package com.torvaren.storeurvitalsnew.library;

import android.view.animation.Interpolator;

/**
 * Cubic ease-out curve: input 0 gives 0, 0.5 gives 0.875, 1 gives 1.
 */
class EaseOutInterpolator
        implements Interpolator {
    final InterpolatedView view;

    EaseOutInterpolator(InterpolatedView interpolatedview) {
        view = interpolatedview;
    }

    @Override
    public float getInterpolation(float f1) {
        // cubic ease-out: (t - 1)^3 + 1
        f1--;
        return f1 * (f1 * f1) + 1.0F;
    }
}
