/*
 * Fragment for outdoor running that shows an AMap map centred on the user and starts location
 * updates. onCreateView binds the views, forwards creation to the MapView, styles the location
 * layer and starts the location client. The client comes from FSApplication and reports through
 * locationListener, which is built around this fragment. onLocationChanged moves the camera on the
 * first successful fix, posts a GPS-strength runnable for statuses -1, 0 and 1, and tracks the
 * latest coordinate. On API 29 and later, the first onResume checks background location
 * permission. Tapping the start layout opens SportMap1Activity.
 */
package landavio.xm.landavio.ui.sport.outDoorSport;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.db.policylib.Policy;
import com.db.policylib.PermissionPolicy;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.landavio.R;

import app.ui.sport.outdoor.GoodGpsSignalRunnable;
import app.ui.sport.outdoor.LocationListenerImpl;
import app.ui.sport.outdoor.NoGpsSignalRunnable;
import app.ui.sport.outdoor.WeakGpsSignalRunnable;

import landavio.xm.landavio.FSApplication;

import lib.dialog.core.ToastHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 户外跑步
 */

public class SportOutdoorFragment extends Fragment implements View.OnClickListener {

    /**
     * These are assigned in initViews and stay null until onCreateView has run.
     */
    public LinearLayout point1Layout, point2Layout, point3Layout, startLayout;
    public ConstraintLayout mapContainer;
    public MapView mapView;
    public Button setTargetButton;
    /**
     * Obtained from mapView in onCreateView and nulled in onDestroyView. initMap and
     * onLocationChanged both rely on it being set.
     */
    public AMap aMap;
    public MyLocationStyle locationStyle;
    /**
     * Holds the most recent coordinate from a fix whose GPS status is 0 or more. It is overwritten
     * on each such fix.
     */
    public LatLng lastLatLng;
    public MarkerOptions markerOptions;

