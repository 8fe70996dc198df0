/*
 * Keeps a sport-tracking session alive in the background. startTrace builds the running
 * notification and then calls startTracking, which registers a receiver for the "LOCATION" action,
 * starts SportService if the static SportService.isRunning flag is false, and registers a
 * screen-state receiver. The notification is stored in a static field because SportService reads
 * it each time it calls startForeground. The flags started, traceStarted and
 * locationReceiverRegistered keep each step to one run per instance. Only the three-argument
 * constructor sets up the PowerManager that registerScreenReceiver needs.
 */
package com.xm.landavio.sport.indoor.service;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.PowerManager;

import androidx.annotation.Keep;

import app.background.NotificationHelper;

import com.xm.landavio.utils.UtilsContext;
import com.xm.landavio.utils.keepliveutils.WakeLockScreenReceiver;

public class SportEntity {

    public PowerManager powerManager = null;
    public PowerManager.WakeLock wakeLock = null;
    public WakeLockScreenReceiver screenReceiver = null;
    public boolean started = false;
    public boolean locationReceiverRegistered;
    public Intent serviceIntent = null;
    public Context context;
    public Class<?> serviceClass;
    public int serviceId;
    /**
     * Static so that SportService can pass it to startForeground on each pass of its check loop;
     * it stays null until startTrace runs.
     */
    public static Notification notification;
    public boolean traceStarted;

    @Keep
    public SportEntity(Context context) {
        this.context = context;
    }

    public BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getAction().equals("Sport");
        }
    };

    /**
     * create SportEntity
     */
    @Keep
    public SportEntity(Context context, Class<?> serviceClass, int serviceId) {
        this.context = context;
        this.serviceClass = serviceClass;
        this.serviceId = serviceId;

        initPowerManager();
    }

    /**
     * Start Trace
     */
    @Keep
    public void startTrace() {
        if (!traceStarted) {
            // The notification is stored before startTracking may start the service, because the
            // service's loop reads this field when it calls startForeground.
            notification = createNotification("00", "0");
            startTracking();
            traceStarted = true;
        }
    }

    /**
     * create Notification
     */
    public Notification createNotification(String content, String contentText) {
        // Uses the app-wide context together with serviceClass and serviceId; after the
        // one-argument constructor these are still null and 0.
        return NotificationHelper.buildRunningNotification(UtilsContext.getContext(), content, contentText, serviceClass, serviceId);

    }


    public final void initPowerManager() {
        // Takes the system service from the app-wide UtilsContext context, not from the context
        // field.
        powerManager = (PowerManager) UtilsContext.getContext().getSystemService(Context.POWER_SERVICE);
    }

    /**
     * 注册定位 Receiver
     */
    public final void registerLocationReceiver() {
        // The flag is set before registerReceiver runs, so a second call returns here instead of
        // registering the same receiver again.
        if (locationReceiverRegistered) {
            return;
        }
        locationReceiverRegistered = true;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("LOCATION");
        //注册接收器
        context.registerReceiver(locationReceiver, intentFilter);
    }

    /**
     * 注册 WakeLock Receiver
     */
    public final void registerScreenReceiver() {
        // The wake lock is only created here, not acquired. This needs powerManager, which only
        // initPowerManager sets, and only the three-argument constructor calls that.
        if (wakeLock == null) {
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "track:upload");
        }
        if (screenReceiver == null) {
            screenReceiver = new WakeLockScreenReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // Registered on the app-wide context rather than the context field. No flag guards this
        // call; on the startTracking path, the started check limits it to one call per instance.
        UtilsContext.getContext().registerReceiver(screenReceiver, filter);
    }

    /**
     * 注册接收器并启动 SportService
     */
    public final void startTracking() {
        // Makes startTracking run once per instance; started is set only after all three steps
        // have run.
        if (started) {
            return;
        }
        registerLocationReceiver();
        // isRunning is static and shared with SportService, so a second SportEntity won't start
        // another service while one runs; the service clears the flag in onDestroy.
        if (!SportService.isRunning) {
            startSportService();
        }
        registerScreenReceiver();
        started = true;
    }

    /**
     * 启动 SportService
     */
    public final void startSportService() {
        // Both static flags are set before the service starts: isCheck keeps the service's check
        // loop running, and isRunning stops later calls from starting it again.
        SportService.isCheck = true;
        SportService.isRunning = true;
        serviceIntent = new Intent(UtilsContext.getContext(), SportService.class);
        // From API 26 on, a service started from the background must use startForegroundService
        // and must then call startForeground; SportService does that on the first pass of its
        // check thread.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            UtilsContext.getContext().startForegroundService(serviceIntent);
        } else {
            UtilsContext.getContext().startService(serviceIntent);
        }
    }
}
