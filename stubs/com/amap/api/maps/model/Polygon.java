// Stand-in for AMap 3D map SDK: an area kept by the map.
package com.amap.api.maps.model;

import java.util.List;

public final class Polygon {

    private final List<Object> overlays;

    public Polygon(List<Object> overlays, PolygonOptions options) {
        this.overlays = overlays;
    }

    public void remove() {
        overlays.remove(this);
    }
}
