/*
 * Registers two Android notification channels and hands out notification builders that are already
 * filled with the app name, the current time and the logo as small and large icon. The shared
 * instance sits in the nested holder class, which the JVM initialises on first access, so the
 * constructor's channel setup runs before the first builder is returned through getInstance.
 * Callers add their own content to a builder and post it.
 */
package app.notification;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.landavio.R;
import com.xm.landavio.FsApplication;

public class NotificationHelper {

    /**
     * Every construction registers the channels again, including the shared instance built inside
     * the holder.
     */
    public NotificationHelper() {
        createChannels();
    }

    public static class InstanceHolder {
        public static final NotificationHelper instance = new NotificationHelper();

        public static NotificationHelper getInstance() {
            return instance;
        }
    }


    public static NotificationHelper getInstance() {
        return InstanceHolder.getInstance();
    }

    public NotificationCompat.Builder buildDefaultNotification() {
        return buildNotification("system");
    }

    /**
     * The channel id matters only on API 26 and later; NotificationCompat ignores it on older
     * releases, where createChannels does nothing.
     */
    public NotificationCompat.Builder buildNotification(String channelId) {

        // The application context is used, so the builder holds no reference to an activity.
        Context context = FsApplication.getAppContext();

        return new NotificationCompat.Builder(context, channelId)
                .setContentTitle(context.getString(R.string.app_name))
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.logo)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo));
    }

    public final void createChannels() {
        // Notification channels exist only from Android 8.0, so below that the method returns
        // without calling the API.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        // "other" has minimal importance and no launcher badge, while "system" (the channel
        // buildDefaultNotification uses) has high importance and shows a badge.
        createChannel("other", "其他消息", NotificationManager.IMPORTANCE_MIN, false);
        createChannel("system", "系统通知", NotificationManager.IMPORTANCE_HIGH, true);
    }

    @TargetApi(Build.VERSION_CODES.O)
    public final void createChannel(String id, String name, int importance, boolean showBadge) {

        NotificationChannel channel = new NotificationChannel(id, name, importance);
        channel.setShowBadge(showBadge);

        NotificationManager notifyManager = (NotificationManager) FsApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // getSystemService may return null, in which case the channel is simply not created.
        if (notifyManager != null) {
            notifyManager.createNotificationChannel(channel);
        }
    }


}
