/*
 * Shows the result screen after a workout: it reads intent extras, cached outdoor data or a
 * serialized SportData, posts the figures to SportResultModel for data binding, builds the charts
 * that have data and uploads the record. onCreate sets up the window and, only when mapType is 2,
 * the AMap instance, then calls loadData. loadData branches on sportType 21 (an outdoor run with a
 * route) versus a device workout, which it splits again by device type "0"/"5" versus the rest.
 * Fields filled by loadData are read later by the chart builders and the three upload methods, and
 * static accessors expose that state to other objects.
 */
package landavio.xm.landavio.ui.sport;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import cn.com.heaton.blelibrary.ble.Ble;


import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.MovingPointOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.bumptech.glide.Glide;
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
import com.xm.landavio.databinding.ActivityResultBinding;

import com.xm.landavio.common.device.BicycleSportDataBean;
import app.sport.data.SportData;
import app.core.common.util.AppConstants;
import common.support.base.util.MathUtil;
import app.prefs.PrefsHelper;
import app.prefs.RequestParams;
import app.common.core.util.StatusBarUtil;
import app.common.core.net.api.ApiClient;
import app.common.core.net.callback.ApiCallback;
import app.core.base.ui.sport.BackClickListener;
import app.core.base.ui.sport.DeviceInfoCallback;
import app.core.base.ui.sport.MoveListener;
import app.core.base.ui.sport.ShareClickListener;
import app.core.base.ui.sport.StatusBarCallback;
import app.core.base.ui.sport.UploadOutdoorCallback;
import app.core.base.ui.sport.UploadSportCallback;
import app.core.base.ui.sport.UploadStepCallback;
import app.core.common.ui.sport.outdoor.SportDataCache;
import lib.dialog.core.ToastHelper;

import landavio.xm.landavio.FSApplication;
import landavio.xm.landavio.bean.BluetoothDeviceBean;
import app.sport.bean.CountListBean;
import app.sport.bean.HeartListBean;
import app.sport.bean.KmSpeedListBean;
import app.sport.bean.PaceListBean;
import app.sport.bean.ResistanceListBean;
import app.sport.bean.SlopeListBean;
import landavio.xm.landavio.model.SportResultModel;
import landavio.xm.landavio.wiget.MyMarkerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Public fields are written by onCreate and loadData and read by the upload methods, chart
 * builders and static accessors, so most only hold meaning after loadData has run.
 */
public class SportAResultActivity extends AppCompatActivity {

    /**
     * Only assigned in onCreate when mapType is 2; drawLine, startMove and fitMapCamera
     * dereference it, so the outdoor path depends on that branch.
     */
    public AMap aMap;

    public MyLocationStyle myLocationStyle;

    /**
     * 存储路径点集合
     */
    public List<LatLonPoint> trackPoints = new ArrayList<>();

    /**
     * Replaced by the cached marker points in the outdoor branch of loadData; the upload sends the
     * markerList extra rather than this list.
     */
    public List<LatLonPoint> markerPoints = new ArrayList<>();

    /**
     * 地图路径
     */
    public Polyline polyline;

    /**
     * 范围内边距
     */
    public int padding = 40;

    /**
     * 轨迹上的移动点覆盖物
     */
    public MovingPointOverlay movingPointOverlay;

    /**
     * 移动点标记
     */
    public Marker moveMarker;

    public List<Marker> markers = new ArrayList<>();

    public ToastHelper progressDialog;

    /**
     * Filled by drawLine alongside the polyline, one LatLng per track point, and exposed through
     * getTrackLatLngs; drawLine appends, so a second call would double the list.
     */
    public List<LatLng> trackLatLngs = new ArrayList<>();

    /**
     * Built by initPolyLineOption with the accent color and width 20; drawLine builds its own
     * PolylineOptions.
     */
    public PolylineOptions polylineOptions;

    public AMapLocationClient locationClient;

    public Ble<BleDevice> ble = Ble.getInstance();

    public ActivityResultBinding binding;
    public SportResultModel resultModel;

    /**
     * Epoch seconds as a decimal string, taken once in onCreate so every upload from this screen
     * sends the same create_time; toSeconds truncates, so 1999 ms gives 1.
     */
    public String createTime;
    public SportData sportData;
    public BicycleSportDataBean sportRecord;
    public BicycleSportDataBean stepResult;
    public BluetoothDeviceBean deviceBean;
    /**
     * Intent extra, default 0; only the value 2 creates the map and forwards onCreate to the map
     * view.
     */
    public int mapType;
    public String sportsType;
    /**
     * Intent extra read in loadData; 21 selects the outdoor run branch, any other value the device
     * branch.
     */
    public int sportType;
    public String deviceModel;
    public String deviceSerial;
    /**
     * Set to "1" for English and "0" otherwise by each upload method before it builds its request.
     */
    public String overseas;
    /**
     * Written and read only through the static setIconUrl and getIconUrl accessors in this class.
     */
    public String iconUrl;

    public int avgStep;
    public int distance;
    public int stepCount;
    public int runTime;
    /**
     * Outdoor calories parsed from a string extra; SportData stores them in tenths, so 12.3
     * becomes 123 after the int cast.
     */
    public float calories;

    public int modelType;
    public int modelId;

    /**
     * Raw JSON text from the latlngList and markerList extras, parsed only when the outdoor record
     * is uploaded as lineArr and distancePosition.
     */
    public String latlngListJson;
    public String markerListJson;

