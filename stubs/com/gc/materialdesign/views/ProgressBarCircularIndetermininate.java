// Stand-in for MaterialDesignLibrary's ProgressBarCircularIndetermininate (com.gc.materialdesign.views), built on android.widget.ProgressBar, whose default style is the circular indeterminate one.
package com.gc.materialdesign.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class ProgressBarCircularIndetermininate extends ProgressBar {
	public ProgressBarCircularIndetermininate(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
