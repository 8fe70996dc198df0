package com.custom.wheel.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The wheel its Vertical listeners are told about.
 */
public class WheelViewVertical extends WheelView {
	public WheelViewVertical(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
