// Stand-in for AMap search SDK: one step of a walk route: its line and length in metres.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class WalkStep {

    private final List<LatLonPoint> polyline;
    private final float distance;

    public WalkStep(List<LatLonPoint> polyline, float distance) {
        this.polyline = polyline;
        this.distance = distance;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    public float getDistance() {
        return distance;
    }
}
