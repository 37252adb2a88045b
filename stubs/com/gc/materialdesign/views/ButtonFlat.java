// Stand-in for MaterialDesignLibrary's ButtonFlat (com.gc.materialdesign.views), built on android.widget.Button: shows the layout's android:text and takes clicks.
package com.gc.materialdesign.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class ButtonFlat extends Button {
	public ButtonFlat(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
