/*
 * Holds the state of one outdoor sport session and starts its background parts. startTrace resets
 * the distance, starts a once-per-second timer on a main-thread Handler and builds the running
 * notification from the formatted time. It then calls startTracking, which registers a "LOCATION"
 * broadcast receiver, starts GMapSportService when that service's static isRunning flag is false,
 * and forwards screen on/off events to screenOffListen. The traceStarted, listening and
 * receiverRegistered flags make repeated calls return early. The seconds field is shared:
 * SportTimer increments it and formatTime reads it.
 */
package com.xm.landavio.sport.outdoor.helper.service;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

import androidx.annotation.Keep;

import app.background.NotificationHelper;

import com.xm.landavio.utils.UtilsContext;
import com.xm.landavio.utils.keepliveutils.WakeLockScreenReceiver;

/**
 * Google Map 工具
 */
public class GMapEntity {

    /**
     * Set before registering, so a second call to registerLocationReceiver returns without
     * registering the same receiver again.
     */
    public boolean receiverRegistered;
    public Context context;
    public Class<?> serviceClass;
    public int sportType;

    public boolean listening;
    public OnMapSportListen.DistanceListen distanceListen;
    public OnMapSportListen.TimeListen timeListen;
    public OnMapSportListen.ScreenOffListen screenOffListen;
    public Intent serviceIntent = null;
    public static Notification notification;
    public boolean traceStarted;

    /**
     * Bound to the main looper, so every SportTimer tick and every timeListen callback runs on the
     * main thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public SportTimer timer;
    /**
     * Elapsed whole seconds. Only SportTimer increments it, and it is not reset when a trace
     * starts.
     */
    public int seconds = 0;
    public double sumDistanceM = 0.0;

    @Keep
    public GMapEntity(Context context, Class<?> serviceClass, int sportType) {
        Color.rgb(0xff, 0x00, 0x00);
        this.context = context;
        this.serviceClass = serviceClass;
        this.sportType = sportType;
        initPowerManager();
    }

    public final void initPowerManager() {
        PowerManager powerManager = (PowerManager) UtilsContext.getContext().getSystemService(Context.POWER_SERVICE);
    }

    public BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getAction().equals("LOCATION");
        }
    };


    /**
     * Counts elapsed seconds and reports them to the time listener once per second.
     */
    public class SportTimer implements Runnable {

        @Override
        public void run() {
            // The next tick is scheduled before the listener is notified. Each run reposts itself,
            // so once posted the timer keeps ticking every 1000 ms on the handler.
            seconds++;
            handler.postDelayed(this, 1000);
            if (timeListen != null) {
                timeListen.getTime(seconds);
            }
        }

    }

    @Keep
    public void startTime(){
        // One SportTimer instance is created lazily and reused. Each call to startTime posts it to
        // the handler again.
        if (timer == null) {
            timer = new SportTimer();
        }
        // A delay of 0 runs the first tick as soon as the main thread is free, so the listener
        // first receives 1.
        handler.postDelayed(timer, 0);
    }

    public final void registerLocationReceiver() {
        if (receiverRegistered) {
            return;
        }
        receiverRegistered = true;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("LOCATION");
        context.registerReceiver(locationReceiver, intentFilter);
    }

    public final void startTracking() {
        if (listening) {
            return;
        }
        registerLocationReceiver();
        // The service clears isRunning in its onDestroy, so a service that is still live is not
        // started a second time.
        if (!GMapSportService.isRunning) {
            startSportService();
        }
        registerScreenReceiver();
        listening = true;

    }

    public final void startSportService() {
        // isCheck must be true before the service starts, because the background loop in
        // onStartCommand runs only while it is true.
        GMapSportService.isCheck = true;
        GMapSportService.isRunning = true;
        serviceIntent = new Intent(UtilsContext.getContext(), GMapSportService.class);
        // From API 26 (Android 8.0), startForegroundService is used. The service then has to call
        // startForeground, which it does inside its worker loop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            UtilsContext.getContext().startForegroundService(serviceIntent);
        } else {
            UtilsContext.getContext().startService(serviceIntent);
        }
    }


    public WakeLockScreenReceiver screenReceiver = null;

    public final void registerScreenReceiver() {
        // The receiver object is created once and then reused. A fresh IntentFilter is built on
        // every call.
        if (null == this.screenReceiver) {
            screenReceiver = new WakeLockScreenReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);

        UtilsContext.getContext().registerReceiver(this.screenReceiver, intentFilter);

        if (screenReceiver != null) {
            // Screen changes are passed on to screenOffListen, so setScreenOffListen must be
            // called before the first screen event arrives.
            screenReceiver.setScreenStatusListener(this::notifyScreenOff);
        }
    }

    private void notifyScreenOff(boolean screenOff) {
        screenOffListen.isScreenOff(screenOff);
    }

    @Keep
    public double getSumDistance_m() {
        return sumDistanceM;
    }

    @Keep
    public void setSumDistance_m(double sumDistance_m) {
        this.sumDistanceM = sumDistance_m;
    }


    @Keep
    public void setDistanceListen(OnMapSportListen.DistanceListen distanceListen) {
        this.distanceListen = distanceListen;
    }

    @Keep
    public void setTimeListen(OnMapSportListen.TimeListen timeListen) {
        this.timeListen = timeListen;
    }

    @Keep
    public void setScreenOffListen(OnMapSportListen.ScreenOffListen screenOffListen){
        this.screenOffListen = screenOffListen;
    }

    @Keep
    public void setDrawTraceListen(OnMapSportListen.DrawTraceListen listen) {
    }

    @Keep
    public void startTrace() {
        // The start sequence runs at most once per entity, because traceStarted is set only after
        // every step has finished.
        if (!traceStarted) {

            setSumDistance_m(0);

            startTime();

            String timeStr = formatTime();
            // The notification field is static, so it is shared by all GMapEntity instances. Its
            // text uses the current seconds and a starting value of "0".
            notification = buildNotification(timeStr, "0");

            startTracking();

            sumDistanceM = 0.0;

            traceStarted = true;
        }
    }


    public Notification buildNotification(String formatTime, String kciNumberStr) {
        return NotificationHelper.buildRunningNotification(UtilsContext.getContext(), formatTime, kciNumberStr, serviceClass, sportType);
    }

    /**
     * Builds HH:MM:SS, adding a leading zero to any part below 10. For example, seconds = 3725
     * gives 3725/3600 = 1 hour, 3725%3600/60 = 2 minutes and 5 seconds, which formats as
     * "01:02:05". More than 99 hours prints more digits, e.g. "123:00:00".
     */
    public String formatTime() {
        String timeString;
        if (seconds / 3600 > 9) {
            timeString = (seconds / 3600) + "";
        } else {
            timeString = "0" + (seconds / 3600);
        }

        if (seconds % 3600 / 60 > 9) {
            timeString += ":" + (seconds % 3600 / 60);
        } else {
            timeString += ":0" + (seconds % 3600 / 60);
        }

        if ((seconds % 3600) % 60 > 9) {
            timeString += ":" + ((seconds % 3600) % 60);
        } else {
            timeString += ":0" + ((seconds % 3600) % 60);
        }
        return timeString;
    }

}
