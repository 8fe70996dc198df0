package com.dravitro.outdoor;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

/**
 * The outdoor run screen: hosts the run's fragment.
 */
public class OutdoorRunActivity extends FragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout container = new FrameLayout(this);
		container.setId(android.R.id.content + 1);
		setContentView(container);
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(container.getId(), new OutdoorRunDeailFragment()).commit();
		}
	}
}
