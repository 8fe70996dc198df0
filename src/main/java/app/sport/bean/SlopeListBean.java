/*
 * Holds one slope value at a float distance, mutable and Java-serializable.
 */
package app.sport.bean;

import java.io.Serializable;

public class SlopeListBean implements Serializable {
    /*
     * 坡度列表
     */
    private float distance;//距离
    private int slope;//坡度

    /**
     * Slope comes first and distance second, matching ResistanceListBean's argument order.
     */
    public SlopeListBean(int s, float d) {
        distance = d;
        slope = s;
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
