/*
 * Groups the callback interfaces for sport updates: elapsed time as an int count, distance as a
 * float, the running notification and the screen-off state, while the speed and calories callbacks
 * carry no value.
 */
package com.xm.landavio.sport.indoor.service;

import android.app.Notification;

import androidx.annotation.Keep;

@Keep
public interface SportLibraryListen {

    @Keep
    interface TimeListen {
        void getTime(int TimeCount);
    }

    @Keep
    interface SpeedListen {
        void getSpeed();
    }

    @Keep
    interface CaloriesListen {
        void getCalories();
    }

    @Keep
    interface DistanceListen {
        void getDistance(float distance);
    }

    @Keep
    interface NotificationListen {
        void getNotificationListen(Notification notification);
    }

    @Keep
    interface ScreenOffListen {
        void isScreenOff(boolean isCheck);
    }
}
