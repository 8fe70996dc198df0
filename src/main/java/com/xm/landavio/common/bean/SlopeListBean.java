/*
 * Serializable pair of an integer slope and a float distance.
 */
package com.xm.landavio.common.bean;

import java.io.Serializable;

public class SlopeListBean implements Serializable {

    //距离
    private float distance;
    //坡度
    private int slope;

    /**
     * Takes slope first and distance second, the reverse of the order the fields are declared in,
     * so arguments must follow the parameter list.
     */
    public SlopeListBean(int slope, float distance) {
        this.distance = distance;
        this.slope = slope;
    }

    public float getDistance() {
        return distance;
    }

    public int getSlope() {
        return slope;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setSlope(int slope) {
        this.slope = slope;
    }
}
