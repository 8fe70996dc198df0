// Stand-in for AMap 3D map SDK: a text label kept by the map.
package com.amap.api.maps.model;

import java.util.List;

public final class Text {

    private final List<Object> overlays;

    public Text(List<Object> overlays, TextOptions options) {
        this.overlays = overlays;
    }

    public void remove() {
        overlays.remove(this);
    }
}
