/*
 * Holds a coordinate as latitude and longitude plus a LatLng built from them, and an index that
 * MapPath.getMapPoint sets to the segment it found. The index is 0 unless setIndex is called.
 */
package com.xm.landavio.common.bean.map;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

public class MapPoint {
    private double latitude;//纬度
    private double longitude;//经度
    private LatLng latLng;
    private int index;

    public MapPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        latLng = new LatLng(latitude, longitude);

    }

    /**
     * Copies the values into a new LatLng instead of keeping the given object.
     */
    public MapPoint(LatLng latLng) {
        this.latitude = latLng.latitude;
        this.longitude = latLng.longitude;
        this.latLng = new LatLng(latitude, longitude);
    }

    public MapPoint(LatLonPoint point) {
        this.latitude = point.getLatitude();
        this.longitude = point.getLongitude();
        this.latLng = new LatLng(latitude, longitude);
    }

    public int getIndex() {
        return index;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
