// Stand-in for NineOldAndroids' ValueAnimator (obfuscated as com.f.a.am), handing on to android.animation.ValueAnimator.
package com.f.a;

import android.animation.ValueAnimator;

public class am extends a_2 {

	private final ValueAnimator animator;

	private am(ValueAnimator animator) {
		this.animator = animator;
	}

	// ofInt(values)
	public static am b(int... values) {
		return new am(ValueAnimator.ofInt(values));
	}

	// setDuration(duration)
	public am c(long duration) {
		animator.setDuration(duration);
		return this;
	}

	// addUpdateListener(listener)
	public void a(at listener) {
		animator.addUpdateListener(animation -> listener.a(this));
	}

	// start()
	public void a() {
		animator.start();
	}

	// getAnimatedValue()
	public Object l() {
		return animator.getAnimatedValue();
	}
}
