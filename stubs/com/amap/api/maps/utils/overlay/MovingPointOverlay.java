// Stand-in for AMap 3D map SDK: moves a marker along a line at an even speed over a set time, telling a listener
// the distance left after each step (0 on arrival).
package com.amap.api.maps.utils.overlay;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class MovingPointOverlay {

    private static final long STEP_MS = 40;

    private final Marker marker;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<LatLng> points = new ArrayList<>();
    private long totalMs = 10000;
    private MoveListener listener;
    private double total;
    private long elapsed;
    private final Runnable step = this::step;

    public MovingPointOverlay(AMap map, Marker marker) {
        this.marker = marker;
    }

    public void setPoints(List<LatLng> points) {
        stopMove();
        this.points.clear();
        this.points.addAll(points);
        total = 0;
        for (int i = 1; i < this.points.size(); i++) {
            total += AMapUtils.calculateLineDistance(this.points.get(i - 1), this.points.get(i));
        }
        elapsed = 0;
        if (!this.points.isEmpty()) marker.setPosition(this.points.get(0));
    }

    /** The whole move takes this many seconds. */
    public void setTotalDuration(int seconds) {
        totalMs = seconds * 1000L;
    }

    public void setMoveListener(MoveListener listener) {
        this.listener = listener;
    }

    public LatLng getPosition() {
        return marker.getPosition();
    }

    public void startSmoothMove() {
        if (points.isEmpty()) return;
        handler.removeCallbacks(step);
        handler.postDelayed(step, STEP_MS);
    }

    public void stopMove() {
        handler.removeCallbacks(step);
    }

    public void destroy() {
        stopMove();
        listener = null;
    }

    private void step() {
        elapsed = Math.min(totalMs, elapsed + STEP_MS);
        double done = totalMs == 0 ? total : total * elapsed / totalMs;
        marker.setPosition(pointAt(done));
        double left = elapsed >= totalMs ? 0 : total - done;
        if (listener != null) listener.move(left);
        if (left > 0) handler.postDelayed(step, STEP_MS);
    }

    private LatLng pointAt(double distance) {
        for (int i = 1; i < points.size(); i++) {
            LatLng a = points.get(i - 1), b = points.get(i);
            double d = AMapUtils.calculateLineDistance(a, b);
            if (distance <= d && d > 0) {
                double t = distance / d;
                return new LatLng(a.latitude + (b.latitude - a.latitude) * t, a.longitude + (b.longitude - a.longitude) * t);
            }
            distance -= d;
        }
        return points.get(points.size() - 1);
    }

    public interface MoveListener {
        void move(double distance);
    }
}
