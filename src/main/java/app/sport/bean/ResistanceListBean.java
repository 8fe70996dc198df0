/*
 * Holds one resistance level at a float distance, mutable and Java-serializable, with no toString
 * override.
 */
package app.sport.bean;

import java.io.Serializable;

public class ResistanceListBean implements Serializable {
    /*
     * 不同距离的阻力
     */
    private int resistance;//阻力
    private float distance;//距离

    /**
     * Resistance is the first argument, even though distance is assigned first.
     */
    public ResistanceListBean(int r, float d) {
        distance = d;
        resistance = r;
    }

    public float getDistance() {
        return distance;
    }

    public int getResistance() {
        return resistance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setResistance(int resistance) {
        this.resistance = resistance;
    }
}
