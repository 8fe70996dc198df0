/*
 * Runs as a foreground service that keeps the app alive during a workout. onCreate prepares a
 * looping, silent audio clip that holds a partial wake lock. Each onStartCommand starts playback
 * and, if no check thread is alive, starts one. That thread calls startForeground with the
 * notification SportEntity stored, and it broadcasts the "Sport" action whenever the app is not in
 * the foreground. onDestroy clears isRunning, ends the thread and releases the player.
 */
package com.xm.landavio.sport.indoor.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.os.PowerManager;

import androidx.annotation.Keep;

import com.landavio.R;
import com.xm.landavio.utils.UtilsContext;

import java.util.List;

@Keep
public class SportService extends Service {

    private MediaPlayer mediaPlayer;
    /**
     * Set by SportEntity.startSportService; the check loop ends once it is false.
     */
    public static boolean isCheck;
    public static final String Tag = "SportService";
    /**
     * Read by SportEntity so that it doesn't start a second service; cleared in onDestroy.
     */
    public static boolean isRunning;
    private Thread checkThread;
    /**
     * Volatile because onDestroy writes it on the main thread while the check thread reads it.
     */
    private volatile boolean destroyed;

    /**
     * 判断当前APP是否在后台
     */
    private boolean isBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();

        // Returns at the first process whose name equals the package name: true when its
        // importance is anything but foreground. If no such process is listed, the method returns
        // false.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // 开启一个无声音频，进行保活
        mediaPlayer = MediaPlayer.create(UtilsContext.getContext(), R.raw.slient);
        mediaPlayer.setWakeMode(UtilsContext.getContext(), PowerManager.PARTIAL_WAKE_LOCK);
        mediaPlayer.setLooping(true);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
        // A later start request only resumes playback; a thread that is still alive is never
        // started a second time.
        if (checkThread != null && checkThread.isAlive()) {
            return super.onStartCommand(intent, flags, startId);
        }
        checkThread = new Thread() {
            @Override
            public void run() {
                // Loops while isCheck is true and the service is alive. Each pass broadcasts "Sport"
                // when the app is in the background, re-asserts foreground, then sleeps 5000 ms.
                while (isCheck && !destroyed) {
                    try {
                        if (isBackground(UtilsContext.getContext())) {
                            Intent intentF = new Intent();
                            intentF.setAction("Sport");
                            SportService.this.sendBroadcast(intentF);

                        }

                        // Foreground id 1 is set again on every pass; the first pass runs at once,
                        // before any sleep.
                        startForeground(1, SportEntity.notification);

                        Thread.sleep(5 * 1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        checkThread.start();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isRunning = false;
        // Set before the interrupt, so the thread leaves its loop after the interrupted sleep
        // instead of sleeping again.
        destroyed = true;
        if (checkThread != null) {
            checkThread.interrupt();
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Passing true also removes the notification.
        stopForeground(true);
    }

}
