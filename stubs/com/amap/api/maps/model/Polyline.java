// Stand-in for AMap 3D map SDK: a line kept by the map; its points can be replaced.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {

    private final List<Object> overlays;
    private List<LatLng> points;

    public Polyline(List<Object> overlays, PolylineOptions options) {
        this.overlays = overlays;
        this.points = new ArrayList<>(options.points);
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public void remove() {
        overlays.remove(this);
    }
}
