/*
 * A ProgressBar that uses the platform's horizontal bar style by default, so it draws as a bar.
 */
package com.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A download's progress, as a bar.
 */
public class RunningProgressBar extends ProgressBar {
	public RunningProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs, android.R.attr.progressBarStyleHorizontal);
	}
}
