/*
 * Models a straight segment between two map coordinates and derives its length in metres, the
 * point a given distance along it, and its compass bearing. Distances come from
 * AMapUtils.calculateLineDistance. Positions along the line are linear interpolation of latitude
 * and longitude. getCos and getSin divide by the length field, which only getLength fills in.
 * getPow reads the sin and cos fields those two leave behind. So calling getLength, then getCos
 * and getSin, then getPow changes what each returns.
 */
package com.xm.landavio.data.map;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.xm.blue.util.DataUtil;

/**
 * 两点坐标确定一条线
 *
 */
public class FSMapLine {

    private FSMapPoint start;
    private FSMapPoint end;
    /**
     * Cache of the last getLength result; it stays 0 until getLength runs, and getCos and getSin
     * read it.
     */
    private float length;
    private float totalLength;
    private double cos;
    private double sin;
    private float rotateAngle;
    private boolean isRotate = true;

    public FSMapLine(LatLng start, LatLng end) {
        this.start = new FSMapPoint(start);
        this.end = new FSMapPoint(end);
    }

    public FSMapLine(FSMapPoint start, FSMapPoint end) {
        this.start = start;
        this.end = end;
    }

    public boolean isRotate() {
        return isRotate;
    }

    /**
     * Recomputes the bearing on every call and overwrites any value stored through setRotateAngle.
     */
    public float getRotateAngle() {
        rotateAngle = getAngle();
        return rotateAngle;
    }

    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
    }

    public void setRotate(boolean rotate) {
        isRotate = rotate;
    }

    public float getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(float totalLength) {
        this.totalLength = totalLength;
    }

    public FSMapPoint getStart() {
        return start;
    }

    public void setStart(FSMapPoint start) {
        this.start = start;
    }

    public FSMapPoint getEnd() {
        return end;
    }

    public void setEnd(FSMapPoint end) {
        this.end = end;
    }

    /**
     * 获取长度，单位：m
     *
     */
    public float getLength() {
        // A missing endpoint yields 0 rather than failing.
        if (start == null || end == null) return 0f;
        length = AMapUtils.calculateLineDistance(start.getLatLng(), end.getLatLng());
        return length;
    }

    /**
     * 根据移动距离求点坐标
     *
     */
    public FSMapPoint getPoint(float len) {
        // Example: a 200 m line asked for 50 m gives per 0.25. With start (30, 120) and latitude
        // and longitude differences of 0.002 each, the result is (30.0005, 120.0005).
        float per = getLengthPercent(len);
        double latDiff = getStartAndEndDiffLatitude();
        double lngDiff = getStartAndEndDiffLongitude();
        double lat = start.getLatLng().latitude + getStartAndEndDiffLatitude() * per;
        double lng = start.getLatLng().longitude + getStartAndEndDiffLongitude() * per;
        return new FSMapPoint(lat, lng);
    }

    /**
     * 返回已经移动的量占总长度的比例
     *
     */
    public float getLengthPercent(float len) {
        // Gives 0 for len 0 and 1 once len reaches the length, so any positive len on a
        // zero-length line gives 1. Otherwise it is len divided by the length; a negative len
        // falls through to a negative ratio.
        return len != 0 ? len >= getLength() ? 1 : len / getLength() : 0;
    }

    /**
     * 纬度的差
     *
     */
    public double getStartAndEndDiffLatitude() {
        return DataUtil.getFloat((float) (end.getLatLng().latitude - start.getLatLng().latitude), 6);
    }

    /**
     * 经度的差
     *
     */
    public double getStartAndEndDiffLongitude() {
        return DataUtil.getFloat((float) (end.getLatLng().longitude - start.getLatLng().longitude), 6);
    }

    /**
     * 获取夹角的余弦，由水平方向指向侧点
     *
     */
    public double getCos() {
        // x joins two points sharing a longitude, so it is the north-south leg and the ratio is
        // the cosine of the bearing from north. The result is -1 while the cached length is still
        // 0.
        float x = getHorizontalLength();
        if (length != 0)
            cos = x / length;
        else cos = -1;
        return DataUtil.getFloat((float) cos, 6);
    }

    /**
     * 获取夹角的正弦，由水平方向指向侧点
     *
     */
    public double getSin() {
        // y runs along the end's latitude, the east-west leg. As with getCos, the cached length
        // must already be set, or the result is -1.
        float y = getVerticalLength();
        if (length != 0)
            sin = y / length;
        else sin = -1;
        return DataUtil.getFloat((float) sin, 6);
    }

    /**
     * 获取侧点距离端点X轴直线距离，单位：m
     *
     */
    public float getVerticalLength() {
        // The corner point shares the end's latitude, so this distance is the east-west leg of the
        // right triangle formed with the start.
        LatLng end = new LatLng(this.end.getLatLng().latitude, this.start.getLatLng().longitude);
        return AMapUtils.calculateLineDistance(this.end.getLatLng(), end);
    }

    /**
     * 获取侧点距离端点Y轴直线距离，单位：m
     *
     */
    public float getHorizontalLength() {
        // Same corner point; it shares the start's longitude, so this distance is the north-south
        // leg.
        LatLng Y = new LatLng(this.end.getLatLng().latitude, this.start.getLatLng().longitude);
        return AMapUtils.calculateLineDistance(this.start.getLatLng(), Y);
    }

    /**
     * 根据方向获取对应的角度
     *
     */
    public float getAngle() {
        float x = getVerticalLength();
        float y = getHorizontalLength();
        double radio = 0;
        //防止出现y=0，导致分母为0的情况
        radio = y != 0 ? x / y : 0;
        // atan of east-west over north-south gives the angle from north in 0–90 degrees; for
        // example, legs of 100 m each give 45.
        radio = Math.atan(radio);
        double angle = Math.toDegrees(radio);
        // Replaces the guarded ratio. A purely east-west line becomes 90, and a purely north-south
        // line, or coincident points, becomes 0 before the quadrant step.
        if (y == 0 && x != 0) {
            angle = 90;
        } else if (x == 0) {
            angle = 0;
        }
        // Turned into a clockwise angle from north using the signs of the rounded differences;
        // north-east keeps the base angle. Example: both differences negative with base 30 gives
        // 210.
        if (getStartAndEndDiffLatitude() < 0) {
            if (getStartAndEndDiffLongitude() < 0) {
                angle = angle + 180;
            } else {
                angle = 180 - angle;
            }
        } else if (getStartAndEndDiffLongitude() < 0) {
            angle = 360 - angle;
        }
        return (float) angle;
    }

    /**
     * 获取平面角度的大小，用于求角度的判断
     *
     */
    public double getPow() {
        // Squares and sums the sin and cos fields as the last getSin and getCos calls left them;
        // called first, it uses their initial 0 values.
        return DataUtil.getFloat((float) (Math.pow(sin, 2) + Math.pow(cos, 2)), 6);
    }

}
