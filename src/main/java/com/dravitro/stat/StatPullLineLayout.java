/*
 * Adds nothing to LinearLayout; orientation and children come from the layout that inflates it.
 */
package com.dravitro.stat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The statistics page's body.
 */
public class StatPullLineLayout extends LinearLayout {
	public StatPullLineLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
