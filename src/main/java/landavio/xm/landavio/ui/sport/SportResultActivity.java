/*
 * Shows the summary of a finished workout. It reads the results either from intent extras plus
 * SportDataCache (sportType 21) or from a serialized SportData extra, fills the data-bound layout,
 * draws the route on one of two map views chosen by mapType (2 for the AMap view, 1 for the Google
 * map view, any other value for no map), builds the charts and sends one upload request. onCreate
 * reads the shared ResultModeBean state and picks the map branch; populateData then calls the
 * chart builders and one of three upload methods. Click and upload results go to separate callback
 * classes that receive this activity. Without a stored uid the request map is saved to preferences
 * under "run_record" instead of being sent.
 */
package landavio.xm.landavio.ui.sport;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.xm.landavio.common.device.BicycleSportDataBean;
import app.sport.data.SportData;
import com.xm.landavio.common.device.RunningSportDataBean;
import app.common.core.net.api.ApiClient;
import app.common.core.net.callback.ApiCallback;
import app.core.common.ui.result.BackClickListener;
import app.core.common.ui.result.CameraAnimateCallback;
import app.core.common.ui.result.DeviceUploadCallback;
import app.core.common.ui.result.DialogOkListener;
import app.core.common.ui.result.IndoorUploadCallback;
import app.core.common.ui.result.MapReadyCallback;
import app.core.common.ui.result.MoveListener;
import app.core.common.ui.result.OutdoorUploadCallback;
import app.core.common.ui.result.RecordUploadCallback;
import app.core.common.ui.result.SaveClickListener;
import app.core.common.ui.result.ShareClickListener;
import app.core.common.ui.result.StatusBarListener;
import app.core.common.ui.sport.outdoor.SportDataCache;
import app.core.common.util.AppConstants;
import com.xm.landavio.utils.GpsHelper;
import common.support.base.util.MathUtil;
import app.prefs.PrefsHelper;
import app.prefs.RequestParams;
import app.common.core.util.StatusBarUtil;

import app.core.BleClient;

import com.bumptech.glide.Glide;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.MovingPointOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.landavio.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.xm.landavio.databinding.ActivityResultBinding;

import landavio.xm.landavio.FSApplication;
import landavio.xm.landavio.bean.BluetoothDeviceBean;
import app.sport.bean.CountListBean;
import app.sport.bean.HeartListBean;
import app.sport.bean.KmSpeedListBean;
import com.xm.landavio.common.bean.map.MapPath;
import app.sport.bean.PaceListBean;
import app.sport.bean.ResistanceListBean;
import com.xm.landavio.common.bean.ResultModeBean;
import app.sport.bean.SlopeListBean;
import landavio.xm.landavio.model.SportResultModel;
import landavio.xm.landavio.wiget.MyMarkerView;

import app.core.base.util.StatusBarHelper;
import app.core.base.util.StatusBarMode;

import com.umeng.analytics.MobclickAgent;

import lib.dialog.core.ToastHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

public class SportResultActivity extends AppCompatActivity {

    /**
     * AMap controller, taken from binding.mapResult only in the mapType 2 branch of onCreate;
     * drawRoute, startMovingMarker and zoomToPoints all use it, so they need that branch to have
     * run first.
     */
    public AMap aMap;
    /**
     * Route points for the AMap branch, loaded from SportDataCache or from ResultModeBean's
     * polyline; drawRoute and buildLatLngList both read them in order.
     */
    public List<LatLonPoint> trackPoints = new ArrayList<>();
    public List<LatLonPoint> backupPoints = new ArrayList<>();
    /**
     * Set by drawRoute; startMovingMarker reads a null here as "no route yet" and returns without
     * animating.
     */
    public Polyline routePolyline;
    public int cameraPadding = 40;
    /**
     * Marker and overlay are created together on the first startMovingMarker call and reused after
     * that, so only one moving marker is ever added to the map.
     */
    public Marker movingMarker;
    public MovingPointOverlay movingOverlay;
    public List<Marker> amapMarkers = new ArrayList<>();

    public MyLocationStyle locationStyle;
    public AMapLocationClient locationClient;
    /**
     * Route points for the Google branch; zoomToRoute builds its camera bounds from this list.
     */
    public List<LatLng> googlePoints = new ArrayList<>();
    public List<LatLng> rawPoints = new ArrayList<>();
    /**
     * Filled by drawRoute with one entry per track point; it is appended to and never reset.
     */
    public List<com.amap.api.maps.model.LatLng> amapPoints = new ArrayList<>();
    /**
     * Chart entry lists are only ever appended to, so each init*Chart method must run once per
     * activity instance or its chart will show duplicate points.
     */
    public List<BarEntry> paceEntries = new ArrayList<>();
    public List<Entry> slopeEntries = new ArrayList<>();
    public List<Entry> speedEntries = new ArrayList<>();
    public List<Entry> stepEntries = new ArrayList<>();
    public List<Entry> heartEntries = new ArrayList<>();
    public List<Entry> countEntries = new ArrayList<>();
    public List<Entry> resistanceEntries = new ArrayList<>();
    public int sportType;
    /**
     * Raw JSON strings from the intent, passed through JSON.parse in uploadOutdoorRecord and sent
     * as lineArr and distancePosition.
     */
    public String latlngListJson;
    public String markerListJson;
    /**
     * Unix time in whole seconds, taken once in onCreate so every upload from this screen carries
     * the same create_time.
     */
    public String createTime;
    /**
     * "1" when the "lang" preference is "en", otherwise "0"; each upload method sets it again just
     * before using it.
     */
    public String overseasFlag;
    public int outdoorDistance;
    public int outdoorSteps;
    public int outdoorTime;
    /**
     * Parsed from the "outdoorCalories" extra; SportData receives it times ten, truncated to an
     * int, while uploadOutdoorRecord sends this float unchanged.
     */
    public float calories;
    public float avgPace;
    public int avgStep;
    /**
     * pointPair is a scratch [longitude, latitude] pair. Each point goes into lineArray as a
     * clone, and the pair is then cleared for the next point; lineArray is sent as lineArr when
     * modelType is "6".
     */
    public JSONArray lineArray = new JSONArray();
    public JSONArray pointPair = new JSONArray();
    public ToastHelper helper;
    public BluetoothDeviceBean device;
    public String deviceSerial;
    public String deviceModel;

