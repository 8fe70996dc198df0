/*
 * Shows one picture full screen on black, scaled to fit with its proportions kept. The picture
 * comes from the URL in the "imagesURL" extra, loaded through the shared Volley image loader.
 * Tapping anywhere closes the screen with no exit animation.
 */
package com.me.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.utils.VolleyHelper;

/**
 * A user's photo shown large; a tap closes it.
 */
public class HeadImageDetailActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final ImageView image = new ImageView(this);
		image.setBackgroundColor(Color.BLACK);
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		setContentView(image);
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(0, 0);
			}
		});
		// Passing 0 for both resource ids means no placeholder and no error image, so the screen
		// stays black until the picture arrives, or for good if loading fails.
		VolleyHelper.getSingleton().getmImageLoader().get(getIntent().getStringExtra("imagesURL"),
				ImageLoader.getImageListener(image, 0, 0));
	}
}
