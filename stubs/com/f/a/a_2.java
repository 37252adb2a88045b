// Stand-in for NineOldAndroids' Animator (obfuscated as com.f.a.a_2), the base of the animators built on android.animation.
package com.f.a;

public abstract class a_2 {
}
