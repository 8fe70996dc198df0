/*
 * Base activity that draws a route on an AMap map and plays it back with a marker moving along it.
 * onCreate runs a fixed sequence: status bar styling, layout inflation, subclass data setup,
 * status bar margin fix, map view creation, map setup and finally subclass view setup. drawRoute
 * takes points from the subclass and adds them as a polyline. playRoute needs that polyline to
 * exist, then fits the camera and moves a marker along the same point list. The activity's
 * lifecycle callbacks are forwarded to the map view.
 */
package com.xm.landavio.base.acitivity;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util2.AppConfig;
import app.util2.StatusBarUtils;

import app.core.base.util.StatusBarHelper;
import app.core.base.util.StatusBarMode;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.MovingPointOverlay;
import com.landavio.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSportRecordActivity extends AppCompatActivity {

    public AMap aMap;
    public MapView mapView;
    public MyLocationStyle locationStyle;
    public AMapLocationClient locationClient;

    public Marker startMarker;

    public PolylineOptions polylineOptions;
    /**
     * drawRoute replaces this list wholesale, and playRoute later writes into it through a
     * sub-list view. passedPoints only grows, so each drawRoute call appends the full route again.
     */
    public List<LatLng> routePoints = new ArrayList<>();
    public List<LatLng> passedPoints = new ArrayList<>();

    public MovingPointOverlay movingOverlay;
    public Polyline routePolyline;

    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void initView();

    public abstract MapView createMapView();

    public abstract List<LatLng> loadRoutePoints();

    /**
     * Needs aMap from initMap. Each call adds a new polyline and keeps only the newest in
     * routePolyline.
     */
    public void drawRoute() {

        routePoints = loadRoutePoints();
        passedPoints.addAll(routePoints);

        PolylineOptions options = new PolylineOptions();
        options.width(20).color(getColor(R.color.route_line)).addAll(routePoints).geodesic(true);

        routePolyline = aMap.addPolyline(options);

    }

    /**
     * Must run after setContentView so cl_main can be found. The window hides the navigation bar
     * in sticky immersive mode. The two checks on AppConfig values are independent, so both can
     * apply. Each callback pushes cl_main below the status bar by setting its top margin to the
     * status bar height, which needs a MarginLayoutParams.
     */
    public final void setupStatusBarLayout() {
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        window.setAttributes(lp);

        ConstraintLayout clMain = findViewById(R.id.cl_main);

        if (AppConfig.lastValue.equals("Redmi") || AppConfig.lastValue.equals("xiaomi") || AppConfig.lastValue.equals("Xiaomi")){

            StatusBarHelper.apply(this, StatusBarMode.TRANSLUCENT, window1->{
                if (window1.hasStatusBar()){
                    if (clMain != null){
                        ((ViewGroup.MarginLayoutParams)clMain.getLayoutParams()).topMargin = window1.getStatusBarHeight();
                        clMain.requestLayout();
                    }
                }
            });
        }

        if (AppConfig.lastUnit.equals("MIX")){

            StatusBarHelper.apply(this, StatusBarMode.FULL_SCREEN, window1 -> {
                if (window1.hasStatusBar()){
                    if (clMain != null){
                        ((ViewGroup.MarginLayoutParams)clMain.getLayoutParams()).topMargin = window1.getStatusBarHeight();
                        clMain.requestLayout();
                    }
                }
            });
        }
    }

    /**
     * Status bar colors are set before super.onCreate. initData runs before the map exists, and
     * initView runs last so subclasses can use mapView and aMap.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        StatusBarUtils.setStatusBarColor(this, R.color.translate);
        StatusBarUtils.reapplyStatusBarDarkMode(getWindow());
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initData();
        setupStatusBarLayout();
        mapView = createMapView();
        initMap(savedInstanceState);
        initView();
    }

    @Override
    public void onDestroy() {
        // locationClient is never assigned in this class, so it is only destroyed if a subclass
        // sets it.
        mapView.onDestroy();
        if (null != locationClient) {
            locationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Takes the map view from the layout by the map_result id, replacing whatever createMapView
     * returned. The null check keeps an existing aMap on repeat calls. The UI settings hide the
     * my-location button and the zoom controls.
     */
    public final void initMap(Bundle savedInstanceState) {

        mapView = findViewById(R.id.map_result);
        mapView.onCreate(savedInstanceState);

        if (aMap == null) {
            aMap = mapView.getMap();
            locationStyle = new MyLocationStyle();
            locationStyle.strokeColor(getResources().getColor(R.color.translate));
            locationStyle.radiusFillColor(getResources().getColor(R.color.translate));
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setMyLocationButtonEnabled(false);
            uiSettings.setZoomControlsEnabled(false);
        }
        initPolylineOptions();
    }

    /**
     * Builds shared options with the route color and a width of 20, the same values drawRoute
     * uses.
     */
    public final void initPolylineOptions() {
        polylineOptions = new PolylineOptions();
        polylineOptions.color(getResources().getColor(R.color.route_line));
        polylineOptions.width(20);
    }

    public final List<LatLng> getRoutePoints() {
        return routePoints;
    }

    /**
     * Animates to the smallest bounds holding every point, with 50 px of padding.
     */
    public final void fitCameraToPoints(List<LatLng> points) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        LatLngBounds bounds = builder.build();

        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
    }

    /**
     * Fits the camera to the route, creates the start marker and overlay once, then smoothly moves
     * the marker along the points over a total duration of 2. When the listener reports 0, the
     * camera fits to passedPoints.
     */
    public void playRoute() {
        if (routePolyline == null) {
            Toast.makeText(this, "请先设置路线", Toast.LENGTH_SHORT).show();
            return;
        }

        List<LatLng> points = getRoutePoints();
        if (points.size() > 0) {

            fitCameraToPoints(points);
            if (movingOverlay == null) {
                startMarker = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.route_start)));
                movingOverlay = new MovingPointOverlay(aMap, startMarker);
            }
            LatLng latLng = points.get(0);
            // pair.first is the index the utility returns for the position nearest the first
            // point. The path runs from that index to the end of the list. Because subList is a
            // view, set also writes into routePoints.
            Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(points, latLng);
            points.set(pair.first, latLng);
            List<LatLng> movePoints = points.subList(pair.first, points.size());

            movingOverlay.setPoints(movePoints);
            movingOverlay.setTotalDuration(2);
            movingOverlay.setMoveListener(new MovingPointOverlay.MoveListener() {
                @Override
                public void move(double v) {

                    if (v == 0){
                        fitCameraToPoints(passedPoints);
                    }
                }
            });
            movingOverlay.startSmoothMove();

        }
    }

}
