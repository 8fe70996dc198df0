/*
 * Shows a planned route on an AMap map while reading live workout data from a Bluetooth fitness
 * machine, and turns those readings into on-screen figures and per-session history lists. onCreate
 * reads the route from the intent, draws it, measures each leg and then opens the Bluetooth link
 * and a state monitor. updateSportData reads the shared sportData field and decodes it in one of
 * two branches: device types 0 and 5 use the getCurrent* getters with speed in tenths, and every
 * other type uses plain getters with speed in hundredths. Progress between calls is kept in mark
 * and last-value fields, and run state is shared with other classes through static AppConstants
 * flags. The map view's lifecycle is forwarded from each matching activity callback.
 */
package landavio.xm.landavio.ui.sport.targetsSport.mapProgram;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import cn.com.heaton.blelibrary.ble.Ble;
import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.landavio.R;

import app.sport.data.SportData;
import app.ble.device.DeviceCommander;
import com.xm.landavio.common.dao.BicycleDataUtils;
import app.device.ble.BleStateHelper;
import com.xm.landavio.common.dao.TreadmillDataUtils;
import app.common.core.util.StatusBarUtil;
import app.util2.AnimationUtils;
import app.core.common.util.AppConstants;
import common.support.base.util.MathUtil;
import app.common.core.ui.sport.target.map.BleConnectCallback;
import app.common.core.ui.sport.target.map.BleStateListener;
import app.common.core.ui.sport.target.map.CancelMapTypeListener;
import app.common.core.ui.sport.target.map.DisconnectCancelAltListener;
import app.common.core.ui.sport.target.map.DisconnectCancelListener;
import app.common.core.ui.sport.target.map.DisconnectSaveAltListener;
import app.common.core.ui.sport.target.map.DisconnectSaveListener;
import app.common.core.ui.sport.target.map.DistanceWriteCallback;
import app.common.core.ui.sport.target.map.NightMapListener;
import app.common.core.ui.sport.target.map.NormalMapListener;
import app.common.core.ui.sport.target.map.ReconnectCallback;
import app.common.core.ui.sport.target.map.RefreshSportRunnable;
import app.common.core.ui.sport.target.map.ResetSportRunnable;
import app.common.core.ui.sport.target.map.RunConnectCallback;
import app.common.core.ui.sport.target.map.SatelliteMapListener;

import landavio.xm.landavio.bean.BluetoothDeviceBean;
import app.sport.bean.CountListBean;
import com.xm.landavio.common.bean.DeviceSportDataBean;
import app.sport.bean.HeartListBean;
import app.sport.bean.KmSpeedListBean;
import app.sport.bean.PaceListBean;
import app.sport.bean.SlopeListBean;
import landavio.xm.landavio.bean.WearDeviceModel;
import com.xm.landavio.widget.UMExpandLayout;
import com.xm.landavio.widget.WaveView;

import lib.dialog.core.ActionSheetItem;
import lib.dialog.core.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * State lives in public fields, and the listener, callback and runnable objects below are each
 * built with this activity as their argument.
 */
public class MapRunActivity extends AppCompatActivity {


    /**
     * Looked up with findViewById in onCreate rather than bound by ButterKnife, and it must get
     * every lifecycle call forwarded for the map to work.
     */
    public TextureMapView mapView;
    @BindView(R.id.bt_stop_sport)
    public LinearLayout btStopSport;
    @BindView(R.id.ll_control)
    public LinearLayout llControl;
    @BindView(R.id.ll_detail_sport_data)
    public ConstraintLayout llDetailSportData;
    @BindView(R.id.ll_bottom)
    public UMExpandLayout llBottom;
    @BindView(R.id.ll_sport_data)
    public LinearLayout llSportData;
    @BindView(R.id.tv_data_time)
    public Chronometer tvDataTime;
    @BindView(R.id.tv_data_calories)
    public TextView tvDataCalories;
    @BindView(R.id.tv_data_Speed)
    public TextView tvDataSpeed;
    @BindView(R.id.linearLayout22)
    public LinearLayout linearLayout22;
    @BindView(R.id.ll_show_map_view)
    public LinearLayout llShowMapView;
    @BindView(R.id.ll_top)
    public UMExpandLayout llTop;
    @BindView(R.id.cl_no_map_view)
    public LinearLayout clNoMapView;
    @BindView(R.id.tv_distance)
    public TextView tvDistance;
    @BindView(R.id.tv_heart_rate)
    public TextView tvHeartRate;
    @BindView(R.id.tv_overview_pace)
    public TextView tvOverviewPace;
    @BindView(R.id.tv_overview_time)
    public TextView tvOverviewTime;
    @BindView(R.id.tv_overview_speed)
    public TextView tvOverviewSpeed;
    @BindView(R.id.tv_overview_distance)
    public TextView tvOverviewDistance;
    @BindView(R.id.tv_overview_hearrate)
    public TextView tvOverviewHearrate;
    @BindView(R.id.tv_overview_cal)
    public TextView tvOverviewCal;
    @BindView(R.id.tv_overview_watt)
    public TextView tvOverviewWatt;
    @BindView(R.id.tv_overview_slope)
    public TextView tvOverviewSlope;
    @BindView(R.id.tv_overview_count)
    public TextView tvOverviewCount;
    @BindView(R.id.tv_overview_frequency)
    public TextView tvOverviewFrequency;
    @BindView(R.id.tv_overview_steps)
    public TextView tvOverviewSteps;
    @BindView(R.id.tv_overview_resistance)
    public TextView tvOverviewResistance;
    @BindView(R.id.iv_overview_close)
    public ImageView ivOverviewClose;
    @BindView(R.id.ll_overview_item1)
    public LinearLayout llOverviewItem1;
    @BindView(R.id.ll_overview_item2)
    public LinearLayout llOverviewItem2;
    @BindView(R.id.iv_down_up)
    public ImageView ivDownUp;
    @BindView(R.id.sv_overview)
    public ScrollView svOverview;
    @BindView(R.id.ll_over)
    public LinearLayout llOver;
    @BindView(R.id.ll_continue)
    public LinearLayout llContinue;
    @BindView(R.id.ll_choose_map_type)
    public LinearLayout llChooseMapType;
    @BindView(R.id.wv_heart_rate)
    public WaveView wvHeartRate;
    @BindView(R.id.iv_heart)
    public ImageView ivHeart;

