/*
 * Lets the user plan a walking route on an AMap map, then save it. The user sets start and end
 * points in three ways: by continuous location updates, where the first fix becomes the start, by
 * picking from the input-tip list under etPosition, or by tapping the map. Each time both points
 * are set, searchWalkRoute asks RouteSearch for a walking route. onWalkRouteSearched flattens the
 * first path's step polylines into routePoints, records distance and duration, redraws the map and
 * stores a screenshot. The start button packs routePoints, duration, distance and both addresses
 * into a MapModelBean for createRoute, and onRouteSaved forwards the route to the detail screen.
 */
package com.xm.landavio.sport.mapmode.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.BitmapUtil;
import app.util2.AnimationUtils;
import app.util2.AppConfig;
import app.util2.MathUtils;
import app.util2.StatusBarUtils;
import app.util2.UiUtil;

import app.core.base.util.StatusBarHelper;
import app.core.base.util.StatusBarMode;
import app.core.BleClient;
import app.prefs.PrefsHelper;
import app.core.common.view.text.SimpleTextWatcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;
import com.landavio.R;
import com.xm.landavio.FsApplication;
import com.xm.landavio.sport.mapmode.adapter.PositionListAdapter;
import com.xm.landavio.ui.sport.mapmode.MapModelBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class RoutePlanActivity extends RoutePlanBaseActivity implements RouteSearch.OnRouteSearchListener, GeocodeSearch.OnGeocodeSearchListener, AMap.OnMapClickListener {
    public MapView mapView;
    public AMap aMap;
    @BindView(R.id.cl_main)
    public ConstraintLayout mapContainer;
    @BindView(R.id.ib_my_location)
    public ImageButton ibMyLocation;
    @BindView(R.id.tv_route_time)
    public TextView tvRouteTime;
    @BindView(R.id.tv_route_distance)
    public TextView tvRouteDistance;
    @BindView(R.id.bt_route_start)
    public Button btRouteStart;
    /**
     * Last successful walking-route result; only assigned when a search returns at least one path.
     */
    public WalkRouteResult walkRouteResult;//步行路径规划的结果
    /**
     * Updated on every successful location fix and null until the first one. It biases the
     * input-tip search and is what the my-location button copies into startPoint.
     */
    public LatLonPoint currentLocation;

    @BindView(R.id.et_position)
    public EditText etPosition;
    //列表
    @BindView(R.id.rv_search_list)
    public RecyclerView rvSearchList;
    @BindView(R.id.ll_route_info)
    public LinearLayout llRouteInfo;
    @BindView(R.id.ll_close_search_layout)
    public LinearLayout llCloseSearchLayout;
    @BindView(R.id.ll_position_search)
    public LinearLayout llPositionSearch;
    @BindView(R.id.ll_route_start)
    public LinearLayout llRouteStart;
    @BindView(R.id.ll_route_end)
    public LinearLayout llRouteEnd;
    @BindView(R.id.et_route_start)
    public TextView etRouteStart;
    @BindView(R.id.et_route_end)
    public TextView etRouteEnd;
    public RouteSearch routeSearch; //步行路径规划
    /**
     * Set in onMapClick to the tapped marker, but addMarkers reassigns it to the start marker, so
     * onMapClick removes whichever of the two was added last.
     */
    public Marker endMarker;

    /**
     * Set by whichever route field opened the search panel. It decides whether a tapped tip
     * becomes the start or the end point.
     */
    public boolean isStartSelection;
    /**
     * cityName comes from each location fix and limits tip searches to that city. locationAddress
     * is the latest fix's trimmed address.
     */
    public String cityName, startAddress, endAddress, locationAddress;
    public InputtipsQuery inputTipsQuery;
    public Inputtips inputTips;
    public MyLocationStyle myLocationStyle;
    /**
     * startPoint comes from the first fix, the my-location button or a tip. endPoint comes from a
     * tip or a map tap. searchWalkRoute passes both to RouteSearch.
     */
    public LatLonPoint endPoint, startPoint;
    public GeocodeSearch geocodeSearch;
    public PositionListAdapter positionAdapter;
    @BindView(R.id.ll_go_back)
    public LinearLayout llGoBack;
    /**
     * Route length in metres, truncated to int from the walk path. The km label is this value
     * divided by 1000.
     */
    public int distance;
    public int duration;
    public MapModelBean routeBean;
    /**
     * Only cancelled and cleared in onMapClick.
     */
    public Timer timer;
    public double latitude;
    public double longitude;

    public RoutePlanActivity() {
        // Runs when the activity object is constructed, before onCreate.
        BleClient.init();
        new ArrayList<>();
        new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, R.color.colorWhite);
        StatusBarUtils.reapplyStatusBarDarkMode(getWindow());
        setContentView(R.layout.activity_route_plan);
        ButterKnife.bind(this);
        mapView = (MapView) findViewById(R.id.map_route);
        // The MapView must receive onCreate with the saved state before getMap is called, or the
        // map is not initialised.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
            // initMap needs aMap to be set. It runs before startLocation because the first
            // location fix animates aMap's camera.
            initMap();
        }
        startLocation();
        // Every text change starts a new, independent tip request, so one is fired per keystroke.
        etPosition.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                searchInputTips(s);
            }
        });
        etPosition.setOnKeyListener(this::onEnterKey);
        // Runs after setContentView because it looks up cl_main in the inflated layout.
        applyStatusBarStyle();
        initSession();
    }

    /**
     * Hides the keyboard when Enter is released. It returns false so the key event still gets its
     * normal handling.
     */
    private boolean onEnterKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            UiUtil.hideSoftInput(this);
        }
        return false;
    }

    @OnClick({R.id.ib_my_location, R.id.ll_route_end, R.id.ll_route_start, R.id.bt_route_start, R.id.ll_close_search_layout, R.id.ll_go_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_go_back:
                finish();
                break;
            case R.id.ib_my_location:
                // Copies the current fix even if it is still null. The label is set before the
                // null checks, so it changes even when there is nothing to zoom to.
                startPoint = currentLocation;
                startAddress = locationAddress;
                etRouteStart.setText(getString(R.string.my_location));
                if (aMap == null) return;
                if (startPoint == null) return;
                // Zoom level 18 matches the zoom used for the first location fix.
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(startPoint.getLatitude(),
                        startPoint.getLongitude()), 18f));
                break;
            case R.id.ll_route_start:
                isStartSelection = true;
                // Both route fields open the same search panel; only isStartSelection tells the
                // tip click which point to fill.
                llPositionSearch.setAnimation(AnimationUtils.createShowAnimation());
                llPositionSearch.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_route_end:
                isStartSelection = false;
                llPositionSearch.setAnimation(AnimationUtils.createShowAnimation());
                llPositionSearch.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_close_search_layout:
                llPositionSearch.setAnimation(AnimationUtils.createHideAnimation());
                llPositionSearch.setVisibility(View.GONE);
                break;
            case R.id.bt_route_start:
                // routePoints holds the points of the last route search and is emptied when a new
                // search starts. If no search has succeeded yet, the bean is built with an empty
                // list.
                routeBean = new MapModelBean(routePoints, duration, distance, startAddress, endAddress, PrefsHelper.getString("uid"));
                createRoute(routeBean);
                break;
        }
    }

    /**
     * Compares the touch position with the view's window position using strict inequalities, so a
     * touch exactly on an edge counts as outside. It returns false for a null view or any view
     * that is not an EditText, so the keyboard is only hidden when an EditText has focus.
     */
    public boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int[] location = {
                    0, 0
            };
            v.getLocationInWindow(location);// 获取控件在窗口中的位置
            int left = location[0];
            int top = location[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !((event.getX() > left) && (event.getX() < right)
                    && (event.getY() > top) && (event.getY() < bottom)); // 表示输入框外
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // On ACTION_DOWN outside the focused EditText, hides the keyboard and clears focus, then
        // dispatches normally.
        if (action == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isTouchOutsideEditText(view, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    view.clearFocus();
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // For the other actions this does what the default Activity dispatch does: the window's
        // views first, then onTouchEvent if none consumed the event.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        } else {
            return onTouchEvent(ev);
        }
    }

    public AMapLocationClientOption locationOption = null;
    public AMapLocationClient locationClient = null;
    /**
     * Holds the polyline of the last walk step processed in onWalkRouteSearched.
     */
    public List<LatLonPoint> lastPolyline = new ArrayList<LatLonPoint>();
    /**
     * Flattened route points. This same list is drawn, put into the saved bean and sent to the
     * detail screen as the routeLine extra.
     */
    public List<LatLonPoint> routePoints = new ArrayList<LatLonPoint>();
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            getLocation(location);
        }
    };

    public void searchInputTips(CharSequence s) {
        // cityName is null until the first fix. With city limiting on, results before that depend
        // on how the library treats a null city.
        inputTipsQuery = new InputtipsQuery(s.toString(), cityName);
        inputTipsQuery.setCityLimit(true);
        inputTipsQuery.setLocation(currentLocation);
        inputTips = new Inputtips(FsApplication.getAppContext(), inputTipsQuery);
        inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {
            @Override
            public void onGetInputtips(List<Tip> list, int i) {
                // Each response rebuilds the layout manager and adapter. A response to an older
                // keystroke can therefore replace the list shown for a newer one. An empty
                // response hides the list.
                if (list.size() > 0) {
                    rvSearchList.setVisibility(View.VISIBLE);
                    LinearLayoutManager manager = new LinearLayoutManager(FsApplication.getAppContext());
                    manager.setOrientation(RecyclerView.VERTICAL);
                    rvSearchList.setLayoutManager(manager);
                    positionAdapter = new PositionListAdapter(list);
                    rvSearchList.setAdapter(positionAdapter);
                    positionAdapter.setOnItemClickListener(new PositionListAdapter.OnItemClickListener() {
                        @Override
                        public void onClick(int position) {
                            if (!isStartSelection) {
                                // An end choice always starts a route search. A start choice
                                // starts one only when an end point already exists, because a
                                // search needs both.
                                endPoint = list.get(position).getPoint();
                                endAddress = list.get(position).getName();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        etRouteEnd.setText(list.get(position).getName());
                                    }
                                });
                                searchWalkRoute();
                            } else {
                                startPoint = list.get(position).getPoint();
                                startAddress = list.get(position).getName();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        etRouteStart.setText(list.get(position).getName());
                                    }
                                });
                                if (endPoint != null) {
                                    searchWalkRoute();
                                }
                            }
                            // The panel closes after any pick, whether or not a search was
                            // started.
                            llPositionSearch.setAnimation(AnimationUtils.createHideAnimation());
                            llPositionSearch.setVisibility(View.GONE);
                        }
                    });
                } else {
                    rvSearchList.setVisibility(View.GONE);
                }
            }
        });
        inputTips.requestInputtipsAsyn();
    }

    public final void startLocation() {
        // The guard keeps a single client; repeated calls do nothing once it exists. The client is
        // stopped and released in onDestroy.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);//初始化定位
            locationOption = new AMapLocationClientOption();
            // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置是否gps优先
            locationOption.setGpsFirst(false);
            //设置定位请求超时时间，单位是毫秒
            locationOption.setHttpTimeOut(30000);
            //设置是否需要显示地址信息
            locationOption.setNeedAddress(true);
            //设置是否单次定位
            locationOption.setOnceLocation(false);
            //设置是否等待设备wifi刷新
            locationOption.setOnceLocationLatest(false);
            // This is a static setting, so it applies to every location client in the process, not
            // only this one.
            AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTPS);//设置网络请求的协议
            //设置是否使用传感器
            locationOption.setSensorEnable(false);
            //设置是否开启wifi扫描
            locationOption.setWifiScan(true);
            //设置是否使用缓存定位
            locationOption.setLocationCacheEnable(true);
            //设置逆地理信息的语言
            locationOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.ZH);
            // Address lookup is enabled because getLocation reads getAddress, and continuous mode
            // keeps currentLocation and cityName current.
            locationClient.setLocationOption(locationOption);
            //设置定位监听
            locationClient.setLocationListener(locationListener);
            //启动定位
            locationClient.startLocation();
        }
    }

    public boolean firstLocation = true;

    public void getLocation(AMapLocation location) {
        if (location != null) {
            // An error code of 0 is the library's success code. Fixes with any other code are
            // ignored without feedback.
            if (location.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                location.getLocationType();//获取当前定位结果来源
                latitude = location.getLatitude();//获取纬度
                longitude = location.getLongitude();//获取经度
                currentLocation = new LatLonPoint(latitude, longitude);
                String address = location.getAddress();
                // Drops the first 9 characters of the address. A 12-character address keeps its
                // last 3, and anything of 9 characters or fewer becomes an empty string.
                // startAddress is taken from the first fix only, so a start picked from tips stays;
                // the my-location button takes the latest fix's address.
                String strAddress = (address != null && address.length() >= 9) ? address.substring(9) : "";
                locationAddress = strAddress;
                cityName = location.getCity();
                // Only the first successful fix moves the camera and sets the start point, its
                // address and its label. Later fixes update only currentLocation, locationAddress
                // and cityName.
                if (firstLocation) {
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(),
                            location.getLongitude()), 18f));
                    // If trimming leaves nothing, the label falls back to the fixed default text,
                    // while startAddress still receives the empty string.
                    if (strAddress != null && strAddress.length() > 0) {
                        etRouteStart.setText(strAddress);
                    } else {
                        etRouteStart.setText("我的位置");//设置默认起点
                    }
                    firstLocation = false;
                    startAddress = strAddress;
                    startPoint = new LatLonPoint(latitude, longitude);
                }
            }
        }
    }

    /**
     * 根据配置信息配置地图
     */
    public final void initMap() {
        myLocationStyle = new MyLocationStyle();
        // Sets the refresh interval of the on-map location dot in milliseconds, 100000 here. This
        // is separate from the location client's own updates.
        myLocationStyle.interval(100000);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.outdoor_icon));
        // Stroke and fill of the accuracy circle use the same colour resource.
        myLocationStyle.strokeColor(getResources().getColor(R.color.translate));
        myLocationStyle.radiusFillColor(getResources().getColor(R.color.translate));
        myLocationStyle.strokeWidth(2);
        aMap.setMyLocationStyle(myLocationStyle);
        // The built-in location, zoom and compass controls are turned off. The layout provides its
        // own ib_my_location button.
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setCompassEnabled(false);// 不显示指南针
        aMap.setMyLocationEnabled(true);// 启动显示定位蓝点
        geocodeSearch = new GeocodeSearch(this);
        // Reverse-geocode results arrive in onRegeocodeSearched. Map taps arrive in onMapClick.
        geocodeSearch.setOnGeocodeSearchListener(this);
        aMap.setOnMapClickListener(this);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // 1000 is AMap's success code for search services.
        if (i == 1000) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String formatAddress = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                    // Same trimming as in getLocation: a 20-character address keeps its last 11
                    // characters, and anything shorter than 9 becomes empty. On failure endAddress
                    // keeps its previous value.
                    endAddress = (formatAddress != null && formatAddress.length() >= 9) ? formatAddress.substring(9) : "";
                    etRouteEnd.setText(endAddress);
                }
            });
        } else {
            Toast.makeText(getApplication(), "获取当前位置信息失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {//点击地图开始路径规划
        // Cancels any pending timer before handling the new tap.
        if (timer != null){
            timer.cancel();
            timer = null;
        }
        if (endMarker != null) {
            // Removes the previous tap marker, or the start marker if a route was drawn since
            // then.
            endMarker.remove();
        }
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.position));
        markerOptions.position(latLng);
        endMarker = aMap.addMarker(markerOptions);
        // A tap always sets the end point, whatever isStartSelection holds.
        endPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        LatLonPoint point = new LatLonPoint(latLng.latitude, latLng.longitude);
        // Reverse-geocodes within a 200 metre radius. The address label and the route search run
        // in parallel, so the label can be filled in after the route is drawn.
        RegeocodeQuery query = new RegeocodeQuery(point, 200F, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
        searchWalkRoute();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The MapView must receive the activity's lifecycle calls (pause, resume, destroy) to
        // manage its rendering.
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    //保存地图截图
    public final void takeMapScreenshot() {
        if (aMap != null) {
            // The screenshot arrives asynchronously. It is combined with the container views and
            // stored in the global AppConfig.thumbnail, replacing any earlier one.
            aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
                @Override
                public void onMapScreenShot(Bitmap bitmap) {
                    Bitmap mapScreenshot = BitmapUtil.captureWithViews(bitmap, mapContainer, mapView);
                    AppConfig.thumbnail = mapScreenshot;
                }

                @Override
                public void onMapScreenShot(Bitmap bitmap, int i) {
                }
            });
        }
    }

    public void searchWalkRoute() {
        // A new RouteSearch is created for every request, with this activity as its listener.
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
        // routePoints is cleared before the request, so a failed search leaves it empty rather
        // than holding the previous route.
        routePoints.clear();
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, 0);
        routeSearch.calculateWalkRouteAsyn(query);
    }

    public ProgressDialog progressDialog = null;

    public final void dismissProgressDialog() {
        // The dialog is not nulled after dismissing, so repeated calls dismiss the same instance
        // again.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
        dismissProgressDialog();
        // The map is cleared before any result check, so even a failed search removes the previous
        // route, the tap marker and the start and end markers.
        aMap.clear();// 清理地图上的所有覆盖物
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    walkRouteResult = result;
                    // Only the first suggested path is used. If it is null, the method returns
                    // with the map already cleared.
                    final WalkPath walkPath = walkRouteResult.getPaths().get(0);
                    if (walkPath == null) {
                        return;
                    }
                    List<WalkStep> steps = walkPath.getSteps();
                    routePoints.clear();
                    // Step polylines are appended in step order to build one continuous list of
                    // points.
                    for (int i = 0; i < steps.size(); i++) {
                        WalkStep step = steps.get(i);
                        lastPolyline = step.getPolyline();
                        routePoints.addAll(lastPolyline);
                    }
                    drawRoute(routePoints);
                    // Example: 2345 metres becomes 2.345, shown rounded to two decimals. duration
                    // and distance are truncated to int.
                    float flDistance = MathUtils.round((float) walkPath.getDistance() / 1000, 2);
                    duration = (int) walkPath.getDuration();
                    distance = (int) walkPath.getDistance();
                    tvRouteDistance.setText("" + flDistance);
                    tvRouteTime.setText("步行约" + MathUtils.formatDurationText(duration));
                    llRouteInfo.setAnimation(AnimationUtils.createShowAnimation());
                    llRouteInfo.setVisibility(View.VISIBLE);
                    // Picks the zoom from the distance: under 1500 gives 16, between 1500 and 3000
                    // gives 15, over 3000 gives 14. A distance of exactly 1500 or 3000 matches
                    // none, so the camera does not move. The camera is centred on the start point,
                    // not on the route.
                    if (distance < 1500) {
                        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(startPoint.getLatitude(),
                                startPoint.getLongitude()), 16f));
                    } else if (distance > 1500 && distance < 3000) {
                        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(startPoint.getLatitude(),
                                startPoint.getLongitude()), 15f));
                    } else if (distance > 3000) {
                        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(startPoint.getLatitude(),
                                startPoint.getLongitude()), 14f));
                    }
                    addMarkers();// 添加起点与终点图标
                    // The screenshot is taken after the route and markers are added, so the
                    // thumbnail shows them.
                    takeMapScreenshot();//保存地图截图
                } else {
                    Toast.makeText(getApplication(), "没有相关路径", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getApplication(), "没有相关路径", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getApplication(), "路径规划失败" + errorCode, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
    }

    public final void drawRoute(List<LatLonPoint> routePoints) {
        PolylineOptions mPolylineOptions = new PolylineOptions();
        // Converts each LatLonPoint to a map LatLng in order. An empty list yields a polyline with
        // no points.
        for (int i = 0; i < routePoints.size(); i++) {
            mPolylineOptions.add(new LatLng(routePoints.get(i).getLatitude(), routePoints.get(i).getLongitude()));
        }
        aMap.addPolyline((mPolylineOptions).width(20).color(getResources().getColor(R.color.route_line)));
    }

    public final void addMarkers() {
        // Needs both startPoint and endPoint to be non-null. The start marker is stored in
        // endMarker, so the next map tap removes it.
        LatLng start = new LatLng(startPoint.getLatitude(), startPoint.getLongitude());
        MarkerOptions startOptions = new MarkerOptions();
        startOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.outdoor_icon));
        startOptions.position(start);
        endMarker = aMap.addMarker(startOptions);
        LatLng end = new LatLng(endPoint.getLatitude(), endPoint.getLongitude());
        aMap.addMarker(new MarkerOptions().position(end).title("").snippet("DefaultMarker"));
    }

    public final void applyStatusBarStyle() {
        Window window = getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // Hides the navigation bar in sticky immersive mode, where a swipe shows it temporarily.
        windowParams.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        window.setAttributes(windowParams);
        ConstraintLayout constraintLayout = (ConstraintLayout) findViewById(R.id.cl_main);
        // For certain AppConfig.lastValue values the status bar is made translucent. The root
        // layout's top margin is then set to the status-bar height so content does not sit under
        // it.
        if (AppConfig.lastValue.equals("Redmi") || AppConfig.lastValue.equals("xiaomi") || AppConfig.lastValue.equals("Xiaomi")) {
            StatusBarHelper.apply(this, StatusBarMode.TRANSLUCENT, screenInfo -> {
                if (screenInfo.hasStatusBar() && constraintLayout != null) {
                    ((ViewGroup.MarginLayoutParams) (constraintLayout.getLayoutParams())).topMargin = screenInfo.getStatusBarHeight();
                    constraintLayout.requestLayout();
                }
            });
        }
        // A separate check on AppConfig.lastUnit applies full-screen mode with the same margin
        // adjustment. Both branches can run, and the second then applies last.
        if (AppConfig.lastUnit.equals("MIX")) {
            StatusBarHelper.apply(this, StatusBarMode.FULL_SCREEN, screenInfo -> {
                if (screenInfo.hasStatusBar() && constraintLayout != null) {
                    ((ViewGroup.MarginLayoutParams) (constraintLayout.getLayoutParams())).topMargin = screenInfo.getStatusBarHeight();
                    constraintLayout.requestLayout();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Releases the map view, stops and destroys the location client, and dismisses any open
        // dialog.
        super.onDestroy();
        if (mapView != null)
            mapView.onDestroy();
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onRouteSaved(int status) {
        Intent intent = new Intent(this, MyMapRouteDetailActivity.class);
        // routePoints is declared as an ArrayList, so the cast holds. The list reaches the detail
        // screen as parcelable points.
        intent.putParcelableArrayListExtra("routeLine", (ArrayList<? extends Parcelable>) routePoints);
        intent.putExtra("distance", distance);
        intent.putExtra("mid", "" + status);
        intent.putExtra("deviceType", deviceName);
        startActivity(intent);
        // Finishes this activity after starting the detail screen, so Back from the detail screen
        // does not return to this one.
        finish();
    }
}