    /**
     * Bound to the layout under variable id 5 at the end of onCreate; postSportData feeds it the
     * summary values.
     */
    public SportResultModel viewModel;
    public ActivityResultBinding binding;
    public ArrayList<PaceListBean> paceList;
    public ArrayList<KmSpeedListBean> speedList;
    public ArrayList<ResistanceListBean> resistanceList;
    public ArrayList<SlopeListBean> slopeList;
    public ArrayList<CountListBean> countList;
    public ArrayList<HeartListBean> heartList;
    public BicycleSportDataBean sportBean;
    public RunningSportDataBean outdoorResult;
    public String deviceType;
    public SportData resultData;
    /**
     * Copied from ResultModeBean and sent as is_complete only when modelType is "6".
     */
    public int isComplete;
    public String modelName;
    public String titleName;
    /**
     * Model type int from ResultModeBean turned into a string; "6" is the value that switches on
     * route display, the mapType override and the device query.
     */
    public String modelType;
    public String modelId;
    /**
     * Comes from the "mapType" extra (default -1), but when modelType is "6" it is replaced by
     * ResultModeBean's value.
     */
    public int mapType;
    public BleClient<BleDevice> bleDevices = BleClient.getInstance();
    public Bitmap bitmap = null;
    public boolean firstLoad = true;

    public GoogleMap googleMap;
    public MarkerOptions startMarkerOptions;
    public com.google.android.gms.maps.model.PolylineOptions googleRouteOptions;
    public int polylineNum = 200;
    public com.google.android.gms.maps.model.Marker startMarker;
    /**
     * Stored by setMapPath together with the plain point list it was built from.
     */
    public MapPath mapPath;
    public List<LatLng> mapPoints;
    public PolylineOptions routeOptions;
    public Timer timer;
    public String resultTitle;
    public String resultContent;
    public String resultExtra;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A result for request code 1000 that returns code 0, which equals
        // Activity.RESULT_CANCELED, shows the blocking Play Services error dialog before normal
        // result handling runs.
        if (requestCode == 1000 && resultCode == 0)
            showPlayServicesError();
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 谷歌地图
     */
    public void checkPlayServices() {
        // When Play Services is missing this only shows the dialog; onCreate still goes on to set
        // up the Google map view.
        if (!GpsHelper.isPlayServicesAvailable(this)) {
            showPlayServicesError();
        }
    }

    /**
     * Keeps the path and points and prepares a 10-px polyline description in the route colour.
     * Nothing here adds that polyline to a map.
     */
    public void setMapPath(MapPath mapPath, List<LatLng> mapPoints) {
        this.mapPath = mapPath;
        this.mapPoints = mapPoints;
        googleRouteOptions = new com.google.android.gms.maps.model.PolylineOptions()
                .color(getColor(R.color.route_line))
                .width(10f)
                .addAll(mapPoints);
    }

    /**
     * Adds a 10-px route line straight onto googleMap, so googleMap must already be assigned or
     * the addPolyline call throws NullPointerException.
     */
    public void drawGoogleRoute(List<LatLng> mapPoints) {
        com.google.android.gms.maps.model.PolylineOptions polylineOptions = new com.google.android.gms.maps.model.PolylineOptions()
                .color(getColor(R.color.route_line))
                .width(10f)
                .addAll(mapPoints);
        googleMap.addPolyline(polylineOptions);
    }

