/*
 * Runs an outdoor sport screen on a Google map. startSport starts a one-second timer on the
 * main-thread handler, builds the running notification, and through startTracking registers the
 * location and screen receivers and starts GMapSportService. Timer ticks go to onTimeTick,
 * heart-rate notifications from a pending BLE device go to onHeartRateChanged, and route points
 * are appended to one shared PolylineOptions that is redrawn on the map. stopTrace, which
 * onDestroy also runs, cancels notifications, stops the service, unregisters the receivers and
 * removes the timer. The started, locationReceiverRegistered and screenReceiverRegistered flags
 * keep each start step from running twice.
 */
package com.xm.landavio.base.acitivity;

import android.app.Notification;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Keep;

import app.background.NotificationHelper;
import app.ble.device.DeviceManager;
import app.core.BleClient;
import app.sensor.jump.BaseSensorListener;
import app.util2.MathUtils;
import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;

import com.landavio.R;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.xm.fit.fsble.ble.model.BleDevice;
import com.xm.landavio.sport.outdoor.helper.service.GMapSportService;
import com.xm.landavio.sport.outdoor.helper.service.OnMapSportListen;
import com.xm.landavio.utils.UtilsContext;
import com.xm.landavio.utils.keepliveutils.WakeLockScreenReceiver;

import java.util.List;

/**
 * Google Map基础类型运动Activity
 */
public abstract class GBaseOutdoorSportActivity extends GMapBaseActivity implements BaseSensorListener.OnCountListener, OnMapSportListen.ScreenOffListen {
    /**
     * Elapsed sport time in seconds. SportTimer increments it and formatElapsedTime formats it;
     * stopTrace does not reset it.
     */
    public int seconds = 0;
    /**
     * startSport sets this and stopTrace clears it, so repeated startSport calls start the timer
     * and tracking only once.
     */
    public boolean started;
    public SportTimer timerTask;
    //所用的广播类
    public WakeLockScreenReceiver wakeLockReceiver = null;
    /**
     * True from startTracking until unregisterScreenReceiver. startTracking returns early while it
     * is set, so it also guards the location receiver and the service start.
     */
    public boolean screenReceiverRegistered = false;
    /**
     * Built on the main looper, so timer ticks and onTimeTick run on the UI thread.
     */
    public Handler handler;
    public Context context;
    //绘制Map路线所需要的点
    public PolylineOptions routeOptions;
    public BleClient<BleDevice> bleManager;
    public BleDevice bleDevice;
    public float speedFactor = 1.036f;
    public int heartRate;
    public float distance = 0.0f;
    /**
     * Enables heart-rate notifications for bleDevice in onCreate and disables them in onDestroy
     * with the same callback.
     */
    public BleClient<BleDevice> bleCallbacks = BleClient.create();
    private BleNotifyCallback<BleDevice> notifyCallback;
    public Intent serviceIntent = null;
    public Class<?> serviceClass;
    public int notificationIcon;
    public OnMapSportListen.ScreenOffListen screenOffListener;
    /**
     * Static, so the last notification built by startSport is shared by every instance of this
     * class.
     */
    public static Notification notification;
    public PowerManager powerManager;
    public boolean locationReceiverRegistered;

