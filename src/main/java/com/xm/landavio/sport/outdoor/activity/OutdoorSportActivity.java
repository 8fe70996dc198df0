/*
 * Runs a live outdoor workout screen on an AMap map: a start countdown, GPS fixes that extend the
 * drawn path, and timer, distance, step and heart-rate callbacks that refresh the on-screen and
 * lock-screen figures. Each distance callback recomputes speed, calories and the split lists
 * through the SportSummary calculator, then fills resultBean and hands it to SportRecordHelper for
 * upload. If a previous result is stored in preferences, initView posts it to messageHandler. The
 * handler restores distance, run time, path, markers and lists, so the timer and distance continue
 * from the saved totals. initView and the callbacks rely on the binding and calculator that
 * initData creates.
 */
package com.xm.landavio.sport.outdoor.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import support.widget.dialog.tip.DeviceScanUtils;
import ui.widget.dialog.ToastHelper;
import app.sport.bean.CountListBean;
import app.sport.bean.HeartListBean;
import app.sport.bean.KmSpeedListBean;
import app.sport.bean.PaceListBean;
import app.sport.summary.SportSummary;
import app.util2.MathUtils;
import app.util2.LogUtil;
import app.util2.WakeLockUtils;
import app.prefs.PrefsHelper;
import app.prefs.SportRecordHelper;
import app.util.JsonUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.landavio.R;
import com.umeng.analytics.MobclickAgent;
import com.xm.landavio.base.acitivity.BaseOutdoorSportActivity;
import com.xm.landavio.databinding.ActivityOutdoorSportBinding;
import com.xm.landavio.record.bean.ResultDataBean;
import com.xm.landavio.sport.outdoor.helper.service.MapEntity;
import com.xm.landavio.sport.outdoor.model.OutdoorSportModel;
import com.xm.landavio.utils.UtilsContext;
import com.xm.landavio.widget.LockScreenView;

import java.util.ArrayList;
import java.util.List;

public class OutdoorSportActivity extends BaseOutdoorSportActivity implements LockScreenView.OnTriggerListener {
    public ActivityOutdoorSportBinding binding;
    public OutdoorSportModel viewModel;

    public int heartRate;//心率值
    /**
     * Total kilometres, rounded to two decimals and including the restored baseDistance; set in
     * getDistance.
     */
    public float distanceKm = 0;
    //步数
    public int stepCount = 0;
    public int averageStep = 0;
    public float avgSpeed = 0;
    public float calories;

    public List<CountListBean> countValueList = new ArrayList<>();
    public List<PaceListBean> paceValueList = new ArrayList<>();
    public List<KmSpeedListBean> speedValueList = new ArrayList<>();
    public List<HeartListBean> heartValueList = new ArrayList<>();

    public List<LatLng> points = new ArrayList<>();
    public List<LatLonPoint> markers = new ArrayList<>();


    public SportSummary calculator;
    public float runCalories;
    public String polyLineStr;
    public ResultDataBean resultBean;
    public boolean screenOff;//屏幕状态
    public boolean showPanel = true;
    public int nextAnnounceTime = 30;//锁屏时每30秒触发一次


    /**
     * Metres restored from a cached result; added to each live distance reading.
     */
    public int baseDistance = 0;
    public float totalDistance = 0;
    public int stepOffset = 0;//从0开始的步数

    /**
     * Last accepted fix; the next traced point's segment length is measured from it.
     */
    public LatLng previousLatLng;
    /**
     * Seconds restored from a cached result; added to each timer reading in getTime.
     */
    public int runSeconds = 0;
    public int heartRateValue;

    /**
     * Four-second countdown ticking each second. The integer division gives 0 on a tick with under
     * one second left, so that tick shows Go; other ticks show the whole seconds remaining. The
     * text is hidden when the countdown ends.
     */
    public CountDownTimer countdownTimer = new CountDownTimer(4 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            long num = millisUntilFinished / 1000;
            if ((int) num > 0) {
                binding.countDownText.setText(num + "");
            } else {
                binding.countDownText.setText("Go");
            }

        }

