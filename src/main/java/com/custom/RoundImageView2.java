package com.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A round picture (the feed's photos).
 */
public class RoundImageView2 extends CircularImageView {
	public RoundImageView2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