    /**
     * Re-requests location updates whenever a broadcast with the action "LOCATION" arrives while
     * this receiver is registered.
     */
    public BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("LOCATION")) {
                requestLocationUpdates(true);
            }
        }
    };

    /**
     * 构造函数
     */
    public GBaseOutdoorSportActivity() {
        seconds = 0;
        //实时显示时间
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * 初始化相应View用对象
     */
    public abstract void initView();

    /**
     * 计时器循环
     */
    public class SportTimer implements Runnable {

        @Override
        public void run() {
            // startTime posts the first run with no delay, so onTimeTick gets 1 at once, then 2
            // about a second later, and so on. The task reposts itself until stopTrace removes it.
            seconds++;
            handler.postDelayed(this, 1000);
            onTimeTick(seconds);
        }
    }

    /**
     * 初始化数据,每1s返回一次当前运动已经进行的时间  seconds(秒)
     *
     * @param seconds 时间（秒）
     */
    public abstract void onTimeTick(int seconds);

    /**
     * 设置屏幕熄灭监听器
     */
    @Keep
    public void setScreenOffListen(OnMapSportListen.ScreenOffListen screenOffListener) {
        this.screenOffListener = screenOffListener;
    }

    /**
     * 通知屏幕熄灭状态
     */
    private void notifyScreenOff(boolean isScreenOff) {
        screenOffListener.isScreenOff(isScreenOff);
    }

    /**
     * 添加当前运动所绘制的地理位置信息
     */
    public void addRoutePoint(LatLng latLng) {
        // PolylineOptions builders return themselves. Each call draws a new polyline of all points
        // so far, so googleMap must already be assigned by onMapReady.
        routeOptions = routeOptions.add(latLng);
        googleMap.addPolyline(routeOptions);
    }

    /**
     * 批量添加绘制运动轨迹位置
     */
    public void addRoutePoints(List<LatLng> latLngs) {
        routeOptions = routeOptions.addAll(latLngs);
        googleMap.addPolyline(routeOptions);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 申请忽略电池优化
     */
    public final void requestBatteryOptimizationExemption() {
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // isIgnoringBatteryOptimizations exists only from API 23 (M), so older versions ask
        // nothing. The package: URI tells the settings screen which app to exempt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!powerManager.isIgnoringBatteryOptimizations(getPackageName())) {
                Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }
        }
    }

    /**
     * 初始化上下文、通知相关参数以及电源管理对象
     */
    public void init(Context context, Class<?> aClass, int icon) {
        // Must run before startSport: buildNotification needs serviceClass and notificationIcon,
        // and registerLocationReceiver needs context.
        this.context = context;
        this.serviceClass = aClass;
        this.notificationIcon = icon;
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
    }

    /**
     * 动态注册屏幕广播
     */
    public final void registerScreenReceiver() {
        if (wakeLockReceiver == null) {
            wakeLockReceiver = new WakeLockScreenReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // Registration and unregisterScreenReceiver both go through UtilsContext.getContext(), so
        // the receiver is removed from the context it was added to.
        UtilsContext.getContext().registerReceiver(wakeLockReceiver, filter);

        if (wakeLockReceiver != null) {
            // Screen events go through notifyScreenOff to screenOffListener, which onCreate sets
            // to this activity.
            wakeLockReceiver.setScreenStatusListener(isScreenOn -> notifyScreenOff(isScreenOn));
        }
    }

    /**
     * 停止前台服务
     */
    public final void stopSportService() {
        // Clearing the static service flags lets a later startTracking start the service again.
        GMapSportService.isCheck = false;
        GMapSportService.isRunning = false;
        // serviceIntent stays null until startSportService runs, so stopping before any start
        // leaves the service alone.
        if (serviceIntent != null) {
            UtilsContext.getContext().stopService(serviceIntent);
        }
    }

    /**
     * 停止前台服务并注销相应广播
     */
    public final void releaseSport() {
        // Unregisters only when registered, because unregisterReceiver throws
        // IllegalArgumentException for a receiver it does not know.
        if (locationReceiverRegistered) {
            unregisterLocationReceiver();
        }
        stopSportService();
        unregisterScreenReceiver();
    }

    /**
     * 开启计时器循环
     */
    @Keep
    public void startTime() {
        // One SportTimer is reused. The started flag in startSport is what keeps it from being
        // posted twice.
        if (timerTask == null) {
            timerTask = new SportTimer();
        }
        handler.postDelayed(timerTask, 0);
    }

    /**
     * 停止运动，并且取消服务和相应广播
     */
    @Keep
    public void stopTrace() {
        NotificationHelper.cancelAll();
        releaseSport();
        started = false;
        // Removing the callbacks ends the self-reposting chain. Nulling timerTask makes startTime
        // create a fresh one.
        if (null != timerTask) {
            handler.removeCallbacks(timerTask);
            timerTask = null;
        }
    }

    public final void registerLocationReceiver() {
        if (locationReceiverRegistered)
            return;
        // The flag is set before registering, so a second call returns at once.
        locationReceiverRegistered = true;

        IntentFilter filter = new IntentFilter();
        filter.addAction("LOCATION");
        context.registerReceiver(locationReceiver, filter);
    }

    public final void unregisterLocationReceiver() {
        // Depends on the caller having registered the receiver, which releaseSport checks first.
        locationReceiverRegistered = false;
        context.unregisterReceiver(locationReceiver);
    }


    public final void unregisterScreenReceiver() {
        if (!screenReceiverRegistered)
            return;

        if (wakeLockReceiver != null) {
            UtilsContext.getContext().unregisterReceiver(wakeLockReceiver);
        }
        screenReceiverRegistered = false;
    }

    public final void startSportService() {
        // The static flags are set before the start so startTracking sees the service as running.
        // From API 26 (O) it is started as a foreground service, which must then call
        // startForeground.
        GMapSportService.isCheck = true;
        GMapSportService.isRunning = true;
        serviceIntent = new Intent(UtilsContext.getContext(), GMapSportService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            UtilsContext.getContext().startForegroundService(serviceIntent);
        } else {
            UtilsContext.getContext().startService(serviceIntent);
        }

    }

    /**
     * Runs in this order: location receiver, then the service (skipped if
     * GMapSportService.isRunning is already true), then the screen receiver. The flag is set last
     * and checked first, so a call while tracking does nothing.
     */
    public final void startTracking() {
        if (screenReceiverRegistered)
            return;
        registerLocationReceiver();
        if (!GMapSportService.isRunning) {
            startSportService();
        }
        registerScreenReceiver();
        screenReceiverRegistered = true;
    }

    /**
     * 启动计时器和启动相应service等
     */
    public void startSport() {
        if (!started) {
            startTime();
            // With seconds still at 0 this gives "00:00:00", with "0" as the second text.
            notification = buildNotification(formatElapsedTime(), "0");
            startTracking();
            started = true;
        }
    }

    public Notification buildNotification(String text1, String text2) {
        return NotificationHelper.buildRunningNotification(this, text1, text2, serviceClass, notificationIcon);
    }

    /**
     * Formats seconds as hh:mm:ss and pads each part below 10 with a zero. For example, 3725 gives
     * 3725/3600 = 1, 3725%3600/60 = 2 and 3725%60 = 5, so "01:02:05". Hours are not capped, so
     * 360000 gives "100:00:00".
     */
    public String formatElapsedTime() {
        String secondStr = "";
        String min = "";
        String hour = "";
        if (seconds / 3600 > 9) {
            hour = seconds / 3600 + "";
        } else {
            hour = "0" + seconds / 3600;
        }
        if (seconds % 3600 / 60 > 9) {
            min = seconds % 3600 / 60 + "";
        } else {
            min = "0" + seconds % 3600 / 60;
        }
        if (seconds % 3600 % 60 > 9) {
            secondStr = seconds % 3600 % 60 + "";
        } else {
            secondStr = "0" + seconds % 3600 % 60;
        }
        return hour + ":" + min + ":" + secondStr;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialised before the screen receiver and service code in this class call
        // UtilsContext.getContext().
        UtilsContext.init(this);
        //当手机锁屏时显示Activity
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        //申请电源管理优化
        requestBatteryOptimizationExemption();

        bleManager = BleClient.getInstance();
        // Heart-rate notifications are set up only when DeviceManager has a pending device.
        // Otherwise notifyCallback stays null and onDestroy skips disabling them.
        bleDevice = DeviceManager.getInstance().getPendingDevice();
        if (null != bleDevice) {
            notifyCallback = new BleNotifyCallback<BleDevice>() {
                @Override
                public void onChanged(BleDevice d, BluetoothGattCharacteristic c) {
                    // The characteristic text is parsed as base 16. Empty text or a value beyond
                    // int range throws NumberFormatException; such a notification is ignored.
                    int value;
                    try {
                        value = Integer.valueOf(MathUtils.bytesToHex(c.getValue()), 16);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    onHeartRateChanged(value);
                }
            };
            bleCallbacks.setNotifyEnabled(bleDevice, true, notifyCallback);
        }

        // This activity is its own screen-off listener, so subclasses receive the events through
        // isScreenOff.
        setScreenOffListen(this);
        //Google Map 绘制相关设置
        routeOptions = new PolylineOptions();
        // Width 10 and the route_line colour are set before initView, so every point a subclass
        // adds is drawn in this style.
        routeOptions = routeOptions.width(10);
        routeOptions = routeOptions.color(getColor(R.color.route_line));

        //初始化页面相应UI元素
        initView();
    }

    /**
     * 手环心跳数据变化触发回调
     *
     * @param heartRate 当前心率
     */
    public abstract void onHeartRateChanged(int heartRate);


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bleDevice != null && notifyCallback != null) {
            bleCallbacks.setNotifyEnabled(bleDevice, false, notifyCallback);
        }
        // stopTrace runs even if the sport never started. Its receiver and timer steps are guarded
        // by flags and null checks.
        stopTrace();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key-down, back included, shows the toast and returns false without reaching super.
        // The toast points the user to the pause button instead.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            Toast.makeText(this, "退出请点击暂停按钮，结束运动!", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