    //配速
    public float avgPace;

    /**
     * Stays null until setMapSnapshot stores a bitmap; read back only through getMapSnapshot.
     */
    public Bitmap mapSnapshot = null;

    // ------------------ Chart data lists ---------------------------------------------

    public ArrayList<ResistanceListBean> resistanceList;
    /**
     * Per-sample series taken from SportDataCache for outdoor runs or from the SportData record
     * for devices; a null or empty list makes the matching chart hide.
     */
    public ArrayList<CountListBean> countList;
    public ArrayList<PaceListBean> paceList;
    public ArrayList<KmSpeedListBean> speedList;
    public ArrayList<SlopeListBean> slopeList;
    public ArrayList<HeartListBean> heartList;

    /**
     * Entries built from the lists above; every init method appends, so running one twice
     * duplicates its points.
     */
    public List<BarEntry> paceEntries = new ArrayList<>();
    public List<Entry> slopeEntries = new ArrayList<>();
    public List<Entry> kmSpeedEntries = new ArrayList<>();
    public List<Entry> stepEntries = new ArrayList<>();
    public List<Entry> heartEntries = new ArrayList<>();
    public List<Entry> countEntries = new ArrayList<>();
    public List<Entry> resistanceEntries = new ArrayList<>();

    // ─── Activity lifecycle ───────────────────────────────────────────────────────

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keep status bar white
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite);
        StatusBarUtil.initWindow(getWindow());

        createTime = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
        progressDialog = new ToastHelper(this);
        // Captured before loadData, which reads the device net name, model and serial from it; in
        // the non-map branch a null current device fails at getDeviceModel.
        deviceBean = AppConstants.currentDevice;
        // The layout must exist before loadData writes to its views, so binding is created ahead
        // of every branch below.
        binding = (ActivityResultBinding) DataBindingUtil.setContentView(this, R.layout.activity_result2);

        // Created before loadData because both of its branches call postSportData on it.
        resultModel = new ViewModelProvider(this).get(SportResultModel.class);

        // Each of these extras defaults to 0 when absent; modelType and modelId are sent unchanged
        // as model_type and model_id.
        mapType = getIntent().getIntExtra("mapType", 0);
        modelType = getIntent().getIntExtra("ModelTypeKey", 0);
        modelId = getIntent().getIntExtra("model_id", 0);
        c.i.a.a_2.a(FSApplication.getContext(), "SportResult");

        // hide navigation bar, immersive sticky mode
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Assigns rather than ORs, so any other systemUiVisibility bits already on the window are
        // cleared.
        attributes.systemUiVisibility = 4098;
        window.setAttributes(attributes);
        c.p.a.b_2.a(this, c.p.a.a.b_2.TRANSLUCENT, new StatusBarCallback(this));

        binding.mapContainer.setScrollView(binding.svChart);
        // Only mapType 2 forwards onCreate to the map view and obtains AMap; loadData runs inside
        // this block so drawLine finds the map already set.
        if (mapType == 2) {
            binding.mapResult.onCreate(savedInstanceState);
            // aMap is null on a freshly created instance, so this block runs once per activity
            // creation.
            if (aMap == null) {
                aMap = binding.mapResult.getMap();
                myLocationStyle = new MyLocationStyle();
                myLocationStyle.strokeColor(getResources().getColor(R.color.translate));
                myLocationStyle.radiusFillColor(getResources().getColor(R.color.translate));
                UiSettings uiSettings = aMap.getUiSettings();
                uiSettings.setMyLocationButtonEnabled(false);
                uiSettings.setZoomControlsEnabled(false);
                binding.mapResult.setVisibility(View.VISIBLE);
                loadData();
            }
            // Runs after loadData, so polylineOptions is still unset while the outdoor line is
            // being drawn.
            initPolyLineOption();
        } else {
            // The non-map branch reads the sport type and device identity first because
            // uploadSportResult and uploadStepResult send deviceModel and deviceSerial.
            sportsType = AppConstants.sportsType;
            deviceModel = deviceBean.getDeviceModel();
            deviceSerial = deviceBean.getDeviceSerial();
            loadData();
        }
        setupClickListeners();
        // Binds the view model to the layout variable and sets the lifecycle owner, so the
        // LiveData posted during loadData reaches the bound views.
        binding.setVariable(5, resultModel);
        binding.setLifecycleOwner(this);
    }

    /**
     * Fills the screen from one of two sources chosen by the sportType extra, then builds the
     * charts that have data and uploads the record. Outdoor runs (21) read SportDataCache and
     * string extras and need the map; every other value unpacks a serialized SportData and
     * branches again on its device type.
     */
    public final void loadData() {
        sportType = getIntent().getIntExtra("sportType", 0);
        binding.tvResultTime.setText(PrefsHelper.getDateText());
        binding.tvContentLabel6.setText(PrefsHelper.getTimeText());
        // 21: outdoor run
        if (sportType == 21) {
            // A fresh SportData is assembled because the outdoor run arrives as separate extras
            // rather than as one serialized record.
            sportData = new SportData();
            binding.llChartCount.setVisibility(View.GONE);
            binding.llChartResistance.setVisibility(View.GONE);
            binding.llChartHeartRate.setVisibility(View.GONE);
            binding.llChartSlope.setVisibility(View.GONE);
            binding.llDeviceInfo.setVisibility(View.GONE);
            // Track points must already be cached when this screen opens, since drawLine and
            // startMove use them at once and startMove needs at least one point.
            trackPoints = SportDataCache.getTrackPoints();
            markerPoints = SportDataCache.getMarkerPoints();
            // drawLine must come before startMove, which shows a toast and returns when polyline
            // is still null.
            drawLine();
            startMove();
            distance = getIntent().getIntExtra("outdoorDistance", 0);
            stepCount = getIntent().getIntExtra("outdoorSteps", 0);
            runTime = getIntent().getIntExtra("outdoorTime", 0);
            // These extras are decimal strings; a missing or non-numeric value makes parseFloat or
            // parseInt throw, which aborts onCreate.
            calories = Float.parseFloat(getIntent().getStringExtra("outdoorCalories"));
            avgPace = Float.parseFloat(getIntent().getStringExtra("avg_pace"));
            avgStep = Integer.parseInt(getIntent().getStringExtra("avg_step"));
            latlngListJson = getIntent().getStringExtra("latlngList");
            markerListJson = getIntent().getStringExtra("markerList");
            countList = SportDataCache.getCountList();
            speedList = SportDataCache.getSpeedList();
            paceList = SportDataCache.getPaceList();
            sportData.setDistance(distance);
            sportData.setCount(stepCount);
            sportData.setTime(runTime);
            sportData.setCalories((int) (calories * 10.0F));
            // Rounds km to 3 places, hours to 3 places, then the quotient to 2: 5000 m in 1800 s
            // gives 5.0 / 0.5 = 10.0 km/h.
            float avgSpeed = MathUtil.round(MathUtil.round(distance / 1000.0F, 3) / MathUtil.round(runTime / 3600.0F, 3), 2);
            // metric_mile "2": convert km/h to mph
            float speed = PrefsHelper.getString("metric_mile").equals("2")
                    ? MathUtil.round(MathUtil.round(MathUtil.round(distance / 1000.0F, 3) / MathUtil.round(runTime / 3600.0F, 3), 2) * 0.621F, 2) : avgSpeed;
            // With metric_mile "2" the same run shows round(10.0 × 0.621, 2) = 6.21;
            // uploadOutdoorResult still sends the km/h value.
            sportData.setAvgSpeed(speed);
            sportData.setAvgPace("" + avgPace);
            sportData.setAvgCount(avgStep);
            resultModel.postSportData(sportData);
            // Only pace, speed and steps are charted for outdoor runs; the other chart containers
            // were hidden above.
            initPaceChart();
            initSpeedChart();
            initStepChart();
            // Runs after every field it reads (distance, runTime, calories, avgPace, avgStep and
            // the JSON text) has been set above.
            uploadOutdoorResult();
            binding.tvNickname.setText(PrefsHelper.getString("nickName"));
            Glide.with(this).load(PrefsHelper.getString("avatar")).placeholder(R.mipmap.logo).into(binding.ivAvatar);
        } else {
            // A missing extra leaves sportData null, and getDeviceType then throws on the next
            // line.
            sportData = (SportData) getIntent().getSerializableExtra("sportResultDataBean");
            sportsType = "" + sportData.getDeviceType();
            // Device types other than "0" and "5" must arrive as BicycleSportDataBean, and "0"/"5"
            // as BicycleSportDataBean. A different runtime class throws ClassCastException at the cast.
            if (!sportsType.equals("0") && !sportsType.equals("5")) {
                binding.llChartSteps.setVisibility(View.GONE);
                binding.tvContentLabel4.setText(getString(R.string.count));
                binding.tvContentLabel5.setText(getString(R.string.max_resistance));
                // uploadSportResult reads sportRecord, so this cast must happen before the upload
                // at the end of the branch.
                sportRecord = (BicycleSportDataBean) sportData;
                if (sportRecord != null) {
                    binding.tvContent5.setText("" + sportRecord.getRecordResistance());
                    resultModel.postSportData(sportRecord);
                    paceList = sportRecord.getPaceValueList();
                    speedList = sportRecord.getSpeedValueList();
                    countList = sportRecord.getCountValueList();
                    heartList = sportRecord.getHeartValueList();
                    slopeList = sportRecord.getSlopeValueList();
                }
                // Shows the device net name only when it is neither empty nor the literal text
                // "null"; otherwise the label keeps its layout text, and a null name throws.
                if (!deviceBean.getDeviceNetName().equals("null") && !deviceBean.getDeviceNetName().equals("")) {
                    binding.tvRecordDeviceName.setText(deviceBean.getDeviceNetName());
                }
                initPaceChart();
                initSlopeChart();
                initSpeedChart();
                initCountChart();
                // initResistanceChart reads resistanceList, which this branch does not assign;
                // while it is null the resistance container is hidden.
                initResistanceChart();
                initHeartChart();
                showUserInfo();
                uploadSportResult();
                requestDeviceInfo(AppConstants.currentDevice);
            } else {
                // Device types "0" and "5" relabel the summary to steps and maximum slope and hide
                // the count and resistance containers, since steps replace counts for them.
                binding.tvContentLabel4.setText(getString(R.string.step));
                binding.tvContent5.setText("" + sportData.getResultSlope());
                binding.tvContentLabel5.setText(getString(R.string.max_slope));
                binding.llChartCount.setVisibility(View.GONE);
                binding.llChartResistance.setVisibility(View.GONE);
                // stepResult feeds uploadStepResult, while the series lists are read from
                // sportData, which holds the same object.
                stepResult = (BicycleSportDataBean) sportData;
                if (stepResult != null) {
                    resultModel.postSportData(stepResult);
                    paceList = sportData.getPaceValueList();
                    speedList = sportData.getSpeedValueList();
                    countList = sportData.getCountValueList();
                    heartList = sportData.getHeartValueList();
                    slopeList = sportData.getSlopeValueList();
                }
                if (!deviceBean.getDeviceNetName().equals("null") && !deviceBean.getDeviceNetName().equals("")) {
                    binding.tvRecordDeviceName.setText(deviceBean.getDeviceNetName());
                }
                initPaceChart();
                initSlopeChart();
                initSpeedChart();
                initStepChart();
                initHeartChart();
                showUserInfo();
                requestDeviceInfo(AppConstants.currentDevice);
                uploadStepResult();
            }
        }
    }

    /**
     * Shows nickname and avatar from preferences, with the app logo as placeholder while the
     * avatar loads.
     */
    public final void showUserInfo() {
        binding.tvNickname.setText(PrefsHelper.getString("nickName"));
        Glide.with(this).load(PrefsHelper.getString("avatar")).placeholder(R.mipmap.logo).into(binding.ivAvatar);
    }

    /**
     * 上传运动结果
     */
    public void uploadSportResult() {
        // Starts from the shared user parameters and adds the device workout; must run after
        // loadData has assigned sportRecord, which it dereferences throughout.
        Map params = RequestParams.getUserParams();
        params.put("uid", PrefsHelper.getString("uid"));
        // lang "en" yields lang "en" and overseas "1"; any other stored value yields "cn" and "0".
        if (PrefsHelper.getString("lang").equals("en")) {
            params.put("lang", "en");
            overseas = "1";
        } else {
            params.put("lang", "cn");
            overseas = "0";
        }

        // Scalars are sent as strings by appending "", so a distance of 1200 goes out as "1200".
        params.put("distance", sportRecord.getDistance() + "");
        params.put("runtime", sportRecord.getTime() + "");
        params.put("calories", sportRecord.getCaloriesStr());
        params.put("freetime", "0");
        params.put("stepcount", sportData.getCount() + "");
        params.put("sportstype", sportsType);
        params.put("device", deviceModel);
        params.put("serial", deviceSerial);
        params.put("create_time", createTime);
        params.put("mid", "0");
        params.put("gid", "0");
        // model_id and model_type go in as ints from the intent, 0 when those extras were absent.
        params.put("model_id", modelId);
        params.put("model_type", modelType);
        params.put("overseas", overseas);
        params.put("m_name", AppConstants.currentDevice.getName());
        params.put("m_manufacturer", AppConstants.manufacturer);
        params.put("m_version", AppConstants.version);

        params.put("heartRare", sportData.getAvgHeartRate() + "");
        // Slowest and fastest pace go out as empty strings for device workouts.
        params.put("slowestPace", "");
        params.put("fastestPace", "");
        params.put("averageSpeed", sportRecord.getAvgSpeed() + "");
        params.put("averagePace", sportRecord.getAvgPace() + "");
        params.put("averageStep", sportRecord.getAvgCount() + "");
        params.put("maxSlope", sportData.getResultSlope() + "");

        // fastjson turns each bean list into a JSON array of the beans' properties; the route
        // fields get empty arrays because device workouts carry no route.
        params.put("speedArr", JSON.toJSON(speedList));
        params.put("paceArr", JSON.toJSON(paceList));
        params.put("slopeArr", JSON.toJSON(slopeList));
        params.put("stepArr", JSON.toJSON(countList));
        params.put("heartRateArr", JSON.toJSON(heartList));
        params.put("distancePosition", JSON.parse("[]"));
        params.put("lineArr", JSON.parse("[]"));
        params.put("timeDiff", AppConstants.timeDiff);
        // With a uid the record is posted and UploadSportCallback handles the reply; without one
        // it is saved as JSON under run_record, replacing whatever was stored there.
        if (!PrefsHelper.getString("uid").equals("")) {
            ApiClient.uploadRunRecord(params, new ApiCallback(new UploadSportCallback(this)));
        } else {
            String untr = new JSONObject(params).toJSONString();
            PrefsHelper.putString("run_record", untr);
        }
    }


    /**
     * 上传户外跑result
     */
    public void uploadOutdoorResult() {

        // Outdoor record: numbers go in as raw ints and floats rather than strings, and device
        // fields are fixed to "0" or empty because no equipment was attached.
        Map params = RequestParams.getUserParams();

        params.put("uid", PrefsHelper.getString("uid"));
        if (PrefsHelper.getString("lang").equals("en")) {
            params.put("lang", "en");
            overseas = "1";
        } else {
            params.put("lang", "cn");
            overseas = "0";
        }

        params.put("distance", distance);
        params.put("runtime", runTime);
        params.put("calories", calories);
        params.put("freetime", "0");
        params.put("stepcount", String.valueOf(stepCount));
        params.put("sportstype", "21");
        params.put("device", "0");
        params.put("serial", "0");
        params.put("m_name", "");
        params.put("create_time", createTime);
        params.put("mid", "0");
        params.put("gid", "0");
        params.put("timeDiff", AppConstants.timeDiff);

        // Recomputes the km/h average exactly as loadData does but without the mile conversion, so
        // 5000 m over 1800 s sends "10.0".
        params.put("averageSpeed", String.valueOf(MathUtil.round(MathUtil.round(distance / 1000f, 3) / MathUtil.round(runTime / 3600f, 3), 2)));
        params.put("averagePace", String.valueOf(avgPace));
        params.put("averageStep", String.valueOf(avgStep));
        // maxSlope, fastestPace and slowestPace are 0 and the slope and heart series empty,
        // because an outdoor run records none of them.
        params.put("maxSlope", 0);

        params.put("speedArr", JSON.toJSON(speedList));
        params.put("paceArr", JSON.toJSON(paceList));
        params.put("slopeArr", JSON.parse("[]"));
        params.put("stepArr", JSON.toJSON(countList));
        params.put("heartRateArr", JSON.parse("[]"));

        params.put("fastestPace", 0);
        params.put("slowestPace", 0);
        params.put("heartRare", "0");

        // The marker and route JSON text from the intent is parsed into JSON values here; text
        // fastjson cannot parse makes it throw.
        params.put("distancePosition", JSON.parse(markerListJson));
        params.put("lineArr", JSON.parse(latlngListJson));
        params.put("timeDiff", AppConstants.timeDiff);
        // The overseas entry in this map is "0" regardless of the lang branch above, which still
        // sets the field.
        params.put("overseas", "0");
        params.put("m_manufacturer", "");
        params.put("m_version", "");

        // Posts with UploadOutdoorCallback when a uid exists, otherwise keeps the JSON under
        // run_record like the other uploads.
        if (!PrefsHelper.getString("uid").equals("")) {
            ApiClient.uploadRunRecord(params, new ApiCallback(new UploadOutdoorCallback(this)));
        } else {
            String untr = new JSONObject(params).toJSONString();
            PrefsHelper.putString("run_record", untr);
        }
    }

    /**
     * 上传运动结果（设备类型 0 / 5）
     */
    public void uploadStepResult() {

        // Counterpart of uploadSportResult for device types "0" and "5": it reads stepResult,
        // which loadData sets only in that branch, and takes maxSlope from stepResult.getSlope().
        Map params = RequestParams.getUserParams();

        params.put("uid", PrefsHelper.getString("uid"));
        if (PrefsHelper.getString("lang").equals("en")) {
            params.put("lang", "en");
            overseas = "1";
        } else {
            params.put("lang", "cn");
            overseas = "0";
        }

        params.put("distance", stepResult.getDistance() + "");
        params.put("runtime", stepResult.getTime() + "");
        params.put("calories", stepResult.getCaloriesStr());
        params.put("stepcount", stepResult.getCount() + "");
        params.put("sportstype", sportsType);
        params.put("device", deviceModel);
        params.put("serial", deviceSerial);
        params.put("mid", "0");
        params.put("gid", "0");
        params.put("model_id", modelId);
        params.put("model_type", modelType);
        params.put("create_time", createTime);
        params.put("overseas", overseas);
        params.put("m_name", AppConstants.currentDevice.getName());
        params.put("m_manufacturer", AppConstants.manufacturer);
        params.put("m_version", AppConstants.version);

        params.put("heartRare", sportData.getAvgHeartRate() + "");
        params.put("slowestPace", "");
        params.put("fastestPace", "");
        params.put("averageSpeed", stepResult.getAvgSpeed() + "");
        params.put("averagePace", stepResult.getAvgPace() + "");
        params.put("averageStep", stepResult.getAvgCount() + "");
        params.put("maxSlope", stepResult.getSlope() + "");

        params.put("speedArr", JSON.toJSON(speedList));
        params.put("paceArr", JSON.toJSON(paceList));
        params.put("slopeArr", JSON.toJSON(slopeList));
        params.put("stepArr", JSON.toJSON(countList));
        params.put("heartRateArr", JSON.toJSON(heartList));

        params.put("distancePosition", JSON.parse("[]"));
        params.put("lineArr", JSON.parse("[]"));
        params.put("timeDiff", AppConstants.timeDiff);


        // All three uploads write the same run_record key, so without a uid only the most recent
        // unsent record of any kind is kept.
        if (!PrefsHelper.getString("uid").equals("")) {
            ApiClient.uploadRunRecord(params, new ApiCallback(new UploadStepCallback(this)));
        } else {
            String untr = new JSONObject(params).toJSONString();
            PrefsHelper.putString("run_record", untr);
        }
    }

    /**
     * Both listeners are constructed with this activity, the route play button getting
     * BackClickListener and the share button ShareClickListener.
     */
    public final void setupClickListeners() {
        binding.llRoutePlay.setOnClickListener(new BackClickListener(this));
        binding.llResultShare.setOnClickListener(new ShareClickListener(this));
    }


    /**
     * 自适应缩放地图，使覆盖物在可视区域范围内
     */
    public final void fitMapCamera(List<LatLng> points) {
        // Includes every point in the bounds and animates the camera to them with 40 px padding,
        // so points (1, 1) and (3, 2) frame the box from (1, 1) to (3, 2); an empty list makes
        // points.get(0) throw.
        LatLngBounds.Builder boundsBuilder1 = LatLngBounds.builder();
        for (LatLng marker : points) {
            boundsBuilder1.include(marker);
        }
        LatLngBounds.Builder boundsBuilder2 = new LatLngBounds.Builder();
        boundsBuilder2.include(points.get(0));
        boundsBuilder2.include(points.get(points.size() - 1));
        LatLngBounds latLngBounds = boundsBuilder1.build();
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 40));
    }


    /**
     * 添加线
     */
    public final void drawLine() {
        // Converts each LatLonPoint twice, once into the polyline options and once into
        // trackLatLngs; an empty track still adds a polyline, so startMove's null check passes.
        PolylineOptions lineOptions = new PolylineOptions();
        for (int i = 0; i < trackPoints.size(); i++) {
            lineOptions.add(new LatLng(trackPoints.get(i).getLatitude(), trackPoints.get(i).getLongitude()));
            trackLatLngs.add(new LatLng(trackPoints.get(i).getLatitude(), trackPoints.get(i).getLongitude()));
        }
        // Sets polyline, which startMove checks before animating; width 18 in menu_color.
        polyline = aMap.addPolyline(lineOptions.width(18).color(getResources().getColor(R.color.menu_color)));
    }

    /**
     * Builds a new list on every call, so startMove can overwrite entries without touching
     * trackPoints or trackLatLngs.
     */
    public final List<LatLng> toLatLngList() {
        List<LatLng> list = new ArrayList<>();
        for (int i = 0; i < trackPoints.size(); i++) {
            LatLng latLng = new LatLng(trackPoints.get(i).getLatitude(), trackPoints.get(i).getLongitude());
            list.add(latLng);
        }
        return list;
    }


    /**
     * 移动marker
     */
    public void startMove() {

        // With no drawn line there is no route to follow, so a short toast appears and nothing
        // moves.
        if (polyline == null) {
            Toast.makeText(this, "请先设置路线", Toast.LENGTH_SHORT).show();
            return;
        }

        List<LatLng> pathPositions = toLatLngList();

        fitMapCamera(pathPositions);

        // Marker and overlay are created on the first call only; later calls reuse them, resetting
        // the points and restarting the move.
        if (movingPointOverlay == null) {
            moveMarker = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.outdoor_icon)));
            movingPointOverlay = new MovingPointOverlay(aMap, moveMarker);
        }

        // Requires a non-empty path, since get(0) throws otherwise; fitMapCamera above already
        // needs the same.
        LatLng startPoint = pathPositions.get(0);
        // 取轨迹点的第一个点 判断第一个点是否在当前轨迹上
        pathPositions.set(SpatialRelationUtil.calShortestDistancePoint(pathPositions, startPoint).first, startPoint);
        // The point at the nearest-point index from SpatialRelationUtil has been replaced by the
        // start point, and this sublist from 0 to size is a view over the whole list.
        List<LatLng> subList = pathPositions.subList(0, pathPositions.size());
        // 设置滑动的轨迹坐标点
        movingPointOverlay.setPoints(subList);
        // 设置滑动总时间
        movingPointOverlay.setTotalDuration(2);
        movingPointOverlay.setMoveListener(new MoveListener(this));
        // Starts the animation along every point, spread over the 2-second total duration set
        // above.
        movingPointOverlay.startSmoothMove();
    }


    /**
     * 初始化polyline Option
     */
    public final void initPolyLineOption() {
        polylineOptions = new PolylineOptions();
        polylineOptions.color(getResources().getColor(R.color.colorAccent));
        polylineOptions.width(20f);
    }


    /**
     * Wraps the entries in one LineDataSet labelled with label and attaches it before styling, so
     * the styling below applies to data already on the chart.
     */
    public final void setupLineChart(LineChart chart, String label, List<Entry> entries) {
        LineDataSet dataSet = new LineDataSet(entries, label);
        chart.setData(new LineData(dataSet));
        chart.setBackgroundColor(getColor(R.color.colorWhite));

        chart.getXAxis().setDrawGridLines(false);
        chart.getAxisLeft().setDrawGridLines(false);
        chart.getDescription().setEnabled(false);
        chart.getDescription().setText("");
        chart.getDescription().setTextSize(20f);
        chart.getDescription().setTextColor(getColor(R.color.menu_color));

        // Legend
        chart.getLegend().setEnabled(true);

        // X-axis
        XAxis x = chart.getXAxis();
        x.setDrawGridLines(false);
        x.setAxisLineColor(getColor(R.color.color_black));
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Both axes start at 0, so any negative value falls below the visible range of the chart.
        x.setAxisMinimum(0f);

        // Y-axis (left)
        AxisBase y = chart.getAxisLeft();
        y.setDrawGridLines(false);
        y.setAxisLineColor(getColor(R.color.color_black));
        y.setAxisLineWidth(1f);
        y.setAxisMinimum(0f);

        chart.getAxisRight().setEnabled(false);

        // DataSet styling
        dataSet.setMode(LineDataSet.Mode.LINEAR);
        dataSet.setColor(getColor(R.color.menu_color));
        dataSet.setLineWidth(1f);
        dataSet.setDrawCircles(false);
        dataSet.setCircleRadius(1f);
        dataSet.setCircleColor(Color.RED);
        dataSet.setCircleHoleRadius(1f);

        MyMarkerView markerView = new MyMarkerView(this);
        markerView.setChartView(chart);

        dataSet.setDrawValues(false);
        dataSet.setDrawFilled(true);
        dataSet.setFillDrawable(getDrawable(R.drawable.chart_line_shape));
        // Animates the Y values in over 3000 ms; the data was set first, so the animation shows
        // these entries.
        chart.animateY(3000);
    }

    public final void initPaceChart() {
        // Returns without hiding anything when paceList is null or empty, unlike the other charts.
        if (paceList == null || paceList.size() <= 0) return;
        int size = paceList.size();
        for (int i = 0; i < size; i++) {
            float pace = paceList.get(i).getPace();
            // Bars sit at x = i + 1, so three pace samples land at 1, 2 and 3.
            int index = i + 1;
            BarEntry barEntry = new BarEntry(index, pace);
            paceEntries.add(barEntry);
        }
        BarDataSet barDataSet = new BarDataSet(paceEntries, getString(R.string.pace));

        barDataSet.setColor(getColor(R.color.menu_color));
        BarData barData = new BarData(barDataSet);
        // Bar width 0.2 is in x units, a fifth of the 1-unit spacing between samples.
        barData.setBarWidth(0.2f);

        binding.chartPace.setData(barData);
        binding.chartPace.setFitBars(false);
        binding.chartPace.getDescription().setEnabled(false);
        binding.chartPace.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        binding.chartPace.getXAxis().setDrawGridLines(false);
        binding.chartPace.setDrawBarShadow(false);
        binding.chartPace.setDrawValueAboveBar(true);
        binding.chartPace.getDescription().setEnabled(false);
        // Value labels are drawn only while fewer than 60 entries are visible.
        binding.chartPace.setMaxVisibleValueCount(60);
        binding.chartPace.setPinchZoom(false);
        binding.chartPace.setDrawGridBackground(false);

        XAxis xAxis = binding.chartPace.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        // Granularity 10 keeps x-axis labels at least 10 units apart instead of one per bar.
        xAxis.setGranularity(10f);

        AxisBase yAxis = binding.chartPace.getAxisLeft();
        yAxis.setDrawAxisLine(true);
        yAxis.setDrawGridLines(true);
        yAxis.setAxisMinimum(0f);

        AxisBase yRight = binding.chartPace.getAxisRight();
        yRight.setDrawAxisLine(true);
        yRight.setDrawGridLines(false);
        yRight.setAxisMinimum(0f);

        // Fitting the bars pads half a bar width on each x edge so the first and last bars are not
        // cut off.
        binding.chartPace.setFitBars(true);
        binding.chartPace.animateY(2500);
    }

    public final void initSpeedChart() {
        // Hides the chart view itself rather than a container when there are no speed samples.
        if (speedList == null || speedList.size() <= 0) {
            binding.chartSpeed.setVisibility(View.GONE);
            return;
        }
        int size = speedList.size();
        for (int i = 0; i < size; i++) {
            float value = speedList.get(i).getSpeed();
            float index = speedList.get(i).getDistance();
            // x is the sample's distance and y its speed, so distance 2 with speed 9.5 plots at
            // (2, 9.5).
            Entry entry = new Entry(index, value);
            kmSpeedEntries.add(entry);
        }
        setupLineChart(binding.chartSpeed, getString(R.string.speed), kmSpeedEntries);
    }

    public final void initCountChart() {
        // Device types "0" and "5" chart steps instead, so counts are skipped for them without
        // changing any visibility.
        if (sportsType.equals("0") || sportsType.equals("5")) {
            return;
        }
        if (countList == null || countList.size() <= 0) {
            binding.llChartCount.setVisibility(View.GONE);
            return;
        }
        int size = countList.size();
        for (int i = 0; i < size; i++) {
            float value = countList.get(i).getStep();
            float index = countList.get(i).getTime();
            Entry entry = new Entry(index, value);
            countEntries.add(entry);
        }
        setupLineChart(binding.chartCount, getString(R.string.count), countEntries);
    }

    /**
     * Plots the same countList that initCountChart uses, as steps against time, into a separate
     * entry list and chart; it hides llChartSteps when there are no samples.
     */
    public final void initStepChart() {
        if (countList == null || countList.size() <= 0) {
            binding.llChartSteps.setVisibility(View.GONE);
            return;
        }
        int size = countList.size();
        for (int i = 0; i < size; i++) {
            float value = countList.get(i).getStep();
            float index = countList.get(i).getTime();
            Entry entry = new Entry(index, value);
            stepEntries.add(entry);
        }
        setupLineChart(binding.chartSteps, getString(R.string.step), stepEntries);
    }

    /**
     * Heart rate is plotted against sample time, and the heart container hides when no samples
     * exist.
     */
    public final void initHeartChart() {
        if (heartList == null || heartList.size() <= 0) {
            binding.llChartHeartRate.setVisibility(View.GONE);
            return;
        }
        int size = heartList.size();
        for (int i = 0; i < size; i++) {
            float value = heartList.get(i).getHeart();
            float index = heartList.get(i).getTime();
            Entry entry = new Entry(index, value);
            heartEntries.add(entry);
        }
        setupLineChart(binding.chartHeartrate, getString(R.string.heart_rate), heartEntries);
    }

    /**
     * Resistance is plotted against distance, and its container hides when the list is null or
     * empty.
     */
    public final void initResistanceChart() {
        if (resistanceList == null || resistanceList.size() <= 0) {
            binding.llChartResistance.setVisibility(View.GONE);
            return;
        }
        int size = resistanceList.size();
        for (int i = 0; i < size; i++) {
            float value = resistanceList.get(i).getResistance();
            float index = resistanceList.get(i).getDistance();
            Entry entry = new Entry(index, value);
            resistanceEntries.add(entry);
        }
        setupLineChart(binding.chartResistance, getString(R.string.k_simple_resist), resistanceEntries);
    }

    /**
     * Slope is plotted against distance, and its container hides when the list is null or empty.
     */
    public final void initSlopeChart() {
        if (slopeList == null || slopeList.size() <= 0) {
            binding.llChartSlope.setVisibility(View.GONE);
            return;
        }
        int size = slopeList.size();
        for (int i = 0; i < size; i++) {
            float value = slopeList.get(i).getSlope();
            float index = slopeList.get(i).getDistance();
            Entry entry = new Entry(index, value);
            slopeEntries.add(entry);
        }
        setupLineChart(binding.chartSlope, getString(R.string.k_simplebevel), slopeEntries);
    }

    /**
     * Chooses a per-type placeholder for the device image and loads url over it; types outside "0"
     * to "6" start no load, leaving the image view as it was.
     */
    public final void loadDeviceIcon(String url) {
        // A switch on a String throws NullPointerException when getDeviceType returns null.
        switch (deviceBean.getDeviceType()) {
            case "0":
                Glide.with(this).load(url).placeholder(R.mipmap.device_0).into(binding.ivResultDevice);
                break;
            case "1":
                Glide.with(this).load(url).placeholder(R.mipmap.device_1).into(binding.ivResultDevice);
                break;
            case "2":
                Glide.with(this).load(url).placeholder(R.mipmap.device_2).into(binding.ivResultDevice);
                break;
            case "3":
                Glide.with(this).load(url).placeholder(R.mipmap.device_3).into(binding.ivResultDevice);
                break;
            case "4":
                Glide.with(this).load(url).placeholder(R.mipmap.device_4).into(binding.ivResultDevice);
                break;
            case "5":
                Glide.with(this).load(url).placeholder(R.mipmap.device_5).into(binding.ivResultDevice);
                break;
            case "6":
                Glide.with(this).load(url).placeholder(R.mipmap.device_6).into(binding.ivResultDevice);
                break;
            default:
                break;
        }
    }

    public final void requestDeviceInfo(BluetoothDeviceBean bean) {
        // Requests information for the bean's device model; the reply goes to DeviceInfoCallback,
        // which is constructed with this activity.
        ApiClient.getDeviceInfo(bean.getDeviceModel(), new ApiCallback(new DeviceInfoCallback(this)));
    }

    // ─── Map lifecycle forwarding ────────────────────────────────────────────────

    @Override
    public void onDestroy() {
        // The map view is destroyed before super.onDestroy, and locationClient is released only
        // when one was assigned.
        binding.mapResult.onDestroy();
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Map view pause and resume follow the activity's own, so map rendering stops and restarts
        // with it.
        super.onPause();
        binding.mapResult.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.mapResult.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map view save its state into the same bundle that onCreate later hands back to
        // it.
        binding.mapResult.onSaveInstanceState(outState);
    }

    // ─── Static accessor methods ─────────────────────────────────────────────────

    public static ActivityResultBinding getBinding(SportAResultActivity activity) {
        // Static accessors give code holding an activity reference read and write access to its
        // fields.
        return activity.binding;
    }

    public static List getTrackLatLngs(SportAResultActivity activity) {
        return activity.trackLatLngs;
    }

    public static int getRunTime(SportAResultActivity activity) {
        return activity.runTime;
    }

    public static float getCalories(SportAResultActivity activity) {
        return activity.calories;
    }

    public static SportData getSportData(SportAResultActivity activity) {
        return activity.sportData;
    }

    public static String getIconUrl(SportAResultActivity activity) {
        return activity.iconUrl;
    }

    public static ToastHelper getProgressDialog(SportAResultActivity activity) {
        return activity.progressDialog;
    }

    public static int getSportType(SportAResultActivity activity) {
        return activity.sportType;
    }

    public static String setIconUrl(SportAResultActivity activity, String url) {
        // Stores the url and returns the stored value, the same pattern as setMapSnapshot.
        activity.iconUrl = url;
        return activity.iconUrl;
    }

    public static Bitmap setMapSnapshot(SportAResultActivity activity, Bitmap bitmap) {
        activity.mapSnapshot = bitmap;
        return activity.mapSnapshot;
    }

    public static Bitmap getMapSnapshot(SportAResultActivity activity) {
        return activity.mapSnapshot;
    }

    public static AMap getAMap(SportAResultActivity activity) {
        return activity.aMap;
    }

    /**
     * Returns the outdoor distance in meters from the outdoorDistance extra; it stays 0 after a
     * device workout.
     */
    public static int getDistance2(SportAResultActivity activity) {
        return activity.distance;
    }

    public static void fitCameraFor(SportAResultActivity activity, List<LatLng> points) {
        // Passes straight to fitMapCamera, so the same non-empty list rule applies.
        activity.fitMapCamera(points);
    }

    public static void loadDeviceIconFor(SportAResultActivity activity, String url) {
        activity.loadDeviceIcon(url);
    }
}
