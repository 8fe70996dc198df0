/*
 * Drives an outdoor-sport recording on top of the AMap location client, which reports its fixes
 * back to this object. startTrace zeroes the distance, starts a one-second TickTask on the main
 * looper, builds the running notification and starts locating. It then calls startTracking, which
 * registers a SPORT_ACTION receiver, starts MapSportService and registers a screen on/off
 * receiver. While the app is in the background the service broadcasts SPORT_ACTION every 5
 * seconds, and the receiver calls startLocation again. Location fixes, elapsed seconds, distance
 * and screen changes go to the listener fields; stopTrace cancels notifications, unregisters both
 * receivers, and stops the service and the ticking.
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

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.xm.landavio.utils.UtilsContext;
import com.xm.landavio.utils.keepliveutils.WakeLockScreenReceiver;

import app.background.NotificationHelper;

/**
 * 高德地图控制器
 */
public class MapEntity implements AMapLocationListener {

    /**
     * Protected so the services in this package can broadcast the same action this class listens
     * for.
     */
    protected final static String SPORT_ACTION = "LOCATION";

    public Class<?> sportServiceClass;

    public int notificationIconRes;

    /**
     * Static because MapSportService reads it from its worker thread on every pass to call
     * startForeground, so it has to be set before the service starts.
     */
    public static Notification notification;
    public Context context;
    // 定位监听
    public OnMapSportListen.LocationListen locationListen;

    public AMapLocationClient locationClient;

    public AMapLocationClientOption locationOption;

    // 轨迹监听
    public OnMapSportListen.DrawTraceListen drawTraceListen;

    // 距离监听
    public OnMapSportListen.DistanceListen distanceListen;

    // 时间监听
    public OnMapSportListen.TimeListen timeListen;

    // 息屏监听
    public OnMapSportListen.ScreenOffListen screenOffListen;

    // 通知监听
    public OnMapSportListen.NotificationListen notificationListen;

    public boolean tracing;
    /**
     * Only changed through setSumDistance_m or by startTrace; each tick forwards it unchanged to
     * distanceListen.
     */
    public float sumDistance_m = 0;
    public Handler handler;
    /**
     * Counts TickTask runs; stopTrace stops the ticking but leaves the count as it is.
     */
    public int elapsedSeconds = 0;
    public TickTask timeTask;

    @Keep
    public MapEntity(Context context) {
        Color.rgb(255, 0, 0);
        handler = new Handler(Looper.getMainLooper());
        this.context = context;
        initLocationClient();
    }

    @Keep
    public MapEntity(Context context, Class<?> sportServiceClass, int notificationIconRes) {
        Color.rgb(255, 0, 0);
        handler = new Handler(Looper.getMainLooper());

        this.context = context;
        this.sportServiceClass = sportServiceClass;
        this.notificationIconRes = notificationIconRes;
        resetClient();
    }

    @Keep
    public void closeLocation() {
        if (locationClient != null) {
            // 停止定位
            locationClient.stopLocation();
        }
    }

    @Keep
    public AMapLocationClient getLocationClient() {
        return locationClient;
    }

    @Keep
    public AMapLocationClientOption getLocationOption() {
        return locationOption;
    }

    @Keep
    public float getSumDistance_m() {
        return sumDistance_m;
    }

    @Keep
    public void setDistanceListen(OnMapSportListen.DistanceListen listen) {
        this.distanceListen = listen;
    }

    @Keep
    public void setDrawTraceListen(OnMapSportListen.DrawTraceListen drawTraceListen) {
        this.drawTraceListen = drawTraceListen;
    }

    @Keep
    public void setLocationClient(AMapLocationClient locationClient) {
        this.locationClient = locationClient;
    }

    @Keep
    public void setLocationListen(OnMapSportListen.LocationListen listen) {
        this.locationListen = listen;
    }

    @Keep
    public void setLocationOption(AMapLocationClientOption locationOption) {
        this.locationOption = locationOption;
    }

    /**
     * 设置通知监听
     */
    @Keep
    public void setNotificationListen(OnMapSportListen.NotificationListen listen) {
        this.notificationListen = listen;
    }

    @Keep
    public void setScreenOffListen(OnMapSportListen.ScreenOffListen listen) {
        this.screenOffListen = listen;
    }

    @Keep
    public void setSumDistance_m(float sumDistance_m) {
        this.sumDistance_m = sumDistance_m;
    }

    @Keep
    public void setTimeListen(OnMapSportListen.TimeListen listen) {
        this.timeListen = listen;
    }