    public ToastHelper loadingDialog;
    //定位需要的声明
    public AMapLocationClientOption clientOption = null;
    /**
     * This client is taken from FSApplication.getLocationClient(), not created here. onDestroyView
     * only stops it and unregisters the listener.
     */
    public AMapLocationClient locationClient = null;// 定位发起端
    /**
     * This one instance is registered in startLocation and unregistered in onDestroyView. Using
     * the same object lets the unregister call match.
     */
    public AMapLocationListener locationListener = new LocationListenerImpl(this);
    /**
     * Only the first successful fix animates the camera. Nothing shown resets this flag to true.
     */
    public boolean firstFix = true;
    /**
     * Limits the background-permission check to a single onResume for each fragment instance.
     */
    private boolean backgroundPermissionChecked = false;
    public List<PermissionPolicy> permissionItems;//动态权限申请
    /**
     * 需要进行检测的权限数组
     */
    public String[] locationPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
    };


    /**
     * Only startLayout and setTargetButton get this fragment as click listener. onClick acts only
     * on ll_start.
     */
    public final void initViews(View view) {
        startLayout = view.findViewById(R.id.ll_start);
        setTargetButton = view.findViewById(R.id.bt_outdoor_set_target);
        startLayout.setOnClickListener(this);
        setTargetButton.setOnClickListener(this);
        mapView = (MapView) view.findViewById(R.id.map_sport);
        mapContainer = view.findViewById(R.id.map);
        point1Layout = view.findViewById(R.id.point_1);
        point2Layout = view.findViewById(R.id.point_2);
        point3Layout = view.findViewById(R.id.point_3);
    }

    /**
     * 获取后台定位权限
     */
    @AfterPermissionGranted(121)
    public void requestBackgroundLocation() {
        // Asks only when at least one of the three location permissions is missing; from API 30
        // background location is asked for after coarse and fine. Code 121 matches the annotation
        // on this method.
        boolean result = EasyPermissions.hasPermissions(getActivity(), locationPermissions);
        if (!result) {//检测是否有定位权限
            String[] requested = locationPermissions;
            if (Build.VERSION.SDK_INT >= 30) {
                String[] foreground = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION};
                // Example on API 30+: if coarse and fine are already granted, only background is
                // requested. Otherwise only coarse and fine are requested. Below API 30 all three
                // are requested together.
                requested = EasyPermissions.hasPermissions(getActivity(), foreground)
                        ? new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION} : foreground;
            }
            // Request code 121 routes the result back to this method through
            // @AfterPermissionGranted. Once everything is granted, the hasPermissions check above
            // skips a new request.
            EasyPermissions.requestPermissions(getActivity(), getString(R.string.background_location_permissions), 121, requested);
        }
    }

    /**
     * 定位
     */
    public void startLocation() {
        // This can be null. In that case the option is built below but never applied, and no
        // location starts.
        locationClient = FSApplication.getLocationClient();
        //声明AMapLocationClientOption对象，配置定位参数
        clientOption = new AMapLocationClientOption();
        //声明AMapLocationClientOption对象
        AMapLocationClientOption option = clientOption;
        // 声明定位的应用场景为运动
        option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Sport);
        // 设置定位协议为HTTPS
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTPS);
        // Location is stopped first so that the sport purpose carried by clientOption takes
        // effect when clientOption is set on the client and started below.
        if (locationClient == null) {
            return;
        }
        // 切换为运动场景并重启定位
        locationClient.setLocationOption(option);
        locationClient.stopLocation();
        //设置定位模式为低功耗模式
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // A 2000 ms interval, the same as locationStyle.interval(2000) in initMap.
        clientOption.setInterval(2000);
        //设置返回地址信息
        clientOption.setNeedAddress(true);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(clientOption);
        //设置定位监听
        locationClient.setLocationListener(locationListener);
        //启动定位
        locationClient.startLocation();
    }

    /**
     * Requires aMap to be non-null. onCreateView calls this only after fetching the map.
     */
    public final void initMap() {
        locationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        locationStyle.interval(2000);
        locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.outdoor_icon));//设置小蓝点的图标
        locationStyle.strokeColor(getResources().getColor(R.color.translate));//设置圆形的边框颜色
        locationStyle.radiusFillColor(getResources().getColor(R.color.translate));//设置圆形的填充颜色
        locationStyle.strokeWidth(2);//设置圆形的边框粗细
        aMap.setMyLocationStyle(locationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);//设置默认定位按钮是否显示，非必须设置。
        aMap.getUiSettings().setZoomControlsEnabled(false);//隐藏默认缩放按钮
        aMap.getUiSettings().setCompassEnabled(false);//隐藏默认指南针
        // Enabled after setMyLocationStyle so the location layer uses the custom icon and
        // transparent circle.
        aMap.setMyLocationEnabled(true);//显示定位层并可触发定位

    }

    /**
     * 检测地图运动后台权限
     */
    public final void checkBackgroundPermission() {
        // The list is rebuilt on every call, which happens on the first onResume on API 29+. It holds
        // at most one item, and only while background location is not granted.
        permissionItems = new ArrayList<>();
        PermissionPolicy permissionItem = new PermissionPolicy();
        permissionItem.setPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        permissionItem.setTitle(getString(R.string.background_location_permissions));
        permissionItem.setDes(getString(R.string.background_location_permission_message));
        permissionItem.setIcon(R.mipmap.local);
        permissionItem.setRequest(true);
        // A missing grant adds the one policy item. A granted permission leaves the list empty and
        // returns on the next check.
        boolean result = Policy.getInstance().hasPermission(getActivity(), Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        if (!result) {
            permissionItems.add(permissionItem);
        }
        if (permissionItems.size() == 0) return;
        //申请后台定位权限
        requestBackgroundLocation();
    }

    /**
     * 对控件进行监听
     */
    @Override
    public void onClick(View v) {
        // Any other id, including bt_outdoor_set_target, falls through the switch without action.
        switch (v.getId()) {
            case R.id.ll_start:
                getActivity().startActivity(new Intent(getActivity(), SportMap1Activity.class));
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters. initViews assigns mapView, mapView.onCreate must run before getMap,
        // initMap needs aMap, and location starts last.
        View view = inflater.inflate(R.layout.sport_outdoor_fragment, container, false);
        loadingDialog = new ToastHelper(getActivity());
        initViews(view);
        mapView.onCreate(savedInstanceState);
        // After onDestroyView has nulled aMap, a recreated view fetches the map from the new
        // MapView.
        if (aMap == null) {
            //初始化地图控制器对象
            aMap = mapView.getMap();
        }
        initMap();
        startLocation();
        return view;
    }


    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        //申请后台定位权限
        if (Build.VERSION.SDK_INT >= 29 && !backgroundPermissionChecked) {
            // The flag is set before the check. This stops a pause/resume caused by the permission
            // dialog from triggering the check again.
            backgroundPermissionChecked = true;
            checkBackgroundPermission();
        }
        //在activity执行onResume时执行mapView.onResume ()，实现地图生命周期管理
        mapView.onResume();
        if (mapView != null) {
            // Keeps the screen awake while the map container is attached.
            mapContainer.setKeepScreenOn(true);
        }
    }


    @Override
    public void onDestroyView() {
        // The guard skips cleanup when FSApplication supplied no client.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.unRegisterLocationListener(locationListener);
        }
        mapView.onDestroy();
        // Nulled so the next onCreateView fetches a map from the fresh MapView.
        aMap = null;
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwards state saving so the MapView can restore itself through
        // mapView.onCreate(savedInstanceState).
        if (outState != null) {
            //在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState (outState)，保存地图当前的状态
            mapView.onSaveInstanceState(outState);
        }
    }

    /**
     * 定位信息更新时的回调，outLocation 中包含定位信息
     */
    public void onLocationChanged(final AMapLocation outLocation) {
        // An error code of 0 is AMap's success value. Only such a fix can move the camera, to zoom
        // level 15.
        if (outLocation != null && outLocation.getErrorCode() == 0) {
            outLocation.getLocationType();
            if (firstFix) {
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(outLocation.getLatitude(), outLocation.getLongitude()), 15));
                firstFix = false;
            }
        }
        // A fix with a non-zero error code is not stopped here, and still goes on to the
        // GPS-status handling below.
        if (outLocation == null) {
            return;
        }

        // runOnUiThread runs the runnable at once when already on the UI thread and posts it
        // otherwise. Statuses -1, 0 and 1 each select one runnable.
        int status = outLocation.getGpsAccuracyStatus();
        outLocation.getSpeed();

        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(outLocation.getTime()));

        if (status == -1) {
            getActivity().runOnUiThread(new NoGpsSignalRunnable(SportOutdoorFragment.this));
        }
        if (status == 0) {
            getActivity().runOnUiThread(new WeakGpsSignalRunnable(SportOutdoorFragment.this));
        }
        if (status == 1) {
            getActivity().runOnUiThread(new GoodGpsSignalRunnable(SportOutdoorFragment.this));
        }
        // Trace: on the first fix lastLatLng is null, so startPoint and the new lastLatLng both
        // equal the current point. On the next fix, startPoint is the previous point and
        // lastLatLng becomes the new one.
        if (status >= 0) {
            markerOptions = new MarkerOptions();
            if (lastLatLng == null) {
                lastLatLng = new LatLng(outLocation.getLatitude(), outLocation.getLongitude());

            }
            LatLng startPoint = lastLatLng;
            lastLatLng = new LatLng(outLocation.getLatitude(), outLocation.getLongitude());
        }
    }



}