    public AMap aMap;
    public Polyline routePolyline;
    /**
     * Replaced in onCreate by the intent's "routeLine" list, which must be present and non-empty,
     * because drawRoute and buildRouteAndDistances read element 0.
     */
    public List<LatLonPoint> routePoints = new ArrayList<>();
    public AMapLocationClient locationClient;
    /**
     * Set by buildRouteAndDistances to the first route point, and endPoint to the last; both are
     * the same point for a one-point route.
     */
    public LatLng startPoint;
    public LatLng endPoint;
    public boolean isStarting = true;
    /**
     * Starting at 1 means only a resistance above 1 ever raises this maximum.
     */
    public int maxResistance = 1;
    public float calories;
    public float distanceKm;
    public float displaySpeed;
    public float totalDistance;
    public PolylineOptions routeOptions;
    public MyLocationStyle myLocationStyle;
    public int stepOffset = 0;
    public int heartSampleCount = 0;
    /**
     * Guards a single pace entry written while a start or resume is pending; it is cleared after
     * that entry and not set again in this class.
     */
    public boolean paceRecordPending = true;
    /**
     * Same one-shot guard for the step-count entry written while the run is not sporting.
     */
    public boolean countRecordPending = true;
    /**
     * Elapsed-time threshold in seconds for the next per-minute count entry; it moves up by 60
     * each time it is passed, so 60 labels minute 1 and 120 labels minute 2.
     */
    public int nextMinuteMark = 60;
    /**
     * Distance threshold for the next pace entry, starting at 1000 and raised by 1000 per entry.
     */
    public int nextDistanceMark = 1000;
    /**
     * Step or count reading at the last minute mark; each count entry is the difference from it.
     */
    public int lastCount = 0;
    public int heartRateBase = 0;
    /**
     * Holds the last slope for device types 0 and 5 and the last resistance for other types, so a
     * slope or resistance entry is written only when the value changes.
     */
    public int lastResistance = 0;
    public int maxSlope = 0;
    /**
     * Last raw speed for types 0 and 5, so a speed entry is written only when the speed changes.
     */
    public int lastSpeed = 0;
    /**
     * Running index given to each pace entry; it goes up only when an entry is actually added.
     */
    public int paceCount = 0;
    public ArrayList<CountListBean> countList = new ArrayList<>();
    public ArrayList<PaceListBean> paceList = new ArrayList<>();
    public ArrayList<KmSpeedListBean> kmSpeedList = new ArrayList<>();
    public ArrayList<SlopeListBean> slopeList = new ArrayList<>();
    public ArrayList<HeartListBean> heartList = new ArrayList<>();
    /**
     * Heart readings must be above this value to be recorded in heartList, so 10 or lower is
     * ignored.
     */
    public int heartThreshold = 10;
    /**
     * Elapsed-time threshold for the 10-second speed samples taken for device types other than 0
     * and 5.
     */
    public int nextKmSpeedMark = 10;
    public List<WearDeviceModel> wearDevices = new ArrayList<>();
    /**
     * Latest decoded device reading; updateSportData does nothing while it is null.
     */
    public DeviceSportDataBean sportData;
    public BluetoothDeviceBean deviceBean;
    public Ble<BleDevice> bleClient;
    public BleDevice bleDevice;
    public String deviceType;
    public String macAddress;
    public boolean isSportStarted = false;
    public TreadmillDataUtils deviceController;
    public DeviceCommander sportSession;
    public BicycleDataUtils deviceConnection;
    public BleStateHelper bleManager;
    public boolean isReconnecting = false;
    /**
     * 地点标记点
     */
    public List<Marker> markers = new ArrayList<>();

