/*
 * Runs an outdoor workout screen on a Google map. Creating the screen starts a one-second timer,
 * the step sensor and location updates. Location fixes move the camera, and finishing hands the
 * collected route, pace, speed and step data to SportResultActivity. Lifecycle calls are passed on
 * to the MapView, and toggleLocationUpdates switches location updates on and off, or asks for
 * permission when it is missing. The timer is a Runnable that reposts itself on a main-thread
 * Handler, so pausing removes it and continuing posts it again. The helper listeners are built
 * with this activity and reach its public fields.
 */
package landavio.xm.landavio.ui.sport.outDoorSport;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.landavio.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import common.support.base.util.MathUtil;
import app.common.core.util.StatusBarUtil;
import app.core.common.ui.sport.outdoor.AnimatedClickHelper;
import app.core.common.ui.sport.outdoor.AppSettingsClickListener;
import app.core.common.ui.sport.outdoor.CancelClickListener;
import app.core.common.ui.sport.outdoor.GooglePlayErrorListener;
import app.core.common.ui.sport.outdoor.GpsCancelClickListener;
import app.core.common.ui.sport.outdoor.GpsSettingsClickListener;
import app.core.common.ui.sport.outdoor.GpsStatusHandler;
import app.core.common.ui.sport.outdoor.LocationUpdateListener;
import app.core.common.ui.sport.outdoor.MyLocationClickListener;
import app.core.common.ui.sport.outdoor.NightMapClickListener;
import app.core.common.ui.sport.outdoor.NormalMapClickListener;
import app.core.common.ui.sport.outdoor.NumberAnimListener;
import app.core.common.ui.sport.outdoor.SatelliteMapClickListener;
import app.core.common.ui.sport.outdoor.SportDataCache;
import app.core.common.ui.sport.outdoor.step.SportStepSensor;
import app.core.common.ui.sport.outdoor.step.StepSensor;

import app.sport.bean.CountListBean;
import app.sport.bean.KmSpeedListBean;
import app.sport.bean.PaceListBean;
import com.xm.landavio.widget.UMExpandLayout;
import landavio.xm.landavio.ui.sport.PathRecord;
import landavio.xm.landavio.ui.sport.SportResultActivity;

import lib.dialog.core.ActionSheetItem;
import lib.dialog.core.ToastHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own map-ready callback, location listener, map location source and step-sensor
 * listener, so one instance receives map, GPS and step events.
 */
public class SportGMapActivity extends AppCompatActivity implements OnMapReadyCallback, LocationListener, LocationSource, StepSensor.StepSensorListener {

    public int updateInterval = 1000;
    /**
     * Holds the sensor's latest total as reported to Step, which replaces it rather than adding to
     * it; it is sent as outdoorSteps on finish.
     */
    public int stepCount = 0;
    /**
     * Set to the wall-clock time when the pause button is pressed.
     */
    public long pauseTimeMillis = 0;
    public float cadenceCoefficient = 1.036f;
    public long lastUpdateTime = 0;
    /**
     * Counts timer ticks, not wall-clock time, so seconds spent paused are not included; it goes
     * out as outdoorTime on finish.
     */
    public long elapsed_time = 0;
    /**
     * Start time in epoch milliseconds, also stored on the PathRecord by initSport.
     */
    public long startTimeMs = 0;
    public boolean isStart = false;
    public int lastStepCount = 0;
    public MapView mapView;
    public GoogleMap googleMap;
    public LocationManager locationManager;
    /**
     * Builder for the route line, given its width and colour in initSport; appendPolylinePoint
     * keeps adding points to it.
     */
    public PolylineOptions polylineOptions;


