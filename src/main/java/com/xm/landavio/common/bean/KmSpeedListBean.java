/*
 * Serializable pair of an average pace and a distance, both floats; toString prints both values in
 * a readable form.
 */
package com.xm.landavio.common.bean;

import java.io.Serializable;

public class KmSpeedListBean implements Serializable {
   //平均配速
    private float speed;
    //距离
    private float distance;

    /**
     * Arguments go speed first, then distance, in the same order as the fields.
     */
    public KmSpeedListBean(float speed, float distance) {
        this.speed = speed;
        this.distance = distance;
    }

    public float getDistance() {
        return distance;
    }

    public float getSpeed() {
        return speed;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    @Override
    public String toString() {
        return "KmSpeedListBean{" +
                "speed=" + speed +
                ", distance=" + distance +
                '}';
    }
}
