/*
 * Converts route coordinates between string pair lists, AMap point types and JSON, splits a path
 * into measured segments, picks gradient colors and fits the map camera around a set of points.
 * Coordinate pairs are ordered longitude first, both in the string lists read here and in the JSON
 * written by toJsonArray, while LatLng and LatLonPoint take latitude first.
 */
package app.util2;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONArray;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.services.core.LatLonPoint;
import com.xm.landavio.common.bean.map.MapLine;
import com.xm.landavio.common.bean.map.MapPoint;

import java.util.ArrayList;
import java.util.List;

public class MapUtil {

    /**
     * 按比例在给定颜色之间插值
     */
    public static int interpolateColor(float fraction, int[] rgbs) {
        // Each packed int is split into red, green and blue channels from 0 to 255, taken from
        // bits 16–23, 8–15 and 0–7; any alpha byte is ignored.
        float[][] rgbArrays = new float[rgbs.length][3];
        for (int i = 0; i < rgbs.length; i++) {
            rgbArrays[i][0] = (rgbs[i] & 0xff0000) >> 16;
            rgbArrays[i][1] = (rgbs[i] & 0xff00) >> 8;
            rgbArrays[i][2] = (rgbs[i] & 0xff);
        }

        float[] bgr = new float[3];

        for (int i = 0; i < 3; i++) {
            for (int k = 0; k < rgbArrays.length; k++) {
                // With n colors the stops sit at k/(n-1), so fraction runs from 0 to 1. A fraction
                // exactly on a stop, or a single color, takes that stop's channels unchanged.
                if (rgbArrays.length == 1 || fraction == k / (rgbArrays.length - 1f)) {
                    bgr = rgbArrays[k];
                    break;
                } else if (fraction > k / (rgbArrays.length - 1f) && fraction < (k + 1) / (rgbArrays.length - 1f)) {
                    // This interpolates linearly inside the segment from stop k to stop k+1.
                    // Example with red then blue and fraction 0.25: red = 255 - 255 * 0.25 =
                    // 191.25 and blue = 0 + 255 * 0.25 = 63.75, giving rgb(191, 0, 63).
                    bgr[i] = (rgbArrays[k][i] - (rgbArrays[k][i] - rgbArrays[k + 1][i]) * (fraction - k / (rgbArrays.length - 1f)) * (rgbArrays.length - 1f));
                }
            }
        }

        // The int casts truncate. A fraction below 0 or above 1 matches no branch, and an empty
        // rgbs builds no stops, so both cases return black.
        return Color.rgb((int) bgr[0], (int) bgr[1], (int) bgr[2]);
    }

    public static List<LatLng> toLatLngList(List<List<String>> tempStartList) {
        List<LatLng> latLonPointList = new ArrayList<>();
        for (int i = 0; i < tempStartList.size(); i++) {
            List<String> tempStart = tempStartList.get(i);
            double longitude = 0;
            double latitude = 0;
            for (int j = 0; j < tempStart.size(); j++) {
                // Only pairs of exactly two strings are parsed. Any other size leaves both values
                // at 0, yet the point is still added at latitude 0, longitude 0. A non-numeric
                // string makes Double.valueOf throw NumberFormatException.
                if (tempStart.size() == 2) {
                    if (j == 0) {
                        longitude = Double.valueOf(tempStart.get(j));
                    }
                    if (j == 1) {
                        latitude = Double.valueOf(tempStart.get(j));
                    }
                }
            }
            // The pair is stored longitude first, but LatLng takes latitude first, hence the
            // swapped order.
            latLonPointList.add(new LatLng(latitude, longitude));
        }
        return latLonPointList;
    }

    /**
     * 根据导航点 计算出线段
     */
    public static List<MapLine> buildMapLines(@NonNull List<LatLonPoint> pathPointList) {
        List<MapLine> linList = new ArrayList<>();
        int size = pathPointList.size();

        float dis = 0;
        float angle = 0;
        for (int i = 0; i < size; i++) {
            MapPoint mapPointStart = new MapPoint(pathPointList.get(i));

            if (i != size - 1) {
                MapPoint mapPointEnd = new MapPoint(pathPointList.get(i + 1));
                MapLine mapLine = new MapLine(mapPointStart, mapPointEnd);
                // n points give n-1 lines, and each line carries the running length up to its end
                // point and a rotate angle that grows by 10 per line. Example: segment lengths 100
                // and 50 give totals 100 and 150 with angles 0 and 10. Fewer than two points yield
                // an empty list.
                dis += mapLine.getLength();
                mapLine.setTotalLength(dis);
                mapLine.setRotateAngle(angle);
                angle += 10;
                linList.add(mapLine);
            }
        }
        return linList;
    }

    public static List<LatLonPoint> toLatLonPointList(List<List<String>> tempStartList) {
        List<LatLonPoint> latLonPointList = new ArrayList<>();
        for (int i = 0; i < tempStartList.size(); i++) {
            List<String> tempStart = tempStartList.get(i);
            double longitude = 0;
            double latitude = 0;
            for (int j = 0; j < tempStart.size(); j++) {
                // This follows the same parsing rules as toLatLngList but produces LatLonPoint
                // instead of LatLng.
                if (tempStart.size() == 2) {
                    if (j == 0) {
                        longitude = Double.valueOf(tempStart.get(j));
                    }
                    if (j == 1) {
                        latitude = Double.valueOf(tempStart.get(j));
                    }
                }
            }
            latLonPointList.add(new LatLonPoint(latitude, longitude));
        }
        return latLonPointList;
    }

    public static JSONArray toJsonArray(List<LatLonPoint> pathPointList) {
        JSONArray jsonArray = new JSONArray();

        for (int i = 0; i < pathPointList.size(); i++) {
            JSONArray itemLocation = new JSONArray();
            // Each entry is a two-string array, longitude then latitude, which is the order
            // toLatLonPointList reads back. The + "" turns each double into its Double.toString
            // text.
            itemLocation.add(pathPointList.get(i).getLongitude() + "");
            itemLocation.add(pathPointList.get(i).getLatitude() + "");
            jsonArray.add(itemLocation.clone());
        }
        return jsonArray;
    }


    public static void zoomToBounds(AMap aMap, List<LatLonPoint> pointList) {
        List<LatLng> positionList = new ArrayList<>();
        for (int i = 0; i < pointList.size(); i++) {
            positionList.add(new LatLng(pointList.get(i).getLatitude(), pointList.get(i).getLongitude()));
        }
        // The builder widens its bounds to include every point, and the camera animates to that
        // box with a padding of 100.
        final LatLngBounds.Builder boundBuilder = LatLngBounds.builder();
        for (LatLng position : positionList) {
            boundBuilder.include(position);
        }
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundBuilder.build(), 100));
    }


    public static void zoomToBoundsWithCallback(AMap aMap, List<LatLng> positionList) {
        List<LatLng> positionListTemp = new ArrayList<>();
        for (int i = 0; i < positionList.size(); i++) {
            positionListTemp.add(new LatLng(positionList.get(i).latitude, positionList.get(i).longitude));
        }
        final LatLngBounds.Builder boundBuilder = LatLngBounds.builder();
        for (LatLng position : positionListTemp) {
            boundBuilder.include(position);
        }
        // The 1200 argument is the animation duration in milliseconds. Both callback methods are
        // empty, so finishing or cancelling the move triggers nothing.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundBuilder.build(), 100), 1200, new AMap.CancelableCallback() {
                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onCancel() {
                    }
                }
        );
    }
}
