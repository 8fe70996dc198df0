/*
 * Keeps the app working in the background by looping the raw audio resource R.raw.slient through a
 * MediaPlayer that holds a partial wake lock, and by starting a KeepAliveThread bound to this
 * service. onCreate builds the player, onStartCommand starts it, and onDestroy stops and releases
 * it. UtilsContextOfGaode must be initialized before the service is created, because the player is
 * built from its context. Binding is not supported.
 */
package landavio.xm.landavio.ui.sport.outDoorSport.gaodelibrary;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.os.PowerManager;

import androidx.annotation.Keep;

import com.landavio.R;

import fitapp.base.main.ui.sport.outdoor.gaode.KeepAliveThread;

@Keep
public class GaodeLibraryService extends Service {

    public MediaPlayer mediaPlayer;
    public static boolean isRunning = false;
    public static boolean isCheck;
    public static final String Tag = "GaodeLibraryService";

    /**
     * 获取APP进程状态
     *
     * @return true 后台
     */
    public final boolean isBackground(Context context) {
        // Finds the entry whose process name equals the package name; any importance other than
        // IMPORTANCE_FOREGROUND counts as background. If no entry matches, the result is false.
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses()) {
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
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mediaPlayer = MediaPlayer.create(UtilsContextOfGaode.getContext(), R.raw.slient);
        // PARTIAL_WAKE_LOCK keeps the CPU running while the player plays, even with the screen
        // off.
        mediaPlayer.setWakeMode(UtilsContextOfGaode.getContext(), PowerManager.PARTIAL_WAKE_LOCK);
        mediaPlayer.setLooping(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (null != mediaPlayer) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        stopForeground(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (null != mediaPlayer) {
            mediaPlayer.start();
        }
        new KeepAliveThread(GaodeLibraryService.this).start();
        return super.onStartCommand(intent, flags, startId);
    }
}
