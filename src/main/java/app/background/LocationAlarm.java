/*
 * Schedules a repeating wake-up broadcast with action "LOCATION" and cancels it. Both methods
 * share the intent, the pending intent and the alarm manager through static fields.
 */
package app.background;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.xm.landavio.utils.UtilsContext;

public class LocationAlarm {

    public  static PendingIntent alarmPendingIntent;
    public static AlarmManager alarmManager;
    public static Intent alarmIntent;

    public static void startLocationAlarm() {

        // A non-null alarmIntent marks the alarm as started, so repeated calls do not reschedule
        // it. cancelLocationAlarm clears it, which allows a new start.
        if (alarmIntent == null) {

            alarmIntent = new Intent();
            alarmIntent.setAction("LOCATION");

            alarmPendingIntent =
                    PendingIntent.getBroadcast(UtilsContext.getContext(), 0, alarmIntent, 0);

            alarmManager = (AlarmManager) UtilsContext.getContext()
                    .getSystemService(Context.ALARM_SERVICE);

            if (alarmManager != null) {

                // Elapsed-realtime wake-up alarm: the first broadcast comes about 1 second from
                // now, then one every 3000 ms.
                alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                        SystemClock.elapsedRealtime() + 1000, 3 * 1000, alarmPendingIntent);
            }
        }
    }

    public static void cancelLocationAlarm() {

        if (alarmManager != null) {

            alarmManager.cancel(alarmPendingIntent);

            alarmManager = null;
            alarmPendingIntent = null;
            alarmIntent = null;
        }
    }
}
