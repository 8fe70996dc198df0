/*
 * Base fragment that shows an AMap map with the user's location dot and sends location fixes to
 * subclasses. onCreateView builds the content, gets the map view from the subclass, then
 * initMapView creates the map, applies the location style and starts locating. The location client
 * comes from FsApplication and is shared beyond this fragment, so teardown only unregisters this
 * fragment's listener. Every fix reaches onLocationUpdate through locationListener.
 */
package com.xm.landavio.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.MyLocationStyle;
import com.landavio.R;
import com.xm.landavio.FsApplication;

public abstract class MapBaseFragment extends Fragment {

    public View rootView;
    public MapView mapView;
    public AMap aMap;
    public MyLocationStyle locationStyle;
    public AMapLocationClientOption locationOption = null;
    public AMapLocationClient locationClient = null;

    public abstract MapView createMapView();

    public abstract View createContentView(LayoutInflater inflater, ViewGroup container);

    public abstract void onLocationUpdate(AMapLocation aMapLocation);

    /**
     * Applies two option sets in turn. First a sport-purpose option is set and location is stopped
     * and restarted so it takes effect. Then a high-accuracy option with a 2000 ms interval and
     * address lookup replaces it, the listener is attached and location starts again. The HTTPS
     * protocol setting is static, so it applies globally. If the shared client is null, no updates
     * ever arrive.
     */
    public void initLocation() {
        locationClient = FsApplication.getLocationClient();
        locationOption = new AMapLocationClientOption();
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Sport);
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTPS);
        if (null != locationClient) {
            locationClient.setLocationOption(option);
            locationClient.stopLocation();
            locationClient.startLocation();
        }
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setInterval(2000);
        locationOption.setNeedAddress(true);
        if (null != locationClient) {
            locationClient.setLocationOption(locationOption);
            locationClient.setLocationListener(locationListener);
            locationClient.startLocation();
        }
    }

    /**
     * Created with the fragment and forwards every callback unfiltered, so onLocationUpdate must
     * check the fix's error state itself.
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {

            onLocationUpdate(aMapLocation);

        }
    };

    /**
     * mapView must already be set; onCreateView assigns it just before calling this. aMap is
     * cached once it is obtained.
     */
    public final void initMapView(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        initMyLocationStyle();
        initLocation();
    }

    /**
     * The 2000 ms dot interval matches the location option interval. Colors come from the
     * application context, so this does not depend on the fragment being attached. The style is
     * applied before my-location is enabled so the dot appears with the custom icon.
     */
    public final void initMyLocationStyle() {

        locationStyle = new MyLocationStyle();
        locationStyle.interval(2000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.outdoor_icon));//设置小蓝点的图标
        locationStyle.strokeColor(FsApplication.getAppContext().getResources().getColor(R.color.translate));  // 设置圆形的边框颜色
        locationStyle.radiusFillColor(FsApplication.getAppContext().getResources().getColor(R.color.translate)); // 设置圆形的填充颜色
        // 设置圆形的边框粗细
        locationStyle.strokeWidth(2.0f);
        aMap.setMyLocationStyle(locationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 不显示回到中心点的icon
        aMap.getUiSettings().setZoomControlsEnabled(false);// 不显示地图缩放按钮
        aMap.getUiSettings().setCompassEnabled(false);// 不显示指南针
        aMap.setMyLocationEnabled(true);


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = createContentView(inflater, container);
        mapView = createMapView();
        initMapView(savedInstanceState);
        return rootView;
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

    /**
     * Unregisters only the listener and does not stop the shared client. The map view is destroyed
     * here because onCreateView created it.
     */
    @Override
    public void onDestroyView() {
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
        }
        mapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // mapView can be null if state is saved before onCreateView has run.
        if (mapView != null)
            mapView.onSaveInstanceState(outState);
    }

}
