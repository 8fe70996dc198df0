/*
 * Holds one heart-rate sample, an integer rate with a float time, mutable and Java-serializable.
 */
package app.sport.bean;

import java.io.Serializable;

public class HeartListBean implements Serializable {
    /*
     * 心率列表数据
     */
    private int heart;//心率
    /**
     * Time is a float here, unlike the integer time in CountListBean.
     */
    private float time;//时间

    public HeartListBean(int h, float t) {
        heart = h;
        time = t;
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

    @Override
    public String toString() {
        return "HeartListBean{" +
                "heart=" + heart +
                ", time=" + time +
                '}';
    }
}
