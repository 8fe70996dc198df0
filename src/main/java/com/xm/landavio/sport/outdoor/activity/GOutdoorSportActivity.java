/*
 * An Android activity that runs one outdoor workout. It turns location fixes into a track, a
 * distance and distance markers. It keeps the latest step count and heart rate. On every timer
 * tick it computes pace, speed and calories, refills a single result bean and hands it to
 * SportRecordHelper for upload. A result cached in preferences is parsed through a main-thread
 * Handler message, which resumes the elapsed time, the route, the markers and the summary lists.
 * Panel toggles, a lock-screen overlay and GPS signal dots make up the rest of the screen.
 */
package com.xm.landavio.sport.outdoor.activity;

import android.location.Location;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.core.BleClient;
import app.prefs.PrefsHelper;
import app.prefs.SportRecordHelper;
import app.sport.bean.CountListBean;
import app.sport.bean.HeartListBean;
import app.sport.bean.KmSpeedListBean;
import app.sport.bean.PaceListBean;
import app.sport.summary.SportSummary;
import app.util.JsonUtil;
import app.util2.MathUtils;
import app.util2.WakeLockUtils;
import common.support.base.util.MathUtil;
import support.widget.dialog.tip.DeviceScanUtils;
import ui.widget.dialog.ToastHelper;

import com.google.android.gms.maps.MapView;
import com.amap.api.services.core.LatLonPoint;
import com.google.android.gms.maps.model.LatLng;
import com.xm.fit.fsble.ble.model.BleDevice;
import com.xm.landavio.base.acitivity.GBaseOutdoorSportActivity;
import com.xm.landavio.databinding.ActivityGOutdoorSportBinding;
import com.xm.landavio.record.bean.ResultDataBean;
import com.xm.landavio.sport.outdoor.model.GOutdoorSportModel;
import com.xm.landavio.utils.UtilsContext;
import com.xm.landavio.widget.LockScreenView;

import java.util.ArrayList;
import java.util.List;

public class GOutdoorSportActivity extends GBaseOutdoorSportActivity implements LockScreenView.OnTriggerListener {
    /**
     * One bean is created in initData and kept for the whole workout; each tick overwrites its
     * fields rather than building a new one, and a cache restore only copies the start time into
     * it.
     */
    public ResultDataBean resultData;
    public Location lastLocation;
    public String polyLine;
    /**
     * The next whole distance unit at which a marker is dropped; it starts at 0, so the first fix
     * always gets a marker.
     */
    public int nextMarkerDistance;
    public float sportHours;
    public float calories;
    public int heartRate;


    public SportSummary dataCalculator;
    /**
     * The sport-time threshold for the next wake-lock grab while the screen is off; it moves
     * forward 30 s at a time.
     */
    public int lastAlertSeconds = 0;

    public BleClient<BleDevice> bleDevices = BleClient.getInstance();
    @Override
    public void initView() {
        // Only queues a Handler message, so the restore runs later on the main thread and relies
        // on resultData and dataCalculator that initData creates.
        loadCachedResult();
    }

    @Override
    public void onHeartRateChanged(int bpm) {
        Log.e("heatrate",""+heartRate);
        // Only the latest reading is stored; onTimeTick samples it, and a value of 0 hides the
        // heart-rate row.
        heartRate = bpm;
    }

