/*
 * Groups the callbacks MapEntity calls: a location fix, a trace redraw while tracing, elapsed
 * seconds and summed distance from each one-second tick, and screen on/off state; MapEntity can
 * also store a notification callback.
 */
package com.xm.landavio.sport.outdoor.helper.service;

import android.app.Notification;

import androidx.annotation.Keep;

import com.amap.api.location.AMapLocation;

/**
 * 地图运动记录监听者
 */
@Keep
public interface OnMapSportListen {
    @Keep
    interface LocationListen {
        @Keep
        void getLocation(AMapLocation location);
    }

    interface DrawTraceListen {
        void draw();
    }

    @Keep
    interface NotificationListen {
        void getNotificationListen(Notification notification);
    }

    @Keep
    public interface ScreenOffListen {
        public void isScreenOff(boolean isScreenOff);
    }

    @Keep
    interface TimeListen {
        void getTime(int second);
    }

    @Keep
    interface DistanceListen {
        void getDistance(float distance);
    }

}
