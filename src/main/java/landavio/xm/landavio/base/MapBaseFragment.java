/*
 * Fragment base that runs an AMap view and a Google map side by side and feeds both with location.
 * For Google, it is both the map's LocationSource and the LocationListener registered with
 * LocationManager, so fixes flow from requestLocation through onLocationChanged to the map and
 * camera. AMap fixes are handled in onAMapLocationChanged. Route data, markers, flags and a 50 ms
 * timer live in public fields, which other classes reach through the static accessors at the end.
 * initLocationManager and googleMapView must be set up before onMapReady, which calls the
 * subclass's initMap last.
 */
package landavio.xm.landavio.base;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import androidx.fragment.app.Fragment;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.landavio.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import app.core.common.listener.AMapLocationCallback;
import app.core.common.listener.CameraAnimationCallback;
import app.core.common.listener.GpsRationaleListener;
import app.core.common.listener.GpsStatusCallback;
import app.core.common.listener.LocationTimerTask;
import app.core.common.listener.MyLocationButtonListener;
import app.core.common.listener.PlayServicesDialogListener;
import base.app.common.util.LocationHelper;
import com.xm.landavio.utils.GpsHelper;

import com.xm.landavio.common.bean.map.MapPath;
import com.xm.landavio.common.bean.map.MapPoint;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 网络地图基类：生命周期处理，地图控制
 */
public abstract class MapBaseFragment extends Fragment implements OnMapReadyCallback, LocationListener, LocationSource {
    // AMap
    public MapView aMapView;
    /**
     * Filled either by the subclass or lazily by initMyLocationStyle from aMapView.
     */
    public AMap aMap;
    /**
     * Stays null until initMyLocationStyle runs on the first successful AMap fix.
     */
    public MyLocationStyle locationStyle = null;
    /**
     * updateMarkerPosition does nothing until both the AMap marker and its options are set through
     * the static setters.
     */
    public com.amap.api.maps.model.MarkerOptions aMarkerOptions;
    public com.amap.api.maps.model.Marker aMarker;
    /**
     * Comes from startTimer or setTimer; onDestroyView cancels whichever timer is held here at
     * that point.
     */
    public Timer timer;
    public float bearing;
    /**
     * Coordinates of the last successful AMap fix, updated together with currentPoint on every fix
     * with error code 0.
     */
    public double latitude;
    public double longitude;
    public String city;
    public String address;
    public LatLonPoint currentPoint;
    /**
     * Set once, from the first successful AMap fix.
     */
    public LatLonPoint startPoint;
    public AMapLocationClientOption locationOption = null;
    public AMapLocationClient locationClient = null;
    /**
     * The active, locating and running flags start true; this class changes them only through
     * setActive, setLocating and setRunning.
     */
    public boolean active = true;
    public boolean locating = true;
    public float distance = 0;
    /**
     * Route state shared by AMap and Google: setRouteData and setGoogleRouteData both overwrite
     * mapPath and routeZoom, so the later call wins.
     */
    public MapPath mapPath;
    public float routeZoom;
    public List<LatLonPoint> routePoints;
    /**
     * Constructed with this fragment at field initialization, before any lifecycle callback runs.
     */
    public AMapLocationListener aMapLocationListener = new AMapLocationCallback(this);

    // Google Map
    public com.google.android.gms.maps.MapView googleMapView;
    /**
     * Google route points from setGoogleRouteData; zoomToRoute fits the camera to them.
     */
    public List<LatLng> latLngPoints;
    public GoogleMap googleMap;
    public LocationManager locationManager;
    /**
     * Set by activate and cleared by deactivate; while it is null, onLocationChanged ignores
     * fixes.
     */
    public LocationSource.OnLocationChangedListener locationListener;
    public LocationListener fallbackLocationListener = LocationHelper.createFallbackListener();
    public MarkerOptions markerOptions;
    public Marker marker;
    public boolean running = true;
    public PolylineOptions routeOptions;
    /**
     * Added with each location registration in requestLocation and removed when updates stop.
     */
    public GpsStatus.Listener gpsStatusListener = new GpsStatusCallback(this);

    /**
     * 初始化位置服务管理器
     * */
    public void initLocationManager() {
        // When the fragment is detached, locationManager stays null; methods that use it need it
        // set first.
        if (getActivity() == null){
            return;
        }

        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        GpsHelper.checkGpsEnabled(locationManager, getActivity(), getContext());
    }