        @Override
        public void onFinish() {
            binding.countDownText.setVisibility(View.GONE);
        }
    };

    public List<LatLng> pathPoints = new ArrayList<>();

    @Override
    public void initData() {
        countdownTimer.start();
        binding = DataBindingUtil.setContentView(OutdoorSportActivity.this, R.layout.activity_outdoor_sport);
        viewModel = (new ViewModelProvider(this)).get(OutdoorSportModel.class);
        viewModel.setActivity(this);
        binding.setVariable(22, viewModel);
        binding.setLifecycleOwner(this);

        // Created here because both the restore handler and getDistance call into it.
        calculator = new SportSummary();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        UtilsContext.init(this);
    }

    @Override
    public MapView createMapView() {
        return binding.mapSport;
    }

    @Override
    public void onMapReady() {
        startSportTracking();//绘制运动轨迹

    }

    /*
     设置地图定位按钮与控件
    */
    @Override
    public void onLocationStyleApplied() {

        // Shows the my-location button and location layer while hiding the zoom and compass
        // controls.
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setCompassEnabled(false);
        aMap.setMyLocationEnabled(true);

    }

    @Override
    public void onDataValueChanged(int dataValue) {
        // Only stored; it is drawn and added to the heart list on the next getDistance call.
        heartRate = dataValue;
        LogUtil.logError(dataValue + "              ");

    }

    /*
     * GPS信号强度以三个点为标识
     */
    private void setSignalPoor() {
        // One of three signal styles chosen in getLocation; the poor style lights only the first
        // dot.
        binding.point1.setBackground(getDrawable(R.drawable.gps_signal_point_poorly));
        binding.point2.setBackground(getDrawable(R.drawable.gps_signal_point_none));
        binding.point3.setBackground(getDrawable(R.drawable.gps_signal_point_none));

    }

    private void setSignalNormal() {
        binding.point1.setBackground(getDrawable(R.drawable.gps_signal_point_normal));
        binding.point2.setBackground(getDrawable(R.drawable.gps_signal_point_normal));
        binding.point3.setBackground(getDrawable(R.drawable.gps_signal_point_none));

    }

    private void setSignalGreat() {
        binding.point1.setBackground(getDrawable(R.drawable.gps_signal_point_great));
        binding.point2.setBackground(getDrawable(R.drawable.gps_signal_point_great));
        binding.point3.setBackground(getDrawable(R.drawable.gps_signal_point_great));
    }

    private void showLoadingPanel(final View view) {
        // Swaps the stop button for the continue/finish controls; hideLoadingPanel reverses this.
        binding.controlLayout.setVisibility(View.VISIBLE);
        binding.stopSportButton.setVisibility(View.GONE);
    }

    private void hideLoadingPanel(final View view) {
        binding.controlLayout.setVisibility(View.GONE);
        binding.stopSportButton.setVisibility(View.VISIBLE);
    }

    private void onResetClick(final View view) {
        // Ends the workout through the view model with the current kilometre total, then releases
        // the Bluetooth manager if one exists.
        viewModel.finishSport(distanceKm);
        if (bleManager != null) {
            bleManager.release();
        }
    }

    private void togglePanel(final View view) {

        // showPanel records the current state, so each tap alternates between collapsing and
        // expanding both layouts and swaps the arrow icon.
        if (showPanel) {
            binding.bottomLayout.collapse();//收起
            binding.topLayout.collapse();//收起
            binding.downUpIcon.setImageDrawable(getDrawable(R.mipmap.up));
            showPanel = false;
        } else {
            binding.topLayout.expand();//展开
            binding.bottomLayout.expand();
            binding.downUpIcon.setImageDrawable(getDrawable(R.mipmap.down));
            showPanel = true;
        }
    }

    private void onShareClick(final View view) {

        // Opens the map type dialog for the current map.
        viewModel.showMapTypeDialog(aMap);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_outdoor_sport;
    }


    /**
     * 加载缓存的运动数据
     */
    public void loadCachedResult() {
        String sportResultData = PrefsHelper.getString2("sportResult");

        // Any stored value other than "1" is treated as a cached result and parsed later through
        // messageHandler; the loading indicator stays up until the handler hides it.
        if (!sportResultData.equals("1")) {
            ToastHelper.showLoading(this, "缓存数据加载中");
            sendResultMessage(sportResultData);
        }
    }

    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message code 0 is handled, which is the code sendResultMessage uses.
            switch (msg.what) {
                case 0:
                    Bundle bundle = msg.getData();
                    String MESS = bundle.getString("MESS");
                    ResultDataBean resultData = JsonUtil.fromJson(MESS, ResultDataBean.class);
                    // A failed parse skips the restore but still reaches hideLoading below.
                    if (resultData != null) {

                        // Restored totals become offsets: baseDistance is added in getDistance and
                        // runSeconds in getTime.
                        totalDistance = resultData.getDistance();
                        baseDistance = resultData.getRunDistance();
                        runCalories = resultData.getCalories();

                        // The saved run time already covers the time since the saved start,
                        // so it is used as recorded.
                        runSeconds = resultData.getRunTime();
                        //起点到结束点的数据
                        if (resultData.getPoints() != null && resultData.getPoints().size() > 0) {
                            // The last saved point becomes previousLatLng, so the next traced
                            // segment continues from where the saved path ended.
                            pathPoints = resultData.getPoints();
                            points.addAll(pathPoints);
                            previousLatLng = pathPoints.get(pathPoints.size() - 1);
                        }
                        if (resultData.getMarkerList() != null && resultData.getMarkerList().size() > 0) {
                            markers.addAll(resultData.getMarkerList());
                        }


                        if (resultData.getCountValueList() != null && resultData.getCountValueList().size() > 0) {
                            countValueList.addAll(resultData.getCountValueList());
                        }
                        if (resultData.getPaceValueList() != null && resultData.getPaceValueList().size() > 0) {
                            paceValueList.addAll(resultData.getPaceValueList());
                        }
                        if (resultData.getSpeedValueList() != null && resultData.getSpeedValueList().size() > 0) {
                            speedValueList.addAll(resultData.getSpeedValueList());
                        }
                        if (resultData.getHeartValueList() != null && resultData.getHeartValueList().size() > 0) {
                            heartValueList.addAll(resultData.getHeartValueList());
                        }
                        // Reseeds the calculator with the restored time, distance and lists so
                        // that later splits build on them.
                        calculator.restore(runSeconds, totalDistance, heartValueList, countValueList, paceValueList, speedValueList);

                    }

                    DeviceScanUtils.hideLoading();
                    break;
            }
        }
    };

    /*
   将缓存数据交给Handler处理
     */
    public void sendResultMessage(String data) {
        Message message = messageHandler.obtainMessage();
        message.what = 0;
        Bundle bundle = new Bundle();
        // Packs the JSON under the MESS key that messageHandler reads back.
        bundle.putString("MESS", data);
        message.setData(bundle);
        messageHandler.sendMessage(message);
    }

    @Override
    public void initView() {
        MobclickAgent.onEvent(this, "outdoorModel");
        resultBean = new ResultDataBean();
        // The start time is stamped before any cached result is loaded.
        resultBean.setStartSystemTime(System.currentTimeMillis());
        loadCachedResult();
        binding.distanceUnitText.setText(PrefsHelper.getDistanceUnit());
        binding.distanceUnitLockText.setText(PrefsHelper.getDistanceUnit());
        UtilsContext.init(this);
        mapEntity = new MapEntity(this, OutdoorSportActivity.class, R.mipmap.logo);
        binding.stopSportButton.setOnClickListener(this::showLoadingPanel);
        binding.continueLayout.setOnClickListener(this::hideLoadingPanel);
        binding.overLayout.setOnClickListener(this::onResetClick);
        binding.showMapLayout.setOnClickListener(this::togglePanel);
        binding.lockScreenPad.setHints(R.mipmap.translate, R.mipmap.translate, null, null);
        binding.lockScreenPad.setOnTriggerListener(this);
        binding.mapTypeLayout.setOnClickListener(this::onShareClick);
    }


    /*
    步数发生改变
     */
    @Override
    public void onCount(int data) {

        // Adds stepOffset to the raw count; with stepOffset at 0 the value passes through
        // unchanged.
        stepCount = data + stepOffset;
    }


    /*
    定位回调，更新GPS信号与轨迹
     */
    @Override
    public void getLocation(AMapLocation aMapLocation) {
        // GPS accuracy statuses -1, 0 and 1 select the poor, normal and great dot styles on the UI
        // thread; any other value leaves the dots as they are.
        if (aMapLocation.getGpsAccuracyStatus() == -1) {
            runOnUiThread(() -> setSignalPoor());
        }
        if (aMapLocation.getGpsAccuracyStatus() == 0) {
            runOnUiThread(() -> setSignalNormal());
        }
        if (aMapLocation.getGpsAccuracyStatus() == 1) {
            runOnUiThread(() -> setSignalGreat());
        }
        // Error code 0 marks a usable fix; any other code only shows a toast with the code and
        // message.
        if (aMapLocation.getErrorCode() == 0) {
            lastLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            // A fix worse than 100 m still updates lastLatLng, but it is not added to the path and
            // does not move previousLatLng.
            if (aMapLocation.getAccuracy() > 100.0f) {
                return;
            }
            // While tracing, the fix extends the path and the straight-line metres from
            // previousLatLng are added to the map entity's running sum.
            if (mapEntity.isTracing()) {
                points.add(lastLatLng);
                float distance = AMapUtils.calculateLineDistance(previousLatLng, lastLatLng);
                mapEntity.setSumDistance_m(mapEntity.getSumDistance_m() + distance);
            }
            // Updated even when not tracing, so the first segment after tracing starts is measured
            // from the latest good fix.
            previousLatLng = lastLatLng;

        } else {
            Toast.makeText(this, aMapLocation.getErrorCode() + aMapLocation.getErrorInfo(), Toast.LENGTH_SHORT).show();
        }
        // Each time metres reaches heartRateValue, the threshold moves 1000 further and a marker
        // for the current position is added after any restored ones. This also runs after a
        // failed fix, using the last good lastLatLng.
        if (metres >= heartRateValue) {
            heartRateValue += 1000;
            calculator.addLocation(lastLatLng.latitude, lastLatLng.longitude);
            markers.add(new LatLonPoint(lastLatLng.latitude, lastLatLng.longitude));
        }
    }

    /*
    实时距离
     */
    @Override
    public void getDistance(float data) {
        // Float division because data is a float: baseDistance 1500 and data 730.4 give 2230.4 /
        // 1000 = 2.2304, rounded to 2.23 km.
        distanceKm = MathUtils.round((baseDistance + data) / 1000, 2);
        // Nothing beyond distanceKm changes until the timer has produced a positive stepBase,
        // which also keeps the speed division below from dividing by zero.
        if (stepBase > 0) {

            // Kilometres per hour: 2.23 km after a stepBase of 900 s is 2.23 / 0.25 = 8.92.
            avgSpeed = MathUtils.round(distanceKm / (stepBase / 3600f), 2);
            calories = MathUtils.round(distanceKm * 60 * mult, 2);//卡路里(大卡）
            // Each list field is replaced by what the calculator returns for the current steps,
            // distance and time.
            countValueList = calculator.addStepSegment(stepCount, stepBase);
            speedValueList = calculator.addPaceSplit(distanceKm, stepBase);
            paceValueList = calculator.addKmSplit(distanceKm, stepBase);

            // A reading of 0 or less hides the heart-rate panel and adds no heart entry.
            if (heartRate > 0) {
                binding.heartRateLayout.setVisibility(View.VISIBLE);
                binding.heartRateText.setText(heartRate + "");
                heartValueList = calculator.addElapsed(heartRate, stepBase);
            } else {
                binding.heartRateLayout.setVisibility(View.GONE);

            }
            averageStep = calculator.averageStep(countValueList);
            binding.dataSpeedText.setText(avgSpeed + "");
            binding.outdoorTotalDistanceText.setText(distanceKm + "");
            binding.dataCaloriesText.setText(calories + "");

            binding.speedLockText.setText(avgSpeed + "");
            binding.distanceLockText.setText(distanceKm + "");
            binding.caloriesLockText.setText(calories + "");
            resultBean.setAvgPace(calculator.formatPace(distanceKm, stepBase));
            resultBean.setDistance(distanceKm);
            // Stored as whole metres: 2230.4 becomes 2230, which is the value a later restore puts
            // into baseDistance.
            resultBean.setRunDistance((int) (baseDistance + data));
            resultBean.setResultDistance(distanceKm + "");
            resultBean.setAverageStep(String.valueOf(averageStep));
            resultBean.setResultSteps(String.valueOf(stepCount));
            resultBean.setResultHeartRate(String.valueOf(heartRate));
            resultBean.setCalories(calories);
            resultBean.setResultCalories(String.valueOf(calories));
            resultBean.setMarkerList(markers);
            resultBean.setPoints(points);
            // The whole point list is re-encoded on every call, so the work grows with the length
            // of the path.
            polyLineStr = calculator.encodeRoute(points);
            resultBean.setPolyLineStr(polyLineStr);
            resultBean.setAvgSpeed(avgSpeed + "");

            resultBean.setCountValueList(countValueList);
            resultBean.setSpeedValueList(speedValueList);
            resultBean.setPaceValueList(paceValueList);
            resultBean.setRunTime(stepBase);
            resultBean.setResultTime(MathUtils.formatClock(stepBase));

            resultBean.setSportType(21);
            resultBean.setHeartValueList(heartValueList);

            // The full result is uploaded on every distance callback that passes the stepBase
            // check.
            SportRecordHelper.getInstance().uploadResultData(resultBean);
        }
    }

    @Override
    public void draw() {
        // Passes the accumulated path, including any restored points, to the smoothing routine.
        makeLineSmooth(points);

    }

    /*
   运动计时回调
    */
    @Override
    public void getTime(int data) {
        // Elapsed time continues from the restored run: 600 saved seconds plus a timer value of 45
        // give 645, shown as a clock on both the normal and lock screens.
        stepBase = data + runSeconds;
        binding.dataTimeText.setText(MathUtils.formatClock(stepBase));
        binding.timeLockText.setText(MathUtils.formatClock(stepBase));
        // The notification is rebuilt on each tick with the current clock and distance.
        MapEntity.notification =
                mapEntity.buildNotification(MathUtils.formatClock(stepBase), distanceKm + "");
        if (screenOff) {
            // Uses the raw timer value, not stepBase: with nextAnnounceTime at 30, a data value of
            // 31 acquires the wake lock and moves the threshold to 60.
            if (data > nextAnnounceTime) {
                WakeLockUtils.acquireWakeLock(this);
                nextAnnounceTime += 30;
            }
        }
    }

    /*
    手机是否锁屏的状态
     */
    @Override
    public void isScreenOff(boolean isScreenOff) {
        screenOff = isScreenOff;
        // The lock overlay is visible exactly while the screen is reported off.
        if (screenOff) {
            binding.sportLockLayout.setVisibility(View.VISIBLE);
        } else {
            binding.sportLockLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onLeftTrigger() {
        // Both trigger directions do the same thing: hide the lock overlay and reset the pad for
        // its next use.
        binding.sportLockLayout.setVisibility(View.GONE);
        binding.lockScreenPad.reset();
    }

    @Override
    public void onRightTrigger() {
        binding.sportLockLayout.setVisibility(View.GONE);
        binding.lockScreenPad.reset();
    }
}