    //判断距离
    public int keyDistance = 1000;
    /**
     * latlngArray and markerArray are turned into JSON strings and passed in the result intent
     * when the workout ends.
     */
    public JSONArray latlngArray = new JSONArray();
    public JSONArray speedArray = new JSONArray();
    public JSONArray markerArray = new JSONArray();
    public JSONArray stepArray = new JSONArray();
    /**
     * totalLatLngs and tempLatLngs are handed to SportDataCache as the Google and raw point lists
     * when the workout ends.
     */
    public List<LatLng> totalLatLngs = new ArrayList<>();
    public List<LatLng> tempLatLngs = new ArrayList<>();
    /**
     * countListBeans is averaged by updateAverageStep and paceListBeans by updateAveragePace, and
     * all three lists go to SportDataCache on finish.
     */
    public ArrayList<CountListBean> countListBeans = new ArrayList<>();
    public ArrayList<PaceListBean> paceListBeans = new ArrayList<>();
    public ArrayList<KmSpeedListBean> kmSpeedListBeans = new ArrayList<>();
    /**
     * totalDistance is in kilometres: finishing needs more than 0.2 and multiplies it by 1000 for
     * outdoorDistance.
     */
    public float totalDistance, avgSpeed;
    public int avgStep;
    public String markerJson;
    public String latLngJson;
    public Location lastLocation;
    public int stp = 30;
    public int diff = 0;
    public int interval = 10;
    /**
     * Formats with exactly two decimals, e.g. 1.5 becomes "1.50".
     */
    public DecimalFormat df = new DecimalFormat("0.00");
    public StepSensor stepCounter;
    /**
     * Starts true to match the panels being expanded, and the ll_show_map_view click flips it.
     */
    public boolean statePanelVisible = true;

