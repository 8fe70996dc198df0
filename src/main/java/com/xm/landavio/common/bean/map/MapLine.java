/*
 * Models one straight segment between two MapPoints and derives its length in metres, its leg
 * lengths, heading and interpolated points, with distances from AMapUtils.calculateLineDistance.
 * getLength caches length, which getSin and getCos read, and getPow reads the sin and cos those
 * two cache, so results depend on that call order. totalLength and isRotate are only stored here
 * for callers such as MapPath.
 */
package com.xm.landavio.common.bean.map;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.Locale;

public class MapLine {
    private double sin;
    private double cos;
    /**
     * Zero until getLength runs; getSin and getCos divide by it.
     */
    private float length;
    private MapPoint start;
    private MapPoint end;
    private boolean isRotate = true;
    /**
     * MapPath reads it as the distance from the path start to this segment's end.
     */
    private float totalLength;
    private float rotateAngle;

    public MapLine(LatLng start, LatLng end) {
        this.start = new MapPoint(start);
        this.end = new MapPoint(end);
    }

    /**
     * Keeps the given MapPoint objects, so they are shared with the caller.
     */
    public MapLine(MapPoint start, MapPoint end) {
        this.start = start;
        this.end = end;
    }

    /**
     * The acute angle from the two leg lengths is turned by the signs of the lat/lon differences
     * into a clockwise angle from north. For example, latitude rising and longitude falling gives
     * 360 minus the acute angle.
     */
    public float getAngle() {
        float verticalLength = getVerticalLength();
        float horizontalLength = getHorizontalLength();
        //这里的angle是锐角，范围是 0-90
        double angle = 0;
        // Guards the division; with both legs zero the heading stays 0.
        if (horizontalLength != 0) {
            angle = Math.toDegrees(Math.atan(verticalLength / horizontalLength));
        }
        if (horizontalLength == 0 && verticalLength != 0) {
            angle = 90;
        } else if (verticalLength == 0) {
            angle = 0;
        }
        // Example: legs of 100 m each give 45, and latitude falling with longitude rising turns it
        // into 180 - 45 = 135. Differences are rounded to 6 decimals, so smaller changes count as
        // zero here.
        if (getStartAndEndDiffLatitude() < 0) {
            angle = getStartAndEndDiffLongitude() < 0 ? angle + 180 : 180 - angle;
        } else if (getStartAndEndDiffLongitude() < 0) {
            angle = 360 - angle;
        }
        return (float) angle;
    }

    public double getCos() {
        float horizontalLength = getHorizontalLength();
        // Uses the length cached by getLength, so without an earlier getLength call the result is
        // -1.
        if (length != 0) {
            cos = horizontalLength / length;

        } else {
            cos = -1;
        }

        // Locale.US keeps a dot as the decimal separator, so parseDouble can read back the
        // 6-decimal rounding.
        return Double.parseDouble(String.format(Locale.US, "%.6f", cos));
    }

    public MapPoint getEnd() {
        return end;
    }

    /**
     * 水平距离
     *
     * @return 单位：米
     */
    public float getHorizontalLength() {
        // The corner point takes the end's latitude and the start's longitude, and the distance is
        // measured from the start to it.
        LatLng horizontal = new LatLng(end.getLatLng().latitude, start.getLatLng().longitude);
        return Float.parseFloat(String.valueOf(AMapUtils.calculateLineDistance(start.getLatLng(), horizontal)));
    }

    public float getLength() {
        // A null endpoint returns 0 and leaves the cached length as it was.
        if (start != null && end != null) {
            length = Float.parseFloat(String.valueOf(AMapUtils.calculateLineDistance(start.getLatLng(), end.getLatLng())));
        } else {
            return 0;
        }
        return length;
    }

    /**
     * Example on a 200 m line: 50 gives 0.25 and 250 gives 1. Negative input is not clamped.
     */
    public float getLengthPercent(float length) {
        if (length != 0) {
            if (length >= getLength()) {
                return 1;
            }
            return (float) length / getLength();
        } else {
            return 0;
        }

    }

    public MapPoint getPoint(float length) {
        float lengthPercent = getLengthPercent(length);
        double diffLatitude = getStartAndEndDiffLatitude();
        double diffLongitude = getStartAndEndDiffLongitude();
        // Linear in degrees: a start latitude of 30 with a difference of 0.002 at 0.25 gives
        // 30.0005. The new point keeps index 0.
        return new MapPoint(start.getLatLng().latitude + diffLatitude * lengthPercent, start.getLatLng().longitude + diffLongitude * lengthPercent);
    }

    public double getPow() {

        // Reads the cached sin and cos, which stay 0 until getSin and getCos run.
        return Double.parseDouble(String.format(Locale.US, "%.6f", Math.pow(sin, 2) + Math.pow(cos, 2)));
    }

    public float getRotateAngle() {
        // Recomputed on every call, replacing any value given to setRotateAngle.
        rotateAngle = getAngle();
        return rotateAngle;

    }

    /**
     * 计算sin
     */
    public double getSin() {
        float verticalLength = getVerticalLength();
        if (length != 0) {
            sin = verticalLength / length;
        } else {
            sin = -1;
        }

        return Double.parseDouble(String.format(Locale.US, "%.6f", sin));
    }

    public MapPoint getStart() {
        return start;
    }

    public double getStartAndEndDiffLatitude() {
        return Double.parseDouble(String.format(Locale.US, "%.6f", end.getLatLng().latitude - start.getLatLng().latitude));
    }

    public double getStartAndEndDiffLongitude() {
        return Double.parseDouble(String.format(Locale.US, "%.6f",end.getLatLng().longitude - start.getLatLng().longitude));
    }

    public float getTotalLength() {
        return totalLength;
    }

    /**
     * 垂直距离
     *
     * @return 单位：米
     */
    public float getVerticalLength() {
        LatLng vertical = new LatLng(end.getLatLng().latitude, start.getLatLng().longitude);
        return Float.parseFloat(String.valueOf(AMapUtils.calculateLineDistance(end.getLatLng(), vertical)));
    }

    public boolean isRotate() {
        return isRotate;
    }

    public void setEnd(MapPoint end) {
        this.end = end;
    }

    public void setRotate(boolean rotate) {
        isRotate = rotate;
    }

    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
    }

    public void setStart(MapPoint start) {
        this.start = start;
    }

    public void setTotalLength(float totalLength) {
        this.totalLength = totalLength;
    }

}
