package com.torvaren.storeurvitalsnew.bloodsugar.fragments;

import com.f.a.am;
import com.f.a.at;

/**
 * Gives the same value to all three bars so they move together.
 */
class AnimationUpdateListener implements at {
	final SevenDayAverageFragment fragment;
	
	AnimationUpdateListener(SevenDayAverageFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void a(am animation) {
		// The cast throws if animation.l() returns anything other than an Integer.
		int progress = (Integer) animation.l();
		this.fragment.combinedBar.setProgress(progress);
		this.fragment.fastingBar.setProgress(progress);
		this.fragment.randomBar.setProgress(progress);

	}

}