    public float progress = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite);
        StatusBarUtil.setTranslucentStatus(this.getWindow());
        // Milliseconds are truncated to whole seconds, e.g. 5,999 ms gives "5".
        createTime = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
        helper = new ToastHelper(this);
        // Shared current device. Both the modelType "6" path and the no-map branch dereference it,
        // so it must be non-null there.
        device = AppConstants.currentDevice;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_result);
        viewModel = new ViewModelProvider(this).get(SportResultModel.class);
        ResultModeBean modelBean = ResultModeBean.getInstance();

        // 21 is the value populateData treats as the outdoor, cache-backed result.
        sportType = getIntent().getIntExtra("sportType", 0);
        isComplete = modelBean.getIsComplete();
        mapType = getIntent().getIntExtra("mapType", -1);
        modelType = modelBean.getModelType() + "";
        modelId = modelBean.getModelId();
        modelName = modelBean.getModelName();
        titleName = modelBean.getTitleName();
        // For modelType "6" the map choice comes from ResultModeBean rather than the intent, and
        // the device's model and serial are captured so the device query and later upload can use
        // them.
        if (modelType.equals("6")) {
            mapType = modelBean.getMapType();
        }
        if (modelType.equals("6")) {
            deviceType = AppConstants.deviceType;
            deviceModel = device.getDeviceModel();
            deviceSerial = device.getDeviceSerial();
            uploadDevice(AppConstants.currentDevice);
        }

        MobclickAgent.onEvent(FSApplication.getAppContext(), "SportResult");
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Immersive-sticky together with hide-navigation keeps the navigation bar hidden until the
        // user swipes, and it hides again afterwards.
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        window.setAttributes(params);
        StatusBarHelper.apply(this, StatusBarMode.TRANSLUCENT, new StatusBarListener(this));
        binding.mapContainer.setScrollView(binding.svChart);
        if (mapType == 2) {
            // The AMap view gets the saved state before getMap is called on it. The null check
            // means the map is configured only once; location circles use the transparent colour,
            // and the location and zoom buttons are turned off.
            binding.mapResult.onCreate(savedInstanceState);
            if (aMap == null) {
                aMap = binding.mapResult.getMap();
                locationStyle = new MyLocationStyle();
                locationStyle.strokeColor(getResources().getColor(R.color.translate));
                locationStyle.radiusFillColor(getResources().getColor(R.color.translate));
                UiSettings uiSettings = aMap.getUiSettings();
                uiSettings.setMyLocationButtonEnabled(false);
                uiSettings.setZoomControlsEnabled(false);
                binding.mapResult.setVisibility(View.VISIBLE);
            }
            // populateData draws the route and starts the marker with aMap already set; initRoute
            // runs afterwards and only prepares a separate 20-px polyline description.
            populateData();
            initRoute();
        } else if (mapType == 1) {
            // The Google map arrives asynchronously through MapReadyCallback, so this branch does
            // not call populateData itself, and drawing on googleMap cannot happen here.
            checkPlayServices();
            binding.gMapResult.setVisibility(View.VISIBLE);
            binding.gMapResult.onCreate(savedInstanceState);
            binding.gMapResult.getMapAsync(new MapReadyCallback(this));
        } else {
            // With no map, device details come from the shared current device, the device query is
            // sent, and the results are filled in without any route.
            deviceType = AppConstants.deviceType;
            deviceModel = device.getDeviceModel();
            deviceSerial = device.getDeviceSerial();
            uploadDevice(AppConstants.currentDevice);
            populateData();
        }

        // Listeners are bound after every map branch, so all three buttons work whatever mapType
        // is.
        bindClickListeners();
        // 5 is the binding variable id of the view model
        binding.setVariable(5, viewModel);
        // A lifecycle owner lets LiveData values in the view model update the bound views while
        // this activity is active.
        binding.setLifecycleOwner(this);
    }

    /**
     * 初始化线
     */
    public final void initRoute() {
        // Route description in the route colour, 20 px wide. drawRoute builds its own 18-px
        // options and does not read this one.
        routeOptions = new PolylineOptions();
        routeOptions.color(getResources().getColor(R.color.route_line));
        routeOptions.width(20f);
    }



    /**
     * Fills the summary, charts and route, then uploads. For sportType 21 it builds a fresh
     * SportData from intent extras and SportDataCache. Otherwise it reads a serialized SportData
     * and branches on deviceType: "0" and "5" use the running bean, step charts and
     * uploadDeviceRecord, while every other value uses the bicycle bean, count and resistance
     * charts and uploadRecord.
     */
    public final void populateData() {
        // Unit labels come from preferences, so distance and speed captions follow the user's unit
        // setting.
        binding.tvResultDistanceLabel.setText(PrefsHelper.getDistanceUnit());
        binding.tvContentLabel2.setText(PrefsHelper.getSpeedUnit());
        if (sportType == 21) {
            // The outdoor result starts as an empty SportData. Device, count, resistance,
            // heart-rate and slope sections are hidden because this path supplies only pace, speed
            // and step data.
            resultData = new SportData();
            binding.llChartCount.setVisibility(View.GONE);
            binding.llChartResistance.setVisibility(View.GONE);
            binding.llChartHeartRate.setVisibility(View.GONE);
            binding.llChartSlope.setVisibility(View.GONE);
            binding.llDeviceInfo.setVisibility(View.GONE);
            binding.llDataContainer.setVisibility(View.GONE);
            binding.llRoutePlay.setVisibility(View.VISIBLE);
            if (mapType == 2) {
                // drawRoute must come before startMovingMarker, because the marker only starts
                // once routePolyline has been set.
                trackPoints = SportDataCache.getTrackPoints();
                backupPoints = SportDataCache.getMarkerPoints();
                drawRoute();
                startMovingMarker();
            } else {
                // Every call in this block draws on or moves googleMap, so that map must already
                // be ready when this path runs.
                googlePoints = SportDataCache.getGooglePoints();
                rawPoints = SportDataCache.getRawPoints();
                MapPath path = new MapPath(googlePoints.stream().map(p -> new LatLonPoint(p.latitude, p.longitude)).collect(Collectors.toList()));
                drawGoogleRoute(googlePoints);
                GpsHelper.drawRouteOnMap(googleMap, googlePoints);
                setMapPath(path, googlePoints);
                zoomToRoute();
            }
            outdoorDistance = getIntent().getIntExtra("outdoorDistance", 0);
            outdoorSteps = getIntent().getIntExtra("outdoorSteps", 0);
            outdoorTime = getIntent().getIntExtra("outdoorTime", 0);
            // These three string extras must be present and numeric. Float.parseFloat throws on
            // null or text, and Integer.parseInt also rejects a decimal such as "12.5".
            calories = Float.parseFloat(getIntent().getStringExtra("outdoorCalories"));
            avgPace = Float.parseFloat(getIntent().getStringExtra("avg_pace"));
            avgStep = Integer.parseInt(getIntent().getStringExtra("avg_step"));
            latlngListJson = getIntent().getStringExtra("latlngList");
            markerListJson = getIntent().getStringExtra("markerList");
            countList = SportDataCache.getCountList();
            speedList = SportDataCache.getSpeedList();
            paceList = SportDataCache.getPaceList();
            resultData.setDistance(outdoorDistance);
            resultData.setCount(outdoorSteps);
            resultData.setTime(outdoorTime);
            // Stored as tenths, truncated: 12.5 calories becomes 125.
            resultData.setCalories((int) (calories * 10));
            // Metres become kilometres and seconds become hours, each passed through
            // MathUtil.round with 3, and the quotient is rounded with 2. For example, 5000 m in
            // 1800 s is 5 km over 0.5 h, which gives 10 km/h. uploadOutdoorRecord repeats the same
            // formula.
            float outdoorSpeed = MathUtil.round(
                    MathUtil.round(((float) outdoorDistance / 1000), 3)
                            / MathUtil.round((float) outdoorTime / 3600, 3),
                    2
            );
            resultData.setAvgSpeed(outdoorSpeed);
            resultData.setAvgPace(avgPace + "");
            resultData.setAvgCount(avgStep);
            // The summary is posted before the charts are built, and the upload goes last, after
            // every list it serializes has been loaded.
            viewModel.postSportData(resultData);
            initPaceChart();
            initSpeedChart();
            initStepChart();
            uploadOutdoorRecord();

            binding.tvNickname.setText(PrefsHelper.getString("nickName"));
            Glide.with(this).load(PrefsHelper.getString("avatar")).placeholder(R.mipmap.logo).into(binding.ivAvatar);
        } else {
            // The runtime class of this extra must match deviceType. For "0" and "5" it is cast to
            // RunningSportDataBean below, otherwise to BicycleSportDataBean. A mismatch throws ClassCastException.
            resultData = (SportData) getIntent().getSerializableExtra("sportResultDataBean");
            // Replaces the deviceType that onCreate may have set from AppConstants with the
            // result's own type, as a string such as "0".
            deviceType = resultData.getDeviceType() + "";
            binding.tvResultDevice.setText(modelName);
            binding.tvResultMode.setText(titleName);
            // modelType was built from an int, so parsing it back cannot fail here.
            int modelType_Int = Integer.parseInt(modelType);
            if (modelType_Int == 6) {
                binding.llDeviceInfo.setVisibility(View.GONE);
                binding.llRoutePlay.setVisibility(View.VISIBLE);
                if (mapType == 2) {
                    // Each point goes into trackPoints for drawing and into lineArray as a
                    // [longitude, latitude] pair. A clone is stored because pointPair is cleared
                    // and reused on the next pass.
                    List<com.amap.api.maps.model.LatLng> lineList = ResultModeBean.getInstance().getaPolyline();
                    for (int j = 0; j < lineList.size(); j++) {
                        trackPoints.add(new LatLonPoint(lineList.get(j).latitude, lineList.get(j).longitude));
                        pointPair.add(lineList.get(j).longitude);
                        pointPair.add(lineList.get(j).latitude);
                        lineArray.add(pointPair.clone());

                        pointPair.clear();
                    }
                    drawRoute();
                    startMovingMarker();
                } else {
                    // Converts ResultModeBean's polyline to Google LatLng and records each point
                    // as a [longitude, latitude] pair in lineArray, just as the AMap branch does.
                    googlePoints = ResultModeBean.getInstance().getPolyLines().stream().map(p -> new LatLng(p.getLatitude(), p.getLongitude())).collect(Collectors.toList());
                    for (int l = 0; l < googlePoints.size(); l++) {
                        pointPair.add(googlePoints.get(l).longitude);
                        pointPair.add(googlePoints.get(l).latitude);
                        lineArray.add(pointPair.clone());
                        pointPair.clear();
                    }
                    MapPath path = new MapPath(googlePoints.stream().map(p -> new LatLonPoint(p.latitude, p.longitude)).collect(Collectors.toList()));
                    drawGoogleRoute(googlePoints);
                    GpsHelper.drawRouteOnMap(googleMap, googlePoints);
                    setMapPath(path, googlePoints);
                    zoomToRoute();
                }
            }
            binding.tvNickname.setText(PrefsHelper.getString("nickName"));
            Glide.with(this).load(PrefsHelper.getString("avatar")).placeholder(R.mipmap.logo).into(binding.ivAvatar);
            // Running-type devices show steps and maximum slope, hide the count and resistance
            // sections, and upload through uploadDeviceRecord.
            if (deviceType.equals("0") || deviceType.equals("5")) {
                binding.tvContentLabel4.setText(getString(R.string.step));
                binding.tvContent5.setText(resultData.getResultSlope() + "");
                binding.tvContentLabel5.setText(getString(R.string.max_slope));
                binding.llChartCount.setVisibility(View.GONE);
                binding.llChartResistance.setVisibility(View.GONE);
                outdoorResult = (RunningSportDataBean) resultData;
                if (outdoorResult != null) {
                    viewModel.postSportData(outdoorResult);
                    // Lists are read through resultData, which is the same object as
                    // outdoorResult, so the getters on SportData serve both.
                    paceList = resultData.getPaceValueList();
                    speedList = resultData.getSpeedValueList();
                    countList = resultData.getCountValueList();
                    heartList = resultData.getHeartValueList();
                    slopeList = resultData.getSlopeValueList();
                }

                initPaceChart();
                initSlopeChart();
                initSpeedChart();
                initStepChart();
                initHeartChart();

                uploadDeviceRecord();
            } else {
                binding.llChartSteps.setVisibility(View.GONE);
                binding.tvContentLabel4.setText(getString(R.string.count));
                binding.tvContentLabel5.setText(getString(R.string.max_resistance));
                sportBean = (BicycleSportDataBean) resultData;
                if (sportBean != null) {
                    binding.tvContent5.setText(sportBean.getRecordResistance() + "");
                    viewModel.postSportData(sportBean);
                    paceList = sportBean.getPaceValueList();
                    speedList = sportBean.getSpeedValueList();
                    countList = sportBean.getCountValueList();
                    heartList = sportBean.getHeartValueList();
                    slopeList = sportBean.getSlopeValueList();
                    resistanceList = sportBean.getResistanceValueList();
                }

                initPaceChart();
                initSlopeChart();
                initSpeedChart();
                initCountChart();
                initResistanceChart();
                initHeartChart();

                uploadRecord();
            }
        }
    }

    /**
     * Heart rate over time. A null or empty list hides the whole heart-rate section instead of
     * showing an empty chart.
     */
    public final void initHeartChart() {
        if (heartList != null && heartList.size() > 0) {
            for (int i = 0, length = heartList.size(); i < length; i++) {
                float heart = heartList.get(i).getHeart();
                float time = heartList.get(i).getTime();
                heartEntries.add(new Entry(time, heart));
            }
            setupLineChart(binding.chartHeartrate, getString(R.string.heart_rate), heartEntries);
        } else {
            binding.llChartHeartRate.setVisibility(View.GONE);
        }
    }

    public final void initCountChart() {
        // Count charts only apply to types other than "0" and "5"; for those two types this method
        // leaves the views untouched.
        if (!deviceType.equals("0") && !deviceType.equals("5")) {
            if (countList != null && countList.size() > 0) {
                for (int i = 0, length = countList.size(); i < length; i++) {
                    float step = countList.get(i).getStep();
                    float time = countList.get(i).getTime();
                    countEntries.add(new Entry(time, step));
                }
                setupLineChart(binding.chartCount, getString(R.string.count), countEntries);
            } else {
                binding.llChartCount.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Speed is plotted against distance. An empty list hides only the chart view itself, not a
     * surrounding container as the other builders do.
     */
    public final void initSpeedChart() {
        if (speedList != null && speedList.size() > 0) {
            for (int i = 0, length = speedList.size(); i < length; i++) {
                float speed = speedList.get(i).getSpeed();
                float distance = speedList.get(i).getDistance();
                speedEntries.add(new Entry(distance, speed));
            }
            setupLineChart(binding.chartSpeed, getString(R.string.speed), speedEntries);
        } else {
            binding.chartSpeed.setVisibility(View.GONE);
        }
    }

    /**
     * Resistance is plotted against distance, and a null or empty list hides the resistance
     * section.
     */
    public final void initResistanceChart() {
        if (resistanceList != null && resistanceList.size() > 0) {
            for (int i = 0, length = resistanceList.size(); i < length; i++) {
                float resistance = resistanceList.get(i).getResistance();
                float distance = resistanceList.get(i).getDistance();
                resistanceEntries.add(new Entry(distance, resistance));
            }
            setupLineChart(binding.chartResistance, getString(R.string.k_simple_resist), resistanceEntries);
        } else {
            binding.llChartResistance.setVisibility(View.GONE);
        }
    }

    /**
     * Bars use their 1-based position as x, so three paces sit at x = 1, 2 and 3. With no pace
     * data there is no else branch, and the chart stays visible with no data.
     */
    public final void initPaceChart() {
        if (paceList != null && paceList.size() > 0) {
            for (int i = 0, length = paceList.size(); i < length; i++) {
                float pace = paceList.get(i).getPace();
                paceEntries.add(new BarEntry(i + 1, pace));
            }
            BarDataSet set1 = new BarDataSet(paceEntries, getString(R.string.pace));
            set1.setColor(getColor(R.color.menu_color));
            BarData data = new BarData(set1);
            // A bar width of 0.2 x-units leaves wide gaps between adjacent bars.
            data.setBarWidth(0.2f);
            binding.chartPace.setData(data);
            binding.chartPace.setFitBars(false);
            binding.chartPace.getDescription().setEnabled(false);
            binding.chartPace.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
            binding.chartPace.getXAxis().setDrawGridLines(false);
            binding.chartPace.setDrawBarShadow(false);
            binding.chartPace.setDrawValueAboveBar(true);
            binding.chartPace.getDescription().setEnabled(false);
            binding.chartPace.setMaxVisibleValueCount(60);

            binding.chartPace.setPinchZoom(false);
            binding.chartPace.setDrawGridBackground(false);

            XAxis xAxis = binding.chartPace.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawAxisLine(true);
            xAxis.setDrawGridLines(false);
            // A granularity of 10 keeps x-axis labels at least 10 positions apart, so short lists
            // show few labels.
            xAxis.setGranularity(10f);

            AxisBase leftAxis = binding.chartPace.getAxisLeft();
            leftAxis.setDrawAxisLine(true);
            leftAxis.setDrawGridLines(true);
            // Both y-axes start at zero, so small pace differences are drawn against a full scale.
            leftAxis.setAxisMinimum(0f);

            AxisBase rightAxis = binding.chartPace.getAxisRight();
            rightAxis.setDrawAxisLine(true);
            rightAxis.setDrawGridLines(false);
            rightAxis.setAxisMinimum(0f);
            // This later call replaces the setFitBars(false) set above, so the bars end up fitted
            // to the axis.
            binding.chartPace.setFitBars(true);
            binding.chartPace.animateY(2500);
        }
    }

    /**
     * Step chart from the same countList as the count chart, with step over time; it keeps its own
     * entry list, so both charts can be built from the same data.
     */
    public final void initStepChart() {
        if (countList != null && countList.size() > 0) {
            for (int i = 0, length = countList.size(); i < length; i++) {
                float step = countList.get(i).getStep();
                float time = countList.get(i).getTime();
                stepEntries.add(new Entry(time, step));
            }
            setupLineChart(binding.chartSteps, getString(R.string.step), stepEntries);
        } else {
            binding.llChartSteps.setVisibility(View.GONE);
        }
    }

    /**
     * Slope is plotted against distance, and a null or empty list hides the slope section.
     */
    public final void initSlopeChart() {
        if (slopeList != null && slopeList.size() > 0) {
            for (int i = 0, length = slopeList.size(); i < length; i++) {
                float slope = slopeList.get(i).getSlope();
                float distance = slopeList.get(i).getDistance();
                slopeEntries.add(new Entry(distance, slope));
            }
            setupLineChart(binding.chartSlope, getString(R.string.k_simplebevel), slopeEntries);
        } else {
            binding.llChartSlope.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new AMap LatLng list from trackPoints, so startMovingMarker can change entries
     * without touching trackPoints.
     */
    public final List<com.amap.api.maps.model.LatLng> buildLatLngList() {
        List<com.amap.api.maps.model.LatLng> latLngList = new ArrayList<>();
        for (int i = 0; i < trackPoints.size(); i++) {
            latLngList.add(
                    new com.amap.api.maps.model.LatLng(
                            trackPoints.get(i).getLatitude(),
                            trackPoints.get(i).getLongitude()
                    )
            );
        }
        return latLngList;
    }

    /**
     * 提示对话框
     */

    public void showPlayServicesError() {
        // The dialog cannot be cancelled, so the user has to press its button, and what happens
        // next is decided by DialogOkListener.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("ERROR");
        builder.setMessage("Not Find Google Play Services");
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setCancelable(false);
        builder.setPositiveButton(
                getResources().getString(R.string.tips),
                new DialogOkListener(this)
        );
        builder.show();
    }

    /**
     * 高德地图
     */
    public void startMovingMarker() {
        // Without a drawn route a short toast is shown and nothing moves, so drawRoute must run
        // first.
        if (routePolyline == null) {
            Toast.makeText(this, "\u8bf7\u5148\u8bbe\u7f6e\u8def\u7ebf", Toast.LENGTH_SHORT).show();
            return;
        }
        List<com.amap.api.maps.model.LatLng> list = buildLatLngList();
        // zoomToPoints reads the first and last entries, so an empty trackPoints list throws
        // IndexOutOfBoundsException here.
        zoomToPoints(list);

        if (movingOverlay == null) {
            int movingMarkerResId = R.mipmap.outdoor_icon;
            com.amap.api.maps.model.MarkerOptions mo = new com.amap.api.maps.model.MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(movingMarkerResId));
            movingMarker = aMap.addMarker(mo);
            movingOverlay = new MovingPointOverlay(aMap, movingMarker);
        }

        // The route's first point is searched against the whole list, and the list entry at the
        // returned index is overwritten with that first point.
        com.amap.api.maps.model.LatLng drivePoint = list.get(0);
        Pair<Integer, com.amap.api.maps.model.LatLng> pair =
                SpatialRelationUtil.calShortestDistancePoint(list, drivePoint);
        list.set(pair.first, drivePoint);

        // A view covering the whole list, from index 0 to size, so the marker replays the full
        // route.
        List<com.amap.api.maps.model.LatLng> subList = list.subList(
                0,
                list.size()
        );

        movingOverlay.setPoints(subList);
        // The whole replay takes the same duration of 2 on every run, whatever the route's length,
        // so longer routes are traversed faster.
        movingOverlay.setTotalDuration(2);
        movingOverlay.setMoveListener(new MoveListener(this));
        movingOverlay.startSmoothMove();
    }

    /**
     * 调整相扣首尾
     */
    public void zoomToRoute() {
        // The camera fits every Google route point with 50 px padding over a 500 ms animation.
        // LatLngBounds.Builder.build throws IllegalStateException when no point was included, so
        // googlePoints must not be empty.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng googlePoint : googlePoints) {
            builder.include(googlePoint);
        }
        LatLngBounds bounds = builder.build();
        googleMap.animateCamera(
                CameraUpdateFactory.newLatLngBounds(bounds, 50), 500,
                new CameraAnimateCallback(this)
        );
    }

    /**
     * 调整相扣高德首尾
     */
    public final void zoomToPoints(List<com.amap.api.maps.model.LatLng> boundPoints) {
        // The camera fits all the points with 40 px padding. Reading the first and last entries
        // means an empty list throws IndexOutOfBoundsException before any camera move.
        com.amap.api.maps.model.LatLngBounds.Builder boundsBuilder =
                com.amap.api.maps.model.LatLngBounds.builder();
        for (com.amap.api.maps.model.LatLng point : boundPoints) {
            boundsBuilder.include(point);
        }

        com.amap.api.maps.model.LatLngBounds.Builder startEndBoundsBuilder =
                new com.amap.api.maps.model.LatLngBounds.Builder();
        startEndBoundsBuilder.include(boundPoints.get(0));
        startEndBoundsBuilder.include(boundPoints.get(boundPoints.size() - 1));

        com.amap.api.maps.model.LatLngBounds bounds = boundsBuilder.build();
        aMap.animateCamera(
                com.amap.api.maps.CameraUpdateFactory.newLatLngBounds(bounds, 40)
        );
    }

    public final void drawRoute() {
        // One pass adds every track point both to the polyline and to amapPoints. The polyline is
        // then drawn 18 px wide and kept in routePolyline, which startMovingMarker checks.
        PolylineOptions polylineOptions = new PolylineOptions();

        for (int i = 0; i < trackPoints.size(); i++) {
            polylineOptions.add(
                    new com.amap.api.maps.model.LatLng(
                            trackPoints.get(i).getLatitude(),
                            trackPoints.get(i).getLongitude()
                    )
            );
            amapPoints.add(new com.amap.api.maps.model.LatLng(
                    trackPoints.get(i).getLatitude(),
                    trackPoints.get(i).getLongitude())
            );
        }

        routePolyline = aMap.addPolyline(polylineOptions
                .width(18f)
                .color(getResources().getColor(R.color.route_line))
        );
    }

    /**
     * Only the AMap view is told to save state. This line runs on every map type, so
     * binding.mapResult must exist in the layout.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        binding.mapResult.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // The AMap view is destroyed for every map type, and the Google view only for mapType 1,
        // the only case where onCreate called its onCreate.
        binding.mapResult.onDestroy();
        if (mapType == 1) {
            binding.gMapResult.onDestroy();
        }
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Only the Google map view is told about low memory, whatever mapType is; the AMap view is
        // not.
        binding.gMapResult.onLowMemory();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Same pattern as onDestroy: the AMap view pauses for every map type, and the Google view
        // only when it was created for mapType 1.
        binding.mapResult.onPause();
        if (mapType == 1) {
            binding.gMapResult.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume mirrors onPause, so each map view resumes only where it was paused.
        binding.mapResult.onResume();
        if (mapType == 1) {
            binding.gMapResult.onResume();
        }
    }

    /**
     * Bicycle-type upload. sportBean must be non-null, and deviceModel and deviceSerial are sent
     * as they stand, set only by the modelType "6" or no-map paths of onCreate. The raw Map mixes
     * string values, a Serializable is_complete and parsed JSON structures.
     */
    public void uploadRecord() {
        Map map = RequestParams.getUserParams();
        map.put("uid", PrefsHelper.getString("uid"));
        if (PrefsHelper.getString("lang").equals("en")) {
            map.put("lang", "en");
            overseasFlag = "1";
        } else {
            map.put("lang", "cn");
            overseasFlag = "0";
        }
        map.put("distance", sportBean.getDistance() + "");
        map.put("runtime", sportBean.getTime() + "");
        map.put("calories", sportBean.getCaloriesStr());
        map.put("freetime", "0");
        map.put("stepcount", resultData.getCount() + "");
        map.put("sportstype", deviceType);
        map.put("device", deviceModel);
        map.put("serial", deviceSerial);
        map.put("create_time", createTime);
        map.put("mid", "0");
        map.put("gid", "0");
        map.put("model_id", modelId);
        map.put("model_type", modelType);
        map.put("overseas", overseasFlag);
        map.put("m_name", AppConstants.currentDevice.getName());
        // Manufacturer and version are sent only when known, so the server may receive neither
        // key.
        if (AppConstants.manufacturer != null) {
            map.put("m_manufacturer", AppConstants.manufacturer);
        }
        if (AppConstants.version != null) {
            map.put("m_version", AppConstants.version);
        }

        map.put("heartRare", resultData.getAvgHeartRate() + "");
        map.put("slowestPace", "");
        map.put("fastestPace", "");
        map.put("averageSpeed", sportBean.getAvgSpeed() + "");
        map.put("averagePace", sportBean.getAvgPace() + "");
        map.put("averageStep", sportBean.getAvgCount() + "");
        map.put("maxSlope", resultData.getResultSlope() + "");
        map.put("speedArr", JSON.toJSON(speedList));
        map.put("paceArr", JSON.toJSON(paceList));
        map.put("slopeArr", JSON.toJSON(slopeList));
        map.put("stepArr", JSON.toJSON(countList));
        map.put("heartRateArr", JSON.toJSON(heartList));

        // Only modelType "6" has a route. lineArray is serialized and parsed back so lineArr holds
        // a JSON structure rather than a string, and every other model sends an empty array.
        if (modelType.equals("6")) {
            map.put("is_complete", isComplete);
            map.put("lineArr", JSON.parse(JSON.toJSONString(lineArray)));
        } else {
            map.put("lineArr", JSON.parse("[]"));
        }

        map.put("distancePosition", JSON.parse("[]"));
        map.put("timeDiff", AppConstants.timeDiff);
        // An empty uid stores the request under "run_record" instead of sending it, replacing any
        // record saved there before.
        if (!PrefsHelper.getString("uid").equals("")) {
            ApiClient.uploadSportData(map, new ApiCallback(new OutdoorUploadCallback(this)));
        } else {
            PrefsHelper.putString("run_record", new JSONObject(map).toJSONString());
        }
    }

    /**
     * Outdoor upload for sportType 21. Distance, time and calories go in as numbers instead of
     * strings, device fields are fixed placeholders, and the route and distance markers come
     * straight from the intent's JSON extras.
     */
    public void uploadOutdoorRecord() {
        Map map = RequestParams.getUserParams();
        map.put("uid", PrefsHelper.getString("uid"));
        if (PrefsHelper.getString("lang").equals("en")) {
            map.put("lang", "en");
            overseasFlag = "1";
        } else {
            map.put("lang", "cn");
            overseasFlag = "0";
        }
        map.put("distance", outdoorDistance);
        map.put("runtime", outdoorTime);
        map.put("calories", calories);
        map.put("freetime", "0");
        map.put("stepcount", outdoorSteps + "");
        map.put("sportstype", "21");
        map.put("device", "0");
        map.put("serial", "0");
        map.put("m_name", "");
        map.put("create_time", createTime);
        map.put("mid", "0");
        map.put("gid", "0");
        // The same km/h formula as in populateData, recomputed here rather than read back from
        // resultData.
        float outdoorSpeed = MathUtil.round(
                MathUtil.round(((float) outdoorDistance / 1000), 3)
                        / MathUtil.round((float) outdoorTime / 3600, 3),
                2
        );
        map.put("averageSpeed", outdoorSpeed + "");
        map.put("averagePace", avgPace + "");
        map.put("averageStep", avgStep + "");

        map.put("maxSlope", 0);
        map.put("speedArr", JSON.toJSON(speedList));
        map.put("paceArr", JSON.toJSON(paceList));
        map.put("slopeArr", JSON.parse("[]"));
        map.put("stepArr", JSON.toJSON(countList));
        map.put("heartRateArr", JSON.parse("[]"));
        map.put("fastestPace", 0);
        map.put("slowestPace", 0);
        map.put("heartRare", "0");

        // Both extras must hold JSON text that parses into the structures the request expects.
        map.put("distancePosition", JSON.parse(markerListJson));
        map.put("lineArr", JSON.parse(latlngListJson));

        map.put("timeDiff", AppConstants.timeDiff);
        map.put("overseas", overseasFlag);
        map.put("m_manufacturer", "");
        map.put("m_version", "");
        if (!PrefsHelper.getString("uid").equals("")) {
            ApiClient.uploadSportData(map, new ApiCallback(new IndoorUploadCallback(this)));
        } else {
            PrefsHelper.putString("run_record", new JSONObject(map).toJSONString());
        }
    }

    /**
     * Upload for device types "0" and "5". It needs outdoorResult to be non-null and uses the
     * RunningSportDataBean getters.
     */
    public void uploadDeviceRecord() {
        Map map = RequestParams.getUserParams();
        map.put("uid", PrefsHelper.getString("uid"));
        if (PrefsHelper.getString("lang").equals("en")) {
            map.put("lang", "en");
            overseasFlag = "1";
        } else {
            map.put("lang", "cn");
            overseasFlag = "0";
        }
        map.put("distance", outdoorResult.getDistance() + "");
        map.put("runtime", outdoorResult.getTime() + "");
        map.put("calories", outdoorResult.getCaloriesStr());
        int steps = PrefsHelper.getInt2("mySteps");
        // A recorded count of 0 or less falls back to the "mySteps" preference; for example, a
        // count of 0 with 350 stored sends "350".
        map.put("stepcount", outdoorResult.getCount() > 0 ? (outdoorResult.getCount() + "") : steps + "");
        map.put("sportstype", deviceType);
        map.put("device", deviceModel);
        map.put("serial", deviceSerial);

        map.put("mid", "0");
        map.put("gid", "0");
        map.put("model_id", modelId);
        map.put("model_type", modelType);
        map.put("create_time", createTime);
        map.put("overseas", overseasFlag);
        map.put("m_name", AppConstants.currentDevice.getName());

        if (AppConstants.manufacturer != null) {
            map.put("m_manufacturer", AppConstants.manufacturer);
        }
        if (AppConstants.version != null) {
            map.put("m_version", AppConstants.version);
        }

        map.put("heartRare", resultData.getAvgHeartRate() + "");
        map.put("slowestPace", "");
        map.put("fastestPace", "");
        map.put("averageSpeed", outdoorResult.getAvgSpeed() + "");
        map.put("averagePace", outdoorResult.getAvgPace() + "");
        map.put("averageStep", resultData.getAvgCount() + "");
        map.put("maxSlope", outdoorResult.getSlope() + "");
        map.put("speedArr", JSON.toJSON(speedList));
        map.put("paceArr", JSON.toJSON(paceList));
        map.put("slopeArr", JSON.toJSON(slopeList));
        map.put("stepArr", JSON.toJSON(countList));
        map.put("heartRateArr", JSON.toJSON(heartList));

        if (modelType.equals("6")) {
            map.put("is_complete", isComplete);
            map.put("lineArr", JSON.parse(JSON.toJSONString(lineArray)));
        } else {
            map.put("lineArr", JSON.parse("[]"));
        }

        map.put("distancePosition", JSON.parse("[]"));
        map.put("timeDiff", AppConstants.timeDiff);
        // The stored step fallback is reset once the map is built, before the request goes out, so
        // it is cleared whether or not the upload then succeeds.
        PrefsHelper.putInt2("mySteps", 0);

        if (!PrefsHelper.getString("uid").equals("")) {
            ApiClient.uploadSportData(map, new ApiCallback(new RecordUploadCallback(this)));
        } else {
            PrefsHelper.putString("run_record", new JSONObject(map).toJSONString());
        }
    }

    public final void bindClickListeners() {
        // Each listener receives this activity, so the click handlers can reach its fields and
        // methods.
        binding.llRoutePlay.setOnClickListener(new BackClickListener(this));
        binding.llFinish.setOnClickListener(new SaveClickListener(this));
        binding.llResultShare.setOnClickListener(new ShareClickListener(this));
    }


    /**
     * 设备
     */

    public final void loadDeviceIcon(String iconurl) {
        // Picks a placeholder by the current device's own type, "0" to "6"; any other type matches
        // no case, and no image is loaded at all.
        switch (device.getDeviceType()) {
            case "0":
                Glide.with(this).load(iconurl).placeholder(R.mipmap.device_0).into(binding.ivResultDevice);
                break;
            case "1":
                Glide.with(this).load(iconurl).placeholder(R.mipmap.device_1).into(binding.ivResultDevice);
                break;
            case "2":
                Glide.with(this).load(iconurl).placeholder(R.mipmap.device_2).into(binding.ivResultDevice);
                break;
            case "3":
                Glide.with(this).load(iconurl).placeholder(R.mipmap.device_3).into(binding.ivResultDevice);
                break;
            case "4":
                Glide.with(this).load(iconurl).placeholder(R.mipmap.device_4).into(binding.ivResultDevice);
                break;
            case "5":
                Glide.with(this).load(iconurl).placeholder(R.mipmap.device_5).into(binding.ivResultDevice);
                break;
            case "6":
                Glide.with(this).load(iconurl).placeholder(R.mipmap.device_6).into(binding.ivResultDevice);
                break;
        }
    }

    public final void uploadDevice(BluetoothDeviceBean bean) {
        // Looks up the device by model, and DeviceUploadCallback handles the reply; bean must be
        // non-null.
        ApiClient.queryDevice(bean.getDeviceModel(), new ApiCallback(new DeviceUploadCallback(this)));
    }

    /**
     * Shared styling for every line chart. The data set is attached first, and the axes and set
     * are styled afterwards.
     */
    public final void setupLineChart(LineChart chart, String des, List<Entry> entries) {
        LineDataSet set;
        set = new LineDataSet(entries, des);
        LineData data = new LineData(set);
        chart.setData(data);
        chart.setBackgroundColor(getColor(R.color.colorWhite));
        chart.getXAxis().setDrawGridLines(false);
        chart.getAxisLeft().setDrawGridLines(false);
        // The description is disabled, so the text, size and colour set on it right after do not
        // appear.
        chart.getDescription().setEnabled(false);
        chart.getDescription().setText("");
        chart.getDescription().setTextSize(20f);
        chart.getDescription().setTextColor(getColor(R.color.menu_color));
        chart.getLegend().setEnabled(true);
        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(getColor(R.color.color_black));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Both the x-axis and the left y-axis start at zero, and the right axis is disabled, so
        // every line chart has a single y scale.
        xAxis.setAxisMinimum(0f);
        AxisBase leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisLineColor(getColor(R.color.color_black));
        leftAxis.setAxisLineWidth(1.0f);
        leftAxis.setAxisMinimum(0f);
        chart.getAxisRight().setEnabled(false);
        set.setMode(LineDataSet.Mode.LINEAR);
        set.setColor(getColor(R.color.menu_color));

        set.setLineWidth(1f);
        // Circles are turned off, so the radius, colour and hole settings below have no visible
        // effect.
        set.setDrawCircles(false);
        set.setCircleRadius(1f);
        set.setCircleColor(Color.RED);
        set.setCircleHoleRadius(1f);

        MyMarkerView mv = new MyMarkerView(this);
        mv.setChartView(chart);
        set.setDrawValues(false);
        // The area under the line is filled with the chart_line_shape drawable, and values are not
        // drawn on the points.
        set.setDrawFilled(true);
        set.setFillDrawable(getDrawable(R.drawable.chart_line_shape));
        // The y-values animate in over 3000 ms, slightly longer than the pace chart's 2500 ms.
        chart.animateY(3000);
    }

}