    public SportData dataListener;

    public String slopeText;
    /**
     * Elapsed time from the previous updateSportData call, compared against the minute and speed
     * marks.
     */
    public int lastTime;
    public int currentSteps;
    public int lastHeartRate;
    /**
     * True while the top and bottom panels are expanded; toggled only by the ll_show_map_view
     * click.
     */
    public boolean isOverviewExpanded = false;
    public ToastHelper actionSheet;
    /**
     * One length per pair of neighbouring route points, so a route of n points gives n - 1
     * entries.
     */
    public ArrayList<Float> segmentDistances = new ArrayList<>();

    /**
     * 蓝牙连接回调
     */
    public BleNotifyCallback<BleDevice> bleConnectCallback = new BleConnectCallback(this);


    public int reconnectLimit = 5;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the bound views are not found.
        setContentView(R.layout.activity_map_run);
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite);
        StatusBarUtil.setLightStatusBar(getWindow());
        ButterKnife.bind(this);
        // Reads the planned route; a missing extra gives null and the later route drawing fails.
        routePoints = this.getIntent().getParcelableArrayListExtra("routeLine");
        // Read as an int and stored as a float; 0 when the extra is absent.
        totalDistance = this.getIntent().getIntExtra("distance", 0);
        Window window = getWindow();
        actionSheet = new ToastHelper(this);
        WindowManager.LayoutParams attributes = window.getAttributes();
        //隐藏导航栏，滑动时临时显示
        int flagTranslucentNavigation = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        attributes.systemUiVisibility = flagTranslucentNavigation;
        window.setAttributes(attributes);
        mapView = (TextureMapView) this.findViewById(R.id.map_sport);
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mapView.onCreate(savedInstanceState);
        // Sets up the location marker with a transparent outline and accuracy circle so only the
        // icon is drawn, and hides the built-in location button and zoom controls.
        if (aMap == null) {
            aMap = mapView.getMap();
            myLocationStyle = new MyLocationStyle();
            myLocationStyle.strokeColor(getResources().getColor(R.color.translate));
            myLocationStyle.radiusFillColor(getResources().getColor(R.color.translate));
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                    .fromResource(R.mipmap.outdoor_icon));
            aMap.setMyLocationStyle(myLocationStyle);
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setMyLocationButtonEnabled(false);
            uiSettings.setZoomControlsEnabled(false);
        }
        actionSheet = new ToastHelper(this);
        // Runs after binding and after the route is read: drawRoute and buildRouteAndDistances
        // need routePoints, and initBleConnection changes the heart views bound above.
        initPaintOptions();
        drawRoute();
        buildRouteAndDistances();
        initBleConnection();

    }

    public final void drawRoute() {
        // Copies each LatLonPoint into a LatLng in route order, so the line joins the points in
        // the order the intent gave them.
        PolylineOptions polyline = new PolylineOptions();
        for (int i = 0; i < routePoints.size(); i++) {
            polyline.add(new LatLng(routePoints.get(i).getLatitude(), routePoints.get(i).getLongitude()));
        }
        routePolyline = aMap.addPolyline(polyline.width(20f).color(getResources().getColor(R.color.route_line)));
        // Centres the camera on the first route point at zoom level 18, which throws when the
        // route is empty.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(routePoints.get(0).getLatitude(), routePoints.get(0).getLongitude()), 18));
    }

    @Override
    public void onDestroy() {
        // The map view is destroyed before the activity's own teardown, and the state monitor is
        // stopped so it stops polling after the screen is gone.
        mapView.onDestroy();
        if (bleManager != null) {
            bleManager.stopMonitor();
        }
        // Only destroyed when a location client was assigned; onCreate does not assign one.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause()，实现地图生命周期管理
        mapView.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume()，实现地图生命周期管理
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 设备断开连接提示
     */
    public final void showDisconnectDialog() {
        // Shows the dialog only while a run is active and the device counts as connected, and
        // stops the state monitor first, so bleManager must already exist from initBleConnection.
        if (AppConstants.isSporting && AppConstants.isConnected) {
            bleManager.stopMonitor();
            // Types "0" and "5" match the branch in updateSportData that reads the getCurrent*
            // values, and they get the Alt save and cancel listeners; the dialog cannot be
            // dismissed without choosing one.
            if (AppConstants.currentDevice.getDeviceType().equals("0") || AppConstants.currentDevice.getDeviceType().equals("5")) {
                new AlertDialog.Builder(this).setTitle(getString(R.string.device_disconnected))
                        .setMessage(getString(R.string.device_disconnected_msg))
                        .setPositiveButton(getString(R.string.k_save), new DisconnectSaveAltListener(this))

                        .setNegativeButton(getString(R.string.cancel), new DisconnectCancelAltListener(this))
                        .setCancelable(false).create().show();
            } else {
                new AlertDialog.Builder(this).setTitle(getString(R.string.device_disconnected))
                        .setMessage(getString(R.string.device_disconnected_msg))
                        .setPositiveButton(getString(R.string.k_save), new DisconnectSaveListener(this))

                        .setNegativeButton(getString(R.string.cancel), new DisconnectCancelListener(this))
                        .setCancelable(false).create().show();
            }

        }

    }

    /**
     * 运动结束
     */
    public final void handleSportEnd() {
        // Stops any Bluetooth scan, then posts the screen refresh to the UI thread, because this
        // can be called off the main thread.
        bleClient.stopScan();
        runOnUiThread(new RefreshSportRunnable(this));
    }

    /**
     * 异常处理
     */
    public final void finishSportIfNeeded() {
        // Error codes 1 to 12 end the run; 0, negative values and 13 or above do not.
        if (AppConstants.errorCode > 0 && AppConstants.errorCode < 13) {
            handleSportEnd();
        }
        // Both checks can fire in one call: an error ends the run and then, if isSportEnded is
        // set, the pending, paused, prepared and heart flags are cleared and a reset is posted to
        // the UI thread.
        if (AppConstants.isSportEnded) {
            AppConstants.isStartPending = false;
            AppConstants.isResumePending = false;
            AppConstants.isPaused = false;
            AppConstants.isPrepared = false;
            if (AppConstants.isHeartConnected) {
                AppConstants.isHeartConnected = false;
            }
            runOnUiThread(new ResetSportRunnable(this));
        }
    }

    /**
     * 初始化画笔
     */
    public final void initPaintOptions() {

        // A gradient line style 20 pixels wide in the accent colour, kept in routeOptions.
        routeOptions = new PolylineOptions();
        routeOptions.color(getResources().getColor(R.color.colorAccent));
        routeOptions.width(20.0f);
        routeOptions.useGradient(true);
    }

    /**
     * 蓝牙连接及回调
     */
    public final void initBleConnection() {
        // Needs AppConstants.currentDevice to be set before this screen opens; its device, type
        // and MAC are copied into fields here.
        bleClient = Ble.getInstance();
        deviceBean = AppConstants.currentDevice;
        bleDevice = deviceBean.getBleDevice();
        deviceType = deviceBean.getDeviceType();
        macAddress = deviceBean.getMac();
        sportSession = new DeviceCommander(bleDevice, deviceType);
        deviceController = TreadmillDataUtils.getInstance(this);
        deviceConnection = BicycleDataUtils.getInstance(this);
        // A machine that an earlier run let go at its end (updateSportData) is connected again first.
        if (bleDevice.isConnected()) {
            bleClient.enableNotify(deviceBean.getBleDevice(), true, bleConnectCallback);
            sportSession.initDevice();
            sportSession.sendResetSequence();
        } else {
            bleClient.connect(bleDevice, new RunConnectCallback(this));
        }
        bleManager = new BleStateHelper();
        // The state listener is only attached here. Polling is stopped in showDisconnectDialog
        // and in onDestroy.
        bleManager.startMonitor(1000);
        bleManager.setOnBleStateListener(new BleStateListener(this));
        // Both branches start the same 6000 duration filled wave animation; a connected heart
        // sensor gets the full heart icon, the menu colour and a visible reading, and otherwise
        // the grey style is used and the reading is hidden.
        if (AppConstants.isHeartConnected) {
            wvHeartRate.setDuration(6000);
            ivHeart.setImageResource(R.mipmap.heart);
            tvHeartRate.setVisibility(View.VISIBLE);
            wvHeartRate.setStyle(Paint.Style.FILL);
            wvHeartRate.setColor(getResources().getColor(R.color.menu_color));
            wvHeartRate.setInterpolator(new LinearOutSlowInInterpolator());
            wvHeartRate.start();
        } else {
            ivHeart.setImageResource(R.mipmap.heart_not_connect);
            tvHeartRate.setVisibility(View.GONE);
            wvHeartRate.setDuration(6000);
            wvHeartRate.setStyle(Paint.Style.FILL);
            wvHeartRate.setColor(getResources().getColor(R.color.color_E5E5E5));
            wvHeartRate.setInterpolator(new LinearOutSlowInInterpolator());
            wvHeartRate.start();
        }
    }

    /**
     * 构建路径点及计算每段长度
     */
    public final List<LatLng> buildRouteAndDistances() {
        // Each point is added to the returned list, and for every point except the last the
        // straight-line distance to the next one is appended to segmentDistances; three points
        // give two lengths.
        List<LatLng> points = new ArrayList<>();
        float segmentDist = 0.f;
        for (int i = 0; i < routePoints.size(); i++) {
            points.add(new LatLng(routePoints.get(i).getLatitude(), routePoints.get(i).getLongitude()));
            if (i + 1 < routePoints.size()) {
                segmentDist = AMapUtils.calculateLineDistance(
                        new LatLng(routePoints.get(i).getLatitude(), routePoints.get(i).getLongitude()),
                        new LatLng(routePoints.get(i + 1).getLatitude(), routePoints.get(i + 1).getLongitude()));
                // The list is not cleared here, so each call appends another set of lengths.
                segmentDistances.add(segmentDist);
            }
        }

        // An empty route throws here, so at least one point is required.
        startPoint = points.get(0);
        endPoint = points.get(points.size() - 1);
        return points;
    }

    @OnClick({2131362273, 2131362483, 2131362381, 2131362249, 2131362391, 2131362445, 2131361953, 2131362487})
    public void onViewClicked(View view) {
        // bt_stop_sport swaps the stop button for the control panel, where ll_continue swaps them
        // back and ll_over sends a status query to the device.
        switch (view.getId()) {
            case R.id.ll_continue:
                btStopSport.setVisibility(View.VISIBLE);
                llControl.setVisibility(View.GONE);
                break;
            case R.id.ll_over:
                sportSession.sendStatusQuery();
                break;
            case R.id.ll_show_map_view:
                // The arrow icon shows the next action: up while expanded (tap to collapse), down
                // while collapsed.
                if (isOverviewExpanded) {
                    llTop.collapse();
                    llBottom.collapse();
                    ivDownUp.setImageDrawable(getDrawable(R.mipmap.up));
                    isOverviewExpanded = false;
                } else {
                    llTop.expand();
                    llBottom.expand();
                    ivDownUp.setImageDrawable(getDrawable(R.mipmap.down));
                    isOverviewExpanded = true;
                }
                break;
            case R.id.ll_sport_data:
                // The overview panel is shown with a show animation and ll_overview close hides it
                // again with a hide animation.
                svOverview.setVisibility(View.VISIBLE);
                svOverview.setAnimation(AnimationUtils.showAnimation());
                break;
            case R.id.iv_overview_close:
                svOverview.setVisibility(View.GONE);
                svOverview.setAnimation(AnimationUtils.hideAnimation());
                break;
            case R.id.bt_stop_sport:
                btStopSport.setVisibility(View.GONE);
                llControl.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_choose_map_type:
                // The sheet lists cancel, then normal, satellite and night maps; each choice is
                // handled by its listener, which gets this activity.
                ActionSheetItem itemOne = new ActionSheetItem(getString(R.string.cancel), new CancelMapTypeListener(this));
                ActionSheetItem itemTwo = new ActionSheetItem("夜景地图", new NightMapListener(this));
                ActionSheetItem itemThree = new ActionSheetItem("卫星地图", new SatelliteMapListener(this));
                ActionSheetItem itemFour = new ActionSheetItem("普通地图", new NormalMapListener(this));
                actionSheet.showActionSheet("", true, itemOne, itemFour, itemThree, itemTwo);
                break;
            default:
                break;
        }
    }

    /**
     * 更新数据
     */
    public final void updateSportData() {
        // Does nothing until a reading has been stored in sportData.
        if (sportData != null) {
            // Types 0 and 5 read the getCurrent* values with speed and calories in tenths; all
            // other types read the plain getters with speed in hundredths.
            if (sportData.getDeviceType() == 0 || sportData.getDeviceType() == 5) {
                // Distance is only shown and used for pace when it is positive, so a zero reading
                // keeps the previous figure.
                if (sportData.getCurrentDistance() > 0) {
                    float currentDistance = sportData.getCurrentDistance();

                    // Metres are turned into kilometres for the label, so 2500 becomes 2.5.
                    distanceKm = MathUtil.round(MathUtil.round(currentDistance, 3) / 1000, 2);
                    // While a start or resume is pending and the distance is not exactly on the
                    // current mark, one partial pace entry is written and the flag is cleared so
                    // it is not repeated.
                    if (!AppConstants.isSporting && (AppConstants.isResumePending || AppConstants.isStartPending)) {
                        if (Math.abs(sportData.getCurrentDistance() - nextDistanceMark) != 0) {
                            if (paceRecordPending) {

                                float distKm = MathUtil.round(MathUtil.round(MathUtil.round(currentDistance, 3) / 1000, 3), 3);
                                float time = sportData.getCurrentTime();
                                // Pace is minutes per kilometre: 750 s over 2500 m gives 12.5 /
                                // 2.5 = 5.0.
                                float paceFloat = MathUtil.round(MathUtil.round(time / 60, 3) / distKm, 2);
                                paceCount++;
                                this.paceList.add(new PaceListBean(paceFloat, paceCount));
                                paceRecordPending = false;
                            }
                        }
                    }
                    // Only one mark is passed per call: a jump from 900 to 2500 m writes the entry
                    // for mark 1000 now and the one for 2000 on the next call. Entries whose pace
                    // is not positive are skipped but the mark still moves.
                    if (sportData.getCurrentDistance() >= nextDistanceMark) {
                        float distKm = MathUtil.round(MathUtil.round(currentDistance, 3) / 1000, 2);
                        float time = sportData.getCurrentTime();
                        float paceFloat = MathUtil.round(MathUtil.round(time / 60, 3) / distKm, 2);
                        if (paceFloat > 0) {
                            paceCount++;
                            this.paceList.add(new PaceListBean(paceFloat, paceCount));
                        }
                        nextDistanceMark += 1000;
                    }

                    tvDistance.setText("" + distanceKm);
                }

                // Readings of 0 or 1 leave the last speed on screen; a raw 85 shows as 8.5.
                if (sportData.getCurrentSpeed() > 1) {

                    float speed = sportData.getCurrentSpeed();
                    float s = MathUtil.round(speed, 1);
                    displaySpeed = s / 10.0f;
                    tvDataSpeed.setText("" + displaySpeed);
                }
                // A raw 123 shows as 12.3; readings of 0 or 1 keep the previous figure.
                if (sportData.getCurrentCal() > 1) {
                    float c = sportData.getCurrentCal();
                    float cal = MathUtil.round(c, 1);
                    calories = cal / 10.0f;
                    tvDataCalories.setText("" + calories);
                }

                // While not sporting, one entry is written with the steps since the last minute
                // mark, under the current minute index, and then the flag stops it repeating.
                if (!AppConstants.isSporting && nextMinuteMark / 60 != 0) {
                    if (countRecordPending) {
                        int steps = Math.abs(sportData.getCurrentSteps() - lastCount);
                        countList.add(new CountListBean(steps, nextMinuteMark / 60));
                        countRecordPending = false;
                    }
                }
                // lastTime still holds the time from the previous update, because it is reassigned
                // only further down. A minute entry is therefore written only when that earlier
                // reading reaches the mark. The entry is labelled with the minute index, so
                // a mark of 120 gives minute 2.
                if (lastTime >= nextMinuteMark) {

                    // Steps taken during the minute; non-positive differences are not stored, but
                    // the mark and lastCount still move on.
                    int steps = sportData.getCurrentSteps() - lastCount;
                    if (steps > 0) {
                        countList.add(new CountListBean(steps, nextMinuteMark / 60));
                    }
                    nextMinuteMark += 60;
                    lastCount = sportData.getCurrentSteps();
                }
                // A slope change writes an entry of the slope and the distance in kilometres, for
                // example slope 3 at 1500 m gives (3, 1.5). A drop to 0 writes nothing but is
                // remembered, so a later rise is recorded again.
                if (sportData.getCurrentSlope() != lastResistance) {
                    if (sportData.getCurrentSlope() > 0) {
                        float m = sportData.getCurrentDistance();
                        float km = MathUtil.round(MathUtil.round(m, 2) / 1000, 2);
                        slopeList.add(new SlopeListBean(sportData.getCurrentSlope(), km));
                    }
                    lastResistance = sportData.getCurrentSlope();
                }
                if (sportData.getCurrentSlope() > maxSlope) {
                    maxSlope = sportData.getCurrentSlope();
                }
                MathUtil.round(MathUtil.round(sportData.getCurrentSpeed(), 2) / 10.0f, 2);
                float currentTime = sportData.getCurrentTime();
                MathUtil.round(currentTime / 3600, 4);
                // Elapsed minutes, used as the time axis of heart entries; 90 s gives 1.5.
                float timeFloat = MathUtil.round(currentTime / 60, 3);
                float currentKm = MathUtil.round(MathUtil.round(sportData.getCurrentDistance(), 3) / 1000, 2);
                // An entry is written on each speed change, pairing speed in km/h with distance,
                // so a raw 80 at 2500 m gives (8.0, 2.5).
                if (sportData.getCurrentSpeed() != lastSpeed) {
                    int speed = sportData.getCurrentSpeed();
                    float c = this.totalDistance / 1000;
                    MathUtil.round(c, 3);
                    float distanceFloat = MathUtil.round(speed / 10.0f, 2);
                    kmSpeedList.add(new KmSpeedListBean(distanceFloat, currentKm));
                    lastSpeed = sportData.getCurrentSpeed();
                }

                // A wearable reading, when non-zero, takes priority over the device's own sensor
                // for both labels.
                if (sportData.getWearHeartRate() != 0) {
                    tvOverviewHearrate.setText("" + sportData.getWearHeartRate());
                    tvHeartRate.setText("" + sportData.getWearHeartRate());
                } else {
                    //心跳
                    tvOverviewHearrate.setText("" + sportData.getHeart());
                    tvHeartRate.setText("" + sportData.getHeart());
                    // A non-zero device heart reading marks a heart sensor as connected and
                    // switches the wave to the connected style; this repeats on every such update.
                    if (sportData.getHeart() != 0) {
                        AppConstants.isHeartConnected = true;
                        wvHeartRate.setDuration(6000);
                        tvHeartRate.setVisibility(View.VISIBLE);
                        ivHeart.setImageResource(R.mipmap.heart);
                        wvHeartRate.setStyle(Paint.Style.FILL);
                        wvHeartRate.setColor(getResources().getColor(R.color.menu_color));
                        wvHeartRate.setInterpolator(new LinearOutSlowInInterpolator());
                        wvHeartRate.start();
                    }
                }
                // For the device's own sensor, the current reading is recorded. lastHeartRate is
                // only updated after this block.
                if (sportData.getHeart() > heartThreshold || sportData.getWearHeartRate() > heartThreshold) {
                    // When both sources report, the wearable value is the one recorded.
                    if (sportData.getWearHeartRate() != 0) {
                        heartList.add(new HeartListBean(sportData.getWearHeartRate(), timeFloat));
                    } else if (sportData.getHeart() != 0) {
                        heartList.add(new HeartListBean(sportData.getHeart(), timeFloat));
                    }

                }

                //配速
                MathUtil.round(timeFloat / currentKm, 2);
                // The chronometer text is formatted from the current update's time, as in the
                // other device branch.
                String time = MathUtil.formatTime(sportData.getCurrentTime());
                // Steps are kept only when non-zero, so a zero reading leaves the last count in
                // place.
                slopeText = String.valueOf(sportData.getCurrentSlope());
                if (sportData.getCurrentSteps() != 0) {
                    currentSteps = sportData.getCurrentSteps();
                }
                // Saved last, after the minute check above has used the previous value.
                lastTime = sportData.getCurrentTime();
                lastHeartRate = sportData.getHeart();
                tvDataTime.setText(time);

            /*
             * sport status information
             */
                if (AppConstants.isSporting && sportData.getCurrentSpeed() != 0) {
                    AppConstants.isSpeedZero = false;
                }
                if (AppConstants.isSporting && sportData.getCurrentSpeed() == 0) {
                    AppConstants.isSpeedZero = true;
                }

                // A resume is handled once: the control panel is hidden, the stop button returns,
                // and the paused and resumed flags are cleared.
                if (AppConstants.isResumed) {
                    llControl.setVisibility(View.GONE);
                    btStopSport.setVisibility(View.VISIBLE);
                    AppConstants.isPaused = false;
                    AppConstants.isResumed = false;
                }

                // While not sporting or while a command is pending, a paused state clears the
                // pending command, and a pending start or resume clears the command and resume
                // flags and disconnects, with ReconnectCallback handling the result.
                if (!AppConstants.isSporting || AppConstants.isCommandPending) {
                    if (AppConstants.isPaused) {
                        AppConstants.isCommandPending = false;
                    }
                    if (AppConstants.isResumePending || AppConstants.isStartPending) {
                        AppConstants.isCommandPending = false;
                        AppConstants.isResumePending = false;
                        bleClient.disconnect(bleDevice, new ReconnectCallback(this));
                    }

                }
            } else {
                // Same distance and pace handling as the branch above, using getDistance and
                // getTime.
                if (sportData.getDistance() > 0) {
                    float currentDistance = sportData.getDistance();
                    distanceKm = MathUtil.round(MathUtil.round(currentDistance, 3) / 1000, 2);

                    if (!AppConstants.isSporting && (AppConstants.isResumePending || AppConstants.isStartPending)) {
                        if (Math.abs(sportData.getDistance() - nextDistanceMark) != 0) {
                            if (paceRecordPending) {

                                float distKm = MathUtil.round(MathUtil.round(MathUtil.round(currentDistance, 3) / 1000, 3), 3);
                                float time = sportData.getTime();
                                float paceFloat = MathUtil.round(MathUtil.round(time / 60, 3) / distKm, 2);
                                paceCount++;
                                this.paceList.add(new PaceListBean(paceFloat, paceCount));
                                paceRecordPending = false;
                            }
                        }
                    }
                    if (sportData.getDistance() >= nextDistanceMark) {
                        float distKm = MathUtil.round(MathUtil.round(currentDistance, 3) / 1000, 2);
                        float time = sportData.getTime();
                        float paceFloat = MathUtil.round(MathUtil.round(time / 60, 3) / distKm, 2);
                        if (paceFloat > 0) {
                            paceCount++;
                            this.paceList.add(new PaceListBean(paceFloat, paceCount));
                        }
                        nextDistanceMark += 1000;
                    }

                    tvDistance.setText("" + distanceKm);
                }

                if (sportData.getSpeed() > 1) {
                    float speed = sportData.getSpeed();
                    // Speed is in hundredths here, so a raw 850 shows as 8.5.
                    displaySpeed = MathUtil.round(speed / 100.0f, 2);
                    tvDataSpeed.setText("" + displaySpeed);
                }
                if (sportData.getCalories() > 1) {
                    float c = sportData.getCalories();
                    // Calories are in tenths, so 123 shows as 12.3.
                    calories = MathUtil.round(c / 10.0f, 1);
                    tvDataCalories.setText("" + calories);
                }
                //Sport Overview Data
                if (sportData.getResistance() > maxResistance) {
                    maxResistance = sportData.getResistance();
                }
                // Minute counts use getCount instead of steps; otherwise the same as in the other
                // branch.
                if (lastTime >= nextMinuteMark) {
                    int steps = sportData.getCount() - lastCount;
                    if (steps > 0) {
                        countList.add(new CountListBean(steps, nextMinuteMark / 60));
                    }
                    nextMinuteMark += 60;
                    lastCount = sportData.getCount();
                }
                if (sportData.getResistance() != lastResistance) {
                    // The distance is worked out before the check, and only a positive resistance
                    // is stored, for example resistance 4 at 2000 m gives (4, 2.0).
                    float m = sportData.getDistance();
                    float km = MathUtil.round(MathUtil.round(m, 2) / 1000, 2);
                    if (sportData.getResistance() > 0) {
                        slopeList.add(new SlopeListBean(sportData.getResistance(), km));
                    }
                    lastResistance = sportData.getResistance();

                }
                // Other device types sample speed every 10 s of elapsed time instead of on each
                // speed change. nextKmSpeedMark advances by 10 only when the previous update's
                // time reaches it.
                if (lastTime >= nextKmSpeedMark) {
                    float m = sportData.getDistance();
                    float km = MathUtil.round(MathUtil.round(m, 2) / 1000, 2);
                    // A raw 850 gives 8.5; zero speed skips the entry but the 10-second mark still
                    // moves.
                    float ks = MathUtil.round(sportData.getSpeed(), 2);
                    float distanceFloat = MathUtil.round(ks / 100.0f, 2);
                    if (distanceFloat > 0) {
                        kmSpeedList.add(new KmSpeedListBean(distanceFloat, km));
                    }
                    nextKmSpeedMark += 10;
                }
                //Process Data

                float time = sportData.getTime();
                float timeFloat = MathUtil.round(time / 60, 3);

                //心跳
                if (sportData.getWearHeartRate() != 0) {
                    tvOverviewHearrate.setText("" + sportData.getWearHeartRate());
                    tvHeartRate.setText("" + sportData.getWearHeartRate());
                } else {
                    tvOverviewHearrate.setText("" + sportData.getHeart());
                    tvHeartRate.setText("" + sportData.getHeart());
                    if (sportData.getHeart() != 0) {
                        AppConstants.isHeartConnected = true;
                        wvHeartRate.setDuration(6000);
                        tvHeartRate.setVisibility(View.VISIBLE);
                        ivHeart.setImageResource(R.mipmap.heart);
                        wvHeartRate.setStyle(Paint.Style.FILL);
                        wvHeartRate.setColor(getResources().getColor(R.color.menu_color));
                        wvHeartRate.setInterpolator(new LinearOutSlowInInterpolator());
                        wvHeartRate.start();
                    }
                }
                // Same rule as before: readings above heartThreshold are recorded with elapsed
                // minutes, using the wearable value first.
                if (sportData.getHeart() > heartThreshold || sportData.getWearHeartRate() > heartThreshold) {
                    if (sportData.getWearHeartRate() != 0) {
                        heartList.add(new HeartListBean(sportData.getWearHeartRate(), timeFloat));
                    } else if (sportData.getHeart() != 0) {
                        heartList.add(new HeartListBean(sportData.getHeart(), timeFloat));
                    }

                }

                // lastTime is updated before formatting here, so the chronometer shows the current
                // reading's time.
                lastTime = sportData.getTime();
                String time1 = MathUtil.formatTime(lastTime);
                MathUtil.round(MathUtil.round(sportData.getSpeed(), 2) / 100.0f, 2);
                tvDataTime.setText(time1);
                // While a start or resume is pending and the run is not sporting, each update
                // disconnects the device, with DistanceWriteCallback handling the result.
                if (!AppConstants.isSporting && (AppConstants.isResumePending || AppConstants.isStartPending)) {
                    bleClient.disconnect(bleDevice, new DistanceWriteCallback(this));
                }
            }
        }
    }
}
