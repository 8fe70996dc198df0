// Stand-in for AMap 3D map SDK: a named place on the map (the plain map has none to tap).
package com.amap.api.maps.model;

public final class Poi {

    private final String name;
    private final LatLng coordinate;

    public Poi(String name, LatLng coordinate) {
        this.name = name;
        this.coordinate = coordinate;
    }

    public String getName() {
        return name;
    }

    public LatLng getCoordinate() {
        return coordinate;
    }
}
