// Stand-in for AMap 3D map SDK: a named place on the map (the plain map has none to tap).
package com.amap.api.maps.model;

public final class Poi {

    private final LatLng coordinate;

    public Poi(LatLng coordinate) {
        this.coordinate = coordinate;
    }

    public LatLng getCoordinate() {
        return coordinate;
    }
}
