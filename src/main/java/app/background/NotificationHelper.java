/*
 * Builds the ongoing workout notification from a custom RemoteViews layout, then picks one of
 * three Notification.Builder paths by API level. The layout shows either a "running" line or the
 * elapsed time and distance. The NotificationManager fetched while building is kept in nm, so
 * cancelAll only has an effect after at least one build. Each returned notification carries
 * FLAG_NO_CLEAR, and tapping it opens the given Activity class.
 */
package app.background;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import com.landavio.R;
import com.xm.landavio.FsApplication;

public class NotificationHelper {
    public static NotificationManager nm;


    //应用的名字
    public static synchronized String getAppLabel(Context context) {
        // Reads the application label resource through the package info. Any failure is printed
        // and null is returned, which the caller's string concatenation turns into the text
        // "null".
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            int labelRes = pi.applicationInfo.labelRes;
            return (context.getResources().getString(labelRes));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * @param context     上下文
     * @param time        运动时间
     * @param distance    运动距离
     * @param cls         推送Activity,供点击通知跳转
     * @param icon        通知栏图标，根据状态改变
     */
    @SuppressLint("NewApi")
    public static Notification buildRunningNotification(Context context, String time, String distance,
            Class<?> cls, int icon) {
        // Stored statically so cancelAll can later use the same manager.
        nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent notificationIntent = new Intent(context, cls);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across repeated builds
        // and refreshes its intent data instead of creating new ones.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        //RemoteViews远程视图显示自定义通知栏
        RemoteViews customView =
                new RemoteViews(context.getPackageName(), R.layout.notification_layout);
        // Sets the state icon, then toggles the layout. Only the exact time "00:00:00" hides the
        // time and distance rows and shows the running label. Any other value, null included,
        // shows time and distance.
        customView.setImageViewResource(R.id.logoIV, icon);
        //  定义是否运动了
        if (("00:00:00").equals(time)) {
            //  00:00:00 - 初始化状态

            customView.setViewVisibility(R.id.timeLy, View.GONE);
            customView.setViewVisibility(R.id.distanceLy, View.GONE);
            customView.setViewVisibility(R.id.isgoingTv, View.VISIBLE);
            customView.setTextViewText(R.id.isgoingTv,
                    getAppLabel(context) + "正在运行");
        } else {
            // 已经运动了--重新设置状态
            customView.setViewVisibility(R.id.timeLy, View.VISIBLE);
            customView.setViewVisibility(R.id.distanceLy, View.VISIBLE);
            customView.setViewVisibility(R.id.isgoingTv, View.GONE);
            customView.setTextViewText(R.id.timeTv, time);

            customView.setTextViewText(R.id.disTv, distance);
        }

        // Branches by SDK level; below API 11 no branch matches and the method returns null.
        int apilevel = Build.VERSION.SDK_INT;
        // API 11 - 15
        if (apilevel >= 11 && apilevel < 16) {
            Notification.Builder builder = new Notification.Builder(context).setContent(customView);

            builder.setSmallIcon(icon);
            builder.setWhen(System.currentTimeMillis());
            builder.setDefaults(64);
            builder.setAutoCancel(false);
            builder.setContentIntent(pendingIntent);
            // getNotification is the pre-API-16 way to obtain the built notification.
            Notification notification = builder.getNotification();
            notification.flags |=
                    Notification.FLAG_NO_CLEAR; //FLAG_NO_CLEAR 通知不能被清除
            return notification;

            // API 16 - 25
        } else if (apilevel >= 16 && apilevel < 26) {
            Notification.Builder builder = new Notification.Builder(context).setContent(customView);
            builder.setSmallIcon(icon);
            builder.setAutoCancel(true);
            // The later setAutoCancel(false) is the value that takes effect.
            builder.setAutoCancel(false);
            builder.setDefaults(64);
            builder.setWhen(System.currentTimeMillis());
            builder.setContentIntent(pendingIntent);
            Notification notification = builder.build();
            notification.flags |= Notification.FLAG_NO_CLEAR;
            return notification;
        } else if (apilevel >= 26) {//兼容8.0

            NotificationChannel mChannel;
            // Channel id "2" must match the id given to the channel-aware builder constructor
            // below.
            String id = "2";
            CharSequence name = FsApplication.getAppContext().getString(R.string.k_sport);
            // High importance, with lights, badge, vibration and sound turned off below, so the
            // channel shows prominently but silently.
            int importance = NotificationManager.IMPORTANCE_HIGH;
            mChannel = new NotificationChannel(id, name, importance);

            //通道声音震动设置
            mChannel.enableLights(false);
            mChannel.setLightColor(Color.GREEN);
            mChannel.setShowBadge(false);
            mChannel.setVibrationPattern(null);
            mChannel.enableVibration(false);
            mChannel.setSound(null, null);
            // Called on each build; creating a channel with an existing id does not duplicate it.
            nm.createNotificationChannel(mChannel);

            Notification.Builder builder = new Notification.Builder(context,"2").setContent(customView);
            // setOnlyAlertOnce keeps repeated posts of this notification from alerting again.
            builder.setSmallIcon(icon)
                    .setAutoCancel(false)
                    .setWhen(System.currentTimeMillis())
                    .setSound(null)
                    .setVibrate(null)
                    .setOnlyAlertOnce(true)
                    .setContentIntent(pendingIntent);
            builder.setDefaults(64);
            Notification notification = builder.build();
            // Clears the defaults set on the builder just before, so the built notification
            // requests no default sound, vibration or lights.
            notification.defaults = 0;

            notification.flags |=Notification.FLAG_NO_CLEAR;
            return notification;
        }
        return null;
    }

    public static void cancelAll() {
        if (nm != null) {
            nm.cancelAll();
        }
    }
}
