/*
 * Base activity for replaying a recorded route on an AMap map. Subclasses provide the layout and
 * the view setup and call bindMapView, after which this class configures the map, draws the route
 * polyline and places the start and end markers. onCreate styles the status bar, sets the layout,
 * prepares three route colours, adjusts for screen insets and calls initViews last. Pause, resume,
 * destroy and saved-state calls reach the map view only after bindMapView has stored it, and the
 * back key is consumed here.
 */
package com.xm.landavio.share.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import b.o.a.a_2;
import b.o.a.b.c_2;
import app.util2.AppConfig;
import app.util2.StatusBarUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.landavio.R;

import java.util.ArrayList;
import java.util.List;

public abstract class ReplayRecordingMapBaseActivity extends AppCompatActivity {
    /**
     * setStartMarker and setEndMarker call addMarker on this field without a null check, so they
     * need bindMapView to have run first.
     */
    public AMap aMap;
    public Polyline polyline = null;
    public PolylineOptions mPolylineOptions;
    public List<Integer> indexList = new ArrayList<>();
    public Marker startMarker;
    public MarkerOptions markerOptions;
    public Marker endMarker;
    public MapView mapView;
    /**
     * Filled in onCreate from three colour resources, after setContentView.
     */
    public int[] ROUTE_COLORS;
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returning true for both the press and the release of back consumes the key, so the
        // default back handling is not reached.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
    public void setEndMarker(LatLng points) {
        // Any earlier end marker is removed before the new one is added, so repeated calls leave a
        // single end marker; each marker call overwrites the shared markerOptions field.
        if (aMap != null && endMarker != null)
            endMarker.remove();
        markerOptions = new MarkerOptions().icon(
                BitmapDescriptorFactory.fromResource(R.mipmap.route_end))
                .position(points).draggable(true);
        endMarker = aMap.addMarker(markerOptions);
    }
    public void drawRoute(List<LatLng> points){
        // A null or empty list draws nothing. Otherwise a new geodesic line of width 20 is added
        // without removing the previous one, and polyline keeps only the latest line, which is the
        // only one clearRoute removes.
        if (points != null && points.size() > 0) {
            mPolylineOptions = new PolylineOptions();
            mPolylineOptions.width(20.0F);
            mPolylineOptions.color(getColor(R.color.route_line));
            mPolylineOptions.addAll(points);
            mPolylineOptions.geodesic(true);
            if (aMap != null){
                polyline =aMap.addPolyline(mPolylineOptions);
            }
        }
    }
    public void setStartMarker(LatLng points){
        if (aMap != null && startMarker != null)
            startMarker.remove();
        markerOptions = new MarkerOptions().icon(
                BitmapDescriptorFactory.fromResource(R.mipmap.route_start))
                .position(points).draggable(true);
        startMarker = aMap.addMarker(markerOptions);
    }

    public abstract void initViews(@Nullable Bundle savedInstanceState);

    public abstract int getLayoutId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Status-bar colour and dark mode are applied before super.onCreate. adjustStatusBar runs
        // after setContentView because it looks up cl_main in the inflated layout.
        StatusBarUtils.setStatusBarColor(this, R.color.translate);
        StatusBarUtils.reapplyStatusBarDarkMode(getWindow());

        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        setContentView(layoutId);

        ROUTE_COLORS = new int[]{ ContextCompat.getColor(this, R.color.color_route1), ContextCompat.getColor(this, R.color.color_route2), ContextCompat.getColor(this, R.color.color_route3)};

        adjustStatusBar();
        initViews(savedInstanceState);
    }

    /**
     * 设置状态栏
     */
    public final void adjustStatusBar() {
        /*AppCompatActivity 设 置 沉 浸 式
         */
        Window window = this.getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        // Hides the navigation bar in sticky immersive mode through the window attributes.
        attrs.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        window.setAttributes(attrs);

        ConstraintLayout cl_main = findViewById(R.id.cl_main);

        // Each registration's callback sets cl_main's top margin to the value it receives and
        // requests layout, but only when cl_main exists and the callback's check passes. Further
        // registrations are added for the listed lastValue and lastUnit values.
        a_2.c(this, c_2.FULL_SCREEN, ins -> {
            if (ins.e() && cl_main != null) {
                ((ViewGroup.MarginLayoutParams) cl_main.getLayoutParams()).topMargin = ins.b();
                cl_main.requestLayout();
            }
        });

        if (AppConfig.lastValue.equals("Redmi") || AppConfig.lastValue.equals("xiaomi") || AppConfig.lastValue.equals("Xiaomi")) {
            a_2.c(this, c_2.TRANSLUCENT, ins -> {
                if (ins.e() && cl_main != null) {
                    ((ViewGroup.MarginLayoutParams) cl_main.getLayoutParams()).topMargin = ins.b();
                    cl_main.requestLayout();
                }
            });
        }

        if (AppConfig.lastUnit.equals("MIX")) {
            a_2.c(this, c_2.FULL_SCREEN, ins -> {
                if (ins.e() && cl_main != null) {
                    ((ViewGroup.MarginLayoutParams) cl_main.getLayoutParams()).topMargin = ins.b();
                    cl_main.requestLayout();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // The map lifecycle calls below are skipped until bindMapView has stored mapView.
        super.onDestroy();
        //在activity执行onDestroy时执行mapView.onDestroy()，销毁地图
        if (mapView!=null){
            mapView.onDestroy();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时执行mapView.onPause ()，暂停地图的绘制
        if (mapView!=null){
            mapView.onPause();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时执行mapView.onResume ()，重新绘制加载地图
        if (mapView!=null){
            mapView.onResume();
        }
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState (outState)，保存地图当前的状态
        if (outState!=null){
            if (mapView!=null){
                mapView.onSaveInstanceState(outState);
            }

        }
    }
    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    public void onStop() {
        super.onStop();
    }

    public void clearRoute(){
        if (polyline != null){
            polyline.remove();
        }
    }
    /**
     * Needs a non-null view, because getMap is called before the null check; it then configures
     * the map and calls onResume on the view straight away.
     */
    public void bindMapView(MapView mapView){
        this.mapView = mapView;
        /**
         * 初始化地图
         */
        aMap = mapView.getMap();
        setupMap();
        if (mapView!=null){
            mapView.onResume();
        }
    }
    public void setupMap() {
        // Turns off the my-location layer and its button, the zoom controls and the compass.
        aMap.setMyLocationEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setCompassEnabled(false);
        aMap.setMyLocationEnabled(false);
    }
}
