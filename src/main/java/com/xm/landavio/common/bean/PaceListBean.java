/*
 * Serializable pair of a float pace and an integer distance; distance is an int here, while
 * KmSpeedListBean and SlopeListBean store distance as a float.
 */
package com.xm.landavio.common.bean;

import java.io.Serializable;

/**
 *
 *  每公里的步幅集合
 *
 */
public class PaceListBean implements Serializable {
    //每公里的步幅
    private float pace;
    //公里数
    private int distance;

    /**
     * Takes pace first, then the whole-number distance.
     */
    public PaceListBean(float pace, int distance) {
        this.pace = pace;
        this.distance = distance;
    }

    public int getDistance() {
        return distance;
    }

    public float getPace() {
        return pace;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setPace(float pace) {
        this.pace = pace;
    }

    @Override
    public String toString() {
        return "PaceListBean{" +
                "pace=" + pace +
                ", distance=" + distance +
                '}';
    }
}
