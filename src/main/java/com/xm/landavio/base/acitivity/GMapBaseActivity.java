/*
 * Hosts a Google MapView, forwards the activity lifecycle to it and serves as the map's location
 * source. onCreate asks the subclass for the MapView, sets up LocationManager and the maps SDK,
 * and loads the map asynchronously. onMapReady installs this class as LocationSource, re-anchors a
 * built-in map view and replays the last known location. requestLocationUpdates checks
 * permissions, requests them with code 1001, and otherwise subscribes or unsubscribes this
 * activity on the GPS or network provider. Fixes go to the map's listener, the camera and
 * onLocationUpdate, while satellite status is reduced to a level from 0 to 3 for
 * onGpsSignalChanged.
 */
package com.xm.landavio.base.acitivity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.xm.landavio.utils.GpsHelper;

import com.landavio.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.xm.landavio.FsApplication;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Google地图类型运动基类，不绑定相应业务代码，主要实现地图上的运动行为，方便重用。
 */
public abstract class GMapBaseActivity extends BaseActivity2 implements OnMapReadyCallback, LocationListener, LocationSource {
    public MapView mapView;
    public GoogleMap googleMap;
    public LocationManager locationManager;
    /**
     * The map sets this in activate and clears it in deactivate. While it is null,
     * onLocationChanged ignores fixes.
     */
    public OnLocationChangedListener locationChangedListener;
    /**
     * Starts true. onLocationChanged forwards fixes only while it is set, so a subclass can clear
     * it to stop following.
     */
    public boolean followLocation = true;
    public GpsStatus.Listener gpsStatusListener = new GpsStatus.Listener() {
        @Override
        public void onGpsStatusChanged(int event) {
            if (event == GpsStatus.GPS_EVENT_SATELLITE_STATUS) {
                try {
                    //获取当前状态
                    GpsStatus gpsStatus = locationManager.getGpsStatus(null);
                    //获取最大的卫星数（这个只是一个预设值）
                    int maxSatellites = gpsStatus.getMaxSatellites();
                    //创建一个迭代器保存所有卫星
                    Iterator<GpsSatellite> iterator = gpsStatus.getSatellites().iterator();
                    //已经用于定位的卫星数量和卫星的数量
                    int used = 0, len = 0;
                    while (iterator.hasNext() && len <= maxSatellites) {
                        GpsSatellite gpsSatellite = iterator.next();
                        if (gpsSatellite.usedInFix()) {
                            used++;
                        }
                        // After the loop, the level is 0 when no satellite is in the fix, 1 when
                        // used < len/3 (integer division), 2 when used < len/1.5, and otherwise 3.
                        // For example, with 12 seen: 3 used gives 1 (3 < 4), 6 used gives 2 (6 <
                        // 8), and 9 used gives 3.
                        len++;
                    }
                    //定位使用卫星为0
                    if (used == 0)
                        onGpsSignalChanged(0);
                    //信号弱
                    else if (used < len / 3)
                        onGpsSignalChanged(1);
                    //信号中等
                    else if (used < len / 1.5)
                        onGpsSignalChanged(2);
                    //信号强
                    else if (used <= len)
                        onGpsSignalChanged(3);

                } catch (Exception e) {
                    // Any failure, such as a SecurityException from getGpsStatus without
                    // permission, is printed and that status event is skipped.
                    e.printStackTrace();
                }

            }
        }
    };

    public GMapBaseActivity() {
        super();
        new ArrayList<>();
    }

