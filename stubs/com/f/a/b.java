// Stand-in for NineOldAndroids' Animator.AnimatorListener (obfuscated as com.f.a.b), as android.animation.Animator.AnimatorListener.
package com.f.a;

public interface b {

	// onAnimationStart
	void a(a_2 animation);

	// onAnimationEnd
	void b(a_2 animation);

	// onAnimationCancel
	void c(a_2 animation);

	// onAnimationRepeat
	void d(a_2 animation);
}
