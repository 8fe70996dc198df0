/*
 * Runs a treadmill session toward a single goal chosen by targetType. Type 1 is distance, with the
 * value ×1000. Type 2 is time, with the value ×60 compared against getTime. Type 3 is calories,
 * with the value ×10. onCreate reads the goal from the intent, parks it in deviceModel, shows
 * either the landscape title view or the portrait progress bar, and sets its maximum. A forever
 * observer compares each sample with the goal, sends one status check when it is reached (guarded
 * by isInitialized), and moves the progress, then runs the shared display, distance and zero-speed
 * updates. In portrait, the two value layouts switch the control panel between speed and slope.
 */
package com.xm.landavio.sport.device.activity.tread;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.ble.device.DeviceManager;
import app.prefs.PrefsHelper;

import com.umeng.analytics.MobclickAgent;
import com.xm.landavio.common.device.RunningSportDataBean;

/**
 * 跑步机： 目标模式
 */

public class IndoorTreadTargetActivity extends IndoorTreadActivity{

    /**
     * Parsed with Float.parseFloat on every sample and in each apply method.
     */
    public String targetValue = "0";
    public String targetTitle = "";
    public String targetUnit = "";
    /**
     * Defaults to -10 when the extra is absent, which matches none of the three goal branches.
     */
    public int targetType;

    private Observer<RunningSportDataBean> treadMillObserver;

    /**
     * Shows speed controls, with the slope flag always set to the opposite of the speed flag;
     * ignored unless left control is enabled.
     */
    private void onStartClicked(View v) {
        if (isLeftControlEnabled) {
            isSpeedShown = true;
            isSlopeShown = !isSpeedShown;
            showControlPanel();
        }
    }
    /**
     * Shows slope controls the same way, but only when isRouteEnabled is set.
     */
    private void onStopClicked(View v) {
        if (isRouteEnabled) {
            isSpeedShown = false;
            isSlopeShown =!isSpeedShown;
            showControlPanel();
        }
    }

