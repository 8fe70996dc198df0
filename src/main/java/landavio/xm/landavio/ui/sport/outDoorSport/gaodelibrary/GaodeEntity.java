/*
 * Wraps an AMap location client that is set to report a fix every 2000 ms, plus a one-second
 * main-thread tick that runs between startTrace and stopTrace. Each fix is passed to
 * locationListen, and while tracing drawTraceListen is also asked to redraw. Each tick adds one to
 * the second count, then reports that count to timeListen and the current sumDistance_m to
 * distanceListen. Nothing here adds up distance; only setSumDistance_m changes it. startTrace also
 * rebuilds the static notification and starts GaodeLibraryService with its isCheck flag set, and
 * stopTrace clears the flag and stops the service.
 */
package landavio.xm.landavio.ui.sport.outDoorSport.gaodelibrary;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import androidx.core.app.NotificationCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/** The AMap run tracker: locates, counts the run's seconds once tracing starts, hands on each fix and the distance summed by the run screen, and keeps the keep-alive service running meanwhile. */
public class GaodeEntity implements AMapLocationListener {

    /**
     * Each startTrace rebuilds this with a zeroed time and distance. Being static, it is shared by
     * every instance and outlives them.
     */
    public static Notification notification;

    public final Context context;
    public final Class<?> activityClass;
    public final int iconRes;
    /**
     * Bound to the main looper, so tick and every listener it calls run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final AMapLocationClient locationClient;
    public OnGaodeLibraryListen.LocationListen locationListen;
    public OnGaodeLibraryListen.DrawTraceListen drawTraceListen;
    public OnGaodeLibraryListen.TimeListen timeListen;
    public OnGaodeLibraryListen.DistanceListen distanceListen;
    public boolean tracing;
    public double sumDistance_m;
    /**
     * Neither startTrace nor stopTrace resets this, so a second trace carries on from the last
     * count.
     */
    public int seconds;
    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            seconds++;
            if (timeListen != null) {
                timeListen.getTime(seconds);
            }
            if (distanceListen != null) {
                distanceListen.getDistance(sumDistance_m);
            }
            // The tick re-posts itself after the listeners return, so it repeats until stopTrace
            // removes it, and time spent in the listeners lengthens each period.
            handler.postDelayed(this, 1000);
        }
    };

    public GaodeEntity(Context context, Class<?> activityClass, int iconRes) {
        this.context = context;
        this.activityClass = activityClass;
        this.iconRes = iconRes;
        // The application context is used so the client does not hold on to the screen that
        // created it.
        locationClient = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setInterval(2000);
        locationClient.setLocationOption(option);
        // Construction only configures the client; no fixes arrive until startLocation is called.
        locationClient.setLocationListener(this);
    }

    public void setLocationListen(OnGaodeLibraryListen.LocationListen listen) {
        locationListen = listen;
    }

    public void setDrawTraceListen(OnGaodeLibraryListen.DrawTraceListen listen) {
        drawTraceListen = listen;
    }

    public void setTimeListen(OnGaodeLibraryListen.TimeListen listen) {
        timeListen = listen;
    }

    public void setDistanceListen(OnGaodeLibraryListen.DistanceListen listen) {
        distanceListen = listen;
    }

    public double getSumDistance_m() {
        return sumDistance_m;
    }

    public void setSumDistance_m(double sumDistance_m) {
        this.sumDistance_m = sumDistance_m;
    }

    public boolean isTracing() {
        return tracing;
    }

    public void startLocation() {
        locationClient.startLocation();
    }

    public void closeLocation() {
        locationClient.stopLocation();
    }

    public void startTrace() {
        // Without this guard a second call would post another tick, and the seconds would then
        // count twice as fast.
        if (tracing) {
            return;
        }
        tracing = true;
        notification = buildNotification("00:00:00", "0");
        GaodeLibraryService.isCheck = true;
        context.startService(new Intent(context, GaodeLibraryService.class));
        handler.postDelayed(tick, 1000);
    }

    public void stopTrace() {
        tracing = false;
        // Not guarded, so calling it when not tracing just repeats the same no-op removal and
        // service stop.
        handler.removeCallbacks(tick);
        GaodeLibraryService.isCheck = false;
        context.stopService(new Intent(context, GaodeLibraryService.class));
    }

    /** The running notification: the time and distance, opening the run screen. */
    public Notification buildNotification(String time, String distance) {
        // A tap on the notification opens activityClass; the PendingIntent is immutable and uses
        // request code 0.
        PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, activityClass), PendingIntent.FLAG_IMMUTABLE);
        // On Android 8 and later the notification only shows if a channel with id "sport" exists.
        // setOngoing keeps the user from swiping it away.
        return new NotificationCompat.Builder(context, "sport").setSmallIcon(iconRes).setContentTitle(time)
                .setContentText(distance).setContentIntent(open).setOngoing(true).build();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location == null) {
            return;
        }
        if (locationListen != null) {
            locationListen.getCurrentGaodeLocation(location);
        }
        // Fixes reach locationListen whether or not a trace is running; only the redraw depends on
        // tracing.
        if (tracing && drawTraceListen != null) {
            drawTraceListen.drawTrace();
        }
    }
}
