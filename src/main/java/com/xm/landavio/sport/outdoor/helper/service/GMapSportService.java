/*
 * Runs as a started service that cannot be bound. It plays a looping MediaPlayer holding a partial
 * wake lock and, every 5 seconds, sends a "LOCATION" broadcast while the app's process is not in
 * the foreground. Each onStartCommand creates a new worker thread and records it in loopThread.
 * onDestroy clears that field, interrupts the worker and releases the player.
 */
package com.xm.landavio.sport.outdoor.helper.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.os.PowerManager;

import androidx.annotation.Keep;

import com.landavio.R;
import com.xm.landavio.base.acitivity.GBaseOutdoorSportActivity;
import com.xm.landavio.utils.UtilsContext;

import java.util.List;

@Keep
public class GMapSportService extends Service {
    public static final String Tag = "GMSService";
    /**
     * Static flags written by GMapEntity before the service starts; onDestroy clears isRunning.
     * isCheck controls the loop in onStartCommand, which also ends when the service is destroyed.
     */
    public static boolean isRunning = false;
    public static boolean isCheck = false;
    private MediaPlayer mediaPlayer;
    /**
     * Volatile, so that a write from the main thread (onDestroy or a later onStartCommand) is seen
     * by the worker's loop condition without locking.
     */
    private volatile Thread loopThread;
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so the service runs only through startService or
        // startForegroundService.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mediaPlayer = MediaPlayer.create(UtilsContext.getContext(), R.raw.slient);
        // While the player is playing, the partial wake lock keeps the CPU running with the screen
        // off. Looping keeps the playback, and so the lock, from ending.
        mediaPlayer.setWakeMode(UtilsContext.getContext(), PowerManager.PARTIAL_WAKE_LOCK);
        mediaPlayer.setLooping(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isRunning = false;
        // The field is cleared before the interrupt, so when the worker wakes from sleep its check
        // that loopThread is itself fails.
        Thread oldLoop = loopThread;
        loopThread = null;
        if (oldLoop != null) {
            oldLoop.interrupt();
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        stopForeground(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // MediaPlayer.create returns null when it fails, and in that case playback is skipped.
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
        // While checking is enabled, notify the app every 5 seconds when it is in the background
        Thread thread = new Thread() {

            @Override
            public void run() {
                // The loop ends when isCheck becomes false, or when the service is destroyed or a
                // later onStartCommand starts another thread.
                while (isCheck && loopThread == this) {
                    try {
                        if (isBackground(UtilsContext.getContext())) {
                            Intent intent = new Intent();
                            intent.setAction("LOCATION");
                            sendBroadcast(intent);
                        }
                        // startForeground is called on every pass, with id 1 and the static
                        // notification from GBaseOutdoorSportActivity, not only on the first pass.
                        startForeground(1, GBaseOutdoorSportActivity.notification);
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        // The field is assigned before start(), so the new thread's first loop check already finds
        // itself as the current thread.
        loopThread = thread;
        thread.start();

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Finds this app's process among the running processes by matching the package name. It
     * returns true only when that process's importance is not IMPORTANCE_FOREGROUND, and false
     * when it is in the foreground or not listed.
     */
    private boolean isBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfoList = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcessInfoList) {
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
}
