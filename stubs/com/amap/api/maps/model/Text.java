// Stand-in for AMap 3D map SDK: a text label kept by the map.
package com.amap.api.maps.model;

import java.util.List;

public final class Text {

    private final List<Object> overlays;
    private final TextOptions options;

    public Text(List<Object> overlays, TextOptions options) {
        this.overlays = overlays;
        this.options = options;
    }

    public String getText() {
        return options.text;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public void remove() {
        overlays.remove(this);
    }
}
