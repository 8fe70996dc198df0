package com.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * An on/off switch of the settings pages.
 */
public class SwitchButton extends Switch {
	public SwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
