/*
 * Holds one pace value, a float, tied to an integer distance; mutable and Java-serializable.
 */
package app.sport.bean;

import java.io.Serializable;

public class PaceListBean implements Serializable {
    private float pace;//配速
    /**
     * Distance is an integer here, whereas the speed, resistance and slope beans store it as a
     * float.
     */
    private int distance;//距离

    public PaceListBean(float p, int d) {
        pace = p;
        distance = d;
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
