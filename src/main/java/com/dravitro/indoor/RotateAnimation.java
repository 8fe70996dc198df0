package com.dravitro.indoor;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * A 3-D flip of a tile around its vertical axis through (centerX, centerY), one full turn, clockwise
 * or (reverse) back.
 */
public class RotateAnimation extends Animation {
	private final float centerX, centerY;
	private final boolean reverse;
	private final Camera camera = new Camera();

	public RotateAnimation(float centerX, float centerY, boolean reverse) {
		this.centerX = centerX;
		this.centerY = centerY;
		this.reverse = reverse;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		Matrix matrix = t.getMatrix();
		camera.save();
		camera.rotateY((reverse ? -360 : 360) * interpolatedTime);
		camera.getMatrix(matrix);
		camera.restore();
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}
}
