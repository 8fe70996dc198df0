/*
 * Runs as a foreground service that keeps high-accuracy AMap location fixes coming, holding a
 * partial wake lock and a repeating 5-second wake-up alarm that restarts location through the
 * service's own broadcast receiver. onCreate registers that receiver before sending
 * LOCATION_RUNNING_TIME, and the receiver answers by starting location and a one-second ticker
 * thread. Each fix is stored in the static aMapLocation and, when its accuracy is between 0 and
 * 100, is announced with LOCATION_BROCAST. The ticker sends ScreenObserver.SCREEN_FNISH whenever
 * six or more seconds pass without a fix. Other broadcasts hand control to
 * OutdoorLocationServiceBackup or stop the service.
 */
package com.dravitro.outdoor;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.landavio.R;
import com.utils.ScreenObserver;

/**
 * 后台定位服务
 */

public class OutdoorLocationService extends Service implements
        AMapLocationListener {

    /**
     * Sent with no extras, so the accepted fix can only be read from the static aMapLocation
     * field.
     */
    public static String LOCATION_BROCAST = "com.landavio.outdoor.location";

    /**
     * The same string as OutdoorLocationServiceBackup.LOCATION_RUNNING_TIME, so the start
     * broadcast from either service matches this filter.
     */
    public static String LOCATION_RUNNING_TIME = "com.landavio.outdoor.runningtime";
    public static String LOCATION_RUNNING_CHANGE_SERVICE = "com.landavio.outdoor.runningtime.change.service";
    public static String LOCATION_RUNNING_STOP_SERVICE = "com.landavio.outdoor.service.stop";

    /**
     * Latest fix, written by each onLocationChanged call that gets past the GPS check. Because it
     * is static it stays readable after the service is destroyed.
     */
    public static AMapLocation aMapLocation;

    /**
     * Seconds counted by the ticker thread. It is volatile because that thread writes it while the
     * location callback reads it.
     */
    private volatile int timeRunning = 0;


    private boolean isLoadUp = false;
    /**
     * Loop flag for the ticker. onDestroy clears it, and the thread then exits after its current
     * one-second sleep.
     */
    volatile boolean isNotStop = true;
    PowerManager.WakeLock wakeLock;
    /**
     * Holds the value of timeRunning at the last accepted fix, so timeRunning minus this value is
     * the number of seconds without a fix.
     */
    private volatile int mWakeUpTime = 0;
    AddAndReadDebug mAddDebug = new AddAndReadDebug(getApplication());

    /**
     * Limits the GPS-off toast and the early return to the first fix after the service is created.
     */
    private boolean isFirstShow = true;

    /**
     * 定位相关
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    private Intent alarmIntent = null;
    private PendingIntent alarmPi = null;
    private AlarmManager alarm = null;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        isNotStop = true;
        initMapLocation();
        // The receiver must be registered before the broadcast below. Otherwise this service would
        // miss its own start signal, and neither location nor the ticker would ever start.
        regBroadcast();
        acquireWakeLock();
        sendBroadcast(new Intent(LOCATION_RUNNING_TIME));
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("wyj", "打开服务一次:");
        Intent mNotif = new Intent(this, OutdoorRunActivity.class);
        mNotif.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent mPend = PendingIntent.getActivity(this, 0, mNotif,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Notification.Builder builder = new Notification.Builder(this).setContentIntent(mPend).
                setContentTitle(getResources().getString(R.string.outdoor_running_back))//设置标题
                .setContentText(getResources().getString(R.string.outdoor_click_open))//消息内容
                .setSmallIcon(
                        R.drawable.landavio_logo);
        // From API 26 a notification needs a channel, and a channel with this id has to exist for
        // the notification to show.
        if(Build.VERSION.SDK_INT >=26){
            builder.setChannelId("com.landavio");
        }
        // startId serves as the notification id, so each new start command posts under a different
        // id.
        startForeground(startId, builder.build());
        // START_STICKY lets the system recreate the service after it has been killed. The intent
        // argument is never read, so a null intent on recreation does no harm.
        return START_STICKY;
    }

    /**
     * 初始化定位
     */
    private void initMapLocation() {
        locationClient = new AMapLocationClient(getApplicationContext());
        locationOption = new AMapLocationClientOption();
        locationOption
                .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationClient.setLocationListener(this);
        alarmIntent = new Intent();
        alarmIntent.setAction("LOCATION");
        // Fires a broadcast with action LOCATION that this service's own receiver handles. Reusing
        // this one PendingIntent means each re-arm replaces the earlier alarm instead of adding
        // another.
        alarmPi = PendingIntent.getBroadcast(this, 0, alarmIntent, 0);
        alarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

    }

    /**
     * 启动定位
     */
    private void startLocation() {
        initOption();
        // Options are applied before starting so the 1000 ms interval takes effect. Example: if
        // the alarm is armed at elapsed 100000 ms, it fires at 102000, 107000 and 112000 ms.
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
        if (alarm != null) {
            alarm.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + 2000, 5000, alarmPi);
        }
    }

    /**
     * 初始化定位参数
     */
    private void initOption() {

        locationOption.setNeedAddress(false);
        locationOption.setGpsFirst(false);
        locationOption.setInterval(1000);

    }

    /**
     * 注册广播
     */
    private void regBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(LOCATION_RUNNING_TIME);
        filter.addAction(LOCATION_RUNNING_CHANGE_SERVICE);
        filter.addAction(LOCATION_RUNNING_STOP_SERVICE);
        filter.addAction("LOCATION");
        // From API 33 a receiver for non-system broadcasts must declare its export mode.
        // NOT_EXPORTED still delivers broadcasts sent by this app, which include the alarm and the
        // start signal.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(broadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(broadcastReceiver, filter);
        }
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction()
                    .equals(LOCATION_RUNNING_TIME)) {
                Log.i("wyj", "开启定位");
                startLocation();
                Log.i("wyj", "接收到时间广播");
                runningTime();
            } else if (intent.getAction().equals("LOCATION")) {
                // Each alarm tick restarts the location client and re-arms the alarm, which moves
                // the next tick to 2 s from now.
                if (locationClient != null) {
                    locationClient.startLocation();
                }
                if (alarm != null) {
                    alarm.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                            SystemClock.elapsedRealtime() + 2000, 5000, alarmPi);
                }
            } else if (intent.getAction().equals(LOCATION_RUNNING_CHANGE_SERVICE)) {
                // The other service is started before this one stops, so location tracking does
                // not pause during the switch.
                startService(new Intent(OutdoorLocationService.this, OutdoorLocationServiceBackup.class));
                stopService(new Intent(OutdoorLocationService.this, OutdoorLocationService.class));
            } else if (intent.getAction().equals(LOCATION_RUNNING_STOP_SERVICE)) {
                stopService(new Intent(OutdoorLocationService.this, OutdoorLocationService.class));
            }
        }

    };

    /**
     * 记录时间
     */
    private void runningTime() {

        new Thread() {
            @Override
            public void run() {
                while (isNotStop) {
                    try {
                        sleep(1000);
                        timeRunning++;
                        // Example: a fix at timeRunning 10 sets mWakeUpTime to 10. Ticks 16, 17,
                        // 18 and so on each send SCREEN_FNISH until the next fix closes the gap.
                        if (timeRunning - mWakeUpTime >= 6) {
                            Intent intent = new Intent(ScreenObserver.SCREEN_FNISH);
                            sendBroadcast(intent);
                        }
                    } catch (InterruptedException e) {
                        // An interrupted sleep also counts as a lapse and sends SCREEN_FNISH. The
                        // loop carries on while isNotStop holds.
                        Intent intent = new Intent(ScreenObserver.SCREEN_FNISH);
                        sendBroadcast(intent);
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {

        // If the GPS provider is off, the first fix only shows the low-accuracy toast and is
        // dropped, leaving mWakeUpTime unchanged. Later fixes pass even with GPS off.
        if (!Settings.Secure.isLocationProviderEnabled(getContentResolver(), "gps") && isFirstShow) {
            Toast.makeText(this, getResources().getString(R.string.Lowaccuracy1), Toast.LENGTH_LONG).show();
            isFirstShow = false;
            return;
        }
        aMapLocation = location;
        // Example: accuracy 35 is broadcast, 150 is stored without a broadcast, and 0 is not
        // broadcast here but triggers SCREEN_FNISH below.
        if (location.getAccuracy() < 100 && location.getAccuracy() > 0) {
            Intent intent = new Intent();
            intent.setAction(LOCATION_BROCAST);
            sendBroadcast(intent);
        }
        location.getSpeed();
        if (location.getAccuracy() == 0) {
            Intent intent = new Intent(ScreenObserver.SCREEN_FNISH);
            sendBroadcast(intent);
        }
        // Every fix that gets past the GPS check restarts the ticker's six-second window, whatever
        // its accuracy.
        mWakeUpTime = timeRunning;
    }

    @Override
    public void onDestroy() {
        
        locationClient.stopLocation();
        if (alarm != null) {
            // Cancelling the alarm stops further LOCATION broadcasts from waking the device.
            alarm.cancel(alarmPi);
        }
        releaseWakeLock();
        Log.i("wyj", "结束服务");
        // Once this flag is cleared, the ticker ends within about one second. unregisterReceiver
        // pairs with regBroadcast in onCreate.
        isNotStop = false;
        stopForeground(true);
        unregisterReceiver(broadcastReceiver);
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;

        }
        super.onDestroy();
    }

    /**
     * 申请唤醒锁，防止在户外跑步的时候CPU进入睡眠状态无法进行数据采集
     */
    private void acquireWakeLock() {
        // The lock is created and acquired only once. It has no timeout, so it keeps the CPU
        // running until releaseWakeLock runs in onDestroy.
        if (null == wakeLock) {
            PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, this.getClass()
                    .getCanonicalName());
            if (null != wakeLock) {
                wakeLock.acquire();
            }
        }
    }

    /**
     * 释放唤醒锁
     */
    private void releaseWakeLock() {
        // The field is reset to null after release so a later acquireWakeLock can create a new
        // lock.
        if (null != wakeLock && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }
}