    /**
     * 空实现的位置监听器，仅用于发起GPS定位请求
     */
    public LocationListener emptyLocationListener = new LocationListener() {
        // Every callback is empty. enableMyLocation registers this listener only so the GPS
        // provider keeps producing fixes, and onDestroy removes it.
        @Override
        public void onLocationChanged(Location location) {

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };

    /**
     * 返回相应的MapView对象
     */
    public abstract MapView createMapView();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subclass must return a non-null MapView. mapView.onCreate gets the saved state
        // before getMapAsync, and onMapReady later assigns googleMap.
        mapView = createMapView();
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);
        // initMap assigns locationManager, which onMapReady and requestLocationUpdates depend on.
        initMap();
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        locationChangedListener = listener;
        // The map calls this when it wants fixes. The listener is kept and provider updates are
        // (re)started.
        requestLocationUpdates(true);
    }

    @Override
    public void deactivate() {
        locationChangedListener = null;
        requestLocationUpdates(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request code 1000 with RESULT_CANCELED shows the Play services error dialog. Every
        // result still reaches super.
        if (requestCode == 1000 && resultCode == RESULT_CANCELED) {
            showGooglePlayError();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // requestLocationUpdates turns on the my-location layer through googleMap, so googleMap
        // must be assigned before this call.
        requestLocationUpdates(true);
        this.googleMap.setLocationSource(this);
        this.googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        // Looks up views inside the MapView by numeric id and re-anchors one of them. Top
        // alignment is cleared, it is aligned to bottom and right, and margins are 50 px right and
        // 800 px bottom.
        View gpsButton = (View) mapView.findViewById(Integer.parseInt("1")).getParent();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) (gpsButton.findViewById(Integer.parseInt("2")).getLayoutParams());
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        layoutParams.setMargins(0, 0, 50, 800);//重新调整显示位置
        // Returning false from enableMyLocation keeps the map's default button behaviour after the
        // extra GPS request.
        this.googleMap.setOnMyLocationButtonClickListener(() -> enableMyLocation());
        // With fine location granted, the last GPS fix, or failing that the last network fix, is
        // fed to onLocationChanged. That call acts only if activate has already supplied a
        // listener; with no fix at all nothing happens.
        if (ContextCompat.checkSelfPermission(FsApplication.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            //获取GPS定位地理位置
            Location gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (gpsLocation == null) {
                //获取网络定位地理位置
                gpsLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            //手动触发定位回调
            if (gpsLocation != null) {
                onLocationChanged(gpsLocation);
            }
        }
    }

    private boolean enableMyLocation() {
        if (ContextCompat.checkSelfPermission(FsApplication.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            // Asks for GPS fixes every 5 s or 3 m through the empty listener and adds the
            // satellite listener. It then zooms to level 17 on the last GPS fix, if there is one.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 3, emptyLocationListener);
            locationManager.addGpsStatusListener(gpsStatusListener);
            //获取GPS定位地理位置
            Location gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (null != gpsLocation) {
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(gpsLocation.getLatitude(), gpsLocation.getLongitude()), 17));
            }
        }
        return false;
    }


    @Override
    public void onLocationChanged(Location location) {
        // Fixes are dropped unless the map has activated this source and following is on. An
        // accepted fix goes to the map's dot, then the camera at zoom 16, then the subclass.
        if (locationChangedListener != null && followLocation) {
            locationChangedListener.onLocationChanged(location);
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 16));
            onLocationUpdate(location);
        }
    }

    /**
     * 位置更新需要刷新数据才能更新的地方在此处做相应处理
     */
    public abstract void onLocationUpdate(Location location);

    @Override
    public void onDestroy() {
        // Listeners are removed before the MapView is destroyed and before super runs.
        if (locationManager != null) {
            locationManager.removeUpdates(emptyLocationListener);
            locationManager.removeGpsStatusListener(gpsStatusListener);
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
        // Enabling or disabling any provider reruns requestLocationUpdates(true), which picks GPS
        // if it is enabled and otherwise network.
        requestLocationUpdates(true);
    }

    @Override
    public void onProviderEnabled(String provider) {
        requestLocationUpdates(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 1001 matches the permission requests in requestLocationUpdates. A grant restarts
        // updates; any other result goes to super.
        if (requestCode == 1001 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            requestLocationUpdates(true);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onPause() {
        if (mapView != null) {
            mapView.onPause();
        }
        super.onPause();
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
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mapView != null) {
            mapView.onStart();
        }
        // googleMap is null until onMapReady and requestLocationUpdates uses it, so updates resume
        // here only once the map is ready. onStop pauses them under the same check.
        if (googleMap != null) {
            requestLocationUpdates(true);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        switch (status) {
            //GPS状态为暂停服务时
            case LocationProvider.TEMPORARILY_UNAVAILABLE:
                provider = provider + "暂时无法定位";
                break;
            //GPS状态为服务区外时
            case LocationProvider.OUT_OF_SERVICE:
                provider = provider + "定位功能无法使用";
                break;
        }
    }


    @Override
    public void onStop() {
        if (mapView != null) {
            mapView.onStop();
        }
        super.onStop();
        if (googleMap != null) {
            requestLocationUpdates(false);
        }
    }

    /**
     * 检查是否有GooglePlayServices服务
     */
    public void checkGooglePlayServices() {
        if (!GpsHelper.isPlayServicesAvailable(this)) {
            showGooglePlayError();
        }
    }

    /**
     * 当前定位状态信号变化回调
     */
    public abstract void onGpsSignalChanged(int indicatorType);

    /**
     * 动态申请地理位置的相应权限，有权限时开启或关闭位置更新
     */
    public void requestLocationUpdates(boolean enable) {
        // Updates need fine or coarse location. Only when both are denied does it ask for fine
        // location, through a non-cancelable dialog first when the system says a rationale should
        // be shown.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setTitle(getResources().getString(R.string.tips));
                dialog.setMessage("App Need Open GPS");
                dialog.setCancelable(false);
                dialog.setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(GMapBaseActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1001);
                    }
                });
                dialog.show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1001);
            }
        } else {
            if (enable) {
                // Enabling prefers GPS every 3 s or 3 m, then network every 4 s or 3 m. With both
                // providers off, only the my-location layer is turned on. Disabling removes only
                // this activity's updates, not the empty listener or the satellite listener.
                googleMap.setMyLocationEnabled(true);
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    // Registering this same listener again replaces its earlier request, so
                    // repeated calls from onStart, activate or the location receiver do not stack
                    // subscriptions.
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 3000, 3, this);
                    locationManager.addGpsStatusListener(gpsStatusListener);
                } else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 4000, 3, this);
                    locationManager.addGpsStatusListener(gpsStatusListener);
                }
            } else {
                locationManager.removeUpdates(this);
            }
        }
    }

    /**
     * 完成对地图的相关初始化
     */
    public void initMap() {
        // locationManager is created first, then Play services are checked and MapsInitializer
        // runs. An initialisation failure is only printed.
        initLocationService();
        checkGooglePlayServices();
        try {
            MapsInitializer.initialize(FsApplication.getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 完成对地理位置的相关初始化
     */
    public void initLocationService() {
        //对当前系统地理服务进行管理
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        GpsHelper.checkGpsEnabled(locationManager, this, FsApplication.getContext());
    }

    /**
     * 没有找到谷歌服务的弹窗
     */
    public void showGooglePlayError() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("ERROR");
        dialog.setMessage("Not Find Google Play Services");
        dialog.setIcon(android.R.drawable.ic_dialog_info);
        dialog.setCancelable(false);
        // The dialog is not cancelable, so this button, which only dismisses it, is the only way
        // to close it.
        dialog.setPositiveButton(getResources().getString(R.string.tips), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


}
