package com.custom;

import android.content.Context;
import android.util.AttributeSet;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A round picture (a user's photo).
 */
public class CircularImageView extends CircleImageView {
	public CircularImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setBorderOutsideColor(int color) {
		setBorderColor(color);
	}

	public void setBorderInsideColor(int color) {
		setCircleBackgroundColor(color);
	}

	public void setBorderWith(int width) {
		setBorderWidth(width);
	}
}
