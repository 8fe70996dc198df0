// Stand-in for AMap 3D map SDK: a marker kept by the map (position, icon, title).
package com.amap.api.maps.model;

import java.util.List;

public final class Marker {

    private final List<Object> overlays;
    private final MarkerOptions options;

    public Marker(List<Object> overlays, MarkerOptions options) {
        this.overlays = overlays;
        this.options = options;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public void setPosition(LatLng position) {
        options.position = position;
    }

    /**
     * Same as setPosition in this stub; in AMap it moves the marker without refreshing the map.
     */
    public void setPositionNotUpdate(LatLng position) {
        options.position = position;
    }

    public String getTitle() {
        return options.title;
    }

    public void setIcon(BitmapDescriptor icon) {
        options.icon = icon;
    }

    public void remove() {
        overlays.remove(this);
    }
}
