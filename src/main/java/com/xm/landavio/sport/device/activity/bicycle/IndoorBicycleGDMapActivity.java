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

/**
 * Indoor bicycle screen that shows a route on the AMap map, draws it and tracks progress along it
 * from the reported distance.
 */
public class IndoorBicycleGDMapActivity extends IndoorBicycleActivity {
    public float totalLength;
    public Intent intent;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The launch intent is also kept in deviceModel so that onSaveInstanceState can read it
        // back.
        if (this.getIntent() != null) {
            intent = this.getIntent();
            deviceModel.setLaunchIntent(intent);
        }
        if (intent != null) {
            // Without a "routeLine" extra, mapPath stays null, totalLength stays 0 and the map
            // stays hidden. Sport data is still observed below.
            List<LatLonPoint> routeLine = intent.getParcelableArrayListExtra("routeLine");
            routePoints = routeLine;
            if (routeLine != null) {
                mapPath = new MapPath(routePoints);
                totalLength = mapPath.getLength();
                // In simple mode mapView is never assigned, which is why onResume and
                // onSaveInstanceState check it for null.
                if (!simpleMode) {
                    //获取地图控件引用
                    mapView = findViewById(R.id.map_view_fg);
                    placeholderView.setVisibility(View.GONE);
                    mapView.setVisibility(View.VISIBLE);
                    //在activity执行onCreate时执行mapView.onCreate(savedInstanceState)，实现地图生命周期管理
                    initMapView(savedInstanceState);
                    MapUtil.zoomToBounds(aMap, routeLine);
                    initMapLines();
                    drawRoute(routePoints);

                    if (deviceModel != null) {
                        currentDistance = deviceModel.getCurrentSpeed();
                    }
                    mapHintView.setVisibility(View.GONE);
                    initViews();
                    // The max is the route length truncated to a whole number, for example 1234.7
                    // becomes 1234.
                    targetTitleView.setMax((int) totalLength);
                    targetTitleView.showProgress();
                }
            }
        }
        observeSportData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        MobclickAgent.onEvent(IndoorBicycleGDMapActivity.this, "bicycleMapModel");
        intent = deviceModel.getLaunchIntent();
        currentDistance = deviceModel.getCurrentSpeed();
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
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
        // aMap is taken from the view only once and reused if it is already set.
        if (aMap == null) {
            aMap = mapView.getMap();
            setMap(aMap);
        }
    }

    @Override
    public void observeSportData() {
        runningModel.getBicycleData().observeForever(new Observer<BicycleSportDataBean>() {
            @Override
            public void onChanged(BicycleSportDataBean bicycleSportData) {
                sportData = bicycleSportData;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bicycleSportData != null) {
                            bicycleSportData.getCurrentState();
                            // Map progress is skipped in simple mode. Without a route, mapPath is
                            // null and the update does nothing.
                            if (!simpleMode) updateMapProgress(bicycleSportData);
                            updateSportData(bicycleSportData.getTime(), bicycleSportData.getDistance());
                            updateUi(bicycleSportData);
                        }
                    }
                });
            }
        });

    }

    //刷新地图辅助路线进度
    public void updateMapProgress(BicycleSportDataBean sportData) {

        if (mapPath != null) {
            if (currentDistance >= mapPath.getLength()) {
                // routeRunning is cleared on the first pass, so the timer cancel and status check
                // happen only once per route end.
                if (routeRunning) {
                    routeRunning = false;
                    if (timer != null) {
                        timer.cancel();
                    }
                    DeviceManager.getInstance().sendStatusCheck();
                }

            }
            if (routePoints != null) {
                // Each sample stores its distance as routeDistance. The path and points stay the
                // same objects.
                setRouteData(mapPath, sportData.getDistance(), routePoints);
                deviceModel.setRoutePoints(routePoints);
                targetTitleView.setProgress(sportData.getDistance());
            }
        }
    }

    public void setRouteData(MapPath pathLine, float length, List<LatLonPoint> latLonPoints) {
        mapPath = pathLine;
        routeDistance = length;
        routeLatLons = latLonPoints;
    }

}
