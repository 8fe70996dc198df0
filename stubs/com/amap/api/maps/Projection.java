// Stand-in for AMap 3D map SDK: turns points into screen pixels and back (Web Mercator, 256-pixel tiles).
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;

public final class Projection {

    static final float MIN_ZOOM = 3f, MAX_ZOOM = 20f;

    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    /**
     * Bearing and tilt are ignored, so with a turned camera these pixels differ from the SDK's,
     * which rotates the map.
     */
    public Point toScreenLocation(LatLng point) {
        double scale = Math.pow(2, map.getCameraPosition().zoom);
        LatLng target = map.getCameraPosition().target;
        Point center = map.centerPixel();
        return new Point((int) Math.round(center.x + (worldX(point.longitude) - worldX(target.longitude)) * scale),
                (int) Math.round(center.y + (worldY(point.latitude) - worldY(target.latitude)) * scale));
    }

    public LatLng fromScreenLocation(Point point) {
        double scale = Math.pow(2, map.getCameraPosition().zoom);
        LatLng target = map.getCameraPosition().target;
        Point center = map.centerPixel();
        return toLatLng(worldX(target.longitude) + (point.x - center.x) / scale,
                worldY(target.latitude) + (point.y - center.y) / scale);
    }

    int width() {
        return map.view.getWidth();
    }

    int height() {
        return map.view.getHeight();
    }

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    /** Pixels from the west edge of the world at zoom 0. */
    static double worldX(double longitude) {
        return (longitude + 180) / 360 * 256;
    }

    /** Pixels from the north edge of the world at zoom 0. */
    static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * 256;
    }

    static LatLng toLatLng(double x, double y) {
        double n = Math.PI - 2 * Math.PI * y / 256;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(n))), x / 256 * 360 - 180);
    }
}
