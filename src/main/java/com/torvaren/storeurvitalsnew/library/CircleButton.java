/*
 * When inflation gives a plain ColorDrawable background, it is swapped for an oval
 * GradientDrawable of the same colour. Any other background kind, or one set after construction,
 * is left unchanged.
 */
package com.torvaren.storeurvitalsnew.library;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image button drawn on a circle of its android:background colour.
 */
public class CircleButton extends ImageView {

	public CircleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (getBackground() instanceof ColorDrawable) {
			GradientDrawable circle = new GradientDrawable();
			circle.setShape(GradientDrawable.OVAL);
			circle.setColor(((ColorDrawable) getBackground()).getColor());
			setBackgroundDrawable(circle);
		}
	}
}
