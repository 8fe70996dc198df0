// Stand-in for AMap 3D map SDK: a change of the camera, applied to the map's current camera and size.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdate {

    interface Change {
        CameraPosition apply(CameraPosition current, Projection projection);
    }

    final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }
}
