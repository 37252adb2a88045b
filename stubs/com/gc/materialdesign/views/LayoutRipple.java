// Stand-in for MaterialDesignLibrary's LayoutRipple (com.gc.materialdesign.views), built on android.widget.RelativeLayout: shows its children, takes clicks, and spreads a circle of the ripple colour from where it is touched.
package com.gc.materialdesign.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class LayoutRipple extends RelativeLayout {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int rippleColor = 0x33000000;
	private int rippleSpeed = 10;
	private float x = -1, y, radius;

	public LayoutRipple(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setRippleColor(int rippleColor) {
		this.rippleColor = rippleColor;
	}

	public void setRippleSpeed(int rippleSpeed) {
		this.rippleSpeed = rippleSpeed;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			x = event.getX();
			y = event.getY();
			radius = 0;
			invalidate();
		}
		return super.onTouchEvent(event);
	}

	// The circle grows by the ripple speed each frame, under the children, until it covers the layout.
	@Override
	protected void dispatchDraw(Canvas canvas) {
		if (x >= 0) {
			paint.setColor(rippleColor);
			paint.setAlpha(Color.alpha(rippleColor) / 2);
			canvas.drawCircle(x, y, radius, paint);
			radius += rippleSpeed;
			if (radius > Math.hypot(getWidth(), getHeight()))
				x = -1;
			invalidate();
		}
		super.dispatchDraw(canvas);
	}
}
