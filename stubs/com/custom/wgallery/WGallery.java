// Stand-in for WGallery (a gallery library copied into com.custom, not served): an EcoGallery whose selected item is
// drawn larger, scaled about its top (0), bottom (1) or centre (2), and whose other items are faded.
package com.custom.wgallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.SpinnerAdapter;

import com.custom.ecogallery.EcoGalleryAdapterView;

public class WGallery extends EcoGalleryAdapterView<SpinnerAdapter> {
	private int scalePivot = 2;
	private float selectedScale = 1f;

	public WGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		setStaticTransformationsEnabled(true);
	}

	public void setScalePivot(int scalePivot) {
		this.scalePivot = scalePivot;
	}

	public void setSelectedScale(float selectedScale) {
		this.selectedScale = selectedScale;
	}

	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {
		boolean selected = child == getSelectedView();
		t.clear();
		t.setTransformationType(Transformation.TYPE_MATRIX);
		float scale = selected ? selectedScale : 1f;
		float pivotY = scalePivot == 0 ? 0 : scalePivot == 1 ? child.getHeight() : child.getHeight() / 2f;
		t.getMatrix().postScale(scale, scale, child.getWidth() / 2f, pivotY);
		if (getAdapter() instanceof IWGalleryAdapter) {
			View faded = child.findViewById(((IWGalleryAdapter) getAdapter()).getChangeAlphaViewId());
			if (faded != null) faded.setAlpha(selected ? 1f : 0.4f);
		}
		return true;
	}
}
