/*
 * Serializable holder for a track: its final distance, highest and lowest elevation, and the list
 * of coordinate points, all read and written through plain getters and setters.
 */
package com.dravitro.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 *
 * 跑道实体类
 *
 */
public class MyIndoorMap implements Serializable {
    private int maxDistance; // 最终距离
    private  double maxHigh;// 最高高程
    private  double minHigh;// 最低高程
    private ArrayList<LatLngHei> latLngHeis;//  坐标轴坐标


    public MyIndoorMap(double maxHigh, int maxDistance, ArrayList<LatLngHei> latLngHeis, double maxHigh2) {
        super();
        this.maxDistance = maxDistance;
        this.latLngHeis = latLngHeis;
        this.minHigh = maxHigh;
        this.maxHigh = maxHigh2;

    }
    /**
     * Leaves the point list null and the numbers at zero until the setters run.
     */
    public MyIndoorMap(){

    }
    /**
     * Returns and stores the list reference itself, so callers share it with this object.
     */
    public ArrayList<LatLngHei> getLatLngs() {
        return latLngHeis;
    }
    public void setLatLngs(ArrayList<LatLngHei> latLngHeis) {
        this.latLngHeis = latLngHeis;
    }
    public int getDistance() {
        return maxDistance;
    }
    public void setDistance(int distance) {
        this.maxDistance = distance;
    }
    public double getMaxHigh() {
        return maxHigh;
    }
    public void setMaxHigh(double maxHigh) {
        this.maxHigh = maxHigh;
    }
    public double getMinHigh() {
        return minHigh;
    }

    public void setMinHigh(double minHigh) {
        this.minHigh = minHigh;
    }

}
