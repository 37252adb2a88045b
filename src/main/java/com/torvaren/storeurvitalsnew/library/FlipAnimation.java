/*
 * Flips a FlipImageView half a turn on the axes it enables, swapping in a new drawable at the
 * midpoint so the second half shows the other image. setDrawable arms the swap for the next run.
 * initialize creates the camera and pivot before applyTransformation runs on each frame.
 */
package com.torvaren.storeurvitalsnew.library;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class FlipAnimation extends Animation
{

	final FlipImageView flipView;

    public FlipAnimation(FlipImageView inFlipView)
    {
        super();
        flipView = inFlipView;
        setFillAfter(true);
    }

    private Drawable drawable;
    private boolean drawableSwapped;
    private Camera camera;
    private float centerY, centerX;

    public void setDrawable(Drawable inDrawable)
    {
        drawable = inDrawable;
        drawableSwapped = false;
    }

@Override
protected void applyTransformation(float interpolatedTime, Transformation transformation) {
    // Degrees run from 0 to 180 over time. After the halfway point they shift by 180; for example,
    // t 0.75 gives 135 and then -45. This turns the new image back to face-on instead of showing
    // it mirrored.
    final double radian = interpolatedTime * Math.PI;
    float degrees = (float) (180.0 * radian / Math.PI);
    if (flipView.rotationReversed)
        degrees = -degrees;

    // Past the halfway point the view shows its back side, so swap the drawable once
    if (interpolatedTime >= 0.5f)
    {
        if (flipView.rotationReversed)
            degrees += 180.f; 
        else
            degrees -= 180.f;

        if (!drawableSwapped)
        {
            flipView.setImageDrawable(drawable);
            drawableSwapped = true;
        }
    }

    final Matrix matrix = transformation.getMatrix();
    camera.save();
    // Pushes the view back by up to 150 at the midpoint, where the sine peaks.
    camera.translate(0, 0, (float) (Math.sin(radian) * 150.0f));
    camera.rotateX(flipView.rotationXEnabled ? degrees : 0);
    camera.rotateY(flipView.rotationYEnabled ? degrees : 0);
    camera.rotateZ(flipView.rotationZEnabled ? degrees : 0);
    camera.getMatrix(matrix);
    camera.restore();
    // Moves the view to the origin and back so the rotation pivots on its center.
    matrix.preTranslate(-centerX, -centerY);
    matrix.postTranslate(centerX, centerY);
}

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
        centerY = height/2;
        centerX = width/2;
    }
}