    @Override
    public void onTimeTick(int totalSeconds) {
        // 通知栏刷新
        sportTime = totalSeconds+ elapsedSeconds;
        int seconds = sportTime;
        notification = buildNotification(MathUtils.formatClock(seconds),
                ""+ MathUtils.round(distance,2));
        // Below 0.01 distance units nothing is computed, which avoids dividing by a near-zero
        // distance in the pace formula.
        if(seconds>0&&distance>0.01){
            // Gives minutes per distance unit, e.g. 600 s over 2.0 gives 10 / 2.0 = 5.0.
            avgPace = MathUtils.round((float) ((seconds/60.0)/distance),2);
            // Scales distance by 60 and speedFactor, e.g. a distance of 2.0 gives 120 ×
            // speedFactor.
            calories = MathUtils.round(distance*60*speedFactor,2);
            // Per hour, e.g. 2.0 in 600 s gives 12.0.
            avgSpeed = MathUtils.round(distance/(seconds/3600f),2);
            // Each call hands the current totals to dataCalculator, which returns the updated
            // segment list; the fields are replaced with those lists.
            countValueList = dataCalculator.addStepSegment(stepCount, seconds);
            speedValueList = dataCalculator.addPaceSplit(distance, seconds);
            paceValueList = dataCalculator.addKmSplit(distance, seconds);
            totalSteps = dataCalculator.averageStep(countValueList);
            if (seconds>0) {
                if (heartRate > 0) {
                    Log.e("heatrate", "" + heartRate);
                    binding.llHeartRate.setVisibility(View.VISIBLE);
                    binding.tvHeartRate.setText("" + heartRate);
                    // A heart sample is added only on ticks with a reading above 0, so gaps in
                    // sensor data leave no zero entries.
                    heartValueList = dataCalculator.addElapsed(heartRate, seconds);
                    stepsText = SportRecordHelper.getInstance().computeAverageHeart(heartValueList);
                } else {
                    binding.llHeartRate.setVisibility(View.GONE);
                }
                // Every field is written again on each tick, so the uploaded bean always holds the
                // full snapshot up to this second.
                resultData.setAvgPace(String.valueOf(avgPace));
                resultData.setDistance(distance);
                resultData.setAvgSpeed(""+avgSpeed);
                resultData.setRunDistance((int) (distance*1000));
                resultData.setResultDistance(""+distance);
                resultData.setAverageStep(String.valueOf(totalSteps));
                resultData.setResultSteps(String.valueOf(stepCount));
                resultData.setResultHeartRate(String.valueOf(heartRate));
                resultData.setCalories(calories);
                resultData.setResultCalories(String.valueOf(calories));
                resultData.setPolyLineStr(polyLine);
                // The bean keeps the track in the AMap types the result screens read.
                List<LatLonPoint> polyPoints = new ArrayList<>();
                List<com.amap.api.maps.model.LatLng> mapPoints = new ArrayList<>();
                for (LatLng point : pointList) {
                    polyPoints.add(new LatLonPoint(point.latitude, point.longitude));
                    mapPoints.add(new com.amap.api.maps.model.LatLng(point.latitude, point.longitude));
                }
                resultData.setPolyLine(polyPoints);
                resultData.setPoints(mapPoints);
                resultData.setMarkerList(markerList);
                resultData.setAvgSpeed(""+avgSpeed);
                resultData.setCountValueList(countValueList);
                resultData.setSpeedValueList(speedValueList);
                resultData.setPaceValueList(paceValueList);
                resultData.setRunTime(seconds);
                resultData.setResultTime(MathUtils.formatClock(seconds));
                resultData.setSportType(21);
                if (heartValueList != null && heartValueList.size() > 0) {
                    resultData.setHeartValueList(heartValueList);
                }
                // An upload is attempted on every tick that passes the distance guard, not only at
                // the end of the workout.
                SportRecordHelper.getInstance().uploadResultData(resultData);
            }
        }else{
            // With no time or too little distance, the three main figures are reset to 0 on
            // screen.
            binding.tvSpeed.setText("0");
            binding.tvDistance.setText("0");
            binding.tvCalories.setText("0");
        }
        // The full figures are redrawn on the UI thread after the else branch, so they override
        // its zero text.
        runOnUiThread(() -> updateStats());

        // While the screen is off this grabs a wake lock about every 30 s, e.g. at 1 s (threshold
        // becomes 30), then at 31 s. After a jump in time, as on restore, it fires on each tick
        // until the threshold catches up.
        if (screenOff && seconds > lastAlertSeconds) {
            WakeLockUtils.acquireWakeLock(this);
            lastAlertSeconds += 30;
        }
    }

    @Override
    public void onCount(int stepCount) {
        this.stepCount = stepCount;
    }

    @Override
    public void onRightTrigger() {
        binding.lockScreenView.reset();
    }

    @Override
    public void onLeftTrigger() {
        binding.lockScreenView.reset();
    }

    @Override
    public void isScreenOff(boolean isOff) {
        this.screenOff = isOff;
        if (isOff) binding.viewLockScreen.setVisibility(View.VISIBLE);
        else binding.viewLockScreen.setVisibility(View.GONE);
    }
    /**
     * Set by isScreenOff and read by onTimeTick to decide on wake locks.
     */
    public boolean screenOff;



