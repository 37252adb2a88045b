// Stand-in for NineOldAndroids' ValueAnimator.AnimatorUpdateListener (obfuscated as com.f.a.at).
package com.f.a;

public interface at {

	// onAnimationUpdate
	void a(am animation);
}