    /**
     * 初始化地图
     * */
    public abstract void initMap();

    /**
     * 初始化用户位置
     * */
    public void initMyLocationStyle() {
        // Takes the map lazily from aMapView, which must then be non-null.
        if (aMap == null) {
            aMap = aMapView.getMap();
        }
        locationStyle = LocationHelper.createLocationStyle(getContext(), aMap);
    }

    /**
     * When false, onLocationChanged neither forwards fixes to the map nor moves the camera;
     * nothing in this class changes it.
     */
    public boolean followLocation = true;

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The Google map calls this when its location layer needs data; the stored listener is
        // what onLocationChanged forwards to, and updates start right away.
        locationListener = onLocationChangedListener;
        requestLocation(true);
    }

    @Override
    public void deactivate() {
        // Clearing the listener first turns any fix still arriving into a no-op in
        // onLocationChanged.
        locationListener = null;
        requestLocation(false);
    }

    /**
     * 显示不支持google play服务弹框信息
     * */
    public void showPlayServicesError(){
        // No dialog is shown without a host activity.
        if (getActivity() == null){
            return;
        }

        // 获取AlertDialog Builder
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // 设置标题
        builder.setTitle("ERROR");
        // 设置提示消息内容
        builder.setMessage("Not Find Google Play Services");
        // 设置Dialog图标 使用Android提供的图标资源
        builder.setIcon(android.R.drawable.ic_dialog_info);
        // 设置是否可取消
        builder.setCancelable(false);
        // 设置确定按钮及其监听事件
        builder.setPositiveButton(getResources().getString(R.string.tips),
                new PlayServicesDialogListener(this));
        // 显示Dialog对话框
        builder.show();
    }

    /**
     * Google Play 服务处理结果回调
     * */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A RESULT_CANCELED (0) result for request 1000 shows the error dialog again; every result
        // still reaches super.
        if (requestCode == 1000
                && resultCode == 0) {
            showPlayServicesError();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * google map 定位回调
     * */
    @Override
    public void onLocationChanged(Location location) {
        // Fixes are used only while the map has an active listener and following is on; each fix
        // moves the camera to its position at zoom 16. googleMap is already set whenever updates
        // are registered, because requestLocation enables its location layer first.
        if (this.locationListener != null && followLocation) {
            this.locationListener.onLocationChanged(location);
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(location.getLatitude(), location.getLongitude()), 16.0f));
        }
    }

    /**
     * 系统内存不足 MapView将开始调用此方法
     * */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (googleMapView != null) {
            googleMapView.onLowMemory();
        }
    }

    /**
     * 初始化GoogleMap地图
     * */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Order matters: the map is stored before requestLocation uses it, and initMap runs last
        // so the subclass sees a configured map and any last-known fix.
        this.googleMap = googleMap;

        requestLocation(true);

        // Makes this fragment the map's LocationSource, so the map drives activate and deactivate.
        googleMap.setLocationSource(this);
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // 调整地图内置按钮的位置
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) ((View) googleMapView.findViewById(1).getParent())
                .findViewById(2).getLayoutParams();
        // Re-anchors the found view's layout parameters to the bottom-right, with a 50 px right
        // margin and an 800 px bottom margin; googleMapView must already be assigned.
        rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        rlp.setMargins(0, 0, 50, 800);

        googleMap.setOnMyLocationButtonClickListener(new MyLocationButtonListener(this));

        // Takes the last known GPS fix, or the network one if there is none, to place the camera
        // at once rather than waiting for the first update; with neither, nothing moves. This
        // needs fine permission and a locationManager from initLocationManager.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

            if (location == null) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }

            if (location != null) {
                onLocationChanged(location);
            }
        }

        initMap();
    }

    /**
     * 选择路线
     * */
    public abstract void onLineSelected(int lineIndex);

    /**
     * Google Map Location Provider 被关闭
     * */
    @Override
    public void onProviderDisabled(String provider) {
        // A provider turning off or on reruns registration, so updates move to whichever of GPS or
        // network is enabled.
        requestLocation(true);
    }

    /**
     * Google Map Location Provider 被开启
     * */
    @Override
    public void onProviderEnabled(String provider) {
        requestLocation(true);
    }

    /**
     * 重新请求定位权限回调
     * */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 1001 matches the request made in requestLocation, which asks for
        // ACCESS_FINE_LOCATION alone, so only the first result is checked. Denials and other codes
        // go to super.
        if (requestCode == 1001
                && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            requestLocation(true);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 显示地图信息
     * */
    @Override
    public void onResume() {
        super.onResume();
        // Both map views follow the fragment's resume and pause; either may be null when the
        // subclass uses only one map.
        if (aMapView != null)
            aMapView.onResume();
        if (googleMapView != null)
            googleMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (aMapView != null)
            aMapView.onPause();
        if (googleMapView != null)
            googleMapView.onPause();
    }

    @Override
    public void onDestroyView() {
        // The timer is cancelled before the map views are destroyed, so no further scheduled task
        // runs against them; a task already running is not interrupted.
        if (timer != null)
            timer.cancel();
        if (aMapView != null)
            aMapView.onDestroy();
        if (googleMapView != null)
            googleMapView.onDestroy();
        super.onDestroyView();
    }

    /**
     * 保存当前地图状态
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (aMapView != null)
            aMapView.onSaveInstanceState(outState);
        if (googleMapView != null)
            googleMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (googleMapView != null)
            googleMapView.onStart();
        // Location updates restart only once the Google map exists; before that, onMapReady starts
        // them.
        if (googleMap != null) {
            requestLocation(true);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        switch (status) {
            case LocationProvider.AVAILABLE:
                break;
            case LocationProvider.TEMPORARILY_UNAVAILABLE:
                String locM = provider + "暂时无法定位";
                break;
            case LocationProvider.OUT_OF_SERVICE:
                String loc = provider + "定位功能无法使用";
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Mirrors onStart: updates stop while the fragment is not visible, but only when a map
        // exists to have started them.
        if (googleMap != null) {
            requestLocation(false);
        }
        if (googleMapView != null)
            googleMapView.onStop();
    }

    /**
     * 更新标记位置
     * */
    public final void updateMarkerPosition(MapPoint mapPoint) {
        // Positions are dropped silently until both AMap marker objects are set; the options are
        // updated along with the marker, so a marker rebuilt from them starts at the latest point.
        if (aMarkerOptions == null) {
            return;
        }

        if (aMarker == null) {
            return;
        }

        aMarkerOptions.position(mapPoint.getLatLng());
        aMarker.setPosition(mapPoint.getLatLng());
    }

    /**
     * 移动摄像头到当前位置
     * */
    public final void moveCamera(MapPoint mapPoint, float routeZoom, int lineIndex) {
        // The line's rotate flag is one-shot: the first call after it is set only turns the camera
        // to the line's rotate angle and clears the flag, skipping the position update. Later
        // calls centre on the point at the given zoom. This needs mapPath from setRouteData or
        // setGoogleRouteData and a non-null aMap.
        if (mapPath.getLine(lineIndex).isRotate()) {
            mapPath.getLine(lineIndex).setRotate(false);
            aMap.animateCamera(com.amap.api.maps.CameraUpdateFactory.changeBearing(mapPath.getLine(lineIndex).getRotateAngle()));
        } else {
            aMap.animateCamera(com.amap.api.maps.CameraUpdateFactory.newLatLngZoom(new com.amap.api.maps.model.LatLng(
                    mapPoint.getLatLng().latitude,
                    mapPoint.getLatLng().longitude), routeZoom));
        }
    }

    /**
     * 设置路线数据
     * */
    public void setRouteData(MapPath mapPath, float routeZoom, List<LatLonPoint> routePoints) {
        this.mapPath = mapPath;
        this.routeZoom = routeZoom;
        this.routePoints = routePoints;
    }

    /**
     * 设置路线数据
     * */
    public void setGoogleRouteData(MapPath mapPath, float routeZoom, List<LatLng> routePoints, PolylineOptions routeOptions) {
        this.mapPath = mapPath;
        this.routeZoom = routeZoom;
        this.latLngPoints = routePoints;
        this.routeOptions = routeOptions;
    }

    /**
     * 绘制路线
     * */
    public void drawRoute(List<LatLonPoint> points){
        // Same conversion as the activity's drawRoute but coloured with route_line; an empty list
        // adds an empty polyline, and nothing is drawn without aMap.
        com.amap.api.maps.model.PolylineOptions polylineOptions = new com.amap.api.maps.model.PolylineOptions();

        for (int i = 0; i < points.size(); i++) {
            com.amap.api.maps.model.LatLng llPin = new com.amap.api.maps.model.LatLng(points.get(i).getLatitude(), points.get(i).getLongitude());
            polylineOptions.add(llPin);
        }

        if (aMap != null) {
            aMap.addPolyline(polylineOptions.width(20).color(getResources().getColor(R.color.route_line)));
        }
    }

    /**
     * 检测是否支持google play服务
     * */
    public void checkPlayServices(){
        // Skipped while the fragment is detached, since both the check and the dialog need the
        // activity.
        if (getActivity() == null){
            return;
        }

        if (!GpsHelper.isPlayServicesAvailable(getActivity())) {
            showPlayServicesError();
        }
    }

    /**
     * 设置完整地图跟踪
     * */
    public void zoomToRoute(){
        // Fits the camera to every Google route point with 50 px padding over a 1000 ms animation.
        // latLngPoints must be set and non-empty, because building bounds from no points throws
        // IllegalStateException.
        LatLngBounds.Builder builder = LatLngBounds.builder();

        for (LatLng point : latLngPoints){
            builder.include(point);
        }

        LatLngBounds bounds = builder.build();
        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50), 1000, new CameraAnimationCallback(this));
    }

    /**
     * 启动定时器
     * */
    public void startTimer(){
        // The task runs immediately and then every 50 ms on the Timer's own background thread, not
        // the main thread; each call replaces the timer field.
        timer = new Timer();
        TimerTask task = new LocationTimerTask(this);
        timer.schedule(task, 0, 50);
    }

    /**
     * 请求/关闭定位服务
     * */
    public void requestLocation(boolean runFlag){
        // 授权
        if (getActivity() == null){
            return;
        }

        // Either fine or coarse permission is enough to go on; only registering asks for it.
        if (runFlag && ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Without either permission, a rationale dialog appears if the system says one is due;
            // otherwise fine location is requested with code 1001. A grant comes back through
            // onRequestPermissionsResult, which calls this method again. For example, on first
            // launch with no grants the request branch runs, and the later grant restarts updates.
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                dialog.setTitle(getResources().getString(R.string.tips));
                dialog.setMessage("App Need Open GPS");
                dialog.setCancelable(false);
                dialog.setPositiveButton(getResources().getString(R.string.confirm),
                        new GpsRationaleListener(this));
                dialog.show();
            } else {
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        1001);
            }
        } else{
            // With permission, or when stopping, a start enables the map's location layer and
            // registers for updates every 4000 ms or 3 m, preferring GPS over network. If neither
            // provider is enabled, nothing registers; googleMap and locationManager must both be
            // set.
            if (runFlag) {
                googleMap.setMyLocationEnabled(true);

                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    locationManager.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER,
                            4000,
                            3, this
                    );
                    locationManager.addGpsStatusListener(gpsStatusListener);
                } else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            4000,
                            3, this
                    );

                    locationManager.addGpsStatusListener(gpsStatusListener);
                }
            } else{
                // Stopping removes this listener and the status listener without any permission
                // check.
                locationManager.removeUpdates(this);
                locationManager.removeGpsStatusListener(gpsStatusListener);
            }
        }
    }

    /**
     * Amap 定位回调
     * */
    public void onAMapLocationChanged(AMapLocation aMapLocation){
        // Only fixes with error code 0 are used; null or failed fixes leave every field as it was.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                aMapLocation.getLocationType();

                latitude = aMapLocation.getLatitude();
                longitude = aMapLocation.getLongitude();
                currentPoint = new LatLonPoint(latitude, longitude);

                address = aMapLocation.getAddress();
                city = aMapLocation.getCity();

                // The first good fix moves the camera to zoom 18, records startPoint and builds
                // the location style; later fixes update only coordinates, address and city.
                if (firstLocation){
                    aMap.animateCamera(com.amap.api.maps.CameraUpdateFactory.newLatLngZoom(new com.amap.api.maps.model.LatLng(
                            aMapLocation.getLatitude(),
                            aMapLocation.getLongitude()), 18));
                    firstLocation = false;
                    startPoint = new LatLonPoint(latitude, longitude);
                    initMyLocationStyle();
                }
            }
        }
    }

    // 以下静态方法供外部回调类读写本类状态

    /**
     * Amap 更新标志点
     * */
    public static void moveMarker(MapBaseFragment fragment, MapPoint mapPoint){
        // Delegates to updateMarkerPosition, so fixes are dropped in the same way until the
        // markers are set.
        fragment.updateMarkerPosition(mapPoint);
    }

    /**
     * 移动摄像头
     * */
    public static void moveCameraToLine(MapBaseFragment fragment, MapPoint mapPoint, float routeZoom, int lineIndex){
        // Delegates to moveCamera, including its one-shot rotation handling.
        fragment.moveCamera(mapPoint, routeZoom, lineIndex);
    }

    /**
     * 设置AMap标志点
     * */
    public static com.amap.api.maps.model.MarkerOptions setAMapMarkerOptions(MapBaseFragment fragment,
            com.amap.api.maps.model.MarkerOptions markerOptions){
        // Each setter stores the value on the fragment and returns it, so a caller can assign it
        // and use it in one expression.
        fragment.aMarkerOptions = markerOptions;
        return markerOptions;
    }

    /**
     * 设置AMap标志点
     * */
    public static com.amap.api.maps.model.Marker setAMapMarker(MapBaseFragment fragment, com.amap.api.maps.model.Marker marker){
        fragment.aMarker = marker;
        return marker;
    }

    /**
     * 设置标志点
     * */
    public static MarkerOptions setMarkerOptions(MapBaseFragment fragment, MarkerOptions markerOptions){
        fragment.markerOptions = markerOptions;
        return markerOptions;
    }

    /**
     * 设置标志点
     * */
    public static Marker setMarker(MapBaseFragment fragment, Marker marker){
        fragment.marker = marker;
        return marker;
    }

    /**
     * 设置角度
     * */
    public static float setBearing(MapBaseFragment fragment, float bearing){
        fragment.bearing = bearing;
        return bearing;
    }

    /**
     * 设置定时器
     * */
    public static Timer setTimer(MapBaseFragment fragment, Timer timer){
        fragment.timer = timer;
        return timer;
    }

    public static boolean setActive(MapBaseFragment fragment, boolean active){
        fragment.active = active;
        return active;
    }

    public static boolean setLocating(MapBaseFragment fragment, boolean locating){
        fragment.locating = locating;
        return locating;
    }

    public static boolean setRunning(MapBaseFragment fragment, boolean running){
        fragment.running = running;
        return running;
    }

    public static float getRouteZoom(MapBaseFragment fragment){
        // The getters return the fragment's field references themselves; no copies are made.
        return fragment.routeZoom;
    }

    public static List getRoutePoints(MapBaseFragment fragment){
        // Hands out the AMap route list as a raw List.
        return fragment.routePoints;
    }

    public static MapPath getMapPath(MapBaseFragment fragment){
        return fragment.mapPath;
    }

    public static float getBearing(MapBaseFragment fragment){
        return fragment.bearing;
    }

    public static Marker getMarker(MapBaseFragment fragment){
        return fragment.marker;
    }

    public static MarkerOptions getMarkerOptions(MapBaseFragment fragment){
        return fragment.markerOptions;
    }

    public static PolylineOptions getRouteOptions(MapBaseFragment fragment){
        return fragment.routeOptions;
    }

    public static boolean isActive(MapBaseFragment fragment){
        return fragment.active;
    }

    public static boolean isLocating(MapBaseFragment fragment){
        return fragment.locating;
    }

    public static LocationManager getLocationManager(MapBaseFragment fragment){
        return fragment.locationManager;
    }

    public static Timer getTimer(MapBaseFragment fragment){
        return fragment.timer;
    }

    public static boolean isRunning(MapBaseFragment fragment){
        return fragment.running;
    }

    public static com.amap.api.maps.model.MarkerOptions getAMarkerOptions(MapBaseFragment fragment){
        return fragment.aMarkerOptions;
    }

    /**
     * Cleared after the first successful AMap fix in onAMapLocationChanged; nothing in this class
     * sets it back.
     */
    public boolean firstLocation = true;
}