    public ActivityGOutdoorSportBinding binding;
    public GOutdoorSportModel model;

    // ====== 运动数据 ======
    public int stepCount = 0;
    public float avgPace = 0;
    public int totalSteps = 0; // 平均步频
    public float avgSpeed = 0;

    public List<CountListBean> countValueList = new ArrayList<>();
    public List<PaceListBean> paceValueList = new ArrayList<>();
    public List<KmSpeedListBean> speedValueList = new ArrayList<>();
    public List<HeartListBean> heartValueList = new ArrayList<>();
    public List<LatLng> pointList = new ArrayList<>();
    public List<LatLonPoint> markerList = new ArrayList<>();

    public boolean panelExpanded = true; // 当前是否展开

    /**
     * A 4 s countdown with 1 s steps, shown over the map before the workout display.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(4000, 1000) {
        @Override
        public void onTick(long l) {
            // The remaining milliseconds are cut to whole seconds, e.g. 2990 ms shows 2; once the
            // cut gives 0, "Go" is shown instead.
            long num = l / 1000;
            if ((int) num > 0) {
                binding.tvCountdown.setText(num + "");
            } else {
                binding.tvCountdown.setText("Go");
            }

        }

        @Override
        public void onFinish() {
            binding.tvCountdown.setVisibility(View.GONE);
        }
    };
    public String stepsText = "";
    public float currentSpeed  = 0;
    public int elapsedSeconds = 0;
    public int sportTime = 0;
    /**
     * Holds points restored from the cache; after a restore pointList points to this same list, so
     * later fixes append to it too.
     */
    public List<LatLng> trackPoints = new ArrayList<>();

    @Override
    public void initData() {
        UtilsContext.init(this);
        init(this, GOutdoorSportActivity.class, com.landavio.R.mipmap.logo);
        // The start time is stored right after startSport, and a cache restore can later replace
        // it with an earlier one.
        startSport();
        resultData = new ResultDataBean();
        resultData.setStartSystemTime(System.currentTimeMillis());
        dataCalculator =new SportSummary();
        binding = DataBindingUtil.setContentView(this, com.landavio.R.layout.activity_g_outdoor_sport);
        model = new ViewModelProvider(this).get(GOutdoorSportModel.class);
        model.setActivity(this);
        binding.setVariable(23, model);
        binding.setLifecycleOwner(this);
        initListeners();
    }

