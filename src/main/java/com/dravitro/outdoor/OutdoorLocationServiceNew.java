/*
 * A bound Android service that keeps a foreground notification and a partial wake lock while
 * passing AMap location fixes to one registered callback. onCreate builds the location client and
 * takes the wake lock. onBind starts a timer thread that calls startLocation about once a second.
 * Each fix reaches onLocationChanged, which filters it, forwards it and stops the client until the
 * next tick. onUnbind and onDestroy end the polling through stopTime, and onDestroy also frees the
 * client and the wake lock.
 */
package com.dravitro.outdoor;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.provider.Settings;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.landavio.R;
import com.jalmebex.api.utils.LogUtils;

import java.util.Timer;
import java.util.TimerTask;

public class OutdoorLocationServiceNew extends Service implements AMapLocationListener {
    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;

    private boolean isFirstShow = true;
    private MyBinder myBinder;
    /**
     * Set through MyBinder; while it is null, accepted fixes are dropped.
     */
    public OnAMapLocationCallback aMapLocationCallback;


    private PowerManager.WakeLock wakeLock;

    private Timer mTimer = null;
    private TimerTask mTimerTask = null;
    /**
     * Despite its name, this is true while the polling loop should run. startTime sets it and
     * stopTime clears it. onBind reads it to choose between posting the notification and only
     * restarting the timer.
     */
    private boolean isStop = false;

    public class MyBinder extends Binder {
        public void setLocationCallback(OnAMapLocationCallback aMapLocationCallback) {
            LogUtils.i("MyBinder:");
            OutdoorLocationServiceNew.this.aMapLocationCallback = aMapLocationCallback;
        }

    }

    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.i("onBind:" + isStop);
        if (!isStop) {
            startTime();
            Intent notificationIntent = new Intent(this, OutdoorRunActivity.class);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(this,
                    0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            Notification.Builder notification;
            notification = new Notification.Builder(this)
                    .setContentIntent(pendingIntent)       // 点击notification entry的intent
                    .setContentTitle(getResources().getString(R.string.outdoor_running_back))           // 设置标题
                    .setContentText(getResources().getString(R.string.outdoor_click_open))// 设置内容
                    .setSmallIcon(R.drawable.landavio_logo);               // 设置小图标

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notification.setChannelId("com.landavio");
            }

            // 前台通知的 id 不能为 0
            startForeground(1, notification.build());
        } else {
            // stopTime discards the old Timer and task, so startTime builds fresh ones; a
            // cancelled Timer cannot be scheduled again.
            stopTime();
            startTime();
        }
        return myBinder;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        myBinder = new MyBinder();
        LogUtils.i("onCreate" + isStop);
        initLoacation();
        acquireWakeLock();

    }

    @Override
    public boolean onUnbind(Intent intent) {
        stopTime();
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTime();
        mLocationClient.onDestroy();
        releaseWakeLock();
        stopForeground(true);
    }

    public void initLoacation() {
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationClient.setLocationListener(this);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationOption.setNeedAddress(false);
        mLocationOption.setGpsFirst(false);
        // 设置定位间隔,单位毫秒
        mLocationOption.setInterval(1000);
    }

    /**
     * The task is scheduled once with no delay and loops by itself instead of using a repeating
     * schedule, so a single timer thread drives every location request.
     */
    private void startTime() {
        isStop = true;
        if (mTimer == null) {
            mTimer = new Timer();
        }
        if (mTimerTask == null) {
            // Checking mTimerTask == this ends an old loop once stopTime nulls the field or a
            // newer task replaces it, because cancel() does not interrupt a run that is already
            // executing.
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // 每秒请求一次定位,直到 stopTime() 被调用
                    while (isStop && mTimerTask == this) {
                        mLocationClient.startLocation();
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
        }
        if (mTimer != null && mTimerTask != null)
            mTimer.schedule(mTimerTask, 0);

    }

    /**
     * Cancelling does not stop a loop that is mid-sleep; that loop exits at its next check, up to
     * about one second later, once it sees isStop false or the field changed.
     */
    private void stopTime() {
        isStop = false;
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // When the GPS provider is off, the first fix only shows a toast and is discarded, and
        // stopLocation is skipped for it. isFirstShow then stays false, so later fixes go through
        // the normal path.
        if (!Settings.Secure.isLocationProviderEnabled(getContentResolver(), LocationManager.GPS_PROVIDER) && isFirstShow) {
            Toast.makeText(this, getResources().getString(R.string.Lowaccuracy1), Toast.LENGTH_LONG).show();
            isFirstShow = false;
            return;
        }
        if (location != null) {
            if (location.getErrorCode() == 0) {
                // Only fixes with accuracy strictly between 0 and 100 are forwarded; for example,
                // 35.0 passes, while 0 or 120 is dropped.
                if (location.getAccuracy() < 100f && location.getAccuracy() > 0f) {
                    LogUtils.i("onLocationChanged:" + location.getAccuracy());
                    if (aMapLocationCallback != null) {
                        aMapLocationCallback.aMapLocation(location);
                    }
                }
            }
        }
        // Stopping after each fix leaves the client idle until the timer loop calls startLocation
        // again, so that loop paces the requests.
        if (mLocationClient.isStarted()) {
            mLocationClient.stopLocation();
        }

    }

    @SuppressLint("InvalidWakeLockTag")
    private void acquireWakeLock() {
        // At most one lock is created; it is held from onCreate until releaseWakeLock runs in
        // onDestroy.
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, getClass().getCanonicalName());
            if (wakeLock != null) {
                wakeLock.acquire();
            }
        }
    }

    private void releaseWakeLock() {
        // The field is cleared only when a held lock is released.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    //定位回调
    public interface OnAMapLocationCallback {
        /**
         * Called once for each fix that passes the error-code and accuracy checks.
         */
        void aMapLocation(AMapLocation aMapLocation);
    }

}
