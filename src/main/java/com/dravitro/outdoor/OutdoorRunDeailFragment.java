package com.dravitro.outdoor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adapter.SportPaceListViewAdapter;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.TextOptions;
import com.custom.OutdoorStopButton;
import com.db.HistoryRecord_db;
import com.db.HistoryTemp_db;
import com.landavio.MainActivity;
import com.landavio.R;
import com.landavio.ScreenObserverActivity;
import com.landavio.lib.service.HRMService;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.SetupUtil;
import com.landavio.lib.utils.Utility;
import com.me.activity.SettingsActivity;
import com.me.activity.SettingsActivitySport;
import com.model.HistoryItemEntity;
import com.dravitro.SportDataChangeActivity;
import com.dravitro.SportFragment;
import com.dravitro.bean.MyUnitChange;
import com.dravitro.record.RecordDataActivity;
import com.utils.AMapUtil;
import com.utils.Arith;
import com.utils.BaseApplication;
import com.utils.DateTimeUtils;
import com.utils.DialogUtil;
import com.utils.GetPerson;
import com.utils.HHMMSS;
import com.utils.HistoryUtil;
import com.utils.MySharePreferences;
import com.utils.ScreenObserver;
import com.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 跑步界面
 */
@SuppressLint({"SimpleDateFormat", "DefaultLocale", "HandlerLeak",
        "ValidFragment"})
