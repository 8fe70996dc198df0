package com.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * One task of a plan day: its share of the day as a bar.
 */
public class HeartRateProgress extends ProgressBar {
	public HeartRateProgress(Context context, AttributeSet attrs) {
		super(context, attrs, android.R.attr.progressBarStyleHorizontal);
	}

	public void setHeartRateProgress(int progress) {
		setProgress(progress);
	}
}
