/*
 * Serializable record of one heart-rate reading as an int together with a float time value, both
 * set in the constructor and replaceable through the setters.
 */
package com.xm.landavio.common.bean;

import java.io.Serializable;

public class HeartListBean implements Serializable {

    private int heart;
    private float time;

    public HeartListBean(int heart, float time) {
        this.heart = heart;
        this.time = time;
    }

    public int getHeart() {
        return heart;
    }

    public float getTime() {
        return time;
    }

    public void setHeart(int heart) {
        this.heart = heart;
    }

    public void setTime(float time) {
        this.time = time;
    }
}
