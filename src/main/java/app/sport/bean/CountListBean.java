/*
 * Holds one step-count sample paired with an integer time, mutable and Java-serializable.
 */
package app.sport.bean;

import java.io.Serializable;

public class CountListBean implements Serializable {
    private int step;
    private int time;//时间

    /**
     * Argument order is step, then time.
     */
    public CountListBean(int s, int t) {
        step = s;
        time = t;
    }

    public int getStep() {
        return step;
    }

    public int getTime() {
        return time;
    }

    public void setStep(int step) {
        this.step = step;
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
