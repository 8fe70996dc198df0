/*
 * Runs an indoor bike workout toward a goal chosen before launch, where type 1 is distance, 2 is
 * time and 3 is calories. onCreate clears stored bicycle data, reads the target extras and mirrors
 * them into deviceModel, then sets up the progress view for the current orientation with a maximum
 * scaled by type. setupObservers registers a forever observer. Each sample advances the progress
 * bar, and once the value reaches the target it sets isInitialized, cancels sportTimer and sends a
 * device status check. onSaveInstanceState reloads the target from deviceModel and redraws the
 * progress views, and onDestroy removes the observer.
 */
package com.xm.landavio.sport.device.activity.bicycle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.prefs.PrefsHelper;
import app.ble.device.DeviceManager;

import com.landavio.R;
import com.umeng.analytics.MobclickAgent;
import com.xm.landavio.common.dao.BicycleDataUtils;
import com.xm.landavio.common.device.BicycleSportDataBean;

public class IndoorBicycleTargetActivity extends IndoorBicycleActivity {
    public int targetType;
    /**
     * Parsed with Float.parseFloat both at setup and on every sample, so it must hold a decimal
     * number string such as "5" or "2.5".
     */
    public String targetValue = "0";
    public String targetTitle = "";
    public String targetUnit = "";
    private Observer<BicycleSportDataBean> bicycleDataObserver;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            BicycleDataUtils.getInstance(this).clearData();
            targetValue = intent.getStringExtra("targetValue");
            targetTitle = intent.getStringExtra("targetTitle");
            // The default of -10 matches none of types 1 to 3, so no maximum is set and no goal
            // check runs.
            targetType = intent.getIntExtra("targetType", -10);
            targetUnit = intent.getStringExtra("targetUnit");
            // The target is kept in deviceModel's room, rank and page-title fields;
            // onSaveInstanceState reads it back from those same fields.
            deviceModel.setRoomCode(targetValue);
            deviceModel.setRoomName(targetTitle);
            deviceModel.setRank(targetType);
            deviceModel.setPageTitle(targetUnit);
            // Shows the right view before the type-specific setters below give it a maximum.
            showProgressViews();
            if (targetType == 1) {
                MobclickAgent.onEvent(IndoorBicycleTargetActivity.this, "bicycleTargetDistanceModel");

                updateDistanceTarget();
            } else if (targetType == 2) {
                MobclickAgent.onEvent(IndoorBicycleTargetActivity.this, "bicycleTargetTimeModel");
                updateTimeTarget();
            } else if (targetType == 3) {
                MobclickAgent.onEvent(IndoorBicycleTargetActivity.this, "bicycleTargetCalModel");

                updateCalorieTarget();

            }
        }
        setupObservers();

    }

    //显示进度条
    public void showProgressViews() {
        // Landscape uses targetTitleView; portrait uses speedProgressBar.
        if (!isPortrait) {
            targetTitleView.setVisibility(View.VISIBLE);
            targetTitleView.showTitleAndProgress();
            targetTitleView.hideTitle();
        } else {
            speedProgressBar.setVisibility(View.VISIBLE);
        }
    }

    //初始化设置目标进度条
    public void updateTimeTarget() {
        // Multiplied by 60, so "1.5" becomes 90, the same scale the observer compares with
        // getTime().
        int target = (int) (Float.parseFloat(targetValue) * 60);
        if (!isPortrait) {
            targetTitleView.setMax(target);

            String title = getString(R.string.sport_target) + ": " + targetValue + targetUnit;
            targetTitleView.setTitle(title);
        } else {
            speedProgressBar.setMax(target);
        }


    }

    //初始化设置目标进度条
    public void updateDistanceTarget() {
        // Multiplied by 1000, so "2.5" becomes 2500; the observer compares this with
        // getDistance().
        int target = (int) (Float.parseFloat(targetValue) * 1000);
        if (!isPortrait) {
            targetTitleView.setMax(target);

            String title = getString(R.string.sport_target) + ": " + targetValue + targetUnit;
            targetTitleView.setTitle(title);
        } else {
            speedProgressBar.setMax(target);
        }

    }

    //初始化设置目标进度条
    public void updateCalorieTarget() {
        // Multiplied by 10, so "12.5" becomes 125; the observer compares this with getCalories().
        int target = (int) (Float.parseFloat(targetValue) * 10);
        if (!isPortrait) {
            targetTitleView.setMax(target);

            String title = getString(R.string.sport_target) + ": " + targetValue + targetUnit;
            targetTitleView.setTitle(title);
            // The calorie title is set but then hidden.
            targetTitleView.hideTitle();
        } else {
            speedProgressBar.setMax(target);
        }
    }


    public void setupObservers() {
        // The tap handlers for the value panels are only attached in portrait.
        if (isPortrait) {
            leftValueLayout.setOnClickListener(this::onStartClicked);
            rightValueLayout.setOnClickListener(this::onStopClicked);
        }
        bicycleDataObserver = new Observer<BicycleSportDataBean>() {
            @Override
            public void onChanged(BicycleSportDataBean bicycleSportData) {
                // run() reads this field, which may already hold a newer sample when it executes;
                // only the isMile check uses this call's parameter.
                bicycleData = bicycleSportData;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bicycleData != null) {
                            bicycleData.getCurrentState();

                            if (targetType == 1) {
                                // The maximum is recomputed on every sample because the unit
                                // conversion depends on the sample.
                                float target = Float.parseFloat(targetValue) * 1000;
                                // convert the target when the device reports kilometres but miles are shown
                                if (!bicycleSportData.isMile() && PrefsHelper.isMile()) {
                                    // Example: a target of 5000 becomes about 8051.5; the maximum
                                    // is cast to 8051, but the goal check uses the unrounded
                                    // float.
                                    target = target / 0.621F;
                                }
                                if (!isPortrait)
                                    targetTitleView.setMax((int) target);
                                else
                                    speedProgressBar.setMax((int) target);
                                // Nothing stops this from repeating, so once reached, the sportTimer
                                // cancel and status check run on every later sample.
                                if (bicycleData.getDistance() >= target) {
                                    // This flag gates the updateDistance call below.
                                    isInitialized = true;
                                    if (sportTimer != null)
                                        sportTimer.cancel();
                                    DeviceManager.getInstance().sendStatusCheck();
                                }
                                if (!isPortrait)
                                    targetTitleView.setProgress(bicycleData.getDistance());
                                else
                                    speedProgressBar.setProgress(bicycleData.getDistance());
                            } else if (targetType == 2) {
                                // targetValue is parsed as a float here, as in the setup code.
                                int target = (int) (Float.parseFloat(targetValue) * 60);
                                if (bicycleData.getTime() >= target) {
                                    isInitialized = true;
                                    if (sportTimer != null)
                                        sportTimer.cancel();
                                    DeviceManager.getInstance().sendStatusCheck();
                                }
                                if (!isPortrait)
                                    targetTitleView.setProgress(bicycleData.getTime());
                                else
                                    speedProgressBar.setProgress(bicycleData.getTime());
                            } else if (targetType == 3) {
                                // Example: "12.5" becomes 125 calories.
                                int target = (int) (Float.parseFloat(targetValue) * 10);
                                if (bicycleData.getCalories() >= target) {
                                    isInitialized = true;
                                    if (sportTimer != null)
                                        sportTimer.cancel();
                                    DeviceManager.getInstance().sendStatusCheck();
                                }
                                if (!isPortrait)
                                    targetTitleView.setProgress(bicycleData.getCalories());
                                else
                                    speedProgressBar.setProgress(bicycleData.getCalories());
                            }
                            // After the goal is reached, time and distance stop updating, and
                            // isInitialized is never reset on this screen.
                            if (!isInitialized) {
                                // Time and distance are only refreshed before a goal is reached.
                                updateDistance(bicycleData.getTime(), bicycleData.getDistance());
                            }

                            // Other UI fields update on every sample, even after the goal is
                            // reached.
                            updateUi(bicycleData);
                        }

                    }
                });
            }
        };
        // Not tied to the lifecycle; onDestroy removes it.
        deviceRunningModel.getBicycleData().observeForever(bicycleDataObserver);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Reloads the target from the deviceModel fields set in onCreate.
        targetType = deviceModel.getRank();
        targetValue = deviceModel.getRoomCode();
        targetUnit = deviceModel.getPageTitle();
        targetTitle = deviceModel.getRoomName();
        // Re-applies the distance or time maximum from the reloaded values.
        showProgressViews();
        if (targetType == 1)
            updateDistanceTarget();
        else if (targetType == 2)
            updateTimeTarget();
    }


    @Override
    public void onDestroy() {
        if (bicycleDataObserver != null) {
            // The field is left as it is after removal.
            deviceRunningModel.getBicycleData().removeObserver(bicycleDataObserver);
        }
        super.onDestroy();
    }

    private void onStartClicked(View view) {
        // Switches the control panel to speed, but only while the left control is enabled.
        if (isLeftControlEnabled) {
            isSpeedShown = true;
            // isSlopeShown is always the opposite of isSpeedShown.
            isSlopeShown = !isSpeedShown;
            showControlPanel();
        }
    }

    private void onStopClicked(View view) {
        // Switches the control panel to slope, but only while route control is enabled.
        if (isRouteEnabled) {
            isSpeedShown = false;
            isSlopeShown = !isSpeedShown;
            showControlPanel();
        }
    }


}
