// Stand-in for FancyCoverFlow (a cover-flow gallery library copied into com.custom, not served): android.widget.Gallery
// whose covers away from the selected one are shrunk and faded as set.
package com.custom;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

public class FancyCoverFlow extends Gallery {
	private float unselectedAlpha = 1f, unselectedScale = 1f, scaleDownGravity = 0.5f;
	private int actionDistance = Integer.MAX_VALUE;

	public FancyCoverFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		setStaticTransformationsEnabled(true);
	}

	@Override
	public void setUnselectedAlpha(float unselectedAlpha) {
		super.setUnselectedAlpha(unselectedAlpha);
		this.unselectedAlpha = unselectedAlpha;
	}

	public void setUnselectedSaturation(float unselectedSaturation) {
	}

	public void setUnselectedScale(float unselectedScale) {
		this.unselectedScale = unselectedScale;
	}

	public void setMaxRotation(int maxRotation) {
	}

	public void setScaleDownGravity(float scaleDownGravity) {
		this.scaleDownGravity = scaleDownGravity;
	}

	public void setActionDistance(int actionDistance) {
		this.actionDistance = actionDistance;
	}

	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {
		// 0 at the centre, 1 at actionDistance (or the half width) and beyond
		int center = getWidth() / 2, distance = Math.min(actionDistance, Math.max(1, center));
		float effect = Math.min(1f, Math.abs(child.getLeft() + child.getWidth() / 2 - center) / (float) distance);
		float scale = 1f - (1f - unselectedScale) * effect;
		t.clear();
		t.setTransformationType(Transformation.TYPE_BOTH);
		t.setAlpha(1f - (1f - unselectedAlpha) * effect);
		Matrix matrix = t.getMatrix();
		matrix.postScale(scale, scale, child.getWidth() / 2f, child.getHeight() * scaleDownGravity);
		return true;
	}
}
