// Stand-in for AMap 3D map SDK: the map controller. It keeps the markers, lines, areas and labels added to it and the
// camera; the view draws only a plain background in a colour for the map type. Touches and clicks, camera animations and
// screenshots work as the callers expect.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Poi;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.Text;
import com.amap.api.maps.model.TextOptions;

import java.util.ArrayList;
import java.util.List;

public final class AMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_NIGHT = 3;
    public static final int LOCATION_TYPE_LOCATE = 1;

    final MapView view;
    private final List<Object> overlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    private int mapType = MAP_TYPE_NORMAL;
    private Point centerPoint;
    private OnMapClickListener clickListener;
    private OnMapTouchListener touchListener;
    private CancelableCallback pendingCallback;
    private Runnable pendingFinish;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private boolean myLocationEnabled;

    AMap(MapView view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(overlays, options);
        overlays.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(overlays, options);
        overlays.add(polyline);
        return polyline;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(overlays, options);
        overlays.add(polygon);
        return polygon;
    }

    public Text addText(TextOptions options) {
        Text text = new Text(overlays, options);
        overlays.add(text);
        return text;
    }

    /** Removes every marker, line, area and label. */
    public void clear() {
        overlays.clear();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return projection;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        cancelPending();
        camera = update.change.apply(camera, projection);
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, 250, null);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        animateCamera(update, 250, callback);
    }

    /** The camera takes its new place at once; the callback hears onFinish when the duration is over. */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback == null) return;
        pendingCallback = callback;
        pendingFinish = () -> {
            pendingCallback = null;
            pendingFinish = null;
            callback.onFinish();
        };
        view.postDelayed(pendingFinish, durationMs);
    }

    private void cancelPending() {
        if (pendingFinish == null) return;
        CancelableCallback callback = pendingCallback;
        view.removeCallbacks(pendingFinish);
        pendingCallback = null;
        pendingFinish = null;
        callback.onCancel();
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
        view.paintBackground(mapType);
    }

    /**
     * Ignored: no indoor map is shown.
     */
    public void showIndoorMap(boolean show) {
    }

    /** The screen point where the camera target is shown; the view's centre until set. */
    public void setPointToCenter(int x, int y) {
        centerPoint = new Point(x, y);
    }

    Point centerPixel() {
        return centerPoint != null ? centerPoint : new Point(view.getWidth() / 2, view.getHeight() / 2);
    }

    public void invalidate() {
        view.invalidate();
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public void addOnMapClickListener(OnMapClickListener listener) {
        // Replaces the single click listener instead of adding one beside the others as the SDK
        // does, so only the last listener set or added hears clicks.
        clickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    /**
     * Ignored: POI clicks never fire here, whereas the SDK reports a tapped point of interest to
     * this listener.
     */
    public void setOnPOIClickListener(OnPOIClickListener listener) {
    }

    void onTouch(MotionEvent event) {
        if (touchListener != null) touchListener.onTouch(event);
        // Every ACTION_UP counts as a click, even at the end of a drag. Drags and pinches never
        // move the camera here, unlike the SDK's map, which pans and zooms on them and doesn't
        // report a drag as a click.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && clickListener != null) {
            clickListener.onMapClick(projection.fromScreenLocation(new Point((int) event.getX(), (int) event.getY())));
        }
    }

    /** Draws the map view into a bitmap and hands it over once the view has had its turn to draw. */
    public void getMapScreenShot(OnMapScreenShotListener listener) {
        view.post(() -> {
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            listener.onMapScreenShot(bitmap);
            listener.onMapScreenShot(bitmap, 1);
        });
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public void setMyLocationType(int type) {
        myLocationStyle.myLocationType(type);
    }

    public void setMyLocationEnabled(boolean enabled) {
        // Only stored: nothing locates the device or draws its position here, unlike the SDK,
        // which starts showing the location when this is enabled.
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnPOIClickListener {
        void onPOIClick(Poi poi);
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        default void onMapScreenShot(Bitmap bitmap, int status) {
        }
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }
}
