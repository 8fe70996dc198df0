package com.dravitro.outdoor;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.landavio.R;

/**
 * The outdoor run screen: hosts the run's fragment under the countdown that starts it.
 */
public class OutdoorRunActivity extends FragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_outdoor_run);
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.outdoor_run_fragment, new OutdoorRunDeailFragment()).commit();
		}
	}
}