    @Keep
    public void setTransportMode(int mode) {
        // The argument is the location interval in milliseconds, as createLocationOption uses it;
        // the client must already exist, which both constructors ensure.
        locationOption = createLocationOption(mode);
        locationClient.setLocationOption(locationOption);
    }

    @Keep
    public void startLocation() {
        locationClient.startLocation();
    }

    /**
     * 启动计时器
     */
    @Keep
    public void startTime() {
        if (timeTask == null) {
            timeTask = new TickTask();
        }

        // A zero delay runs the first tick on the next main-loop pass, so the first reported time
        // is 1 second.
        handler.postDelayed(timeTask, 0);
    }

    /**
     * 启动轨迹记录
     */
    @Keep
    public void startTrace() {
        // The tracing flag makes repeated calls do nothing until stopTrace clears it.
        if (!tracing) {
            setSumDistance_m(0);
            startTime();
            // Built before startTracking so the static notification is ready when the service's
            // worker first calls startForeground.
            MapEntity.notification =
                    buildNotification(formatElapsed(), "0");

            startLocation();
            startTracking();
            sumDistance_m = 0;
            tracing = true;
        }
    }

    /**
     * 关闭轨迹记录
     */
    @Keep
    public void stopTrace() {
        // Cancels every notification from NotificationHelper before tearing down the receivers and
        // the service, then removes the pending tick so the timer stops.
        NotificationHelper.cancelAll();
        releaseResources();
        tracing = false;

        if (timeTask != null) {
            handler.removeCallbacks(timeTask);
            timeTask = null;
        }
    }

    public class TickTask implements Runnable {
        @Override
        public void run() {
            // Reschedules itself before notifying, so the one-second cadence continues; distance
            // is reported only when a time listener is also set and tracing is on.
            elapsedSeconds++;
            handler.postDelayed(this, 1000);
            if (timeListen != null) {
                timeListen.getTime(elapsedSeconds);
                if (tracing && distanceListen != null) {
                    distanceListen.getDistance(sumDistance_m);
                }
            }
        }
    }

    public WakeLockScreenReceiver wakeLockReceiver = null;

