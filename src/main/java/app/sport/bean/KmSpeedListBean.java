/*
 * Holds one speed reading tied to a distance, both floats, mutable and Java-serializable.
 */
package app.sport.bean;

import java.io.Serializable;

public class KmSpeedListBean implements Serializable {
    /*
     * 速度和距离的数据
     */
    private float speed;//速度
    private float distance;//距离

    /**
     * Takes speed first, then distance; swapped arguments still compile because both are float.
     */
    public KmSpeedListBean(float s, float d) {
        speed = s;
        distance = d;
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
