package com.xm.landavio.utils.keepliveutils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util2.LogUtil;
import app.background.LocationAlarm;

/**
 * A listener must be set before a screen-off or user-present broadcast arrives.
 */
public class WakeLockScreenReceiver extends BroadcastReceiver {
    public ScreenStatusListener listener ;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if(Intent.ACTION_SCREEN_OFF.equals(action)) {
            // Screen off starts the location alarm and reports true to the listener.
            LocationAlarm.startLocationAlarm();
            listener.onScreenStateChanged(true);
            LogUtil.logError("锁屏");
        } else if(Intent.ACTION_USER_PRESENT.equals(action)) {
            // Reports false only once the user is present. Screen on alone just cancels the alarm.
            listener.onScreenStateChanged(false);
        } else if(Intent.ACTION_SCREEN_ON.equals(action)) {
            LogUtil.logError("解锁");
            LocationAlarm.cancelLocationAlarm();
        }
    }

    public void setScreenStatusListener(ScreenStatusListener listener) {
        this.listener = listener;
    }

    public interface ScreenStatusListener {
        void onScreenStateChanged(boolean isActivated);
    }
}