public class OutdoorRunDeailFragment extends Fragment implements
        AMap.CancelableCallback, View.OnClickListener, View.OnTouchListener,
        ScreenObserver.ScreenStateListener {
    // Set in onAttach and used for every resource string lookup, including those made from timers,
    // handlers and the receiver.
    private Activity mActivity;
    // Column key stored with every uploaded and temporary record; its eight comma-separated
    // entries line up with the eight fields addSportData writes into each row.
    public String mDataType = "v,h,f,b,t,w,j,l";
    // Action sent when the stop slider is reached; this fragment's own receiver handles it to draw
    // the pause marker and record when the pause began.
    public static String STOP_MARKER = "com.landavio.outdoor.stopmarker";
    public AMap aMap;
    private MapView mapView;
    // Tracks the huwai_mapview toggle only; it starts false even when setUpMap picked the
    // satellite map from settings, so in that case the first tap sets the satellite type again.
    private boolean isSateLlite = false;
    // Moving follow marker. drawLine and lastDataDrawLine clear the map and replace this object,
    // so code must always go through the field rather than hold an older reference.
    private Marker marker;
    // Position of the latest fix that passed the error and accuracy check; the five-second
    // recenter runnable moves the camera to it.
    public LatLng HOME;
    // Static flag that both the stop-and-upload path and the discard path set to false.
    public static boolean showNotification = true;
    // Accuracy of the latest good fix; it selects the GPS icon band and is forwarded in the
    // SCREEN_DATA broadcast and to ScreenObserverActivity.
    public float amapLocationScreen;
    private Bitmap bitmap2;

    private ScreenObserver screenObserver;

    SetupUtil setupUtil;

    private FrameLayout mMapLayout;
    private FrameLayout mAllDetailsLayout;
    private TextView mMapDistance;
    private TextView mMapDistanceUnit;
    private TextView mMapTime;
    private TextView mOneUnit;
    private TextView mTwoUnit;
    private TextView mThreeUnit;
    private TextView mFourUnit;
    private TextView mFiveUnit;
    private TextView mPosition;
    private TextView mPaceDistance;
    private TextView mPaceDistanceUnit;

    private TextView mAvPace;
    private TextView mFasePace;
    View view;

    // Helper whose delFile is called when a run starts fresh with no saved data.
    AddAndReadDebug addAndReadDebug = new AddAndReadDebug(getActivity());
    private boolean isShowMarker = true;
    // Elapsed running seconds at each completed split, in split order; refreshFasePace takes the
    // smallest gap between entries, and the list is persisted and passed to the result screen.
    ArrayList<Integer> listSpeedKM = new ArrayList<Integer>();
    boolean isClickStop = false;
    // Maps each of the five display slots to the data type it shows; checkText writes a value only
    // into slots whose type matches, so a value with no matching slot is dropped.
    private MyUnitChange myUnitChange = new MyUnitChange();
    private LinearLayout outdoor_detail;
    private TextView text_detail;
    private TextView text_pace;
    private LinearLayout linePace;

    private SportPaceListViewAdapter mAdapter;

    public LatLng markHOME = null;
    // Accepted track points. aMapLocationList, listSpeed and isStop grow together with one entry
    // per point and are persisted together, so the track can be redrawn after an interruption.
    ArrayList<LatLng> aMapLocationList = new ArrayList<LatLng>();
    // Buffer of candidate points from fixes that moved more than 5 m from the last accepted point;
    // when it holds three, shortDistancesPoint commits one and the buffer is emptied.
    ArrayList<LatLng> pointArrayList = new ArrayList<LatLng>();
    // 缓存的位置
    ArrayList<LatLng> tempPointList = new ArrayList<LatLng>();
    // 缓存的速度
    ArrayList<Float> tempSpeedList = new ArrayList<Float>();

    // Speeds of the buffered candidates, index-aligned with pointArrayList.
    ArrayList<Float> tempSpeed = new ArrayList<Float>();
    // GPS speed for each accepted point as reported by the fix; start and restart points get 0.
    ArrayList<Float> listSpeed = new ArrayList<Float>();
    // Value of Utility.ISFINISH when each point was accepted. The start point gets 2, and
    // stopMarker overwrites the last entry with 3 to mark a pause, which lastDataDrawLine reads to
    // rebuild gaps.
    ArrayList<Integer> isStop = new ArrayList<Integer>();

    // Number of the next split marker. A split fires once the total reaches howDistance × 1000 (in
    // English units the total is first divided by 1.6093), and addEveryKmMarker increments it. A
    // restored distance of 2350 m gives 2 + 1 = 3.
    int howDistance = 1;
    // Number of the next voice prompt; a prompt fires when the distance reaches howDistanceSound ×
    // voice rate × 1000.
    int howDistanceSound = 1;
    // 当前走了多少米
    float distanceData = 1;
    // Advanced by messages from the accelerometer listener, with the sensor handler limiting it
    // relative to distance; upload may raise it once more before saving.
    int step = 0;
    float calorie = 0;
    // 心率
    private int mHeartRate = 0;

    LinearLayout begin_linearlayout;
    TextView begin_number;
    // Elapsed seconds excluding pauses. It is recomputed from wall-clock timestamps on every
    // update rather than counted up, so ticks missed while the app is suspended lose no time.
    int timeRunning = 1;
    private Animation animation;
    float incline = 0;
    // Last speed in km/h, truncated to one decimal by drawPolyLine. Inside the receiver a local
    // variable of the same name holds the raw m/s value instead.
    float speed = 0;

    // Step count and timeRunning as of the previous data row; cadence is measured over the
    // interval since then.
    int markStep = 0;
    String saveCadence = "0";
    // Last computed cadence, reused when less than a second has passed since the previous row; it
    // starts at "120".
    String markSaveCadence = "120";
    // Becomes true once the run is being finished or the view is destroyed. The time ticker stops
    // updating, and UploadRecordTask uploads only while it is still false.
    boolean isLoadUp = false;
    boolean initgps = false;
    // 是否第一次画起点
    boolean isPointFrist = false;
    float calorieStop = 0;

    // 重新开始画线
    boolean restart = false;
    // timeRunning at the last split boundary or processed leg; showEveryKm interpolates split
    // times between it and the current time.
    int markLastTime = 0;
    int markTime = 0;
    // timeRunning at the previous voice prompt, so the time spoken for the last interval is
    // timeRunning − markTimePace.
    int markTimePace = 0;
    MySensorEventListener mySensorEventListener;

    SensorManager mSensorManager;
    // Receives messages from MySensorEventListener and turns them into steps.
    Handler handler;
    // Refreshes the time display and SCREEN_DATA broadcast on each ticker run.
    Handler handlerTime;

    // Delays the lock-screen activity by two seconds after the screen turns off.
    Handler handlerScreenOn = new Handler();
    // Data rows joined by commas without the outer brackets; sportdata() adds them, and a restored
    // run strips them again before appending.
    String sportDataTemp = "";
    List<String> sportdatas = new ArrayList<String>();
    String sportdata;
    Timer timerTextTimer;

    // Position of every split marker in order, persisted, used to redraw markers on restore and
    // passed to the result screen.
    ArrayList<LatLng> listCircle = new ArrayList<LatLng>();
    private MySharePreferences mySharePreferences;

    int circleDistance = 1000;
    double circleDistanceTemp = 0.0;
    int circleCount = 1;
    // Calories text with two decimals, refreshed by the time handler and shown again in onResume.
    String markHigh = "--";
    String markPace = "--";
    String markCalories = "--";
    boolean screenOn = true;
    // Stays false until the countdown reaches zero; before that the ticker skips all time updates.
    boolean startRunning = false;

    Context mContext = null;
    public MainActivity mainActivity = new MainActivity();
    private BroadcastReceiver broadcastReceiver;
    Intent intentSendBroadcast = new Intent();

    // Makes the STOP_MARKER handler record stopTime and draw the marker once per pause; the resume
    // countdown sets it back to true.
    private boolean isFirstStop = true;
    // Wall-clock start in milliseconds. −1 means not started; it is set when the countdown ends or
    // on the first timed update and persisted, so a restored run keeps its original start.
    private long startRunningTime = -1L;
    // Total paused milliseconds, accumulated on each resume and persisted; it is subtracted from
    // wall-clock time to get timeRunning.
    private long stopRunningTime = 0;
    // Timestamp when the current pause began; −1 or 0 means no pause is pending.
    private long stopTime = -1;
    // True until the first resume or a restore. The countdown then speaks the "start" prompt while
    // it is true and the "continue" prompt afterwards.
    boolean firstOrOther = true;
    // Set true by onPause and at the end of every countdown, and false after a restore. It gates
    // the onResume refresh and the resume countdown's pause accounting and prompt.
    boolean isSecondShow = true;
    private boolean isScreenOff = false;

    NetConnect mConnect;

    // All four callbacks of this listener are empty.
    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Caches the host activity for resource lookups made later from handlers, timers and the
        // receiver.
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Steps run in order: views must be inflated before initChange and init look them up, init
        // creates the map that initLastRunningData draws on, and initParameter runs last so its
        // slot types and texts override earlier ones.
        view = inflater.inflate(R.layout.activity_outdoor_map, container, false);
        // The context comes from the container, so the fragment has to be placed in a parent view
        // group.
        mContext = container.getContext();
        mySharePreferences = new MySharePreferences(
                BaseApplication.getApplication());
        setupUtil = new SetupUtil(mContext);
        // 初始化
        screenObserver = new ScreenObserver(getActivity());
        // Paired with stopScreenStateUpdate in onDestroyView; screen on, off and unlock events
        // arrive through this fragment's listener methods.
        screenObserver.requestScreenStateUpdate(this);
        Intent startIntent = new Intent(getActivity(),
                OutdoorLocationService.class);
        // Starts the location service whose broadcasts feed the receiver; onDestroy broadcasts the
        // stop action to it.
        getActivity().startService(startIntent);

        // Starts the one-second ticker right away; it does nothing until the countdown sets
        // startRunning.
        runningTimeHandle.postDelayed(runnableRunTime, 1);
        regBroadcast();
        initChange();
        init(savedInstanceState);
        // English units change the first slot and map distance labels here; initParameter later
        // sets mOneUnit again for types 11, 10 and the default case.
        if (setupUtil.isEnglishUnit()) {
            mOneUnit.setText(mActivity.getResources().getString(
                    R.string.indoor_map_distance_english_unit));
            mMapDistanceUnit.setText(mActivity.getResources().getString(
                    R.string.indoor_map_kilomiter_english_unit));
        } else {
            mOneUnit.setText(mActivity.getResources().getString(
                    R.string.indoor_map_distance));
        }
        initLastRunningData();
        initParameter();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        // Stops the ticker, sets isLoadUp so neither the ticker nor UploadRecordTask does more
        // work, and resets the shared state to 2.
        runningTimeHandle.removeCallbacks(runnableRunTime);
        isLoadUp = true;
        screenObserver.stopScreenStateUpdate();
        Utility.ISFINISH = 2;
        super.onDestroyView();
    }

    // 广播接收器
    private void regBroadcast() {
        // Handles three actions: location updates, the pause marker, and heart rate values.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The broadcast carries no location; the fix is read from the service's static
                // field, so it is whatever the service stored last.
                if (intent.getAction().equals(
                        OutdoorLocationService.LOCATION_BROCAST)) {
                    AMapLocation aMapLocation = OutdoorLocationService.aMapLocation;
                    if (aMapLocation != null) {
                        // Only fixes with no error code and accuracy under 100 are used; any other
                        // fix leaves the track, icon and camera unchanged.
                        if (aMapLocation.getErrorCode() == 0
                                && aMapLocation.getAccuracy() < 100) {

                            // Every good fix pushes the backup runnable 120 s into the future, so
                            // LOCATION_RUNNING_CHANGE_SERVICE is broadcast only after two minutes
                            // without a good fix.
                            changeServiceHandler
                                    .removeCallbacks(runnableScreenBackup);
                            changeServiceHandler.postDelayed(
                                    runnableScreenBackup, 120000);
                            // 第一次定位
                            if (isShowMarker && aMapLocation != null
                                    && aMapLocation.getAccuracy() > 0) {
                                // On the first good fix with positive accuracy, while isShowMarker
                                // is still true, the map is cleared, a location marker placed, and
                                // the start point recorded with a zeroed data row, speed 0 and
                                // flag 2. drawLine later clears isShowMarker, so this runs once.
                                Log.i("runlog", "初始化定位点Accuracy = "
                                        + aMapLocation.getAccuracy());
                                aMap.clear();
                                aMap.addMarker(new MarkerOptions()
                                        .position(
                                                new LatLng(aMapLocation
                                                        .getLatitude(),
                                                        aMapLocation
                                                                .getLongitude()))
                                        .icon(BitmapDescriptorFactory
                                                .fromResource(R.drawable.ic_location)));
                                // 加入起点到数据库
                                aMapLocationList.add(new LatLng(aMapLocation
                                        .getLatitude(),
                                        aMapLocation.getLongitude()));
                                // Start row: speed 0.0, altitude and coordinates passed through
                                // Arith.saveTwoPoint, and zero cadence, heart rate, time and
                                // distance.
                                addSportData("0.0",
                                        ""
                                                + Arith.saveTwoPoint(0,
                                                aMapLocation.getAltitude()),
                                        "0", "0", "0", ""
                                                + Arith.saveTwoPoint(6,
                                                aMapLocation.getLatitude()),
                                        ""
                                                + Arith.saveTwoPoint(6,
                                                aMapLocation.getLongitude()),
                                        "0");
                                listSpeed.add(0f);
                                isStop.add(2);
                                // Kept as the reference altitude and persisted with the distance
                                // and type; a restore of type 17 reads it back.
                                startAltitude = aMapLocation.getAltitude();
                                mySharePreferences.insertData(distanceData,
                                        (float) startAltitude, SportFragment.mType);
                            }
                            // GPS数据
                            Double lat = aMapLocation.getLatitude();
                            Double lon = aMapLocation.getLongitude();
                            amapLocationScreen = aMapLocation.getAccuracy();
                            HOME = new LatLng(lat, lon);
                            // Raw speed of this fix, which the tests below compare in m/s.
                            float speed = aMapLocation.getSpeed();
                            // While paused (state 3) fixes still update HOME, the icon and the
                            // camera, but add nothing to the track.
                            if (Utility.ISFINISH != 3) {
                                // After a resume, the first good fix is appended unfiltered with
                                // speed 0 and the current state, which the countdown set to 4; it
                                // becomes the start of the new red segment below.
                                if (restart) {
                                    aMapLocationList.add(HOME);
                                    listSpeed.add(0f);
                                    isStop.add(Utility.ISFINISH);
                                } else {
                                    // Otherwise a fix becomes a candidate only when its speed is
                                    // between 0.5 and 23 m/s (1.8 to 82.8 km/h) and it lies more
                                    // than 5 m from the last accepted point. This needs
                                    // aMapLocationList to be non-empty, which the first-fix block
                                    // above ensures.
                                    if (speed > 0.5 && speed < 23) {
                                        if (AMapUtil.calculateLineDistance(
                                                aMapLocationList
                                                        .get(aMapLocationList
                                                                .size() - 1),
                                                HOME) > 5f) {
                                            if (markHOME != HOME
                                                    && pointArrayList.size() < 3) {
                                                markHOME = HOME;
                                                pointArrayList.add(HOME);
                                                tempSpeed.add(speed);
                                            }

                                            // With three candidates buffered, one is committed and
                                            // the buffer emptied, so one point reaches the track
                                            // for every three qualifying fixes.
                                            if (pointArrayList.size() >= 3) {
                                                tempPointList = pointArrayList;
                                                tempSpeedList = tempSpeed;
                                                shortDistancesPoint(
                                                        aMapLocationList
                                                                .get(aMapLocationList
                                                                        .size() - 1),
                                                        pointArrayList,
                                                        tempSpeed,
                                                        aMapLocation);
                                                pointArrayList.clear();
                                                tempSpeed.clear();
                                            }
                                        }
                                    }
                                }
                            }
                            // For type 12 the speed and pace slots follow every good fix: 5 m/s
                            // gives 18.00 km/h and a pace of 3600 / 18 × 1000 = 200000 ms per km.
                            if (SportFragment.mType == 12) {
                                choiseSetText(SportDataChangeActivity.CHANGE_SPEED,
                                        Arith.saveRealTwoPoint(speed * 3.6));
                                choiseSetText(
                                        SportDataChangeActivity.CHANGE_PEISU,
                                        getPeisuFromSpeed((float) (speed * 3.6)));
                            }
                            // GPS icon bands by accuracy: below 5 gives gps_4, 5–10 gps_3, 10–20
                            // gps_2, 20–30 gps_1 and 30–50 gps_0, the last two also showing the
                            // low-signal text. Exactly 5, or 50 up to the 100 limit, matches no
                            // band and reaches the final branch, which sets gps_0 only when speed
                            // exceeds 0.3; accuracy 0 shows gps_2.
                            if (amapLocationScreen > 0
                                    && amapLocationScreen < 5) {
                                setTextViewDrawable(R.drawable.gps_4,
                                        outdoor_gps_singnal);
                                outdoor_gps_singnal.setText("");
                            } else if (amapLocationScreen > 5
                                    && amapLocationScreen < 10) {
                                setTextViewDrawable(R.drawable.gps_3,
                                        outdoor_gps_singnal);
                                outdoor_gps_singnal.setText("");
                            } else if (amapLocationScreen < 20
                                    && amapLocationScreen >= 10) {
                                setTextViewDrawable(R.drawable.gps_2,
                                        outdoor_gps_singnal);
                                outdoor_gps_singnal.setText("");

                            } else if (amapLocationScreen >= 20
                                    && amapLocationScreen < 30) {
                                setTextViewDrawable(R.drawable.gps_1,
                                        outdoor_gps_singnal);
                                outdoor_gps_singnal
                                        .setText(mActivity
                                                .getResources()
                                                .getString(
                                                        R.string.outdoor_sport_gps_low));

                            } else if (amapLocationScreen >= 30
                                    && amapLocationScreen < 50) {
                                setTextViewDrawable(R.drawable.gps_0,
                                        outdoor_gps_singnal);
                                outdoor_gps_singnal
                                        .setText(mActivity
                                                .getResources()
                                                .getString(
                                                        R.string.outdoor_sport_gps_low));
                            } else if (amapLocationScreen == 0) {

                                setTextViewDrawable(R.drawable.gps_2,
                                        outdoor_gps_singnal);
                                outdoor_gps_singnal.setText("");


                            } else if (speed > 0.3f) {
                                setTextViewDrawable(R.drawable.gps_0,
                                        outdoor_gps_singnal);
                                outdoor_gps_singnal
                                        .setText(mActivity
                                                .getResources()
                                                .getString(
                                                        R.string.outdoor_sport_gps_low));
                            }
                            // The first fix with positive accuracy animates to the first track
                            // point at zoom 18; later fixes pan to HOME and keep the current zoom.
                            if (isPointFrist == false
                                    && aMapLocation.getAccuracy() > 0) {
                                isPointFrist = true;
                                changeCamera(CameraUpdateFactory
                                                .newCameraPosition(new CameraPosition(
                                                        aMapLocationList.get(0), 18f, 0, 0)),
                                        OutdoorRunDeailFragment.this);

                            } else {
                                if (aMap.getCameraPosition() != null) {
                                    float zoom = aMap.getCameraPosition().zoom;
                                    changeCamera(CameraUpdateFactory
                                                    .newCameraPosition(new CameraPosition(
                                                            HOME, zoom, 0, 0)),
                                            OutdoorRunDeailFragment.this);
                                }
                            }

                            // 用于画线判断
                            if (HOME.latitude != 0 && HOME.longitude != 0) {
                                // Skipped for zero coordinates. States 4, 2 and 1 all return to 0
                                // on a good fix, so recording resumes normally after a countdown
                                // or a leftover state; only the paused state 3 survives.
                                if (Utility.ISFINISH == 4) {
                                    Utility.ISFINISH = 0;
                                }
                                if (Utility.ISFINISH == 2) {
                                    Utility.ISFINISH = 0;
                                }
                                if (Utility.ISFINISH == 1) {
                                    Utility.ISFINISH = 0;
                                }
                                // 判断所画线点数大于1 继续进行画线
                                if (aMapLocationList.size() > 1) {
                                    // For a resumed run with more than one point, the restart
                                    // point gets a start marker, ends the gray dotted pause line
                                    // begun in stopMarker, and starts a new red line. stopMarker
                                    // builds that gray line only at 10 m or more, the same limit
                                    // at which the countdown sets restart.
                                    if (Utility.ISFINISH != 3) {
                                        if (restart) {
                                            Log.i("runlog", "添加起点，广播接收重新开始");
                                            restart = false;
                                            MarkerOptions options = new MarkerOptions();
                                            options.position(aMapLocationList
                                                    .get(aMapLocationList
                                                            .size() - 1));
                                            options.icon(BitmapDescriptorFactory
                                                    .fromResource(R.drawable.pic_qidian));
                                            options.anchor(0.5f, 0.5f);
                                            aMap.addMarker(options);
                                            stopPolylineOptions
                                                    .add(aMapLocationList
                                                            .get(aMapLocationList
                                                                    .size() - 1));
                                            aMap.addPolyline(stopPolylineOptions);
                                            nowPolylineOptions
                                                    .add(aMapLocationList
                                                            .get(aMapLocationList
                                                                    .size() - 1));
                                            nowPolyline = aMap
                                                    .addPolyline(nowPolylineOptions);
                                        }
                                    }

                                } else if (aMapLocationList.size() == 1) {
                                    // A single track point means this is the very first point;
                                    // drawLine clears the map once and starts the red polyline
                                    // from it.
                                    drawLine(aMapLocationList.get(0));
                                    restart = false;
                                }
                            }
                        }
                    }
                } else if (intent.getAction().equals(STOP_MARKER)) {
                    // Repeated STOP_MARKER broadcasts during one pause are ignored until the
                    // resume countdown re-arms isFirstStop.
                    if (isFirstStop) {
                        Log.i("runlog", "接收到暂停");
                        isFirstStop = false;
                        // 现在的时间
                        stopTime = System.currentTimeMillis();
                        stopMarker();
                    }
                } else if (intent.getAction().equals(HRMService.HEART_RATE_VALUE)) {
                    // Heart rate goes to its slot through checkText directly, so it updates even
                    // while paused; the stored value also goes into later data rows.
                    mHeartRate = intent.getIntExtra(HRMService.HEART_RATE_VALUE,
                            0);
                    checkText(SportDataChangeActivity.CHANGE_HEARTRATE,
                            mHeartRate + "");
                }
            }
        };
        // Registered on the host activity; onDestroy unregisters it.
        IntentFilter filter = new IntentFilter();
        filter.addAction(OutdoorLocationService.LOCATION_BROCAST);
        filter.addAction(STOP_MARKER);
        filter.addAction(HRMService.HEART_RATE_VALUE);
        getActivity().registerReceiver(broadcastReceiver, filter);
    }


    // Binds the pace list, map overlay and slot unit views. The list footer shows the split in
    // progress, and drawPolyLine fills it. The third label set here for types 10 and 17 is set
    // again by initParameter later in onCreateView.
    private void initChange() {
        ListView listView = (ListView) view.findViewById(R.id.pace_listView);
        mAdapter = new SportPaceListViewAdapter(getActivity());
        View convertView = getActivity().getLayoutInflater().inflate(
                R.layout.pace_liseview_footview, null);
        listView.addFooterView(convertView);

        mPosition = (TextView) convertView.findViewById(R.id.pace_position);
        mPaceDistance = (TextView) convertView
                .findViewById(R.id.pace_value);
        mPaceDistanceUnit = (TextView) convertView
                .findViewById(R.id.pace_unit);

        listView.setAdapter(mAdapter);

        mAvPace = (TextView) view.findViewById(R.id.pace_av);
        mFasePace = (TextView) view.findViewById(R.id.pace_fast);
        Utils.setTextType(mAvPace);
        Utils.setTextType(mFasePace);
        view.findViewById(R.id.close_mapview).setOnClickListener(this);
        view.findViewById(R.id.huwai_mapview).setOnClickListener(this);
        view.findViewById(R.id.huwai_location).setOnClickListener(this);

        mAllDetailsLayout = (FrameLayout) view
                .findViewById(R.id.indoor_details_layout);
        mMapLayout = (FrameLayout) view.findViewById(R.id.indoor_map_layout);

        mMapDistance = (TextView) view.findViewById(R.id.indoor_map_distance);
        mMapDistanceUnit = (TextView) view
                .findViewById(R.id.indoor_map_distance_unit);
        mMapTime = (TextView) view.findViewById(R.id.indoor_map_time);

        Utils.setTextType(mMapDistance);
        Utils.setTextType(mMapTime);
        view.findViewById(R.id.setting).setOnClickListener(this);
        outdoor_detail = (LinearLayout) view.findViewById(R.id.indoor_data_line);
        text_detail = (TextView) view.findViewById(R.id.outdoor_text_detail);
        text_pace = (TextView) view.findViewById(R.id.outdoor_text_pace);
        linePace = (LinearLayout) view.findViewById(R.id.linePace);

        text_detail.setOnClickListener(this);
        text_pace.setOnClickListener(this);

        mOneUnit = (TextView) view.findViewById(R.id.one_unit_1);
        mTwoUnit = (TextView) view.findViewById(R.id.two_unit);
        mThreeUnit = (TextView) view.findViewById(R.id.three_unit);
        mFourUnit = (TextView) view.findViewById(R.id.four_unit);
        mFiveUnit = (TextView) view.findViewById(R.id.five_unit);
        if (SportFragment.mType == 10) {
            mThreeUnit.setText(mActivity.getResources().getString(
                    R.string.indoor_map_step));
        } else if (SportFragment.mType == 17) {
            mThreeUnit.setText(mActivity.getResources().getString(
                    R.string.outdoor_mount_climb));
        }

    }

    // 获取控件
    protected void init(Bundle savedInstanceState) {
        // The countdown overlay views are looked up in the host activity's layout, not in this
        // fragment's view.
        begin_linearlayout = (LinearLayout) getActivity().findViewById(
                R.id.begin_linearlayout);
        begin_number = (TextView) getActivity().findViewById(R.id.begin_number);

        view.findViewById(R.id.run_map_btn).setOnClickListener(this);

        mStopLayout = (RelativeLayout) view.findViewById(R.id.stop_layout);

        mRunbtnLayout = (FrameLayout) view.findViewById(R.id.runbtn_layout);
        mOutdoorStop = (OutdoorStopButton) view
                .findViewById(R.id.outdoorStopButton1);
        // Reaching the end of the slider pauses the run. The state goes to 3 first so the receiver
        // and displays stop recording, STOP_MARKER triggers the pause marker, the pause prompt is
        // spoken, and the stop/again buttons replace the slider.
        mOutdoorStop.setOnReachListener(new OutdoorStopButton.onReachListener() {

            @Override
            public void reach() {
                Utility.ISFINISH = 3;
                getActivity().sendBroadcast(new Intent(STOP_MARKER));
                speakStop();
                mStopLayout.setVisibility(View.VISIBLE);
                mRunbtnLayout.setVisibility(View.GONE);
            }
        });

        view.findViewById(R.id.stop).setOnClickListener(this);

        view.findViewById(R.id.again).setOnClickListener(this);

        one = (TextView) view.findViewById(R.id.indoor_one);
        one.setOnClickListener(this);
        two = (TextView) view.findViewById(R.id.indoor_two);
        view.findViewById(R.id.start_run_time).setOnClickListener(this);
        three = (TextView) view.findViewById(R.id.indoor_three);
        view.findViewById(R.id.start_run_peisu).setOnClickListener(this);
        four = (TextView) view.findViewById(R.id.indoor_four);
        view.findViewById(R.id.start_run_calorie).setOnClickListener(this);
        five = (TextView) view.findViewById(R.id.indoor_five);
        view.findViewById(R.id.heart_rate_line).setOnClickListener(this);

        Utils.setTextType(one);
        Utils.setTextType(two);
        Utils.setTextType(three);
        Utils.setTextType(four);
        Utils.setTextType(five);

        outdoor_gps_singnal = (TextView) view
                .findViewById(R.id.outdoor_gps_singnal);

        // Runs on every ticker run and once when stopping. It updates the time, broadcasts
        // SCREEN_DATA with distance in km, accuracy, time, speed and pace in ms per km, refreshes
        // the calories text, and computes average speed for types other than 12. Pace example:
        // 1500 s over 5000 m gives 1500 × 1000 / 5 = 300000.
        handlerTime = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                choiseSetText(SportDataChangeActivity.CHANGE_TIME,
                        HHMMSS.secToTime(timeRunning));
                // The map overlay time freezes while paused; slot texts go through choiseSetText
                // instead.
                if (Utility.ISFINISH != 3) {
                    mMapTime.setText(HHMMSS.secToTime(timeRunning));
                }
                intentSendBroadcast
                        .setAction(ScreenObserver.SCREEN_DATA);
                intentSendBroadcast
                        .putExtra(
                                "screenDistance",
                                "" + Arith.div(distanceData, 1000.0,
                                        2));
                intentSendBroadcast.putExtra("amapLocationScreen",
                        amapLocationScreen);
                intentSendBroadcast.putExtra("screenTime",
                        HHMMSS.secToTime(timeRunning));
                intentSendBroadcast.putExtra("screenSpeed", "" + speed);
                intentSendBroadcast.putExtra(
                        "screenPace",
                        DateTimeUtils
                                .NewformatTime((int) Arith.div(timeRunning
                                                * 1000,
                                        Arith.div(distanceData, 1000.0))));
                getActivity().sendBroadcast(intentSendBroadcast);
                markCalories = ""
                        + Arith.div(calorie, 1, 2);
                if (SportFragment.mType != 12) {
                    // English average speed is miles per hour: 8046.5 m in 3600 s gives 5.00. The
                    // metric branch rounds m/s to two decimals before × 3.6: 5000 m in 1800 s
                    // gives 2.78, then 10.01.
                    if (setupUtil.isEnglishUnit()) {
                        // A distance of exactly 1 is the initial value, shown as 0.00.
                        if (distanceData == 1) {
                            choiseSetText(
                                    SportDataChangeActivity.CHANGE_AVSPEED, "0.00");
                        } else {
                            choiseSetText(
                                    SportDataChangeActivity.CHANGE_AVSPEED,
                                    ""
                                            + Arith.div(
                                            distanceData / 1000.0f
                                                    / 1.6093, timeRunning / 3600.0,
                                            2));
                        }
                    } else {
                        if (distanceData == 1) {
                            choiseSetText(
                                    SportDataChangeActivity.CHANGE_AVSPEED, "0.00");
                        } else {
                            if (timeRunning > 0) {
                                double pace = Arith.div(distanceData,
                                        timeRunning, 2);
                                choiseSetText(
                                        SportDataChangeActivity.CHANGE_AVSPEED,
                                        ""
                                                + Arith.div(pace * 3.6, 1, 2));
                            }

                        }

                    }
                }
                super.handleMessage(msg);
            }

        };
        // Used by upload to check the network and send the record.
        mConnect = new NetConnect(mContext);
        initMap(savedInstanceState);
        // Replayed on each countdown digit by smallAnimation.
        animation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.animation_text);

    }

    // Chooses the pause prompt by sport type, with the running string as the default for any other
    // type.
    private void speakStop() {
        if (SportFragment.mType == 12) {
            BaseApplication.speak(mActivity.getResources().getString(R.string.outdoor_cycling_pause), getActivity());
        } else if (SportFragment.mType == 10) {
            BaseApplication.speak(mActivity.getResources().getString(R.string.outdoor_walking_pause), getActivity());
        } else if (SportFragment.mType == 17) {
            BaseApplication.speak(mActivity.getResources().getString(R.string.outdoor_mount_pause), getActivity());

        } else {
            BaseApplication.speak(mActivity.getResources().getString(R.string.outdoor_running_pause), getActivity());
        }
    }

    // Restores an interrupted run when saved data exists: it reloads the track lists, start and
    // pause times, splits and state, redraws the map, restores distance, type, steps and data
    // rows, and runs a one-tick countdown. Without saved data a fresh four-step countdown starts.
    private void initLastRunningData() {
        if (mySharePreferences.isHaveData()) {
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("Database",
                    0);
            // The three parallel track lists are restored together so their indices still match.
            aMapLocationList = mySharePreferences.stringToLat(sharedPreferences
                    .getString("aMapLocationList", ""));
            isStop = mySharePreferences.stringToInt(sharedPreferences
                    .getString("isStop", ""));
            listSpeed = mySharePreferences.stringToFloat(sharedPreferences
                    .getString("speed", ""));
            // A saved start time is kept together with the saved paused total; without one, the
            // run is treated as starting now.
            if (mySharePreferences.getStartTime() > 0) {
                startRunningTime = mySharePreferences.getStartTime();
                stopRunningTime = mySharePreferences.getStopTime();
            } else {
                startRunningTime = System.currentTimeMillis();
            }

            // Split markers are redrawn for all but the last saved position. addEveryKmMarker
            // increments howDistance on each call, but it is recomputed from distance below.
            if (sharedPreferences.contains("listCircle")) {
                listCircle = mySharePreferences.stringToListCircle(sharedPreferences
                        .getString("listCircle", ""));
                if (listCircle.size() > 0) {
                    for (int i = 0; i < listCircle.size() - 1; i++) {
                        addEveryKmMarker(i + 1, listCircle.get(i));
                    }
                }
            }
            if (sharedPreferences.contains("timeRunning")) {
                listSpeedKM = mySharePreferences.stringToTime(sharedPreferences
                        .getString("timeRunning", ""));
            }
            // The last point's flag restores the shared state, so a run saved while paused (3)
            // reopens paused.
            if (isStop.size() > 0) {
                Utility.ISFINISH = isStop.get(isStop.size() - 1);
            }
            // 根据数据进行画线
            lastDataDrawLine(aMapLocationList, isStop);
            // The temporary history record, written once distance reaches 200 m, is preferred for
            // type, distance, steps and rows; otherwise the SharedPreferences values are used.
            // Example: 2350 m gives howDistance 3, and with voice rate 0.5 howDistanceSound =
            // (int)4.7 + 1 = 5.
            HistoryItemEntity histiry = new HistoryTemp_db(mContext).no_up(GetPerson
                    .getInstance().getPerson(getActivity()).getUid());
            if (histiry != null) {
                SportFragment.mType = Integer.valueOf(histiry.getType());
                distanceData = histiry.getDistance();
                howDistance = (int) (distanceData / 1000f) + 1;
                howDistanceSound = (int) (distanceData / 1000f / SettingsActivity
                        .switchGetVoicerate(getActivity())) + 1;
                step = histiry.getSteps();
                // Drops the outer brackets sportdata() added, so new rows append inside the list.
                sportDataTemp = histiry.getSportData().substring(1,
                        histiry.getSportData().length() - 1);
            } else {
                distanceData = sharedPreferences.getFloat("distance", 0);
                howDistance = (int) (distanceData / 1000f) + 1;
                howDistanceSound = (int) (distanceData / 1000f / SettingsActivity
                        .switchGetVoicerate(getActivity())) + 1;
                SportFragment.mType = sharedPreferences.getInt("sportType", 0);
                if (sharedPreferences.contains("sportDataTemp")) {
                    sportDataTemp = sharedPreferences
                            .getString("sportDataTemp", "");
                }
                if (SportFragment.mType == 17) {
                    if (sharedPreferences.contains("markStartAltitude")) {
                        startAltitude = sharedPreferences.getFloat(
                                "markStartAltitude", 0);
                    }

                }
            }

            if (setupUtil.isEnglishUnit()) {
                choiseSetText(SportDataChangeActivity.CHANGE_DISTANCE, ""
                        + Arith.div(distanceData / 1000.0, 1.6093, 2));
                mMapDistance.setText(""
                        + Arith.div(distanceData / 1000.0, 1.6093, 2));
            } else {
                choiseSetText(SportDataChangeActivity.CHANGE_DISTANCE, ""
                        + Arith.div(distanceData, 1000.0, 2));
                mMapDistance.setText(""
                        + Arith.div(distanceData, 1000.0, 2));
            }
            choiseSetText(SportDataChangeActivity.CHANGE_TIME,
                    HHMMSS.secToTime(timeRunning));
            // isSecondShow false makes the restore countdown skip pause accounting and voice
            // prompts. count 1 lets it finish on its first tick.
            isSecondShow = false;
            firstOrOther = false;
            count = 1;
            initCountdownHandler(false);

        } else {
            // Fresh run: the counter starts at 4, showing 3, 2, 1 and 0 one second apart.
            initCountdownHandler(true);
            addAndReadDebug.delFile();
        }

    }

    /**
     * 根据保存的定位数据画线
     */
    private void lastDataDrawLine(ArrayList<LatLng> aMapLocationList,
                                  ArrayList<Integer> isStop) {
        // Rebuilds the map from saved lists. Flag 3 marks pause points: entering a pause adds the
        // pause icon and opens a gray dotted line, and a following point without 3 gets a start
        // marker, closes the gray line and starts a new red line. The start point is flagged 2 by
        // the receiver, so the look-back at the previous flag has an entry to read.
        for (int i = 0; i < isStop.size(); i++) {
            if (i == isStop.size() - 1) {
                // The follow marker ends on the last saved point.
                marker.setPosition(aMapLocationList.get(i));
            }
            if (isStop.get(i) == 3) {
                lastStopDraw = false;
                if (isStop.get(i - 1) != 3) {
                    MarkerOptions options = new MarkerOptions();
                    options.position(aMapLocationList.get(i));
                    options.icon(BitmapDescriptorFactory
                            .fromResource(R.drawable.zanting));
                    options.anchor(0.5f, 0.5f);
                    aMap.addMarker(options);
                    stopPolylineOptions = new PolylineOptions();
                    stopPolylineOptions.width(14f);
                    stopPolylineOptions.color(Color.GRAY);
                    stopPolylineOptions.setDottedLine(true);
                    stopPolylineOptions.add(aMapLocationList.get(i));
                    nowPolylineOptions = null;
                    nowPolylineOptions = new PolylineOptions();
                    nowPolylineOptions.width(14f);
                    nowPolylineOptions.color(Color.RED);
                }
                // When the point list is shorter than the flag list, the activity is closed
                // instead of drawing the restart.
                if (i + 1 < isStop.size() && isStop.get(i + 1) != 3) {
                    if (aMapLocationList.size() - 1 >= i + 1) {
                        Log.i("runlog", "添加起点，旧数据有暂停");
                        lastStopDraw = true;
                        MarkerOptions options = new MarkerOptions();
                        options.position(aMapLocationList.get(i + 1));
                        options.icon(BitmapDescriptorFactory
                                .fromResource(R.drawable.pic_qidian));
                        options.anchor(0.5f, 0.5f);
                        aMap.addMarker(options);
                        stopPolylineOptions.add(aMapLocationList.get(i + 1));
                        aMap.addPolyline(stopPolylineOptions);
                        nowPolylineOptions.add(aMapLocationList.get(i + 1));

                        nowPolyline = aMap.addPolyline(nowPolylineOptions);
                    } else {
                        getActivity().finish();
                    }
                }

            } else {
                // lastStopDraw is false while replaying a pause and true after a restart, so only
                // running points extend the red line.
                if (lastStopDraw == true) {
                    // The first running point while isShowMarker is true clears the map, recreates
                    // the follow marker, zooms to the first point and adds the start marker, as
                    // drawLine does for a live run.
                    if (isShowMarker) {
                        Log.i("runlog", "添加起点，旧数据");
                        isShowMarker = false;
                        aMap.clear();
                        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
                        marker = aMap.addMarker(new MarkerOptions()
                                .anchor(0.5f, 0.5f).period(0));
                        marker.setIcon(BitmapDescriptorFactory
                                .fromResource(R.drawable.outdoor_genshui));
                        changeCamera(CameraUpdateFactory
                                        .newCameraPosition(new CameraPosition(
                                                aMapLocationList.get(0), 18f, 0, 0)),
                                this);
                        MarkerOptions options = new MarkerOptions();
                        options.anchor(0.5f, 0.5f);
                        options.position(aMapLocationList.get(i));
                        options.icon(BitmapDescriptorFactory
                                .fromResource(R.drawable.pic_qidian));
                        options.setFlat(true);
                        options.draggable(true);
                        aMap.addMarker(options);
                    }
                    // Later points extend the existing polyline by reading its points, adding one
                    // and setting them back; the first point creates the polyline.
                    if (i > 0) {
                        if (nowPolylineOptions != null) {
                            List<LatLng> points = nowPolyline
                                    .getPoints();
                            points.add(aMapLocationList.get(i));
                            nowPolyline.setPoints(points);
                        }
                    } else if (i == 0) {
                        nowPolylineOptions = new PolylineOptions();
                        nowPolylineOptions.width(14f);
                        nowPolylineOptions.color(Color.RED);
                        nowPolylineOptions.add(aMapLocationList.get(0));
                        nowPolyline = aMap.addPolyline(nowPolylineOptions);
                    }
                }
            }

        }
    }

    public void initMap(Bundle bundle) {
        // The map view's lifecycle is forwarded from this fragment: onCreate here, then onResume,
        // onSaveInstanceState, onPause and onDestroy.
        mapView = (MapView) view.findViewById(R.id.map);
        mapView.setOnTouchListener(OutdoorRunDeailFragment.this);
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
        // 必须要写
        mapView.onCreate(bundle);

        // Each sensor message adds a step only while the count stays below a share of distance in
        // metres: 0.6 for type 10, 1 for type 11, 0.5 for type 17; other types count no steps
        // here. Example: at 300 m, type 10 stops at 500 steps, since 300 > 500 × 0.6 fails.
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (SportFragment.mType == 10) {
                    if (distanceData > step * 0.6) {
                        step++;
                    }
                } else if (SportFragment.mType == 11) {
                    if (distanceData > step) {
                        step++;
                    }
                } else if (SportFragment.mType == 17) {
                    if (distanceData > step * 0.5) {
                        step++;
                    }
                }
            }
        };
        // Registered in initSensor and unregistered in onDestroy.
        mySensorEventListener = new MySensorEventListener(handler, mContext);
        initSensor();
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // Sets the map type from settings, creates the follow marker and location style, hides
        // zoom controls, and stops the parent from taking map drags. If the launching intent
        // carries a HOME LatLng extra, the camera animates there at zoom 18.
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        if (!setupUtil.isSatelliteMap()) {
            aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        } else {
            aMap.setMapType(AMap.MAP_TYPE_SATELLITE);
        }
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        marker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).period(
                0));
        marker.setIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.outdoor_genshui));
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.ic_location));// 设置小蓝点的图标
        myLocationStyle.radiusFillColor(Color.argb(100, 0, 0, 180));
        myLocationStyle.strokeWidth(.1f);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {

            @Override
            public void onTouch(MotionEvent event) {

                // Lets map drags pan the map instead of being taken by a scrolling parent.
                mapView.getParent().requestDisallowInterceptTouchEvent(true);

            }
        });
        if (getActivity().getIntent().getExtras() != null
                && (LatLng) getActivity().getIntent().getExtras().get("HOME") != null) {
            changeCamera(CameraUpdateFactory
                            .newCameraPosition(new CameraPosition(
                                            (LatLng) getActivity().getIntent()
                                                    .getExtras().get("HOME"), 18.0f, 0,
                                            0)),
                    OutdoorRunDeailFragment.this);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // After the fragment was paused, distance is re-read from the persisted value. English
        // example: 8046.5 m / 1.6093 = 5000, / 1000 = 5.00.
        if (isSecondShow) {
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("Database",
                    0);
            if (setupUtil.isEnglishUnit()) {
                choiseSetText(SportDataChangeActivity.CHANGE_DISTANCE, ""
                        + Arith.div(
                        sharedPreferences.getFloat("distance", 0)
                                / 1.6093, 1000, 2));
                mMapDistance.setText(""
                        + Arith.div(
                        sharedPreferences.getFloat("distance", 0)
                                / 1.6093, 1000, 2));
            } else {
                choiseSetText(SportDataChangeActivity.CHANGE_DISTANCE, ""
                        + Arith.div(
                        sharedPreferences.getFloat("distance", 0),
                        1000, 2));
                mMapDistance.setText(""
                        + Arith.div(
                        sharedPreferences.getFloat("distance", 0),
                        1000, 2));
            }
            choiseSetText(SportDataChangeActivity.CHANGE_KCAL,
                    markCalories);
        }
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the map's state is saved here.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        // Makes the next onResume refresh distance and calories, and marks the next resume
        // countdown as a real resume.
        isSecondShow = true;
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Tells the location service to stop, cancels the countdown and the camera recenter loop,
        // forwards pause and destroy to the map, and releases the sensor listener and receiver.
        super.onDestroy();
        getActivity().sendBroadcast(
                new Intent(OutdoorLocationService.LOCATION_RUNNING_STOP_SERVICE));
        if (countdownRunnable != null) {
            countdownHandler.removeCallbacks(countdownRunnable);
        }
        locationHandler.removeCallbacks(runnable);
        mapView.onPause();
        mapView.onDestroy();
        mSensorManager.unregisterListener(mySensorEventListener);
        getActivity().unregisterReceiver(broadcastReceiver);
    }

    /**
     * 划线
     */
    @SuppressLint("DefaultLocale")
    public void drawPolyLine(AMapLocation aMapLocation, boolean isfinish) {
        // Runs for each committed point once the track has two or more. It recomputes time, speaks
        // distance prompts, refreshes displays when a camera position exists, recomputes calories
        // unless paused, appends a data row and persists progress; it draws nothing itself. Time
        // example: started 600000 ms ago with 120000 ms paused gives 480 s; a result of 0 or less
        // falls back to time since start.
        if (startRunningTime <= 0) {
            startRunningTime = System.currentTimeMillis();
            mySharePreferences.inserStartTime(startRunningTime);
            timeRunning = 0;
        } else {
            timeRunning = (int) ((System.currentTimeMillis()
                    - startRunningTime - stopRunningTime) / 1000.0f);
            if (timeRunning <= 0) {
                timeRunning = (int) ((System.currentTimeMillis() - startRunningTime) / 1000.0f);
            }
        }

        if (bitmap2 == null) {
            bitmap2 = BitmapDescriptorFactory.fromResource(
                    R.drawable.bg_ditubiaoqian).getBitmap();
        }
        // Keeps the 1 m starting value and a minimum of one step.
        if (distanceData == 0) {
            distanceData = (float) 1;
        }
        if (step == 0) {
            step = 1;
        }
        // 此处开始语音提示
        if (setupUtil.isEnglishUnit()) {
            // English prompts compare distance / 1.6093 with count × rate × 1000. If several
            // thresholds were crossed at once, the count jumps to the highest one passed so only
            // one prompt plays. Example, metric, rate 1, 3300 m: (int)3.3 − 1 = 2 > 0, so the
            // count becomes 3, "3 km" is spoken, and the count then becomes 4.
            if ((distanceData / 1.6093) >= howDistanceSound
                    * SettingsActivity.switchGetVoicerate(getActivity()) * 1000f) {
                if ((int) (distanceData / 1.6093 / 1000 / SettingsActivity
                        .switchGetVoicerate(getActivity())) - howDistanceSound > 0) {
                    howDistanceSound = (int) (distanceData / 1.6093 / 1000 / SettingsActivity
                            .switchGetVoicerate(getActivity()));
                }
                // Speaks the distance reached, total minutes and seconds, and the last interval's
                // time divided by the voice rate, split into minutes and seconds.
                BaseApplication.speak(
                        (SportFragment.mType == 12
                                ? mActivity.getResources().getString(
                                R.string.outdoor_cycling_now)
                                : SportFragment.mType == 10
                                ? mActivity
                                .getResources()
                                .getString(
                                        R.string.outdoor_walking_now)
                                : SportFragment.mType == 17
                                ? mActivity
                                .getResources()
                                .getString(
                                        R.string.outdoor_mount_now)
                                : mActivity
                                .getResources()
                                .getString(
                                        R.string.indoor_running_now))
                                + howDistanceSound
                                * SettingsActivity
                                .switchGetVoicerate(getActivity())
                                + mActivity
                                .getResources()
                                .getString(
                                        R.string.indoor_running_kilometer_english_unit)
                                + mActivity
                                .getResources()
                                .getString(
                                        R.string.indoor_running_time)
                                + timeRunning
                                / 60
                                + mActivity
                                .getResources()
                                .getString(
                                        R.string.indoor_running_minutes)
                                + timeRunning
                                % 60
                                + mActivity
                                .getResources()
                                .getString(
                                        R.string.indoor_running_second)
                                + mActivity
                                .getResources()
                                .getString(
                                        R.string.indoor_running_pace)
                                + Integer
                                .valueOf(Arith
                                        .saveZeroPoint(Arith
                                                .div(timeRunning
                                                                - markTimePace,
                                                        SettingsActivity
                                                                .switchGetVoicerate(getActivity()),
                                                        0))) / 60
                                + mActivity
                                .getResources()
                                .getString(
                                        R.string.indoor_running_minutes)
                                + Integer
                                .valueOf(Arith
                                        .saveZeroPoint(Arith
                                                .div(timeRunning
                                                                - markTimePace,
                                                        SettingsActivity
                                                                .switchGetVoicerate(getActivity()),
                                                        0))) % 60
                                + mActivity
                                .getResources()
                                .getString(
                                        R.string.indoor_running_second)
                                + mActivity
                                .getResources()
                                .getString(
                                        R.string.indoor_running_every_kilometer_english_unit),
                        getActivity());
                markTimePace = timeRunning;
                howDistanceSound++;
            }

            // Below 10 m distance shows 0.00. Otherwise distance, the footer split number
            // (completed splits + 1) and the map distance are set, and altitude is shown in feet,
            // divided by 0.3048.
            if (isfinish) {
                if (distanceData < 10) {
                    choiseSetText(SportDataChangeActivity.CHANGE_DISTANCE, "0.00");
                } else {
                    String distaceString = ""
                            + Arith.div(distanceData / 1.6093, 1000, 2);
                    choiseSetText(SportDataChangeActivity.CHANGE_DISTANCE,
                            distaceString);
                    mPosition.setText(listSpeedKM.size() + 1 + "");
                    mPaceDistance.setText(distaceString);

                    mPaceDistanceUnit.setText(mActivity.getResources()
                            .getString(R.string.mi));
                    mMapDistance.setText(distaceString);
                }
                choiseSetText(SportDataChangeActivity.CHANGE_INCLINE,
                        ""
                                + (Arith.div(aMapLocation.getAltitude(),
                                0.3048, 2)));
                incline = (float) aMapLocation.getAltitude();

                if (distanceData < 10) {
                    choiseSetText(SportDataChangeActivity.CHANGE_AVPEISU,
                            "--");
                    choiseSetText(SportDataChangeActivity.CHANGE_AVSPEED,
                            "0.0");

                } else {
                    // Average pace in ms per mile: timeRunning × 1000 / miles.
                    choiseSetText(SportDataChangeActivity.CHANGE_AVPEISU,
                            DateTimeUtils
                                    .NewformatTime((int) Arith
                                            .div(timeRunning * 1000,
                                                    Arith.div(distanceData / 1.6093,
                                                            1000))));
                    checkText(SportDataChangeActivity.CHANGE_AVSPEED,
                            getAVSpeed((int) (distanceData / 1.6093),
                                    timeRunning));
                    mAvPace.setText(DateTimeUtils
                            .NewformatTime((int) Arith
                                    .div(timeRunning * 1000,
                                            Arith.div(distanceData / 1.6093, 1000))));
                    // 显示步数
                    choiseSetText(SportDataChangeActivity.CHANGE_STEPS, ""
                            + step);


                    // Average cadence uses whole minutes and is skipped under one minute: 1800
                    // steps at 905 s gives 15 minutes and 120.
                    if (timeRunning / 60 != 0) {
                        choiseSetText(SportDataChangeActivity.CHANGE_AVSTEPF,
                                "" + step / (timeRunning / 60));
                    }

                }
            }
        } else {
            // Metric prompts. With a voice rate below 0.5 the text counts laps plus kilometres,
            // otherwise kilometres and total time. Average speed is distance × 3.6 / time, so 5000
            // m in 1800 s gives 10.0. The first prompt (count 1) leaves out the last-interval
            // time.
            if (distanceData >= howDistanceSound
                    * SettingsActivity.switchGetVoicerate(getActivity()) * 1000f) {
                if ((int) (distanceData / 1000 / SettingsActivity
                        .switchGetVoicerate(getActivity())) - howDistanceSound > 0) {
                    howDistanceSound = (int) (distanceData / 1000f / SettingsActivity
                            .switchGetVoicerate(getActivity()));
                }
                if (SettingsActivity.switchGetVoicerate(getActivity()) < 0.5) {
                    if (howDistanceSound > 1) {
                        BaseApplication.speak(
                                "已完成,"
                                        + howDistanceSound
                                        + "圈,"
                                        + (howDistanceSound * SettingsActivity
                                        .switchGetVoicerate(getActivity()))
                                        + mActivity.getResources()
                                        .getString(
                                                R.string.indoor_running_kilometer)
                                        + ",均速"
                                        + Arith.div(distanceData * 3.6,
                                        timeRunning, 1)
                                        + "公里每小时，前"
                                        + SettingsActivity
                                        .switchGetVoicerate(getActivity())
                                        + "公里用时"
                                        + choiseTime(timeRunning - markTimePace), getActivity());
                    } else {
                        BaseApplication.speak(
                                "已完成,"
                                        + howDistanceSound
                                        + "圈,"
                                        + (howDistanceSound * SettingsActivity
                                        .switchGetVoicerate(getActivity()))
                                        + mActivity.getResources()
                                        .getString(
                                                R.string.indoor_running_kilometer)
                                        + ",均速"
                                        + Arith.div(distanceData * 3.6,
                                        timeRunning, 1)
                                        + "公里每小时", getActivity());
                    }
                    markTimePace = timeRunning;
                    howDistanceSound++;
                } else {
                    if (howDistanceSound > 1) {
                        BaseApplication.speak(
                                "已完成"
                                        + (howDistanceSound * SettingsActivity
                                        .switchGetVoicerate(getActivity()))
                                        + "公里,用时"
                                        + choiseTime(timeRunning) + ",均速"
                                        + Arith.div(distanceData * 3.6, timeRunning, 1)
                                        + "公里每小时,前"
                                        + SettingsActivity.switchGetVoicerate(getActivity()) + "公里用时"
                                        + choiseTime(timeRunning - markTimePace), getActivity());
                    } else {
                        BaseApplication.speak(
                                "已完成"
                                        + (howDistanceSound * SettingsActivity
                                        .switchGetVoicerate(getActivity()))
                                        + "公里,用时"
                                        + choiseTime(timeRunning) + ",均速"
                                        + Arith.div(distanceData * 3.6, timeRunning, 1)
                                        + "公里每小时", getActivity());
                    }
                    markTimePace = timeRunning;
                    howDistanceSound++;

                }
            }

            if (isfinish) {
                if (distanceData < 10) {
                    choiseSetText(SportDataChangeActivity.CHANGE_DISTANCE, "0.00");
                } else {
                    String distaceString = ""
                            + Arith.div(distanceData, 1000, 2);
                    choiseSetText(SportDataChangeActivity.CHANGE_DISTANCE,
                            distaceString);
                    mPosition.setText(listSpeedKM.size() + 1 + "");
                    mPaceDistance.setText(distaceString);

                    mPaceDistanceUnit.setText(mActivity.getResources()
                            .getString(R.string.km));

                    mMapDistance.setText(distaceString);

                }
                // Metric altitude is shown as metres to two decimals.
                choiseSetText(SportDataChangeActivity.CHANGE_INCLINE,
                        "" + Arith.div(aMapLocation.getAltitude(), 1, 2));
                incline = (float) aMapLocation.getAltitude();

                if (distanceData < 10) {
                    choiseSetText(SportDataChangeActivity.CHANGE_AVPEISU,
                            "--");
                    choiseSetText(SportDataChangeActivity.CHANGE_AVSPEED,
                            "0.0");

                } else {
                    choiseSetText(
                            SportDataChangeActivity.CHANGE_AVPEISU,
                            DateTimeUtils
                                    .NewformatTime((int) Arith.div(
                                            timeRunning * 1000,
                                            Arith.div(distanceData, 1000))));
                    checkText(SportDataChangeActivity.CHANGE_AVSPEED,
                            getAVSpeed((int) distanceData, timeRunning));
                    mAvPace.setText(DateTimeUtils.NewformatTime((int) Arith
                            .div(timeRunning * 1000,
                                    Arith.div(distanceData, 1000))));
                    // 显示步数
                    choiseSetText(SportDataChangeActivity.CHANGE_STEPS, ""
                            + step);

                    if (timeRunning / 60 != 0) {
                        choiseSetText(SportDataChangeActivity.CHANGE_AVSTEPF,
                                "" + step / (timeRunning / 60));
                    }

                }
            }

        }

        // Calories = weight in kg × km, with 60 if the stored weight is 0 and 75 when not logged
        // in, then a type factor: 12 ×0.28, 13 ×0.58, 16 ×0.38, 17 ×1.5. Example: 70 kg and 5000 m
        // give 350, or 98 for type 12. While paused the value is kept and copied to calorieStop.
        if (Utility.ISFINISH != 3) {
            if (Utility.isLogin) {
                if (Float.valueOf(GetPerson.getInstance()
                        .getPerson(getActivity()).getWeight()) == 0f) {
                    calorie = (float) (distanceData * 60 / 1000);
                } else {
                    calorie = (float) (distanceData
                            * Float.valueOf(GetPerson.getInstance()
                            .getPerson(getActivity()).getWeight()) / 1000);
                }

            } else {
                calorie = (float) (distanceData * 75 / 1000);
            }
            // 不同运动的卡路里计算
            if (SportFragment.mType == 12) {
                calorie *= (float) 0.28;
            } else if (SportFragment.mType == 13) {
                calorie *= (float) 0.58;
            } else if (SportFragment.mType == 16) {
                calorie *= (float) 0.38;
            } else if (SportFragment.mType == 17) {
                calorie *= (float) 1.5;
            }

        } else {
            calorieStop = calorie;
        }

        if (isfinish) {
            choiseSetText(SportDataChangeActivity.CHANGE_KCAL, ""
                    + Arith.div(calorie, 1, 2));

        }

        // 速度数据
        Float f = (int) (Float.valueOf(aMapLocation.getSpeed() * 3.6f) * 10)
                / 10f;
        // m/s to km/h, truncated to one decimal: 2.57 m/s gives 9.252, then 92, then 9.2.
        speed = f;
        String speed = f.toString();
        // 高程
        String altitude = ""
                + Arith.div(aMapLocation.getAltitude(), 1, 1);
        // Cadence over the interval since the last row: 30 steps in 15 s gives 30 / 0.25 = 120 per
        // minute. Under one second the previous value is reused to avoid dividing by zero.
        if (timeRunning - markTime < 1) {
            saveCadence = markSaveCadence;
        } else {
            saveCadence = "" + (int) ((step - markStep) * 1.0f / ((timeRunning - markTime) * 1.0f / 60.0f));
            markSaveCadence = saveCadence;
        }
        String time = timeRunning + "";
        String latitude = ""
                + Arith.div(aMapLocation.getLatitude(), 1, 6);
        String longitude = ""
                + Arith.div(aMapLocation.getLongitude(), 1, 6);
        // Distance in the row is whole metres.
        String distanceData1 = "" + (int) distanceData;
        // Marks are moved only after the cadence above used them.
        markStep = step;
        markTime = timeRunning;
        // 添入数据
        addSportData(speed, altitude, saveCadence, mHeartRate + "", time,
                latitude, longitude, distanceData1);
        mySharePreferences.insertDistance(distanceData);
        checkText(SportDataChangeActivity.CHANGE_STEPSF, "" + saveCadence);
        checkText(SportDataChangeActivity.CHANGE_SPEED, speed);
        checkText(SportDataChangeActivity.CHANGE_PEISU,
                getPeisuFromSpeed(Float.valueOf(speed)));
        // Sets the average cadence slot again from Arith's division, replacing the value set in
        // the refresh block above.
        if (Arith.div(timeRunning, 60) != 0) {
            choiseSetText(SportDataChangeActivity.CHANGE_AVSTEPF, ""
                    + (int) Arith.div(step,
                    Arith.div(timeRunning, 60), 0));
        }

        // From 200 m on, a temporary history record is written, which a restore prefers; below
        // that, distance, altitude, type and rows go to SharedPreferences.
        if (distanceData >= 200) {
            addTempHistory();
        } else {
            mySharePreferences.insertData(distanceData, (float) startAltitude,
                    SportFragment.mType);
            mySharePreferences.insertSportData(sportDataTemp);
        }
    }

    // Builds a Chinese hours, minutes and seconds text. 3725 gives 1 hour, then 125 s left, giving
    // 2 minutes 5 seconds. The comparisons are strict, so 3600 becomes 60 minutes 0 seconds and 60
    // becomes 60 seconds.
    private String choiseTime(int timerRunning) {
        String string = "";
        if (timerRunning > 3600) {
            int hour = timerRunning / 3600;
            int minute = timerRunning % 3600;
            string = hour + "小时" + minute / 60 + "分钟" + minute % 60 + "秒";
        } else if (timerRunning > 60) {

            string = timerRunning / 60 + "分钟" + timerRunning % 60 + "秒";
        } else {
            string = timerRunning + "秒";
        }

        return string;
    }

    /**
     * 改变地图
     */
    private void changeCamera(CameraUpdate update, AMap.CancelableCallback callback) {
        // All camera moves made through here animate over 1000 ms and report to this fragment's
        // empty callbacks.
        aMap.animateCamera(update, 1000, callback);
    }

    // Camera animation callbacks; nothing depends on a move finishing or being cancelled.
    @Override
    public void onCancel() {
    }

    @Override
    public void onFinish() {
    }

    public void initSensor() {
        // Registers the accelerometer with delay 0, Android's fastest rate.
        mSensorManager = (SensorManager) mContext
                .getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mSensorManager.registerListener(mySensorEventListener, sensor, 0);
    }

    /**
     * 上传数据到服务器
     */
    public void upload() {

        // 跑步步数数据显示不准，增加limit
        if ((SportFragment.mType == 11 || SportFragment.mType == 10)) {
            // Runs on UploadRecordTask's thread. For types 11 and 10, if the average speed is
            // under 30 km/h and distance / 1.5 exceeds the step count, steps become distance ×
            // 0.8. Example: 5000 m in 1800 s (10 km/h) with 3000 steps gives 4000.
            if (distanceData * 0.001f / (timeRunning * 1.0f / 3600.0f) < 30
                    && distanceData / 1.5 > step) {
                step = (int) (distanceData * 0.8);
            }
        }
        String distance = "";
        String steps = "";
        if (SportFragment.mType == 12) {
            distance = mActivity.getResources().getString(
                    R.string.indoor_cycling_finish_distance);
            steps = mActivity.getResources().getString(
                    R.string.indoor_running_add_up)
                    + step
                    + mActivity.getResources().getString(
                    R.string.indoor_cycling_step);
        } else if (SportFragment.mType == 10) {
            distance = mActivity.getResources().getString(
                    R.string.outdoor_walking_finish_distance);
            steps = mActivity.getResources().getString(
                    R.string.indoor_running_add_up)
                    + step
                    + mActivity.getResources().getString(
                    R.string.indoor_running_step);
        } else if (SportFragment.mType == 17) {
            distance = mActivity.getResources().getString(
                    R.string.outdoor_mount_finish_distance);
            steps = mActivity.getResources().getString(
                    R.string.indoor_running_add_up)
                    + step
                    + mActivity.getResources().getString(
                    R.string.indoor_running_step);
        } else {
            distance = mActivity.getResources().getString(
                    R.string.indoor_running_finish_distance);
            steps = mActivity.getResources().getString(
                    R.string.indoor_running_add_up)
                    + step
                    + mActivity.getResources().getString(
                    R.string.indoor_running_step);
        }
        // Final summary speech. Average pace minutes come from timeRunning / km / 60, seconds from
        // the same seconds-per-km figure modulo 60, and average speed from km / hours.
        BaseApplication.speak(distance + Arith.div(distanceData, 1000, 2)
                        + mActivity.getResources().getString(
                R.string.indoor_running_kilometer)
                        + mActivity.getResources().getString(
                R.string.indoor_running_time)
                        + timeRunning
                        / 60
                        + mActivity.getResources()
                        .getString(R.string.indoor_running_minutes)
                        + timeRunning
                        % 60
                        + mActivity.getResources().getString(
                R.string.indoor_running_second)
                        + steps
                        + mActivity.getResources().getString(
                R.string.indoor_running_average_pace)
                        + Arith.saveZeroPoint(Arith.div(
                Arith.div(timeRunning,
                        Arith.div(distanceData, 1000), 0), 60))
                        + mActivity.getResources().getString(
                R.string.indoor_running_minutes)
                        + Integer.valueOf(Arith.saveZeroPoint(Arith.div(
                        timeRunning,
                        Arith.div(distanceData,
                                1000)))) % 60
                        + mActivity.getResources().getString(
                R.string.indoor_running_second)
                        + mActivity.getResources().getString(
                R.string.indoor_running_every_kilometer)
                        + mActivity
                        .getResources()
                        .getString(
                                R.string.indoor_running_average_speed)
                        + Arith.div(
                        Arith.div(distanceData, 1000),
                        Arith.div(timeRunning, 3600), 1)
                        + mActivity
                        .getResources()
                        .getString(
                                R.string.indoor_running_kilometer_hour)
                        + mActivity.getResources().getString(
                R.string.indoor_running_all_calorie)
                        + Arith.div(calorie, 1,
                        2)
                        + mActivity.getResources().getString(
                R.string.indoor_running_calorie), getActivity());
        // Serial, model and score are always sent as "0".
        String serial = "0", model = "0", score = "0";
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("login", 0);
        String username = sharedPreferences.getString("username_tmp", serial);
        String uid = mContext.getSharedPreferences("local_login", 0).getString("uid_local", "0");
        // The record's datetime is the run's start, not the time it stopped.
        long time = startRunningTime;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = new Date(time);
        String t = format.format(d);
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        list.add(new BasicNameValuePair("uid", uid));
        list.add(new BasicNameValuePair("username", username));
        list.add(new BasicNameValuePair("datetime", t));
        list.add(new BasicNameValuePair("type", SportFragment.mType + ""));
        list.add(new BasicNameValuePair("model", model));
        list.add(new BasicNameValuePair("serial", serial));
        list.add(new BasicNameValuePair("runtime", timeRunning + ""));
        list.add(new BasicNameValuePair("distance", distanceData + ""));
        list.add(new BasicNameValuePair("calories", Arith.div(calorie, 1, 2) + ""));
        list.add(new BasicNameValuePair("steps", step + ""));
        list.add(new BasicNameValuePair("score", score));
        list.add(new BasicNameValuePair("datatype", this.mDataType));
        list.add(new BasicNameValuePair("sportdata", sportdata()));
        String result = "";
        // The request is sent only when the network is open and available and the user is logged
        // in. Otherwise the result stays empty, the JSON parse below throws and is caught, and
        // every field keeps its default.
        if (mConnect.isNetOpen() && mConnect.isLogin() && mConnect.isNetAvailable()) {
            result = mConnect.sendHttp(Utility.saverecord_url, list);
        }
        String rid = "";
        String err = "";
        String score1 = "0";
        String score2 = "0";
        String score3 = "0";
        String score4 = "0";
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.has("rid")) {
                rid = jsonObject.getString("rid");
            }
            if (jsonObject.has("err")) {
                err = jsonObject.getString("err");
            }
            if (jsonObject.has("score1")) {
                score1 = jsonObject.getString("score1");
            }
            if (jsonObject.has("score2")) {
                score2 = jsonObject.getString("score2");
            }
            if (jsonObject.has("score3")) {
                score3 = jsonObject.getString("score3");
            }
            if (jsonObject.has("score4")) {
                score4 = jsonObject.getString("score4");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        HistoryItemEntity item = new HistoryItemEntity();
        // A record with no rid, error "21" or an empty result is stored as not uploaded (is_upload
        // 1) with the current milliseconds as a temporary rid; otherwise the server rid is kept
        // and copied to Utility.RID.
        if ("".equals(rid) || "21".equals(err) || result == null
                || result.equals("")) {
            item.setIs_upload(1);
            // 临时rid
            item.setRid("" + System.currentTimeMillis());
        } else {
            item.setIs_upload(0);
            item.setRid(rid);
            Utility.RID = Integer.valueOf(rid);
        }
        if (Utility.isLogin) {
            item.setUid(Integer.valueOf(GetPerson.getInstance()
                    .getPerson(getActivity()).getUid()));
            item.setUsername(GetPerson.getInstance().getPerson(getActivity())
                    .getUsername());
        } else {
            item.setUid(0);
            item.setUsername("0");
        }
        item.setDatetime(t);
        item.setMid(0);
        item.setType(SportFragment.mType + "");
        item.setModel(model);
        item.setSerial(serial);
        item.setRuntime(timeRunning);
        item.setDistance((int) distanceData);
        item.setCalories((int) calorie);
        item.setSteps(step);
        item.setScore("");
        item.setmTitle(HistoryUtil.time_title(item.getDatetime()));
        item.setSportData(sportdata());
        item.setDatatype(this.mDataType);
        item.setScore1(score1);
        item.setScore2(score2);
        item.setScore3(score3);
        item.setScore4(score4);
        // Saves the permanent record, then marks the user's temporary record through update_info.
        new HistoryRecord_db(mContext).add(item);
        new HistoryTemp_db(getActivity())
                .update_info(item.getUid() + "");
        // Opens the result screen with the record, the track lists and the splits, then closes
        // this activity.
        Intent intent = new Intent(getActivity(), RecordDataActivity.class);
        Utility.FORM_PAGE = 0;
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("data", item);
        mBundle.putSerializable("listSpeed", listSpeed);
        mBundle.putSerializable("runLatLngList", aMapLocationList);
        mBundle.putSerializable("listCircle", listCircle);
        mBundle.putSerializable("listSpeedKM", listSpeedKM);
        intent.putExtras(mBundle);
        startActivity(intent);
        getActivity().finish();

    }

    public void addSportData(String speed, String altitude, String cur_datas,
                             String hbrate, String time, String latitude, String longitude,
                             String distance) {
        // One row is "[speed,altitude,cadence,heart rate,time,latitude,longitude,distance]", for
        // example "[9.2,35.0,120,0,480,12.345678,67.890123,1520]".
        String concat = "[" + speed + "," + altitude + "," + cur_datas + ","
                + hbrate + "," + time + "," + latitude + "," + longitude + ","
                + distance + "]";
        if (sportDataTemp != "") {
            sportDataTemp += "," + concat;
        } else {
            sportDataTemp = concat;
        }
    }

    public String sportdata() {
        // Wraps all rows in one outer list, giving "[[...],[...]]".
        return "[" + sportDataTemp + "]";
    }

    // Countdown counter: 4 for a fresh run, set to 1 for a restore or resume so the countdown ends
    // on its first tick.
    int count = 4;
    Handler countdownHandler = new Handler();
    Handler locationHandler = new Handler();
    Handler wakeUpHandler = new Handler();
    Handler changeServiceHandler = new Handler();
    // Kept so onDestroy and the last tick can cancel the countdown.
    Runnable countdownRunnable = null;

    public void smallAnimation() {
        // reset lets the same animation start again for each digit.
        animation.reset();
        begin_number.startAnimation(animation);
    }

    private void initCountdownHandler(final boolean isfrist) {
        // Sets state 2 for the countdown; the receiver turns it back to 0 on its next good fix.
        Utility.ISFINISH = 2;
        Runnable countdownTask = new Runnable() {
            @Override
            public void run() {
                // The first tick runs 100 ms after posting, and later ticks run 1 s apart until
                // the counter reaches 0.
                count--;
                begin_number.setText(count + "");
                smallAnimation();
                if (count == 0) {
                    startRunning = true;
                    // On a fresh start a start timestamp is created and persisted, unless saved
                    // data already holds a positive one.
                    if (isfrist) {
                        if (!mySharePreferences.isHaveData()) {
                            if (startRunningTime != System.currentTimeMillis()) {
                                startRunningTime = System.currentTimeMillis();
                                mySharePreferences
                                        .inserStartTime(startRunningTime);
                            }

                        } else {
                            startRunningTime = mySharePreferences
                                    .getStartTime();
                            if (startRunningTime <= 0) {
                                startRunningTime = System.currentTimeMillis();
                                mySharePreferences
                                        .inserStartTime(startRunningTime);
                            }
                        }
                    } else {
                        // On a real resume the pause length is added and persisted: paused at t
                        // and resumed at t + 90000 ms adds 90000. State 4 and restart then let the
                        // receiver begin the new segment.
                        if (isSecondShow) {
                            if (stopTime > 0) {
                                stopRunningTime = stopRunningTime
                                        + System.currentTimeMillis() - stopTime;
                                mySharePreferences
                                        .insertStopTime(stopRunningTime);
                                stopTime = 0;
                            } else {
                                stopTime = 0;
                            }
                            isFirstStop = true;
                            if (distanceData >= 10) {
                                restart = true;
                            }
                            isSecondShow = true;
                            firstOrOther = false;
                            Utility.ISFINISH = 4;
                            isLoadUp = false;
                        }
                    }
                    // After the first start the "start" prompt is spoken; every later resume
                    // speaks the "continue" prompt for the type.
                    if (isSecondShow) {
                        if (firstOrOther) {
                            String noticeString = "";
                            if (SportFragment.mType == 12) {
                                noticeString = mActivity.getResources()
                                        .getString(
                                                R.string.outdoor_cycling_start);
                            } else if (SportFragment.mType == 10) {
                                noticeString = mActivity.getResources()
                                        .getString(
                                                R.string.outdoor_walking_start);
                            } else if (SportFragment.mType == 17) {
                                noticeString = mActivity.getResources()
                                        .getString(
                                                R.string.outdoor_mount_start);
                            } else {
                                noticeString = mActivity.getResources()
                                        .getString(
                                                R.string.outdoor_running_start);
                            }
                            if (noticeString != null && !noticeString.equals("")) {
                                BaseApplication.speak(noticeString, getActivity());
                            }
                        } else {
                            BaseApplication.speak(
                                    SportFragment.mType == 12
                                            ? mActivity
                                            .getResources()
                                            .getString(
                                                    R.string.outdoor_cycling_continue)
                                            : SportFragment.mType == 10
                                            ? mActivity
                                            .getResources()
                                            .getString(
                                                    R.string.outdoor_walking_continue)
                                            : SportFragment.mType == 17
                                            ? mActivity
                                            .getResources()
                                            .getString(
                                                    R.string.outdoor_mount_continue)
                                            : mActivity
                                            .getResources()
                                            .getString(
                                                    R.string.outdoor_running_continue),
                                    getActivity());
                        }
                    }
                    isSecondShow = true;

                    countdownHandler.removeCallbacks(countdownRunnable);
                    begin_linearlayout.setVisibility(View.GONE);
                } else {
                    countdownHandler.postDelayed(this, 1000);
                }
            }
        };
        countdownRunnable = countdownTask;
        countdownHandler.postDelayed(countdownTask, 100);
    }

    /**
     * 保存缓存跑步历史
     */
    public void addTempHistory() {
        // Saves the run in progress into the temporary history table. Calories are stored divided
        // by 10 here, the rid is the current milliseconds, and the record is marked not uploaded.
        long time = startRunningTime;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = new Date(time);
        String t = format.format(d);
        HistoryItemEntity histiryItemEntiy = new HistoryItemEntity();
        if (Utility.isLogin) {
            histiryItemEntiy.setUid(Integer.valueOf(GetPerson.getInstance()
                    .getPerson(getActivity()).getUid()));
            histiryItemEntiy.setUsername(GetPerson.getInstance()
                    .getPerson(getActivity()).getUsername());
        } else {
            histiryItemEntiy.setUid(0);
            histiryItemEntiy.setUsername("0");
        }
        histiryItemEntiy.setRid(System.currentTimeMillis() + "");
        histiryItemEntiy.setDatetime(t);
        histiryItemEntiy.setMid(0);
        histiryItemEntiy.setType(SportFragment.mType + "");
        histiryItemEntiy.setModel("0");
        histiryItemEntiy.setSerial("0");
        histiryItemEntiy.setRuntime(timeRunning);
        histiryItemEntiy.setDistance((int) distanceData);
        histiryItemEntiy.setCalories((int) (calorie / 10));
        histiryItemEntiy.setSteps(step);
        histiryItemEntiy.setScore("0");
        histiryItemEntiy.setmTitle(HistoryUtil.time_title(histiryItemEntiy
                .getDatetime()));
        histiryItemEntiy.setSportData(sportdata());
        histiryItemEntiy.setIs_upload(1);
        histiryItemEntiy.setDatatype(this.mDataType);
        // 本地数据库保存最近历史记录
        new HistoryTemp_db(mContext).add(histiryItemEntiy);
    }

    private void shortDistancesPoint(LatLng aMapNowlaction,
                                     ArrayList<LatLng> pointArrayList, ArrayList<Float> tempSpeed,
                                     AMapLocation aMapLocation) {
        // Of the buffered candidates, only the first size − 1 are compared, and the one nearest
        // the last accepted point is committed. Example: with candidates 8, 12 and 15 m away, the
        // 8 m point is appended and 8 m added to the distance.
        int i = -1;
        float min = Integer.MAX_VALUE;
        for (int j = 0; j < pointArrayList.size() - 1; j++) {
            if (min > AMapUtil.calculateLineDistance(aMapNowlaction,
                    pointArrayList.get(j))) {
                min = AMapUtil.calculateLineDistance(aMapNowlaction,
                        pointArrayList.get(j));
                i = j;
            }

        }
        if (i != -1) {
            aMapLocationList.add(pointArrayList.get(i));
            isStop.add(Utility.ISFINISH);
            listSpeed.add(tempSpeed.get(i));
            // The chosen point is persisted with the current state and its speed, keeping the
            // saved lists in step with the live ones.
            mySharePreferences.insertData(pointArrayList.get(i), Utility.ISFINISH,
                    tempSpeed.get(i), 1);

            distanceData += AMapUtil.calculateLineDistance(aMapNowlaction,
                    pointArrayList.get(i));
            // In English units the split check gets the total divided by 1.6093.
            if (setupUtil.isEnglishUnit()) {
                distancePoint(aMapNowlaction, pointArrayList.get(i),
                        (float) (distanceData / 1.6093));
            } else {
                distancePoint(aMapNowlaction, pointArrayList.get(i),
                        distanceData);
            }
            drawLine(aMapLocationList.get(aMapLocationList.size() - 1));
            // Displays refresh only when the map reports a camera position.
            boolean isChouse = false;
            if (aMap.getCameraPosition() != null) {
                isChouse = true;
            }
            if (aMapLocationList.size() > 1) {
                drawPolyLine(aMapLocation, isChouse);
            }
        }

    }

    private void distancePoint(LatLng oldLatLng, LatLng newLatLng,
                               float distanceTemp) {
        // A split fires once the total reaches howDistance × 1000. A leg over 100 m is handed to
        // showEveryKm with the total from before the leg so the marker can be interpolated; a
        // shorter leg puts the marker at the new point with the current time.
        if (distanceTemp >= (howDistance * 1000)) {
            if (AMapUtil.calculateLineDistance(oldLatLng, newLatLng) > 100) {
                showEveryKm(oldLatLng, newLatLng, distanceTemp
                        - legDistance(oldLatLng, newLatLng));
            } else {
                addEveryKmMarker(howDistance, newLatLng);
                listSpeedKM.add(timeRunning);
                mAdapter.setListSpeedKM(listSpeedKM);
                refreshFasePace();
                listCircle.add(newLatLng);
                mySharePreferences.inserDataEveryKm(newLatLng,
                        String.valueOf(timeRunning));
                markLastTime = timeRunning;
            }
        }
    }

    private void showEveryKm(LatLng oldLatLng, LatLng newLatLng,
                             float distanceTemp) {
        // Interpolates split markers along one leg. Example: total before the leg 1750, leg 1300,
        // next split 2. 250 remaining is over 50, so x = 250 / 1300 puts marker 2 about 19% along.
        // Then 1750 + 1300 = 3050 > 3000, so it recurses: x = 1250 / 1300 places marker 3, and
        // 3050 < 4000 ends it.
        if ((howDistance * 1000) - distanceTemp > 50) {
            float x = ((howDistance * 1000) - distanceTemp)
                    / legDistance(oldLatLng, newLatLng);
            LatLng latlng = new LatLng(oldLatLng.latitude
                    + ((newLatLng.latitude - oldLatLng.latitude) * x),
                    oldLatLng.longitude
                            + ((newLatLng.longitude - oldLatLng.longitude) * x));
            // The split time is interpolated linearly between the last mark and now, using the
            // same fraction.
            int time = (int) (markLastTime + ((timeRunning - markLastTime) * x));
            addEveryKmMarker(howDistance, latlng);
            listCircle.add(latlng);
            listSpeedKM.add(time);
            mAdapter.setListSpeedKM(listSpeedKM);
            refreshFasePace();
            mySharePreferences.inserDataEveryKm(latlng, String.valueOf(time));
            if (legDistance(oldLatLng, newLatLng)
                    + distanceTemp > (howDistance * 1000)) {
                showEveryKm(oldLatLng, newLatLng, distanceTemp);
            } else {
                markLastTime = timeRunning;
            }
        } else {
            // With 50 or fewer units left, the marker is placed at the leg's start with
            // markLastTime.
            addEveryKmMarker(howDistance, oldLatLng);
            listCircle.add(oldLatLng);
            listSpeedKM.add(markLastTime);
            mAdapter.setListSpeedKM(listSpeedKM);
            refreshFasePace();
            mySharePreferences.inserDataEveryKm(oldLatLng,
                    String.valueOf(markLastTime));
            if (legDistance(oldLatLng, newLatLng)
                    + distanceTemp > (howDistance * 1000)) {
                showEveryKm(oldLatLng, newLatLng, distanceTemp);
            } else {
                markLastTime = timeRunning;
            }
        }
    }


    // Length of a leg in the units the marker totals are counted in.
    private float legDistance(LatLng oldLatLng, LatLng newLatLng) {
        float leg = AMapUtil.calculateLineDistance(oldLatLng, newLatLng);
        return setupUtil.isEnglishUnit() ? (float) (leg / 1.6093) : leg;
    }

    private void drawLine(LatLng latlng) {
        // Moves the follow marker and, for the very first point, clears the map, zooms in at 18
        // and adds the start marker. Unless paused, it starts or extends the red polyline.
        marker.setPosition(latlng);
        if (aMapLocationList.size() == 1 && isShowMarker) {
            Log.i("runlog", "添加起点，画线方法");
            isShowMarker = false;
            aMap.clear();
            aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
            marker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                    .period(0));
            marker.setIcon(BitmapDescriptorFactory
                    .fromResource(R.drawable.outdoor_genshui));
            changeCamera(CameraUpdateFactory
                            .newCameraPosition(new CameraPosition(latlng, 18f, 0, 0)),
                    this);
            marker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                    .period(0));
            marker.setIcon(BitmapDescriptorFactory
                    .fromResource(R.drawable.outdoor_genshui));
            MarkerOptions options = new MarkerOptions();
            options.anchor(0.5f, 0.5f);
            options.position(latlng);
            options.icon(BitmapDescriptorFactory
                    .fromResource(R.drawable.pic_qidian));
            options.setFlat(true);
            options.draggable(true);
            aMap.addMarker(options);
        }
        if (Utility.ISFINISH != 3) {
            if (aMapLocationList.size() > 1) {
                if (nowPolylineOptions != null) {
                    // The polyline is extended by reading its points, adding one and setting them
                    // back.
                    List<LatLng> points = nowPolyline.getPoints();
                    points.add(latlng);
                    nowPolyline.setPoints(points);
                }

            } else if (aMapLocationList.size() == 1) {
                nowPolylineOptions = new PolylineOptions();
                nowPolylineOptions.width(14f);
                nowPolylineOptions.color(Color.RED);
                nowPolylineOptions.add(latlng);
                nowPolyline = aMap.addPolyline(nowPolylineOptions);
            }
        }

    }

    // 暂停后显示的按钮布局
    private RelativeLayout mStopLayout;
    // 运动中的按钮布局
    private FrameLayout mRunbtnLayout;
    private OutdoorStopButton mOutdoorStop;

    //GPS信号
    TextView outdoor_gps_singnal;

    TextView one;
    TextView two;
    TextView three;
    TextView four;
    TextView five;
    // Options of the current red segment; stopMarker and lastDataDrawLine replace them at each
    // pause.
    PolylineOptions nowPolylineOptions;

    Polyline nowPolyline;
    // Gray dotted pause line, opened at a pause point and added to the map at the restart point.
    PolylineOptions stopPolylineOptions;

    Polyline polyline;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 跳转到记录详细页面
            case R.id.stop:
                // 停止运动
                if (distanceData < Utility.min_diatance) {
                    // Below Utility.min_diatance a dialog is shown, and handler1 handles its
                    // message 2 by discarding the run.
                    DialogUtil.getInstance().StopRunLow(getActivity(), handler1);
                } else {
                    // Otherwise the final time is computed, shown once, the backup broadcast
                    // cancelled, saved progress cleared and the record uploaded on a separate
                    // thread.
                    if (mySharePreferences.getStartTime() > 0) {
                        startRunningTime = mySharePreferences.getStartTime();
                    }
                    timeRunning = (int) ((System.currentTimeMillis()
                            - startRunningTime - stopRunningTime) / 1000.0f);
                    if (timeRunning <= 0) {
                        timeRunning = (int) ((System.currentTimeMillis() - startRunningTime) / 1000.0f);
                    }
                    handlerTime.sendEmptyMessage(0);


                    changeServiceHandler.removeCallbacks(runnableScreenBackup);
                    showNotification = false;
                    mySharePreferences.removeData();
                    new UploadRecordTask().start();
                }
                break;
            case R.id.again:
                // 重新开始
                mStopLayout.setVisibility(View.GONE);
                mRunbtnLayout.setVisibility(View.VISIBLE);

                // Resume: with count 1 the countdown finishes on its first tick, 100 ms later.
                count = 1;
                initCountdownHandler(false);
                break;
            case R.id.run_map_btn:
                // 展示地图
                mMapLayout.setVisibility(View.VISIBLE);
                mAllDetailsLayout.setVisibility(View.GONE);
                break;
            case R.id.close_mapview:
                // 地图界面返回
                mMapLayout.setVisibility(View.GONE);
                mAllDetailsLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.huwai_mapview:
                if (aMap != null) {
                    if (isSateLlite) {
                        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
                        isSateLlite = false;
                    } else {
                        aMap.setMapType(AMap.MAP_TYPE_SATELLITE);
                        isSateLlite = true;
                    }

                }
                break;
            case R.id.setting:
                // 配置进入设置界面
                startActivity(new Intent(getActivity(), SettingsActivitySport.class));
                break;
            case R.id.outdoor_text_detail:
                text_detail.setTextColor(mActivity.getResources().getColor(
                        R.color.white));
                text_pace.setTextColor(mActivity.getResources().getColor(
                        R.color.record_text_unit_color));
                text_detail.setTextSize(16);
                text_pace.setTextSize(14);
                outdoor_detail.setVisibility(View.VISIBLE);
                linePace.setVisibility(View.GONE);

                break;
            case R.id.outdoor_text_pace:
                text_detail.setTextColor(mActivity.getResources().getColor(
                        R.color.record_text_unit_color));
                text_pace.setTextColor(mActivity.getResources().getColor(
                        R.color.white));
                text_detail.setTextSize(14);
                text_pace.setTextSize(16);
                outdoor_detail.setVisibility(View.GONE);
                linePace.setVisibility(View.VISIBLE);
                break;
            case R.id.indoor_one:
                // Each slot opens the picker with its own request code, 1 to 5, plus its current
                // type and text; onActivityResult uses the code to find the slot.
                openChangeActivity(1, myUnitChange.one, (String) one.getText());
                break;
            case R.id.start_run_time:
                openChangeActivity(2, myUnitChange.two, (String) two.getText());
                break;
            case R.id.start_run_peisu:
                openChangeActivity(3, myUnitChange.three, (String) three.getText());
                break;
            case R.id.start_run_calorie:
                openChangeActivity(4, myUnitChange.four, (String) four.getText());
                break;
            case R.id.heart_rate_line:
                openChangeActivity(5, myUnitChange.five, (String) five.getText());
                break;
            default:
                break;
        }
    }

    private void choiseSetText(int resultCode, String infoString) {
        // While paused, the given value is ignored and only average pace "--" and speed "0.0" are
        // written to the slots showing them.
        if (Utility.ISFINISH != 3) {
            checkText(resultCode, infoString);
        } else {
            checkText(SportDataChangeActivity.CHANGE_AVPEISU, "--");
            checkText(SportDataChangeActivity.CHANGE_SPEED, "0.0");
        }
    }

    private void checkText(int resultCode, String string) {
        // Each of the five checks is independent, so the value goes to every slot showing that
        // type, or to none.
        if (myUnitChange.one == resultCode) {
            one.setText(string);
        }
        if (myUnitChange.two == resultCode) {
            two.setText(string);
        }
        if (myUnitChange.three == resultCode) {
            three.setText(string);
        }
        if (myUnitChange.four == resultCode) {
            four.setText(string);
        }
        if (myUnitChange.five == resultCode) {
            five.setText(string);
        }
    }

    private void addEveryKmMarker(int howDistance, LatLng latLng) {
        // Places a white bold number over the split icon. The parameter shadows the field, so the
        // qualified name is what advances the next-split target.
        TextOptions textOptions = new TextOptions().position(latLng)
                .text("" + howDistance)
                .fontColor(Color.WHITE).backgroundColor(0)
                .fontSize(23).align(4, 32)
                .zIndex(1.0f).typeface(Typeface.DEFAULT_BOLD);
        aMap.addText(textOptions);
        MarkerOptions options = new MarkerOptions();
        options.position(latLng);
        options.icon(BitmapDescriptorFactory
                .fromResource(R.drawable.bg_ditubiaoqian));
        options.anchor(0.5f, 0.5f);
        aMap.addMarker(options);
        OutdoorRunDeailFragment.this.howDistance++;
    }

    // Altitude of the first fix, persisted for restore.
    private double startAltitude = 0;
    // True while replaying running points and false during a replayed pause.
    boolean lastStopDraw = true;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Lifting a finger off the map starts the recenter loop immediately; returning false lets
        // the map still handle the touch.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            locationHandler.postDelayed(runnable, 0);
        }
        return false;
    }

    private Handler runningTimeHandle = new Handler();

    // Posts itself every second from onCreateView until onDestroyView removes it; it updates time
    // only after the countdown and before finishing.
    Runnable runnableRunTime = new Runnable() {

        @Override
        public void run() {
            if (isLoadUp == false && startRunning == true) {
                if (startRunningTime <= 0) {
                    startRunningTime = System.currentTimeMillis();
                    mySharePreferences.inserStartTime(startRunningTime);
                    timeRunning = 0;
                } else {
                    timeRunning = (int) ((System.currentTimeMillis()
                            - startRunningTime - stopRunningTime) / 1000.0f);
                    if (timeRunning <= 0) {
                        timeRunning = (int) ((System.currentTimeMillis() - startRunningTime) / 1000.0f);
                    }
                }
                handlerTime.sendEmptyMessage(0);
            }
            runningTimeHandle.postDelayed(this, 1000);
        }
    };

    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // The pending run is removed before re-posting, so touches keep only one recenter
            // scheduled every 5 s. Any exception from moving the camera is ignored.
            locationHandler.removeCallbacks(runnable);
            locationHandler.postDelayed(runnable, 5000);
            try {
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(HOME));
            } catch (Exception e) {
            }
        }
    };

    @Override
    public void onScreenOn() {
        // Screen on or unlock within two seconds cancels the lock-screen activity.
        if (isScreenOff) {
            isScreenOff = false;
            handlerScreenOn.removeCallbacks(runnableScreen);
        }
    }

    private void setTextViewDrawable(int id, TextView textView) {
        Drawable img = ContextCompat.getDrawable(getActivity(), id);
        // setCompoundDrawables draws only drawables that already have bounds, so they are set to
        // the drawable's minimum size.
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
        textView.setCompoundDrawables(img, null, null, null);
    }

    @Override
    public void onScreenOff() {
        // The screen going off schedules the lock-screen activity two seconds later.
        isScreenOff = true;
        handlerScreenOn.postDelayed(runnableScreen, 2000);
    }

    @Override
    public void onUserPresent() {
        handlerScreenOn.removeCallbacks(runnableScreen);
    }

    Runnable runnableScreen = new Runnable() {

        @Override
        public void run() {
            // Passes distance in km, accuracy and time to the lock-screen activity.
            Intent intent = new Intent(getActivity(),
                    ScreenObserverActivity.class);
            intent.putExtra("screenDistance",
                    "" + Arith.div(distanceData, 1000, 2));
            intent.putExtra("amapLocationScreen", amapLocationScreen);
            intent.putExtra("screenTime", HHMMSS.secToTime(timeRunning));
            startActivity(intent);
        }
    };

    Runnable runnableScreenBackup = new Runnable() {

        @Override
        public void run() {
            // Skipped once the fragment has no activity.
            if (getActivity() != null) {
                getActivity()
                        .getApplicationContext()
                        .sendBroadcast(
                                new Intent(
                                        OutdoorLocationService.LOCATION_RUNNING_CHANGE_SERVICE));
            }
        }
    };

    public void stopMarker() {
        // Runs only at 10 m or more. It puts the pause icon at the last point, opens the gray line
        // there and prepares fresh red options, then replaces the last flag with 3 and persists it
        // so a restore sees the pause.
        if (distanceData >= 10) {
            MarkerOptions options = new MarkerOptions();
            options.position(aMapLocationList.get(aMapLocationList.size() - 1));
            options.icon(BitmapDescriptorFactory
                    .fromResource(R.drawable.zanting));
            options.anchor(0.5f, 0.5f);
            aMap.addMarker(options);
            stopPolylineOptions = new PolylineOptions();
            stopPolylineOptions.width(14f);
            stopPolylineOptions.color(Color.GRAY);
            stopPolylineOptions.setDottedLine(true);
            stopPolylineOptions.add(aMapLocationList
                    .get(aMapLocationList.size() - 1));
            nowPolylineOptions = null;
            nowPolylineOptions = new PolylineOptions();
            nowPolylineOptions.width(14f);
            nowPolylineOptions.color(Color.RED);
            if (isStop.size() > 0) {
                isStop.remove(isStop.size() - 1);
            }
            isStop.add(3);
            mySharePreferences.insertData(
                    aMapLocationList.get(aMapLocationList.size() - 1), 3,
                    listSpeed.get(listSpeed.size() - 1), 1);
        }
    }

    public void refreshFasePace() {
        // Shortest split time: the first split's own time is the first candidate, then each gap is
        // checked. [300, 610, 880] gives gaps 310 and 270, so 270 s, shown as 270000 ms. Callers
        // add to the list before calling, so it is never empty here.
        int fasePace = listSpeedKM.get(0);
        if (listSpeedKM.size() > 1) {
            for (int i = 1; i < listSpeedKM.size(); i++) {
                if ((listSpeedKM.get(i) - listSpeedKM.get(i - 1)) < fasePace) {
                    fasePace = listSpeedKM.get(i) - listSpeedKM.get(i - 1);
                }
            }
        }
        mFasePace.setText(DateTimeUtils.NewformatTime(fasePace * 1000));
    }

    private void openChangeActivity(int requestCode, int change_type,
                                    String value) {
        Intent intent = new Intent(getActivity(),
                SportDataChangeActivity.class);
        // Passes the slot's type, current text, sport type and unit system to the picker.
        intent.putExtra(SportDataChangeActivity.CHANGE_DATA_TYPE, change_type);
        intent.putExtra(SportDataChangeActivity.CHANGE_DATA_VALUE, value);
        intent.putExtra(SportDataChangeActivity.CHANGE_DATA_SPORTTYPE, SportFragment.mType);
        intent.putExtra(SportDataChangeActivity.CHANGE_DATA_ISENGLISH,
                setupUtil.isEnglishUnit());
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A non-zero result code is the chosen data type. It is stored for the slot named by the
        // request code, the unit label is updated, and all slots are refilled.
        if (resultCode != 0) {
            String string = data
                    .getStringExtra(SportDataChangeActivity.CHANGE_DATA_UNIT);
            switch (requestCode) {
                case 1:
                    myUnitChange.one = resultCode;
                    mOneUnit.setText(string);
                    break;
                case 2:
                    myUnitChange.two = resultCode;
                    mTwoUnit.setText(string);
                    break;
                case 3:
                    myUnitChange.three = resultCode;
                    mThreeUnit.setText(string);
                    break;
                case 4:
                    myUnitChange.four = resultCode;
                    mFourUnit.setText(string);
                    break;
                case 5:
                    myUnitChange.five = resultCode;
                    mFiveUnit.setText(string);
                    break;

                default:
                    break;
            }
            refreshDataChangeUI();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void refreshDataChangeUI() {
        // Refills every slot from stored values. The speed field is in km/h, so English speed is
        // divided by 1.6093: 16.1 km/h gives 10.00.
        if (setupUtil.isEnglishUnit()) {
            checkText(SportDataChangeActivity.CHANGE_SPEED,
                    "" + Arith.div(speed, 1.6093, 2));
            choiseSetText(SportDataChangeActivity.CHANGE_PEISU,
                    getPeisuFromSpeed(speed / 1.6093f));
            if (distanceData < 10) {
                checkText(SportDataChangeActivity.CHANGE_AVPEISU, "--");
                checkText(SportDataChangeActivity.CHANGE_AVSPEED, "0.0");
            } else {
                checkText(
                        SportDataChangeActivity.CHANGE_AVPEISU,
                        DateTimeUtils.NewformatTime((int) Arith.div(
                                timeRunning * 1000,
                                Arith.div(distanceData / 1.6093,
                                        1000))));
                checkText(SportDataChangeActivity.CHANGE_AVSPEED, getAVSpeed(
                        (int) (distanceData / 1.6093), timeRunning));
            }
            checkText(SportDataChangeActivity.CHANGE_DISTANCE,
                    "" + Arith.div(distanceData / 1000.0, 1.6093, 2));
        } else {
            checkText(SportDataChangeActivity.CHANGE_SPEED,
                    "" + Arith.div(speed, 1.0, 2));
            choiseSetText(SportDataChangeActivity.CHANGE_PEISU,
                    getPeisuFromSpeed(speed));
            if (distanceData < 10) {
                checkText(SportDataChangeActivity.CHANGE_AVPEISU, "--");
                checkText(SportDataChangeActivity.CHANGE_AVSPEED, "0.0");
            } else {
                checkText(
                        SportDataChangeActivity.CHANGE_AVPEISU,
                        DateTimeUtils.NewformatTime((int) Arith
                                .div(timeRunning * 1000,
                                        Arith.div(distanceData, 1000))));
                checkText(SportDataChangeActivity.CHANGE_AVSPEED,
                        getAVSpeed((int) distanceData, timeRunning));
            }
            checkText(SportDataChangeActivity.CHANGE_DISTANCE,
                    "" + Arith.div(distanceData, 1000, 2));
        }
        checkText(SportDataChangeActivity.CHANGE_INCLINE,
                "" + (Arith.div(this.incline, 1, 2)));
        checkText(SportDataChangeActivity.CHANGE_STEPS, "" + step);
        // Average cadence uses whole minutes and shows 0 under one minute.
        if (timeRunning / 60 != 0) {
            choiseSetText(SportDataChangeActivity.CHANGE_AVSTEPF,
                    "" + step / (timeRunning / 60));
        }else{
            choiseSetText(SportDataChangeActivity.CHANGE_AVSTEPF,
                     "0");
        }
        checkText(SportDataChangeActivity.CHANGE_HEARTRATE,
                "" + mHeartRate);
        // 时间
        checkText(SportDataChangeActivity.CHANGE_TIME,
                HHMMSS.secToTime(timeRunning));
        // 卡路里
        checkText(SportDataChangeActivity.CHANGE_KCAL, ""
                + calorie);
        // 步频
        checkText(SportDataChangeActivity.CHANGE_STEPSF, ""
                + saveCadence);
    }

    private void initParameter() {
        // Default slot layout by type. 11 shows distance, time, average speed, average pace and
        // average cadence; 10 shows steps, time, distance, speed and calories. Other types show
        // speed, distance and average speed, slots two and five keep MyUnitChange's initial types,
        // and slot five's label is heart rate.
        if (SportFragment.mType == 11) {
            myUnitChange.setOne(SportDataChangeActivity.CHANGE_DISTANCE);
            myUnitChange.setTwo(SportDataChangeActivity.CHANGE_TIME);
            myUnitChange.setThree(SportDataChangeActivity.CHANGE_AVSPEED);
            myUnitChange.setFour(SportDataChangeActivity.CHANGE_AVPEISU);
            myUnitChange.setFive(SportDataChangeActivity.CHANGE_AVSTEPF);

            one.setText("0.00");
            two.setText("00:00:00");
            three.setText("0");
            four.setText("--");
            five.setText("0");

            if (setupUtil.isEnglishUnit()) {
                mOneUnit.setText(mActivity.getResources().getString(
                        R.string.indoor_map_distance_english));
                mThreeUnit.setText(mActivity.getResources().getString(
                        R.string.change_avspeed)
                        + "("
                        + mActivity.getResources().getString(
                        R.string.record_speed_unit_mile) + ")");
            } else {
                mOneUnit.setText(mActivity.getResources().getString(
                        R.string.indoor_map_distance));
                mThreeUnit.setText(mActivity.getResources().getString(
                        R.string.change_avspeed)
                        + "("
                        + mActivity.getResources().getString(
                        R.string.record_speed_unit_km) + ")");
            }
            mFourUnit.setText(mActivity.getResources().getString(
                    R.string.change_avpeisu));
            mTwoUnit.setText(mActivity.getResources().getString(
                    R.string.indoor_map_time));
            mFiveUnit.setText(mActivity.getResources().getString(
                    R.string.change_avstepf)
                    + "( "
                    + mActivity.getResources().getString(
                    R.string.record_steps_rate_unit) + ")");

        } else if (SportFragment.mType == 10) {
            myUnitChange.setOne(SportDataChangeActivity.CHANGE_STEPS);
            myUnitChange.setTwo(SportDataChangeActivity.CHANGE_TIME);
            myUnitChange.setThree(SportDataChangeActivity.CHANGE_DISTANCE);
            myUnitChange.setFour(SportDataChangeActivity.CHANGE_SPEED);
            myUnitChange.setFive(SportDataChangeActivity.CHANGE_KCAL);

            one.setText("0");
            two.setText("00:00:00");
            three.setText("0.00");
            four.setText("0.0");
            five.setText("0");

            if (setupUtil.isEnglishUnit()) {
                mThreeUnit.setText(mActivity.getResources().getString(
                        R.string.indoor_map_distance_english));
                mFourUnit.setText(mActivity.getResources().getString(
                        R.string.speed)
                        + "("
                        + mActivity.getResources().getString(
                        R.string.record_speed_unit_mile) + ")");
            } else {

                mThreeUnit.setText(mActivity.getResources().getString(
                        R.string.indoor_map_distance));
                mFourUnit.setText(mActivity.getResources().getString(
                        R.string.speed)
                        + "("
                        + mActivity.getResources().getString(
                        R.string.record_speed_unit_km) + ")");
            }
            mOneUnit.setText(mActivity.getResources().getString(
                    R.string.indoor_map_step));
            mTwoUnit.setText(mActivity.getResources().getString(
                    R.string.indoor_map_time));
            mFiveUnit.setText(mActivity.getResources().getString(
                    R.string.calorie)
                    + mActivity.getResources().getString(R.string.me_kcal));
        } else {
            myUnitChange.setOne(SportDataChangeActivity.CHANGE_SPEED);
            myUnitChange.setThree(SportDataChangeActivity.CHANGE_DISTANCE);
            myUnitChange.setFour(SportDataChangeActivity.CHANGE_AVSPEED);
            one.setText("0.0");
            three.setText("0.00");
            four.setText("0.0");
            if (setupUtil.isEnglishUnit()) {
                mThreeUnit.setText(mActivity.getResources().getString(
                        R.string.indoor_map_distance_english));

                mOneUnit.setText(mActivity.getResources().getString(
                        R.string.speed)
                        + "("
                        + mActivity.getResources().getString(
                        R.string.record_speed_unit_mile) + ")");
                mFourUnit.setText(mActivity.getResources().getString(
                        R.string.change_avspeed)
                        + "("
                        + mActivity.getResources().getString(
                        R.string.record_speed_unit_mile) + ")");
            } else {

                mThreeUnit.setText(mActivity.getResources().getString(
                        R.string.indoor_map_distance));
                mOneUnit.setText(mActivity.getResources().getString(
                        R.string.speed)
                        + "("
                        + mActivity.getResources().getString(
                        R.string.record_speed_unit_km) + ")");
                mFourUnit.setText(mActivity.getResources().getString(
                        R.string.change_avspeed)
                        + "("
                        + mActivity.getResources().getString(
                        R.string.record_speed_unit_km) + ")");
            }

            mFiveUnit.setText(mActivity.getResources().getString(
                    R.string.indoor_sport_change_xinlv)
                    + "(bpm)");
        }
    }

    public String getPeisuFromSpeed(float f) {
        // Pace in ms per km from km/h: 12 km/h gives 3600 / 12 × 1000 = 300000. A speed of zero or
        // less gives "--".
        if (f > 0) {
            return DateTimeUtils.NewformatTime((long) (3600f / f * 1000f));
        } else {
            return "--";
        }
    }

    public String getAVSpeed(int distance, int time) {
        // distance / time × 3.6, rounded to one decimal: 5000 m in 1800 s gives 10.0; zero time
        // gives "0.0".
        if (time != 0) {
            return "" + Arith.div(
                    Arith.div(distance, time) * 3.6, 1, 1);

        } else {
            return "0.0";
        }

    }

    // Upload thread started by the stop button. isLoadUp lets it upload only once, and state 1
    // marks the run as finishing.
    class UploadRecordTask extends Thread {

        @Override
        public void run() {
            if (false == isLoadUp) {
                Utility.ISFINISH = 1;
                isLoadUp = true;
                if (distanceData >= Utility.min_diatance) {
                    upload();
                } else {
                    getActivity().finish();
                }

            }
        }
    }

    // Message 2 from the short-run dialog discards the run: the service is stopped, the backup
    // broadcast cancelled, the finish prompt spoken, the state set to 1, saved progress cleared
    // and the activity closed.
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 2:
                    getActivity().sendBroadcast(
                            new Intent(
                                    OutdoorLocationService.LOCATION_RUNNING_STOP_SERVICE));
                    changeServiceHandler
                            .removeCallbacks(runnableScreenBackup);
                    showNotification = false;
                    BaseApplication.speak(
                            SportFragment.mType == 12
                                    ? mActivity
                                    .getResources()
                                    .getString(
                                            R.string.outdoor_cycling_finish)
                                    : SportFragment.mType == 10
                                    ? mActivity
                                    .getResources()
                                    .getString(
                                            R.string.outdoor_walking_finish)
                                    : SportFragment.mType == 17
                                    ? mActivity
                                    .getResources()
                                    .getString(
                                            R.string.outdoor_mount_finish)
                                    : mActivity
                                    .getResources()
                                    .getString(
                                            R.string.indoor_running_finish), getActivity());

                    Utility.ISFINISH = 1;
                    isLoadUp = true;
                    mySharePreferences.removeData();
                    getActivity().finish();
                default:
                    break;
            }
        }
    };
}
