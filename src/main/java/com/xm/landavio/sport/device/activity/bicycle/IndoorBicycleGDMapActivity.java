/*
 * In landscape, this screen takes a route passed in the launch intent, draws it on an AMap map and
 * tracks riding progress along it. In portrait it shows no map. onCreate reads the "routeLine"
 * points, builds a MapPath from them, sets the progress maximum to the path length and starts the
 * route timer. It then registers a forever observer on the bicycle data feed, which onDestroy
 * removes. Each sample updates map progress (landscape only), distance and the UI on the main
 * thread. When currentRouteLength reaches the path length, the screen stops the sport timer and
 * asks the device for a status check.
 */
package com.xm.landavio.sport.device.activity.bicycle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.util2.MapUtil;
import app.ble.device.DeviceManager;

import com.amap.api.services.core.LatLonPoint;
import com.landavio.R;
import com.umeng.analytics.MobclickAgent;
import com.xm.landavio.common.bean.map.MapPath;
import com.xm.landavio.common.device.BicycleSportDataBean;

import java.util.List;

public class IndoorBicycleGDMapActivity extends IndoorBicycleActivity {
    /**
     * Route length from MapPath.getLength(). It is cast to int when used as the progress maximum,
     * so the fraction is dropped: 1234.7 becomes 1234.
     */
    public float totalLength;
    /**
     * Launch intent, also stored in deviceModel; onSaveInstanceState reads it back from there.
     */
    public Intent intent;
    /**
     * Kept in a field so onDestroy can remove it; an observeForever observer is not tied to the
     * lifecycle and keeps receiving samples until removed.
     */
    private Observer<BicycleSportDataBean> bicycleDataObserver;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (this.getIntent() != null) {
            intent = this.getIntent();
            // Stored in deviceModel so the intent can be read back after a state save.
            deviceModel.setLaunchIntent(intent);
        }
        if (intent != null) {
            // Null when the extra is absent; then no path or map is set up, but the observer is
            // still registered below.
            List<LatLonPoint> routeLine = intent.getParcelableArrayListExtra("routeLine");
            routePoints = routeLine;
            if (routeLine != null) {
                mapPath = new MapPath(routePoints);
                totalLength = mapPath.getLength();
                // The map is only used in landscape; portrait keeps runPathView and skips all map
                // setup.
                if (!isPortrait) {
                    //获取地图控件引用
                    mapView = findViewById(R.id.map_view_fg);
                    // Hides the run-path view and shows the map in its place.
                    runPathView.setVisibility(View.GONE);
                    mapView.setVisibility(View.VISIBLE);
                    //在activity执行onCreate时执行mapView.onCreate(savedInstanceState)，实现地图生命周期管理
                    initMapView(savedInstanceState);
                    MapUtil.zoomToBounds(aMap, routeLine);
                    initMap();
                    drawRoute(routePoints);

                    if (deviceModel != null) {
                        // currentRouteLength is taken from deviceModel.getCurrentSpeed();
                        // updateMapProgress compares this value with the path length.
                        currentRouteLength = deviceModel.getCurrentSpeed();
                    }
                    lottieView.setVisibility(View.GONE);
                    startRouteTimer();
                    targetTitleView.setMax((int) totalLength);
                    targetTitleView.showProgress();
                }
            }
        }
        // Runs in every orientation and whether or not a route was passed.
        observeSportData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // mapView is only assigned in landscape with a route, hence the null check.
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onDestroy() {
        if (bicycleDataObserver != null) {
            // Set to null afterwards so a second onDestroy does not try to remove it again.
            deviceRunningModel.getBicycleData().removeObserver(bicycleDataObserver);
            bicycleDataObserver = null;
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        MobclickAgent.onEvent(IndoorBicycleGDMapActivity.this, "bicycleMapModel");
        intent = deviceModel.getLaunchIntent();
        currentRouteLength = deviceModel.getCurrentSpeed();
        // The timer is nulled after cancelling, so later null checks skip it.
        if (sportTimer != null) {
            sportTimer.cancel();
            sportTimer = null;
        }
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    /**
     * 初始化AMap对象
     */
    public void initMapView(Bundle savedInstanceState) {
        //在activity执行onCreate时执行mapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mapView.onCreate(savedInstanceState);
        // Reuses an existing aMap, so initLocationStyle runs only when the map object is first
        // fetched.
        if (aMap == null) {
            aMap = mapView.getMap();
            initLocationStyle(aMap);
        }
    }

    @Override
    public void observeSportData() {
        bicycleDataObserver = new Observer<BicycleSportDataBean>() {
            @Override
            public void onChanged(BicycleSportDataBean bicycleSportData) {
                bicycleData = bicycleSportData;
                // runOnUiThread runs the block at once if already on the main thread, otherwise it
                // posts it there; a null sample is skipped.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bicycleSportData != null) {
                            bicycleSportData.getCurrentState();
                            if (!isPortrait) updateMapProgress(bicycleSportData);
                            updateDistance(bicycleSportData.getTime(), bicycleSportData.getDistance());
                            updateUi(bicycleSportData);
                        }
                    }
                });
            }
        };
        deviceRunningModel.getBicycleData().observeForever(bicycleDataObserver);

    }

    //刷新地图辅助路线进度
    public void updateMapProgress(BicycleSportDataBean bicycleData) {

        if (mapPath != null) {
            // End of route: the compared value is currentRouteLength, not the sample's distance.
            if (currentRouteLength >= mapPath.getLength()) {
                // isRouteTracking is cleared on the first pass, so the sportTimer cancel and status check
                // happen only once per route end.
                if (isRouteTracking) {
                    isRouteTracking = false;
                    if (sportTimer != null) {
                        sportTimer.cancel();
                    }
                    DeviceManager.getInstance().sendStatusCheck();
                }

            }
            if (routePoints != null) {
                // Each sample stores its distance as totalRouteLength. The path and points stay the
                // same objects.
                setRouteData(mapPath, bicycleData.getDistance(), routePoints);
                // Keeps deviceModel's copy of the route in step with this screen.
                deviceModel.setRoutePoints(routePoints);
                // Progress is the sample distance against the truncated totalLength maximum.
                targetTitleView.setProgress(bicycleData.getDistance());
            }
        }
    }

    /**
     * Plain setter for the three route fields; it has no side effects on the map.
     */
    public void setRouteData(MapPath pathLine, float length, List<LatLonPoint> latLonPoints) {
        mapPath = pathLine;
        totalRouteLength = length;
        routePoints = latLonPoints;
    }

}
