/*
 * Runs the keep-alive loop as a foreground service that MapEntity starts and stops: a looping
 * MediaPlayer on R.raw.slient with a partial wake lock, plus a worker thread. Every 5 seconds the
 * worker broadcasts MapEntity.SPORT_ACTION while the app is not in the foreground, and re-posts
 * MapEntity.notification as foreground notification id 1. Each start command replaces the worker
 * recorded in loopThread. A worker keeps looping only while isCheck is true and it is still the
 * recorded one.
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
import com.xm.landavio.utils.UtilsContext;

import java.util.List;

@Keep
public class MapSportService extends Service {

    public static final String Tag = "GaodeLibraryService";
    public static boolean isCheck = false;
    public static boolean isRunning = false;
    private MediaPlayer mediaPlayer;
    /**
     * Volatile so each worker sees the replacement or the null written by onStartCommand and
     * onDestroy on the main thread.
     */
    private volatile Thread loopThread;

    public MapSportService() {
    }

    private boolean isBackground(Context context) {
        ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfos =
                activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessInfos) {
            if (appProcessInfo.processName.equals(context.getPackageName())) {
                if (appProcessInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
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
        mediaPlayer = MediaPlayer.create(UtilsContext.getContext(), R.raw.slient);
        mediaPlayer.setWakeMode(UtilsContext.getContext(), PowerManager.PARTIAL_WAKE_LOCK);
        mediaPlayer.setLooping(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the field before interrupting makes the woken worker fail its loop check and
        // exit instead of sleeping again.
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
    public int onStartCommand(Intent intent, int flags, final int startId) {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }

        // Each call starts a fresh worker; the previous one sees it is no longer loopThread after
        // its current sleep and stops, so repeated starts do not pile up loops.
        Thread thread = new Thread() {
            @Override
            public void run() {
                while (isCheck && loopThread == this) {
                    try {
                        if (isBackground(UtilsContext.getContext())) {
                            Intent locationIntent = new Intent();
                            locationIntent.setAction(MapEntity.SPORT_ACTION);
                            MapSportService.this.sendBroadcast(locationIntent);
                        }
                        MapSportService.this.startForeground(1, MapEntity.notification);
                        Thread.sleep(5000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        loopThread = thread;
        thread.start();

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }


}
