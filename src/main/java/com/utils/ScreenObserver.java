/*
 * Forwards screen-on, screen-off and unlock broadcasts to one listener through a receiver.
 * requestScreenStateUpdate registers that receiver and reports the current screen state at once;
 * stopScreenStateUpdate unregisters it. Stop should only follow a request, because unregistering a
 * receiver that is not registered throws.
 */
package com.utils;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

/**
 * Tells a listener when the screen goes on or off and when the user unlocks it.
 */
public class ScreenObserver {
	public static final String SCREEN_FNISH = "com.landavio.SCREEN_FNISH";
	public static final String SCREEN_DATA = "com.landavio.SCREEN_DATA";

	private Context mContext;
	private ScreenStateListener mScreenStateListener;
	/**
	 * Actions other than the three filtered ones are ignored. The listener field is set just
	 * before registration, so it is present when broadcasts arrive.
	 */
	private BroadcastReceiver mScreenReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (Intent.ACTION_SCREEN_ON.equals(action)) {
				mScreenStateListener.onScreenOn();
			} else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
				mScreenStateListener.onScreenOff();
			} else if (Intent.ACTION_USER_PRESENT.equals(action)) {
				mScreenStateListener.onUserPresent();
			}
		}
	};

	public interface ScreenStateListener {
		void onScreenOn();

		void onScreenOff();

		void onUserPresent();
	}

	public ScreenObserver(Context context) {
		mContext = context;
	}

	public void requestScreenStateUpdate(ScreenStateListener listener) {
		mScreenStateListener = listener;
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_USER_PRESENT);
		mContext.registerReceiver(mScreenReceiver, filter);
		// Reports the present state immediately, because the on and off broadcasts arrive only
		// when the state changes.
		if (((PowerManager) mContext.getSystemService(Context.POWER_SERVICE)).isInteractive()) {
			listener.onScreenOn();
		} else {
			listener.onScreenOff();
		}
	}

	public void stopScreenStateUpdate() {
		mContext.unregisterReceiver(mScreenReceiver);
	}

	public static boolean isScreenLocked(Context context) {
		// True while the keyguard restricts input, that is, while the lock screen is up.
		return ((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode();
	}
}
