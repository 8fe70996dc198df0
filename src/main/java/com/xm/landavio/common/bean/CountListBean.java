/*
 * Serializable pair of a step count and a time value, both plain ints with no unit given, with a
 * readable toString.
 */
package com.xm.landavio.common.bean;

import java.io.Serializable;

/**
 * Fields are mutable through setters, so a shared instance can change after it is serialized or
 * passed on.
 */
public class CountListBean implements Serializable {
    private int step;
    private int time;

    public CountListBean(int step, int time) {
        this.step = step;
        this.time = time;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "CountListBean{" +
                "step=" + step +
                ", time=" + time +
                '}';
    }
}
