/*
 * Serializable heart-rate sample paired with a float time, so time points can be fractional. Both
 * values are mutable through setters.
 */
package landavio.xm.landavio.bean;

import java.io.Serializable;

public class HeartListBean implements Serializable {
    public int heart;
    public float time;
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
