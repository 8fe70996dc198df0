package com.dravitro.outdoor;

import android.content.Context;
import android.os.Handler;

import app.sensor.jump.JumpDetector;

/**
 * The step detector of an outdoor run: the accelerometer's peak detector, sending the run's handler
 * one message for each step it counts.
 */
public class MySensorEventListener extends JumpDetector {
	public MySensorEventListener(final Handler handler, Context context) {
		super(context, new OnCountListener() {
			@Override
			public void onCount(int count) {
				handler.sendEmptyMessage(0);
			}
		});
	}
}
