/*
 * Map screen base. After BaseActivity's creation flow, it asks the subclass for a MapView, obtains
 * the AMap once, applies the location style and calls the subclass hooks. It also forwards pause,
 * resume, destroy and state saving to the view. The hooks fire as onLocationStyleApplied, then
 * onMapReady. drawRoute adds a polyline for a list of points.
 */
package com.xm.landavio.base.acitivity;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.landavio.R;

import java.util.List;

public abstract class BaseMapActivity extends BaseActivity {
    public MapView mapView;
    public AMap aMap;
    public MyLocationStyle locationStyle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // BaseActivity.onCreate has already run initData and initView by this point, so mapView
        // and aMap are still null inside those hooks.
        super.onCreate(savedInstanceState);
        // 初始化地图视图和其他控件
        mapView = createMapView();
        initMapView(savedInstanceState);
    }

    /**
     * createMapView must return a non-null view, because these lifecycle forwards dereference
     * mapView without a check.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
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
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    // 创建地图视图，子类需实现此方法
    public abstract MapView createMapView();

    // 地图初始化回调
    public abstract void onMapReady();

    // 定位样式配置完成回调
    public abstract void onLocationStyleApplied();

    // 地图初始化流程
    public void initMapView(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
        // The null check makes getMap and the style setup happen at most once, even if initMapView
        // is called again.
        if (aMap == null) {
            aMap = mapView.getMap();
            setupLocationStyle(aMap);
            onMapReady();
        }
    }

    // 配置定位样式
    public void setupLocationStyle(AMap map) {
        locationStyle = new MyLocationStyle();
        // 5000 ms between continuous location updates; the camera zooms to level 18 before the
        // style is applied.
        locationStyle.interval(5000); // 设置连续定位的时间间隔
        locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.outdoor_icon));
        locationStyle.strokeColor(getResources().getColor(R.color.translate)); // 设置定位蓝点精度圆形边框颜色
        locationStyle.radiusFillColor(getResources().getColor(R.color.translate)); // 设置定位蓝点精度圆形内部填充颜色
        locationStyle.myLocationType(4); // 设置定位类型
        map.moveCamera(CameraUpdateFactory.zoomTo(18f));
        map.setMyLocationStyle(locationStyle);
        onLocationStyleApplied();
    }


    //在该Activity上添加路线图
    public void drawRoute(List<LatLonPoint> points) {
        PolylineOptions polylineOptions = new PolylineOptions();
        for (int i = 0; i < points.size(); i++) {
            LatLng latLng = new LatLng(points.get(i).getLatitude(), points.get(i).getLongitude());
            polylineOptions.add(latLng);
        }
        // 绘制线段
        if (aMap != null) {
            aMap.addPolyline(polylineOptions.width(20).color(this.getResources().
                    getColor(R.color.menu_color)));
        }
    }

}
