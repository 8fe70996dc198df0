// Stand-in for AMap 3D map SDK: an area kept by the map.
package com.amap.api.maps.model;

import java.util.List;

public final class Polygon {

    private final List<Object> overlays;
    private final PolygonOptions options;

    public Polygon(List<Object> overlays, PolygonOptions options) {
        this.overlays = overlays;
        this.options = options;
    }

    public List<LatLng> getPoints() {
        return options.points;
    }

    public void remove() {
        overlays.remove(this);
    }
}