    @Override
    public void observeSportData() {
        // The click listeners are attached only in portrait, where these layouts are used.
        if (isPortrait){
            leftValueLayout.setOnClickListener(this::onStartClicked);
            rightValueLayout.setOnClickListener(this::onStopClicked);
        }
        if (treadMillObserver != null) {
            deviceRunningModel.getTreadMillData().removeObserver(treadMillObserver);
        }
        treadMillObserver = new Observer<RunningSportDataBean>() {
            @Override
            public void onChanged(@Nullable RunningSportDataBean data) {
                runningData = data;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(data != null){
                            // 目标模式用于展示时间、卡路里、运动距离
                            if (targetType == 1) {
                                // E.g. "5" → 5000. If the device reports metric but the preference
                                // is miles, it is divided by 0.621: 5000 / 0.621 ≈ 8051. The
                                // progress maximum is updated to match.
                                float targetDistance = Float.parseFloat(targetValue) * 1000;
                                // In every other unit combination, targetDistance stays the plain
                                // ×1000 value, and the maximum set by applyDistanceTarget stands.
                                if (!data.isMile() && PrefsHelper.isMile()) {
                                    //先转换为英制
                                    targetDistance /= 0.621f;
                                    if (!isPortrait) {
                                        targetTitleView.setMax((int) targetDistance);
                                    } else {
                                        speedProgressBar.setMax((int) targetDistance);
                                    }
                                }
                                // The isInitialized check makes sendStatusCheck fire once per
                                // session.
                                if (data.getConfigDistance() >= targetDistance) {
                                    if (!isInitialized) {
                                        isInitialized = true;
                                        DeviceManager.getInstance().sendStatusCheck();
                                    }
                                }
                                if (!isPortrait) {
                                    // Config distance is truncated to int for the bar, e.g. 4999.8
                                    // → 4999.
                                    targetTitleView.setProgress((int)data.getConfigDistance());
                                } else {
                                    speedProgressBar.setProgress((int)data.getConfigDistance());
                                }
                            } else if (targetType == 2) {
                                // E.g. a value of "30" gives 1800, so the goal is met once getTime
                                // reaches 1800.
                                if (data.getTime() >= Float.parseFloat(targetValue) * 60) {
                                    if (!isInitialized) {
                                        isInitialized = true;
                                        DeviceManager.getInstance().sendStatusCheck();
                                    }
                                }
                                if (!isPortrait) {
                                    targetTitleView.setProgress(data.getTime());
                                } else {
                                    speedProgressBar.setProgress(data.getTime());
                                }
                            } else if (targetType == 3) {

                                // E.g. "200" gives 2000 in the device's calorie units; only this
                                // branch also cancels the sport timer when the goal is reached.
                                if (data.getCalories() >= Float.parseFloat(targetValue) * 10) {
                                    if (!isInitialized) {
                                        isInitialized = true;
                                        if (sportTimer != null) {
                                            sportTimer.cancel();
                                        }
                                        DeviceManager.getInstance().sendStatusCheck();
                                    }
                                }
                                if (!isPortrait) {
                                    targetTitleView.setProgress(data.getCalories());
                                } else {
                                    speedProgressBar.setProgress(data.getCalories());
                                }
                            }
                            // These shared updates run for every goal type, including an
                            // unrecognized one.
                            updateDisplay(data);
                            updateDistance(data.getTime(),data.getDistance());
                            checkZeroSpeedStop(data);
                        }
                    }
                });
            }
        };
        deviceRunningModel.getTreadMillData().observeForever(treadMillObserver);
    }

    @Override
    public void onDestroy() {
        if (treadMillObserver != null) {
            // Nulled after removal so a later observeSportData call does not try to remove it
            // again.
            deviceRunningModel.getTreadMillData().removeObserver(treadMillObserver);
            treadMillObserver = null;
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null){
            targetValue = intent.getStringExtra("targetValue");
            targetTitle = intent.getStringExtra("targetTitle");
            // getStringExtra returns null for a missing key, unlike targetType, which falls back
            // to -10.
            targetType = intent.getIntExtra("targetType", -10);
            targetUnit = intent.getStringExtra("targetUnit");
            // The target is parked in deviceModel fields: value→room code, title→room name,
            // type→rank, unit→page title. onSaveInstanceState reads it back from there.
            deviceModel.setRoomCode(targetValue);
            // The deviceModel field names do not match their contents; the mapping in the comment
            // above is the one onSaveInstanceState relies on.
            deviceModel.setRoomName(targetTitle);
            deviceModel.setRank(targetType);
            deviceModel.setPageTitle(targetUnit);
            // Views are made visible before their maximum and title are set by the type-specific
            // method below.
            showTargetViews();

            if (targetType == 1){
                MobclickAgent.onEvent(this, "treadTargetDistanceModel");
                applyDistanceTarget();
            } else if (targetType == 2){
                MobclickAgent.onEvent(this, "treadTargetTimeModel");
                applyTimeTarget();
            } else if (targetType == 3) {
                MobclickAgent.onEvent(this, "treadTargetCalModel");
                applyCalorieTarget();
            }

        }
        // 公用的监听
        observeSportData();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in the same field mapping used in onCreate; only types 1 and 2 are re-applied
        // below.
        targetType = deviceModel.getRank();
        targetValue = deviceModel.getRoomCode();
        targetUnit = deviceModel.getPageTitle();
        targetTitle= deviceModel.getRoomName();
        showTargetViews();
        if (targetType == 1){
            applyDistanceTarget();
        } else if (targetType == 2){
            applyTimeTarget();
        }
    }

    public void applyCalorieTarget() {
        // Uses the same ×10 scale as the calorie check in the observer, e.g. "150" → 1500.
        int targetCalories = (int) (Float.parseFloat(targetValue) * 10);
        if (!isPortrait) {
            targetTitleView.setMax(targetCalories);
            targetTitleView.setTitle(targetTitle);
            targetTitleView.hideTitle();
        }else {
            speedProgressBar.setMax(targetCalories);
        }
    }

    public void applyDistanceTarget() {
        // E.g. "5" → 5000; the observer may later replace this maximum when a unit conversion
        // applies.
        int targetDistance = (int) (Float.parseFloat(targetValue) * 1000);
        if (!isPortrait) {
            targetTitleView.setMax(targetDistance);
            // This local targetTitle shadows the field, so the stored title is left unchanged; the
            // text is the target label, the raw value and the unit.
            String targetTitle = getString(com.landavio.R.string.sport_target)+": " +targetValue + targetUnit;
            targetTitleView.setTitle(targetTitle);
        }else {
            speedProgressBar.setMax(targetDistance);
        }
    }

    public void applyTimeTarget() {
        // E.g. "30" → 1800, the same scale the observer compares getTime against.
        int time = (int) (Float.parseFloat(targetValue) * 60);
        if (!isPortrait) {
            targetTitleView.setMax(time);
            String targetTitle = getString(com.landavio.R.string.sport_target)+": " +targetValue + targetUnit;
            targetTitleView.setTitle(targetTitle);
        }else {
            speedProgressBar.setMax(time);
        }
    }

    /**
     * targetTitleView belongs to the full layout and speedProgressBar to the compact one; only
     * the active one is shown.
     */
    public void showTargetViews() {
        // The landscape title view shows only its progress after this, because the title is hidden
        // right after both are shown.
        if (!isPortrait){
            targetTitleView.setVisibility(View.VISIBLE);
            targetTitleView.showTitleAndProgress();
            targetTitleView.hideTitle();
        }else {
            speedProgressBar.setVisibility(View.VISIBLE);
        }
    }
}