    public BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The service sends this every 5 seconds while the app is backgrounded, and each one
            // makes the client start locating again.
            if (intent.getAction().equals(SPORT_ACTION)) {
                if (locationClient != null) {
                    startLocation();
                }
            }
        }
    };

    public boolean screenReceiverRegistered = false;

    public Intent serviceIntent = null;

    /**
     * 通知息屏广播
     */
    private void notifyScreenOff(boolean isScreenOff) {
        // Called directly from the screen receiver, so screenOffListen has to be set before
        // registerScreenReceiver runs.
        screenOffListen.isScreenOff(isScreenOff);
    }

    public final void stopSportService() {
        // Clearing isCheck ends the service worker's loop; stopService then triggers the service's
        // onDestroy.
        MapSportService.isCheck = false;
        MapSportService.isRunning = false;
        if (serviceIntent != null) {
            UtilsContext.getContext().stopService(serviceIntent);
        }
    }

    public final void releaseResources() {
        // The flag check matters because unregisterReceiver throws IllegalArgumentException for a
        // receiver that is not registered.
        if (locationReceiverRegistered) {
            unregisterLocationReceiver();
        }
        stopSportService();
        unregisterScreenReceiver();
    }

    /**
     * 构建通知
     */
    public Notification buildNotification(String top, String but) {
        return NotificationHelper.buildRunningNotification(
                UtilsContext.getContext(), top, but, sportServiceClass, notificationIconRes);
    }

    public String formatElapsed() {
        // Each part is zero-padded to two digits: for 3725 seconds h is 1, m is 125 / 60 = 2 and s
        // is 125 % 60 = 5, giving 01:02:05, while 100 hours or more prints all hour digits.
        String h =
                elapsedSeconds / 3600 > 9 ? elapsedSeconds / 3600 + "" : "0" + elapsedSeconds / 3600;
        String m =
                (elapsedSeconds % 3600) / 60 > 9 ? elapsedSeconds % 3600 / 60 + "" :
                        "0" + elapsedSeconds % 3600 / 60;
        String s =
                (elapsedSeconds % 3600) % 60 > 9 ? (elapsedSeconds % 3600) % 60 + "" :
                        "0" + elapsedSeconds % 3600 % 60;

        return h + ":" + m + ":" + s;
    }

    /**
     * 创建高德地图定位参数
     *
     * @param mode 定位间隔（毫秒）
     */
    public AMapLocationClientOption createLocationOption(int mode) {
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        // Device_Sensors mode with GPS first, a 30-second HTTP timeout and repeated rather than
        // one-shot fixes at the given interval; the protocol setter is static, so HTTPS applies to
        // every AMap client in the process.
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
        locationOption.setGpsFirst(true);
        locationOption.setHttpTimeOut(30000);
        locationOption.setInterval(mode);
        locationOption.setNeedAddress(true);
        locationOption.setOnceLocation(false);
        locationOption.setOnceLocationLatest(false);
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTPS);
        locationOption.setSensorEnable(false);
        locationOption.setWifiScan(true);
        locationOption.setLocationCacheEnable(true);

        return locationOption;
    }

    /**
     * 重置定位参数配置
     */
    public final void resetClient() {
        PowerManager powerManager =
                (PowerManager) UtilsContext.getContext().getSystemService(Context.POWER_SERVICE);

        // Replaces the client with a new one built at the default 5000 ms interval.
        initLocationClient();
    }

    public void initLocationClient() {
        locationClient = new AMapLocationClient(context.getApplicationContext());
        // 5000 ms is the same 5 seconds the service waits between its broadcasts; setTransportMode
        // can change it later.
        locationOption = createLocationOption(5000);
        locationClient.setLocationOption(locationOption);
        // Registering this object routes every fix to onLocationChanged.
        locationClient.setLocationListener(MapEntity.this);
    }

    @Keep
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (locationListen != null) {
                locationListen.getLocation(aMapLocation);
            }

            // draw is called right after locationListen for the same fix, and only while tracing.
            if (tracing && drawTraceListen != null) {
                drawTraceListen.draw();
            }
        }
    }

    public boolean isTracing() {
        return tracing;
    }

    public boolean locationReceiverRegistered = false;

    public final void registerLocationReceiver() {
        // The flag is set before registering so a second call never registers the same receiver
        // twice.
        if (locationReceiverRegistered) return;

        locationReceiverRegistered = true;

        IntentFilter filter = new IntentFilter();
        filter.addAction(SPORT_ACTION);
        // Registered on the stored context, which unregisterLocationReceiver also uses, while the
        // screen receiver uses the context from UtilsContext.
        context.registerReceiver(locationReceiver, filter);
    }

    public final void registerScreenReceiver() {
        if (this.wakeLockReceiver == null) {
            this.wakeLockReceiver = new WakeLockScreenReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);

        intentFilter.addAction(Intent.ACTION_SCREEN_ON);

        intentFilter.addAction(Intent.ACTION_USER_PRESENT);

        // Registered on every call without a guard; the screenReceiverRegistered check in
        // startTracking is what keeps it to one registration per trace.
        UtilsContext.getContext().registerReceiver(this.wakeLockReceiver, intentFilter);

        if (wakeLockReceiver != null) {
            wakeLockReceiver.setScreenStatusListener(
                    this::notifyScreenOff);
        }
    }

    public final void startTracking() {
        // screenReceiverRegistered acts as the already-tracking flag; releaseResources clears it
        // through unregisterScreenReceiver.
        if (screenReceiverRegistered) return;

        registerLocationReceiver();
        // isRunning is static on the service class, so a service already started by another
        // MapEntity is not started again.
        if (!MapSportService.isRunning) {
            startSportService();
        }
        registerScreenReceiver();

        screenReceiverRegistered = true;
    }

    public final void startSportService() {
        MapSportService.isCheck = true;
        MapSportService.isRunning = true;
        serviceIntent = new Intent(UtilsContext.getContext(), MapSportService.class);
        // From Android O a background start needs startForegroundService, and the service's worker
        // calls startForeground on its first pass to meet that call's deadline.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            UtilsContext.getContext().startForegroundService(serviceIntent);
        } else {
            UtilsContext.getContext().startService(serviceIntent);
        }

    }

    public final void unregisterLocationReceiver() {
        // Unconditional, so callers check locationReceiverRegistered first, as releaseResources
        // does.
        locationReceiverRegistered = false;
        context.unregisterReceiver(locationReceiver);
    }

    public final void unregisterScreenReceiver() {
        if (!screenReceiverRegistered) return;

        if (wakeLockReceiver != null) {
            UtilsContext.getContext().unregisterReceiver(wakeLockReceiver);
        }

        screenReceiverRegistered = false;
    }
}