    /**
     * Each of these handlers gets this activity, and onDestroy unregisters both of them from the
     * location manager.
     */
    public GpsStatus.Listener gpsListener = new GpsStatusHandler(this);
    public List<LatLng> subLatLngs = new ArrayList<>();
    public List<LatLng> latLngs = new ArrayList<>();
    public LocationListener listener = new LocationUpdateListener(this);
    public PathRecord record;
    /**
     * 计时器
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * 移动 距离
     */
    @BindView(R.id.tv_outdoor_total_distance)
    public TextView tvOutdoorTotalDistance;
    @BindView(R.id.point_1)
    public LinearLayout point1;
    @BindView(R.id.point_2)
    public LinearLayout point2;
    @BindView(R.id.point_3)
    public LinearLayout point3;
    @BindView(R.id.tv_data_Speed)
    public TextView tvDataSpeed;
    /**
     * Average of the per-entry paces, filled in by updateAveragePace and sent as avg_pace.
     */
    public float avgPace;
    @BindView(R.id.tv_data_time)
    public Chronometer tvDataTime;
    @BindView(R.id.tv_data_calories)
    public TextView tvDataCalories;
    @BindView(R.id.cl_no_map_view)
    public LinearLayout clNoMapView;
    @BindView(R.id.textView10)
    public TextView textView10;
    /**
     * 查看 地图
     */
    @BindView(R.id.ll_show_map_view)
    public LinearLayout llShowMapView;
    @BindView(R.id.iv_down_up)
    public ImageView ivDownUp;
    @BindView(R.id.ll_bottom)
    public UMExpandLayout llBottom;
    @BindView(R.id.ll_top)
    public UMExpandLayout llTop;
    @BindView(R.id.cl_parent)
    public ConstraintLayout clParent;
    @BindView(R.id.tv_number_anim)
    public TextView tvNumberAnim;
    @BindView(R.id.ll_gps)
    public LinearLayout llGps;
    @BindView(R.id.ll_choose_map_type)
    public LinearLayout llChooseMapType;
    @BindView(R.id.ll_outdoor_sport_data)
    public LinearLayout llOutdoorSportData;
    @BindView(R.id.ll_continue)
    public LinearLayout llContinue;
    @BindView(R.id.ll_over)
    public LinearLayout llOver;
    @BindView(R.id.ll_control)
    public LinearLayout llControl;
    @BindView(R.id.bt_stop_sport)
    public LinearLayout btStopSport;
    /**
     * Shows the map-type action sheet.
     */
    public ToastHelper mapTypeDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Immersive mode hides the navigation bar until the user swipes, and it is set through the
        // window's attributes after the layout is bound.
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, R.color.color_C4C4CB);
        StatusBarUtil.configureWindow(getWindow());
        setContentView(R.layout.activity_sport_g_map);
        ButterKnife.bind(this);
        mapView = (MapView) findViewById(R.id.gmap_sport);
        // MapView needs each lifecycle call forwarded. onCreate must come before getMapAsync, and
        // the other lifecycle calls are forwarded below.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);
        mapTypeDialog = new ToastHelper(this);

        Window window = getWindow();
        mapTypeDialog = new ToastHelper(this);

        WindowManager.LayoutParams params = window.getAttributes();
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        params.systemUiVisibility = uiOptions;
        window.setAttributes(params);
        // Opens the battery-optimisation settings screen when the app is not exempt, and then
        // starts the workout right away.
        requestBatteryOptimizationExemption();

        initSport();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume and pause are forwarded in mirror order, so the map resumes after the activity
        // and pauses before it.
        mapView.onResume();

    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
        // On the first start the map is not ready yet, so onMapReady turns on updates in that
        // case, and here the null check keeps setMyLocationEnabled from running without a map.
        if (googleMap != null) {
            toggleLocationUpdates(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only the updates sent to this activity stop here, and the LocationUpdateListener
        // registration made in onMapReady stays until onDestroy.
        toggleLocationUpdates(false);
        mapView.onStop();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer chain so no tick runs against a destroyed view.
        handler.removeCallbacks(sportTimer);
        locationManager.removeUpdates(listener);
        locationManager.removeGpsStatusListener(gpsListener);
        stepCounter.stop();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }


    public final void showGpsDisabledDialog() {
        // Prompts only when the GPS provider is off; the network provider plays no part in this
        // check.
        if (!(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))) {
            AlertDialog.Builder gpsDialog = new AlertDialog.Builder(this);
            gpsDialog.setMessage(getString(R.string.gps_tips));
            gpsDialog.setPositiveButton(getString(R.string.confirm), new GpsSettingsClickListener(this));
            gpsDialog.setNeutralButton(getString(R.string.cancel), new GpsCancelClickListener(this));
            gpsDialog.show();
        }
    }

    //------------map--按钮点击--------------------------------------------------------------//
    @OnClick({2131362381, 2131361953, 2131362391, 2131362445, 2131362444, 2131362483})
    public void onViewClicked(View view) {
        // bt_stop_sport pauses, ll_continue resumes, ll_over ends the workout, ll_choose_map_type
        // picks a map style and ll_show_map_view folds the data panels.
        switch (view.getId()) {
            case R.id.bt_stop_sport:
                btStopSport.setVisibility(View.GONE);
                llControl.setVisibility(View.VISIBLE);
                // Removing the callback breaks the self-reposting chain, and setting the field to
                // null lets continue build a new task.
                if (sportTimer != null) {
                    handler.removeCallbacks(sportTimer);
                    sportTimer = null;
                }
                pauseTimeMillis = System.currentTimeMillis();
                break;
            case R.id.ll_continue:
                btStopSport.setVisibility(View.VISIBLE);
                llControl.setVisibility(View.GONE);
                // Continue posts the task with no delay, so the next second is shown at once, then
                // once per second after that.
                if (sportTimer == null) {
                    sportTimer = new SportTimerTask();
                }
                handler.postDelayed(sportTimer, 0);
                break;
            case R.id.ll_over:
                // Routes of 0.2 km or less are not saved: a toast is shown and the screen closes,
                // e.g. 0.15 km lands here.
                if (totalDistance > 0.2) {
                    handler.removeCallbacks(sportTimer);
                    sportTimer = null;
                    // With no recorded points the screen closes without opening the result screen.
                    if (record == null || record.getPoints() == null || record.getPoints().isEmpty()) {
                        finish();
                        return;
                    }
                    markerJson = JSON.toJSONString(markerArray);
                    latLngJson = JSON.toJSONString(latlngArray);
                    Float.parseFloat(tvOutdoorTotalDistance.getText().toString());
                    // Seconds come from ticks that have already run, e.g. 3725 gives 3725 seconds,
                    // shown as 01:02:05.
                    int gmapSeconds = (int) (elapsed_time);
                    String gmapCalories = tvDataCalories.getText().toString();
                    Intent intent = new Intent(this, SportResultActivity.class);
                    intent.putExtra("sportType", 21);
                    intent.putExtra("avg_pace", "" + avgPace);
                    intent.putExtra("avg_step", "" + avgStep);
                    // Converts kilometres to whole metres, cutting off the remainder, e.g. 1.2345
                    // km gives 1234.
                    intent.putExtra("outdoorDistance", (int) (totalDistance * 1000));
                    intent.putExtra("outdoorSteps", stepCount);
                    intent.putExtra("outdoorTime", gmapSeconds);
                    // Calories are passed on as the displayed text, not as a number.
                    intent.putExtra("outdoorCalories", gmapCalories);
                    intent.putExtra("latlngList", latLngJson);
                    intent.putExtra("markerList", markerJson);
                    intent.putExtra("mapType", 1);
                    // The lists go through SportDataCache instead of the intent and are set before
                    // the result activity starts.
                    SportDataCache.setGooglePoints(totalLatLngs);
                    SportDataCache.setRawPoints(tempLatLngs);
                    SportDataCache.setPaceList(paceListBeans);
                    SportDataCache.setSpeedList(kmSpeedListBeans);
                    SportDataCache.setCountList(countListBeans);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(this, getString(R.string.exercise_less_than_200_meters), Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;

            case R.id.ll_choose_map_type:
                ActionSheetItem cancelItem = new ActionSheetItem(getString(R.string.cancel), new CancelClickListener(this));
                ActionSheetItem nightMap = new ActionSheetItem("Night Map", new NightMapClickListener(this));
                ActionSheetItem satelliteMap = new ActionSheetItem("Satellite Map", new SatelliteMapClickListener(this));
                ActionSheetItem normalMap = new ActionSheetItem("Normal Map", new NormalMapClickListener(this));

                // The items are passed in the order cancel, normal, satellite, night, and each
                // click listener gets this activity.
                mapTypeDialog.showActionSheet("", true, cancelItem, normalMap, satelliteMap, nightMap);
                break;
            case R.id.ll_show_map_view:
                // Collapsing shows the up arrow and expanding shows the down arrow, so the icon
                // always points to the next action.
                if (statePanelVisible) {
                    llBottom.collapse();
                    llTop.collapse();
                    ivDownUp.setImageDrawable(getDrawable(R.mipmap.up));
                    statePanelVisible = false;
                } else {
                    llTop.expand();
                    llBottom.expand();
                    ivDownUp.setImageDrawable(getDrawable(R.mipmap.down));
                    statePanelVisible = true;
                }
                break;
        }
    }


    public final void initSport() {
        // Each builder call returns the same options object, and it is assigned back so every step
        // uses the result.
        polylineOptions = new PolylineOptions();
        polylineOptions = polylineOptions.width(10);
        polylineOptions = polylineOptions.color(getColor(R.color.route_line));
        // The location manager must exist before showGpsDisabledDialog, which reads it on the next
        // line.
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        showGpsDisabledDialog();
        checkGooglePlayServices();
        // A PathRecord that already exists is kept, and the start time below is written into it.
        if (record == null) {
            record = new PathRecord();
        }
        stepCounter = new SportStepSensor(this, this);
        // When the step sensor is missing, only a toast is shown and the workout carries on
        // without steps.
        if (!stepCounter.isAvailable()) {
            Toast.makeText(this, "计步功能不可用！", Toast.LENGTH_SHORT).show();
        }

        try {
            // If map initialisation fails, the error is printed and the setup goes on.
            MapsInitializer.initialize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The timer starts from zero and fires at once, so the first tick shows 00:00:00.
        isStart = true;
        elapsed_time = 0;
        startTimeMs = System.currentTimeMillis();
        record.setStartTime(startTimeMs);
        if (sportTimer == null) {
            sportTimer = new SportTimerTask();
        }
        handler.postDelayed(sportTimer, 0);

        // 数字 动画
        AnimatedClickHelper.startAnim(tvNumberAnim, new NumberAnimListener(this));
    }


    public final void requestBatteryOptimizationExemption() {
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Needs API 23 or later, and the settings screen opens on every create until the app is
        // exempt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !powerManager.isIgnoringBatteryOptimizations(getPackageName())) {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        }
    }


    public final void checkGooglePlayServices() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int result = apiAvailability.isGooglePlayServicesAvailable(this);
        // A success result needs nothing. Errors the user can fix get the Play Services dialog
        // with request code 1000, and all other errors get the blocking dialog.
        if (result == ConnectionResult.SUCCESS) {
            return;
        } else if (apiAvailability.isUserResolvableError(result)) {
            apiAvailability.showErrorDialogFragment(this, result, 1000);
        } else {
            showGooglePlayError();
        }
    }

    public final void showGooglePlayError() {
        AlertDialog.Builder gpsDialog = new AlertDialog.Builder(this);
        gpsDialog.setTitle("ERROR");
        gpsDialog.setMessage("Not Find Google Play Services");
        gpsDialog.setIcon(android.R.drawable.ic_dialog_info);
        // Cannot be dismissed, so the user has to press the button.
        gpsDialog.setCancelable(false);
        gpsDialog.setPositiveButton(getResources().getString(R.string.tips), new GooglePlayErrorListener(this));
        gpsDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Code 1000 matches the Play Services dialog request, and result 0 (cancelled) means the
        // problem was left unfixed, so the error dialog is shown.
        if (requestCode == 1000 && resultCode == 0) {
            showGooglePlayError();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The map calls activate with its own listener, and onLocationChanged passes each fix on
        // so the blue-dot layer stays current.
        mapClickListener = onLocationChangedListener;
        toggleLocationUpdates(true);
    }

    /**
     * Set by activate and cleared by deactivate, so it is null whenever the map is not taking
     * fixes from this source.
     */
    public LocationSource.OnLocationChangedListener mapClickListener;

    @Override
    public void deactivate() {
        // Clears the listener before stopping updates, so any fix still on its way is not sent on.
        mapClickListener = null;
        toggleLocationUpdates(false);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {
        // Turning a provider on or off re-runs toggleLocationUpdates, which picks GPS first and
        // falls back to network.
        toggleLocationUpdates(true);
    }

    @Override
    public void onProviderDisabled(String provider) {
        toggleLocationUpdates(false);
    }

    @Override
    public void Step(int count) {
        // Keeps the sensor's running total, e.g. two callbacks of 120 and 135 leave 135.
        this.stepCount = count;
    }

    @Override
    public void onMapReady(GoogleMap map) {
        this.googleMap = map;
        // The map is stored first because toggleLocationUpdates calls
        // googleMap.setMyLocationEnabled.
        toggleLocationUpdates(true);
        googleMap.setLocationSource(this);
        googleMap.setBuildingsEnabled(true);
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        View buttonParent = (View) mapView.findViewById(1).getParent();
        View locationButton = buttonParent.findViewById(2);
        // The cast assumes the view's layout params are RelativeLayout params. The rules then move
        // it from the top to the bottom-right with a right margin of 50 and a bottom margin of 800
        // pixels.
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) locationButton.getLayoutParams();
        rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        rlp.setMargins(0, 0, 50, 800);
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // This second registration sends GPS fixes every 5000 ms or 3 m to the
            // LocationUpdateListener field, apart from the updates to this activity.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 3, listener);
            locationManager.addGpsStatusListener(gpsListener);
            // Uses the last GPS fix, or else the last network fix, to centre the camera at once
            // instead of waiting for a new fix.
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (location != null) {
                onLocationChanged(location);
            }
        }
        googleMap.setOnMyLocationButtonClickListener(new MyLocationClickListener(this));
    }

    public final void toggleLocationUpdates(boolean enable) {
        // Either fine or coarse permission is enough here. When both are denied, enabling makes a
        // request for fine location with code 1001, handled in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (enable) {
                // setMyLocationEnabled turns on the map's location layer, which takes its fixes
                // from this activity as the LocationSource.
                googleMap.setMyLocationEnabled(true);
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    // Fixes go to this activity every 4000 ms or 3 m. GPS is preferred, and
                    // network is used only when GPS is off.
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 4000, 3, this);
                    locationManager.addGpsStatusListener(gpsListener);
                } else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 4000, 3, this);
                    locationManager.addGpsStatusListener(gpsListener);
                }
            } else {
                // Only removes the registration for this activity, and the listener field keeps
                // receiving updates.
                locationManager.removeUpdates(this);
            }
        } else if (enable) {
            // If the user has refused before, a blocking dialog sends them to the app settings;
            // otherwise the system permission prompt is shown.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                AlertDialog.Builder gpsDialog = new AlertDialog.Builder(this);
                gpsDialog.setTitle(getResources().getString(R.string.tips));
                gpsDialog.setMessage("App Need Open GPS");
                gpsDialog.setCancelable(false);
                gpsDialog.setPositiveButton(getResources().getString(R.string.confirm), new AppSettingsClickListener(this));
                gpsDialog.show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1001);
            }
        }
    }


    @Override
    public void onLocationChanged(Location iocation) {
        if (mapClickListener != null) {
            // Passes the fix to the map's location layer whenever the map has activated this
            // source.
            mapClickListener.onLocationChanged(iocation);
        }

        // 地图 跟随移动
        LatLng currentLocation = new LatLng(iocation.getLatitude(), iocation.getLongitude());
        // Each fix re-centres the camera at zoom 16, which also resets any zoom the user chose.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(currentLocation, 16);
        googleMap.animateCamera(cameraUpdate);
    }

    public final void appendPolylinePoint(LatLng point) {
        // The builder keeps every point, and addPolyline adds a new polyline holding the whole
        // path each time.
        polylineOptions = polylineOptions.add(point);
        googleMap.addPolyline(polylineOptions);
    }

    // 计算路线的总长度
    public final float calculateRouteDistance(List<LatLng> routeSegment) {
        // Adds up the distance between each pair of neighbouring points, e.g. 3 points give 2
        // segments. Null, empty or one-point lists return 0, in the units MathUtil.distance
        // returns.
        float totalDistance = 0.0f;
        if (routeSegment != null && routeSegment.size() != 0) {
            for (int i = 0; i < routeSegment.size() - 1; i++) {
                totalDistance = (float) (totalDistance + MathUtil.distance(routeSegment.get(i), routeSegment.get(i + 1)));
            }
        }
        return totalDistance;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only a granted result for request 1001 restarts updates, and all other results go to the
        // default handling.
        if (requestCode == 1001 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            toggleLocationUpdates(true);
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    //--------------map--计时器------------------------------------//
    public SportTimerTask sportTimer = null;    // 计时器
    /**
     * Runs on the main looper so it can update the chronometer, and each run formats the time and
     * then posts itself again one second later.
     */
    private class SportTimerTask implements Runnable {

        @Override
        public void run() {
            formatseconds();
            handler.postDelayed(this, 1000);
        }
    }

    public String timeText = "--";

    public String formatseconds() {
        // 默认： 耗时为 00:00:00
        String sHour;
        // Splits elapsed_time into zero-padded hours, minutes and seconds, e.g. 3725 gives 1 h, 2
        // min, 5 s, shown as "01:02:05". Past 99 hours the hour part grows past two digits.
        String sMinute;
        String sSecond;
        if (elapsed_time / 3600 > 9) sHour = "" + (elapsed_time / 3600);
        else {
            sHour = "0" + (elapsed_time / 3600);
        }
        if ((elapsed_time % 3600) / 60 > 9) sMinute = "" + (elapsed_time % 3600) / 60;
        else {
            sMinute = "0" + (elapsed_time % 3600) / 60;
        }
        if (((elapsed_time % 3600) % 60) > 9) sSecond = "" + (elapsed_time % 3600) % 60;
        else {
            sSecond = "0" + ((elapsed_time % 3600) % 60);
        }
        tvDataTime.setText(sHour + ":" + sMinute + ":" + sSecond);
        timeText = sHour + ":" + sMinute + ":" + sSecond;
        // The count goes up after formatting, so each tick shows the seconds finished before it.
        elapsed_time++;
        return (sHour + ":" + sMinute + ":" + sSecond);
    }

    public final void updateAverageStep() {
        // Uses integer division, so 150, 160 and 171 give 481 / 3 = 160. An empty list keeps the
        // previous average.
        if (countListBeans != null && countListBeans.size() > 0) {
            int len = countListBeans.size();
            int sum = 0;
            for (int i = 0; i < len; i++) {
                sum += countListBeans.get(i).getStep();
            }
            avgStep = sum / len;
        }
    }

    public final void updateAveragePace() {
        // Takes the float mean of the paces and passes it with 2 to MathUtil.round, e.g. 5.1, 5.3
        // and 5.4 give 15.8 / 3 ≈ 5.27. An empty list keeps the previous value.
        if (paceListBeans != null && paceListBeans.size() > 0) {
            float sum = 0.0f;
            int len = paceListBeans.size();
            for (int i = 0; i < len; i++) {
                sum += paceListBeans.get(i).getPace();
            }
            avgPace = MathUtil.round(sum / len, 2);
        }
    }

}
