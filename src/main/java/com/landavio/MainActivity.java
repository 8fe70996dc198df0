/*
 * onCreate inflates the tab layout and gives FragmentTabAdapter five fragments, the container id
 * and the tab RadioGroup. It then starts a MainActivityMatchManager download.
 */
package com.landavio;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.RadioGroup;

import com.adapter.FragmentTabAdapter;
import com.dravitro.SportFragment;
import com.dravitro.record.RecordAndStatFragment;
import com.dravitro.stat.StatFragment;
import com.me.MeFragment;
import com.utils.BaseApplication;
import com.veltavo.DiscoveryFragment;

import java.util.Arrays;

/**
 * The old version's main screen: sport, records, ranks, discovery and me, one tab each.
 */
public class MainActivity extends FragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_tabs);
		new FragmentTabAdapter(getSupportFragmentManager(), Arrays.<Fragment>asList(new SportFragment(), new RecordAndStatFragment(),
				new StatFragment(), new DiscoveryFragment(), new MeFragment()), R.id.main_container, (RadioGroup) findViewById(R.id.main_tabs));
		// The Handler is created on the main thread in onCreate, so it posts to the main looper.
		new MainActivityMatchManager(this, new Handler()).downLoadActivityData();
	}

	/**
	 * Static, so code without this activity instance can call it; it only forwards to
	 * BaseApplication.speak.
	 */
	public static void speak(String text, Context context) {
		BaseApplication.speak(text, context);
	}
}
