// Stand-in for AMap 3D map SDK: makes camera changes (move, zoom, turn, fit a box).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate((c, p) -> position);
    }

    /**
     * Unlike zoomTo and zoomBy, this doesn't clamp the zoom to 3–20, and neither does
     * newCameraPosition, so getCameraPosition can report a zoom that the SDK's map would have
     * limited.
     */
    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate((c, p) -> new CameraPosition(target, zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate changeLatLng(LatLng target) {
        return new CameraUpdate((c, p) -> new CameraPosition(target, c.zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate changeBearing(float bearing) {
        return new CameraUpdate((c, p) -> new CameraPosition(c.target, c.zoom, c.tilt, bearing));
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate((c, p) -> new CameraPosition(c.target, Projection.clampZoom(zoom), c.tilt, c.bearing));
    }

    public static CameraUpdate zoomBy(float amount) {
        return new CameraUpdate((c, p) -> new CameraPosition(c.target, Projection.clampZoom(c.zoom + amount), c.tilt, c.bearing));
    }

    public static CameraUpdate zoomIn() {
        return zoomBy(1);
    }

    /** Centres the box and takes the largest zoom that shows it whole inside the view less padding. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return newLatLngBounds(bounds, -1, -1, padding);
    }

    /** The same for a view of the given size (the map view's own size when negative). */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int viewWidth, int viewHeight, int padding) {
        return new CameraUpdate((c, p) -> {
            double west = Projection.worldX(bounds.southwest.longitude), east = Projection.worldX(bounds.northeast.longitude);
            double north = Projection.worldY(bounds.northeast.latitude), south = Projection.worldY(bounds.southwest.latitude);
            LatLng center = Projection.toLatLng((west + east) / 2, (north + south) / 2);
            float zoom = c.zoom;
            int width = (viewWidth < 0 ? p.width() : viewWidth) - 2 * padding;
            int height = (viewHeight < 0 ? p.height() : viewHeight) - 2 * padding;
            if (width > 0 && height > 0) {
                double scale = Math.min(width / Math.max(east - west, 1e-9), height / Math.max(south - north, 1e-9));
                zoom = Projection.clampZoom((float) (Math.log(scale) / Math.log(2)));
            }
            return new CameraPosition(center, zoom, c.tilt, c.bearing);
        });
    }
}