    public void initListeners() {
        // The countdown starts as soon as the listeners are attached, inside initData.
        countDownTimer.start();
        binding.tvDistanceUnit.setText(PrefsHelper.getDistanceUnit());
        binding.tvMiniDistanceUnit.setText(PrefsHelper.getDistanceUnit());
        binding.llMiniPanel.setOnClickListener(v -> showPanel(v));
        binding.ivMinimize.setOnClickListener(v -> hidePanel(v));
        binding.btnFinish.setOnClickListener(v -> onFinishClick(v));
        binding.llToggle.setOnClickListener(v -> togglePanel(v));
        binding.lockScreenView.setHints(com.landavio.R.mipmap.translate, com.landavio.R.mipmap.translate, null, null);
        binding.lockScreenView.setOnTriggerListener(this);
    }
    public void loadCachedResult(){
        String result = PrefsHelper.getString("sportResult");
        // Both "1" and an empty string mean nothing is cached; any other value is treated as
        // result JSON.
        if (result.equals("1")||result.equals("")){
            //无缓存数据
        } else {
            // 有缓存数据待读取
            ToastHelper.showLoading(this,"缓存数据加载中");
            sendCachedResult(result);
        }
    }
    public Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 0 and the "MESS" key must match what sendCachedResult puts in the message.
            if (msg.what==0){
                Bundle data = msg.getData();
                String result = data.getString("MESS");
                Log.d("Handlerxxxxxxxxxx","xxxxxxxxxxx");
                ResultDataBean cacheResult = JsonUtil.fromJson(result,ResultDataBean.class);
                if (cacheResult!=null){
                    if (cacheResult.getStartSystemTime()>0) {
                        // Resumed time is the wall-clock gap since the cached start, e.g. started
                        // 720 s ago gives 720; the cached start is kept so later restores measure
                        // from the same point. onTimeTick adds this to every tick's total.
                        resultData.setStartSystemTime(cacheResult.getStartSystemTime());
                        elapsedSeconds = (int) ((System.currentTimeMillis() - cacheResult.getStartSystemTime()) / 1000);
                    }else{
                        // Without a stored start time, the cached run time is used instead as the
                        // seconds already done.
                        elapsedSeconds = cacheResult.getRunTime();
                    }
                    if (cacheResult.getPoints()!=null&&cacheResult.getPoints().size()>0){
                        for (com.amap.api.maps.model.LatLng point : cacheResult.getPoints()) {
                            trackPoints.add(new LatLng(point.latitude, point.longitude));
                        }
                        // Assigning the list, rather than copying it, makes pointList and
                        // trackPoints one list, and the whole restored route is drawn at once.
                        pointList = trackPoints;
                        addRoutePoints(pointList);
                    }
                    if (cacheResult.getMarkerList()!=null&&cacheResult.getMarkerList().size()>0){
                        // Restored markers are appended here, and later marker placements in
                        // onLocationUpdate append to the same list.
                        markerList.addAll(cacheResult.getMarkerList());
                    }
                    if (cacheResult.getCountValueList()!=null&&cacheResult.getCountValueList().size()>0){
                        countValueList.addAll(cacheResult.getCountValueList());
                    }
                    if (cacheResult.getPaceValueList()!=null&&cacheResult.getPaceValueList().size()>0){
                        paceValueList.addAll(cacheResult.getPaceValueList());
                    }
                    if (cacheResult.getSpeedValueList()!=null&&cacheResult.getSpeedValueList().size()>0){
                        speedValueList.addAll(cacheResult.getSpeedValueList());
                    }
                    if (cacheResult.getHeartValueList()!=null&&cacheResult.getHeartValueList().size()>0){
                        heartValueList.addAll(cacheResult.getHeartValueList());
                    }
                    // Feeds the restored lists and time back into dataCalculator, so the next
                    // tick's segment calls continue from the cached state instead of starting
                    // over.
                    dataCalculator.restore(elapsedSeconds,currentSpeed,heartValueList,countValueList,paceValueList,speedValueList);
                }
                DeviceScanUtils.hideLoading();
            }
        }
    };
    public void sendCachedResult(String result){
        // 将数据封装到msg
        Message message = handler.obtainMessage();
        message.what = 0;
        Bundle bundle = new Bundle();
        bundle.putString("MESS",result);
        message.setData(bundle);
        // 通过handler发送消息到主线程
        handler.sendMessage(message);
    }

    private void showPanel(View v) {
        binding.llFullPanel.setVisibility(View.VISIBLE);
        binding.llMiniPanel.setVisibility(View.GONE);
    }

    private void hidePanel(View v) {
        binding.llFullPanel.setVisibility(View.GONE);
        binding.llMiniPanel.setVisibility(View.VISIBLE);
    }

    private void onFinishClick(View v) {
        // The model receives the final distance to decide what happens to the record, and then the
        // BLE client is released.
        model.saveOrDiscard(distance);
        if (bleDevices != null) {
            bleDevices.release();
        }
    }

    private void togglePanel(View v) {
        // panelExpanded mirrors the panels' state; the arrow shows up when collapsed and down when
        // expanded.
        if (panelExpanded) {
            binding.topPanel.collapse();
            binding.bottomPanel.collapse();
            binding.ivToggle.setImageDrawable(getDrawable(com.landavio.R.mipmap.up));
            panelExpanded = false;

        } else {
            binding.bottomPanel.expand();
            binding.topPanel.expand();
            binding.ivToggle.setImageDrawable(getDrawable(com.landavio.R.mipmap.down));
            panelExpanded = true;
        }
    }

    private void updateStats() {
        // 展开面板
        binding.tvDistance.setText(PrefsHelper.formatDistance(String.valueOf(distance)));
        // Hours are rounded to two places before dividing, e.g. 600 s gives 0.17 h and 2.0 / 0.17
        // = 11.76; a time that rounds to 0 hours shows 0 instead of dividing.
        sportHours = MathUtils.round(sportTime / 3600f, 2);
        binding.tvSpeed.setText(sportHours > 0 ? ""+MathUtils.round(distance/sportHours,2) : "0");
        binding.tvCalories.setText(""+calories);
        binding.tvTime.setText(MathUtils.formatClock(sportTime));

        // 最小化面板
        binding.tvMiniDistance.setText(PrefsHelper.formatDistance(String.valueOf(distance)));
        binding.tvMiniDistanceUnit.setText(PrefsHelper.getDistanceUnit());
        sportHours = MathUtils.round(sportTime / 3600f, 2);
        binding.tvMiniSpeed.setText(sportHours > 0 ? ""+MathUtils.round(distance/sportHours,2) : "0");
        binding.tvMiniCalories.setText(""+calories);
        binding.tvMiniTime.setText(MathUtils.formatClock(sportTime));
    }


    @Override
    public int getLayoutResId() {
        return com.landavio.R.layout.activity_g_outdoor_sport;
    }


    /**
     * Sums the distances in metres between consecutive points; null, empty or single-point input gives 0.
     */
    public final float calculateDistance(List<LatLng> points) {
        float distance = 0f;
        if (points == null || points.size() == 0)
            return distance;
        // n points give n − 1 legs, so a single point adds nothing.
        for (int i = 0; i < points.size() - 1; i++) {
            distance += MathUtil.distance(points.get(i), points.get(i + 1));
        }
        return distance;
    }

    @Override
    public MapView createMapView() {
        return binding.mapView;
    }

    @Override
    public void onLocationUpdate(Location location) {
        lastLocation = location;
        // Every fix is stored and drawn, and its coordinates are also appended to the encoded
        // polyline kept by dataCalculator.
        pointList.add(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()));
        addRoutePoint(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()));
        polyLine = dataCalculator.appendPolyline(lastLocation.getLatitude(),lastLocation.getLongitude());
        // This compares the distance from before the new fix is counted. The target moves up by
        // only 1 per fix, e.g. at 0 the first fix marks and the target becomes 1.
        if (distance >= nextMarkerDistance){
            nextMarkerDistance ++;
             dataCalculator.addLocation(lastLocation.getLatitude(),lastLocation.getLongitude());
             markerList.add(new LatLonPoint(lastLocation.getLatitude(), lastLocation.getLongitude()));
        }
        // The distance is rebuilt from the whole track on each fix, then converted from metres to
        // units of 1000 and rounded, e.g. 1534 m gives 1.53.
        if(pointList!=null&&pointList.size()>1)
            distance = MathUtils.round(calculateDistance(pointList) / 1000,2);
    }

    @Override
    public void onGpsSignalChanged(int bars) {
        // 3 to 0 bars light three, two, one or no dots; any other value leaves the dots unchanged.
        switch (bars) {
            case 3:
                binding.gpsSignal1.setBackground(getDrawable(com.landavio.R.drawable.gps_signal_point_great));
                binding.gpsSignal2.setBackground(getDrawable(com.landavio.R.drawable.gps_signal_point_great));
                binding.gpsSignal3.setBackground(getDrawable(com.landavio.R.drawable.gps_signal_point_great));
                break;
            case 2:
                binding.gpsSignal1.setBackground(getDrawable(com.landavio.R.drawable.gps_signal_point_normal));
                binding.gpsSignal2.setBackground(getDrawable(com.landavio.R.drawable.gps_signal_point_normal));
                binding.gpsSignal3.setBackground(getDrawable(com.landavio.R.drawable.gps_signal_point_none));
                break;
            case 1:
                binding.gpsSignal1.setBackground(getDrawable(com.landavio.R.drawable.gps_signal_point_poorly));
                binding.gpsSignal2.setBackground(getDrawable(com.landavio.R.drawable.gps_signal_point_none));
                binding.gpsSignal3.setBackground(getDrawable(com.landavio.R.drawable.gps_signal_point_none));
                break;
            case 0:
                binding.gpsSignal1.setBackground(getDrawable(com.landavio.R.drawable.gps_signal_point_none));
                binding.gpsSignal2.setBackground(getDrawable(com.landavio.R.drawable.gps_signal_point_none));
                binding.gpsSignal3.setBackground(getDrawable(com.landavio.R.drawable.gps_signal_point_none));
                break;
            default:
                break;
        }
    }
}
