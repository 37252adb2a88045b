/*
 * Maps animation progress t from 0 to 1 onto a decelerating curve that starts fast and flattens
 * out: t = 0.5 gives 0.875 and t = 1 gives exactly 1.
 */
package com.torvaren.storeurvitalsnew.library;

import android.view.animation.Interpolator;

class EaseOutInterpolator
        implements Interpolator {
    final InterpolatedView view;

    EaseOutInterpolator(InterpolatedView view) {
        this.view = view;
    }

    @Override
    public float getInterpolation(float input) {
        // cubic ease-out: (t - 1)^3 + 1
        input--;
        return input * (input * input) + 1.0F;
    }
}
