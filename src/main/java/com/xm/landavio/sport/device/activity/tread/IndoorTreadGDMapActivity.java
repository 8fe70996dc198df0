/*
 * Runs a treadmill session that, when the launch intent carries a "routeLine" point list, builds a
 * MapPath from it. In landscape it also frames and draws that route on a map view and sets a
 * progress bar whose maximum is the path length. A forever observer on the treadmill stream stores
 * each sample in runningData and, on the UI thread, refreshes the display, distance and zero-speed
 * check. In landscape, while the reported state equals 3, the observer also advances route
 * progress, which sends one status-check command once currentRouteLength reaches the path length.
 * The launch intent is also stored in deviceModel, and onSaveInstanceState reads it back from
 * there.
 */
package com.xm.landavio.sport.device.activity.tread;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.ble.device.DeviceManager;
import app.util2.MapUtil;

import com.amap.api.services.core.LatLonPoint;
import com.umeng.analytics.MobclickAgent;
import com.xm.landavio.common.bean.map.MapPath;
import com.xm.landavio.common.device.RunningSportDataBean;

import java.util.List;

/**
 *
 * 高德地图
 */

public class IndoorTreadGDMapActivity extends IndoorTreadActivity{

    /**
     * Path length from MapPath.getLength; it stays 0 when the intent has no route, and is
     * truncated to int when used as the progress maximum (e.g. 1234.7 → 1234).
     */
    public float totalLength;

    public Intent routeIntent ;

    /**
     * Kept as a field because observeForever is not tied to the lifecycle, so this exact instance
     * must be removed by reference.
     */
    private Observer<RunningSportDataBean> sportDataObserver;

    @Override
    public void observeSportData() {
        // Dropping any earlier observer first means repeated calls leave only one registered, so
        // samples are not processed twice.
        if (sportDataObserver != null) {
            deviceRunningModel.getTreadMillData().removeObserver(sportDataObserver);
        }
        sportDataObserver = new Observer<RunningSportDataBean>() {
            @Override
            public void onChanged(@Nullable RunningSportDataBean data) {
                runningData = data;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(data != null){
                            // Route progress needs the map layout, so it is skipped in portrait
                            // and whenever the reported state is anything other than 3.
                            if (data.getCurrentState()==3&&!isPortrait){
                                updateRouteProgress(data);
                            }
                            updateDisplay(data);
                            updateDistance(data.getTime(),data.getDistance());
                            checkZeroSpeedStop(data);
                        }
                    }
                });
            }
        };
        // Delivery continues in every lifecycle state until onDestroy removes this observer.
        deviceRunningModel.getTreadMillData().observeForever(sportDataObserver);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launch intent is kept in deviceModel so onSaveInstanceState can read it back as
        // routeIntent.
        if (getIntent() != null){
            routeIntent = getIntent();
            deviceModel.setLaunchIntent(routeIntent);
        }
        MobclickAgent.onEvent(this, "treadMapModel");
        if (routeIntent!=null){
            // With no "routeLine" extra, routePoints is null and the whole map setup is skipped;
            // only the shared sport-data observer is registered.
            routePoints = routeIntent.getParcelableArrayListExtra("routeLine");
            if (routePoints!=null){
                // 新的路线对象
                 mapPath =  new MapPath(routePoints);
                totalLength = mapPath.getLength();
                if (!isPortrait){//有地图模式
                    mapView = findViewById(com.landavio.R.id.map_view_fg);
                    runPathView.setVisibility(View.GONE);
                    mapView.setVisibility(View.VISIBLE);
                    // Must run before zoomToBounds and drawRoute, because it forwards onCreate to
                    // mapView and obtains aMap on first use.
                    initMap(savedInstanceState);
                    MapUtil.zoomToBounds(aMap, routePoints);
                    initMap();
                    // 绘制路径
                    drawRoute(routePoints);
                    if (deviceModel != null) {
                        // currentRouteLength is read from deviceModel before startRouteTimer draws it.
                        currentRouteLength = deviceModel.getCurrentSpeed();
                    }
                    startRouteTimer();
                    targetTitleView.setMax((int) totalLength);
                    targetTitleView.showProgress();
                }
            }
        }

        // 公用的监听
        observeSportData();

    }

    @Override
    public void onResume() {
        super.onResume();
        // mapView is only assigned in landscape with a route, so it stays null otherwise.
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onDestroy() {
        if (sportDataObserver != null) {
            // Nulled after removal so no later code sees a stale observer reference.
            deviceRunningModel.getTreadMillData().removeObserver(sportDataObserver);
            sportDataObserver = null;
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        routeIntent = deviceModel.getLaunchIntent();

        // currentRouteLength is refreshed from deviceModel's current speed at save time, the same
        // source onCreate reads it from.
        currentRouteLength = deviceModel.getCurrentSpeed();
        if (mapView != null) {
            //在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState (outState)，
            // 保存地图当前的状态
            mapView.onSaveInstanceState(outState);
        }
    }

    public void initMap(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
        // The map instance and its location style are set up once; later calls still forward
        // onCreate to mapView but keep the existing aMap.
        if (aMap == null) {
            aMap = mapView.getMap();//获取地图实例
            initLocationStyle(aMap);
        }
    }

    /**
     * totalDistance is stored as totalRouteLength; updateRouteProgress passes the live covered
     * distance here, not the path length.
     */
    public void setRouteState(MapPath routePath, float totalDistance, List<LatLonPoint> routeLatlons) {
        this.mapPath = routePath;
        this.totalRouteLength = totalDistance;
        this.routePoints = routeLatlons;
    }

    // 更新路线进度
    public void updateRouteProgress(RunningSportDataBean data) {
        // Without a path there is nothing to compare against, so neither the finish check nor the
        // progress update runs.
        if (mapPath == null) {
            return;
        }

        // isRouteTracking is cleared on the first pass, so sendStatusCheck is sent once however many
        // updates follow.
        if (currentRouteLength >= mapPath.getLength()&&isRouteTracking){
            isRouteTracking = false;
            // Also marks the session as finished in the shared isInitialized flag.
            isInitialized = true;
            //发送指令
            DeviceManager.getInstance().sendStatusCheck();
        }

        if (routePoints != null) {
            // Each sample overwrites the stored distance and updates the bar, e.g. 850 covered of
            // a 2000 path shows 850/2000.
            setRouteState(mapPath, data.getDistance(), routePoints);
            deviceModel.setRoutePoints(routePoints);
            targetTitleView.setProgress(data.getDistance());
        }
    }

}
