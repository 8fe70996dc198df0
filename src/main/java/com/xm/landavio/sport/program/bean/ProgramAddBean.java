/*
 * Serializable value object for one stage of a program being built, holding speed, slope and time
 * that are set through the constructor and can be changed through setters.
 */
package com.xm.landavio.sport.program.bean;

import java.io.Serializable;

public class ProgramAddBean implements Serializable {

    private String title;
    private float speed;
    private int slope;
    private int time;

    /**
     * Takes speed first, then slope and time; all three are stored as given with no range check.
     */
    public ProgramAddBean(float speed,int slope,int time ) {
        this.speed = speed;
        this.slope = slope;
        this.time = time;
    }

    public int getSlope() {
        return slope;
    }

    public float getSpeed() {
        return speed;
    }

    public int getTime() {
        return time;
    }

    public void setSlope(int slope) {
        this.slope = slope;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
