/*
 * Runs an indoor rowing session against a target of distance, time or calories, chosen by
 * targetType 1, 2 or 3. onCreate reads the target from the launching Intent, copies it into
 * deviceModel, sizes the progress view and then registers a forever observer on the boat data
 * stream. Each data update compares the reading with the target and moves targetTitleView
 * (landscape) or speedProgressBar (portrait). Once the target is met, it sets isInitialized,
 * cancels sportTimer and asks DeviceManager for a status check. onDestroy removes the observer,
 * since observeForever is not bound to the lifecycle.
 */
package com.xm.landavio.sport.device.activity.boat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.landavio.R;

import app.ble.device.DeviceManager;
import app.prefs.PrefsHelper;

import com.umeng.analytics.MobclickAgent;
import com.xm.landavio.common.device.BoatSportDataBean;

/**
 * 室内划船定量模式
 */
public class IndoorBoatTargetActivity extends IndoorBoatActivity {

    /**
     * Parsed with Float.parseFloat wherever it is used, then scaled by 1000 for distance, 60 for
     * time and 10 for calories.
     */
    public String targetValue = "0";
    public String targetTitle = "";
    public String targetUnit = "";
    /**
     * 1 is distance, 2 time, 3 calories; a missing extra gives -10, which matches no branch, so no
     * target is sized or checked.
     */
    public int targetType ;
    /**
     * Kept so the same observer can be removed before re-registering and again in onDestroy.
     */
    private Observer<BoatSportDataBean> boatDataObserver;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        MobclickAgent.onEvent(this,"boatTargetModel");
        if (intent!=null){
            targetValue = intent.getStringExtra("targetValue");
            targetTitle = intent.getStringExtra("targetTitle");
            targetType = intent.getIntExtra("targetType",-10);
            targetUnit = intent.getStringExtra("targetUnit");
            // The target is mirrored into deviceModel under these setters so onSaveInstanceState
            // can read it back from there.
            deviceModel.setRoomCode(targetValue);
            deviceModel.setRoomName(targetTitle);
            deviceModel.setRank(targetType);
            deviceModel.setPageTitle(targetUnit);
            showProgressBar();
            if (targetType == 1){
                MobclickAgent.onEvent(this,"boatTargetDistanceModel");
                initDistanceTarget();
            } else if(targetType == 2){
                MobclickAgent.onEvent(this,"boatTargetTimeModel");
                initTimeTarget();
            }else if(targetType == 3){
                MobclickAgent.onEvent(this,"boatTargetCalModel");
                initCalorieTarget();
            }
        }
        // Runs even without an Intent, in which case the field defaults apply and no target branch
        // in the observer matches.
        observeBoatData();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        //传来参数
        targetType = deviceModel.getRank();
        targetValue = deviceModel.getRoomCode();
        targetUnit = deviceModel.getPageTitle();
        targetTitle = deviceModel.getRoomName();

        showProgressBar();
        if (targetType == 1){
            initDistanceTarget();
        } else if(targetType == 2){
            initTimeTarget();
        }


    }

    @Override
    public void observeBoatData() {
        // In portrait the two value layouts open the control panel in speed or slope mode, see
        // onIncreaseClick and onDecreaseClick.
        if (isPortrait){
            leftValueLayout.setOnClickListener(this::onIncreaseClick);
            rightValueLayout.setOnClickListener(this::onDecreaseClick);
        }

        // Drops any earlier observer so repeated calls do not register a second one on the same
        // LiveData.
        if (boatDataObserver != null){
            deviceRunningModel.getBoatData().removeObserver(boatDataObserver);
        }
        boatDataObserver = new Observer<BoatSportDataBean>() {
            @Override
            public void onChanged(@Nullable final BoatSportDataBean bean) {
                // Stored before posting so the Runnable reads the latest bean through the shared
                // field.
                boatData = bean;

                IndoorBoatTargetActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (boatData != null) {

                            boatData.getCurrentState();
                            if(targetType == 1)  {
                                // The max is recomputed on every update because the unit check
                                // below depends on the bean, e.g. "5" gives 5000.
                                float temp = Float.parseFloat(targetValue)*1000f;
                                // 设备数据不是英里而设置为英里时换算目标
                                if (!bean.isMile() && PrefsHelper.isMile()){
                                    // When the app is set to miles but the bean is not, the target
                                    // is divided by 0.621, e.g. 5000 becomes about 8051, for both
                                    // the max and the completion check.
                                    temp = temp/0.621f;
                                }
                                if (!isPortrait){
                                    targetTitleView.setMax((int) temp);
                                }else {
                                    speedProgressBar.setMax((int) temp);
                                }
                                // While the reading stays at or above the target, each later
                                // update repeats the timer cancel and the status check.
                                if (boatData.getDistance() >= temp){
                                    isInitialized = true;
                                    if (sportTimer != null){
                                        sportTimer.cancel();
                                    }
                                    DeviceManager.getInstance().sendStatusCheck();
                                }
                                if (!isPortrait){
                                    targetTitleView.setProgress(boatData.getDistance());
                                }else {
                                    speedProgressBar.setProgress(boatData.getDistance());
                                }

                            } else if(targetType == 2) {
                                // The target is taken as minutes and compared with getTime() in
                                // seconds, e.g. "30" becomes 1800. Decimal minutes are accepted,
                                // as in initTimeTarget.
                                if (boatData.getTime() >= Float.parseFloat(targetValue)*60){
                                    isInitialized = true;
                                    if (sportTimer != null){
                                        sportTimer.cancel();
                                    }
                                    DeviceManager.getInstance().sendStatusCheck();
                                }

                                if (!isPortrait){
                                    targetTitleView.setProgress(boatData.getTime());
                                }else {
                                    speedProgressBar.setProgress(boatData.getTime());
                                }

                            }else if(targetType == 3) {
                                // Calories are compared with ten times the target, e.g. "50" gives
                                // 500, matching the max set in initCalorieTarget.
                                if (boatData.getCalories() >= Float.parseFloat(targetValue)*10){
                                    isInitialized = true;
                                    if (sportTimer != null){
                                        sportTimer.cancel();
                                    }
                                    DeviceManager.getInstance().sendStatusCheck();
                                }

                                if (!isPortrait){
                                    targetTitleView.setProgress(boatData.getCalories());
                                }else {
                                    speedProgressBar.setProgress(boatData.getCalories());
                                }

                            }
                            if (!isPortrait)updateAnimation(boatData);

                            // Once a target branch has set isInitialized, updateDistance is no
                            // longer called, while the other views keep updating.
                            if (!isInitialized) {
                                updateDistance(boatData.getTime(),boatData.getDistance());
                            }

                            updateSportViews(boatData);
                        }
                    }
                });
            }
        };
        deviceRunningModel.getBoatData().observeForever(boatDataObserver);
    }

    @Override
    public void onDestroy() {
        // Needed because an observeForever registration would otherwise keep delivering to this
        // activity after it is destroyed.
        if (boatDataObserver != null){
            deviceRunningModel.getBoatData().removeObserver(boatDataObserver);
            boatDataObserver = null;
        }
        super.onDestroy();
    }


    /**
     * Acts only when isLeftControlEnabled and shows the panel in speed mode, with isSlopeShown
     * kept as the opposite flag.
     */
    private void onIncreaseClick(View view) {
        if (isLeftControlEnabled)  {
            isSpeedShown = true;
            isSlopeShown = !isSpeedShown;
            showControlPanel();
        }
    }

    /**
     * Gated by isRouteEnabled instead, and switches the panel to slope mode.
     */
    private void onDecreaseClick(View view) {
        if (isRouteEnabled)  {
            isSpeedShown = false;
            isSlopeShown = !isSpeedShown;
            showControlPanel();
        }
    }

    /**
     * Landscape shows the title-and-progress view but then hides its title; portrait only reveals
     * speedProgressBar.
     */
    public void showProgressBar(){
        if (!isPortrait){
            targetTitleView.setVisibility(View.VISIBLE);
            targetTitleView.showTitleAndProgress();
            targetTitleView.hideTitle();
        }else {
            speedProgressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the raw target times 1000 without the mile conversion; the observer resets the max with
     * that conversion on each update.
     */
    public void initDistanceTarget(){
        int maxDistance = (int) (Float.parseFloat(targetValue)*1000);
        if (!isPortrait){
            targetTitleView.setMax(maxDistance);
            String title = getString(R.string.sport_target)+": "+targetValue+ targetUnit;
            targetTitleView.setTitle(title);
        }else {
            speedProgressBar.setMax(maxDistance);
        }


    }

    public void initTimeTarget(){
        // Minutes to seconds, e.g. "1.5" gives 90; the observer keeps this max and only moves the
        // progress.
        int maxSeconds = (int) (Float.parseFloat(targetValue)*60);
        if (!isPortrait){
            targetTitleView.setMax(maxSeconds);
            String title = getString(R.string.sport_target)+": "+targetValue+ targetUnit;
            targetTitleView.setTitle(title);
        }else {
            speedProgressBar.setMax(maxSeconds);
        }

    }

    public void initCalorieTarget(){
        int maxCalories = (int) (Float.parseFloat(targetValue)*10);
        if (!isPortrait){
            targetTitleView.setMax(maxCalories);
            String title = getString(R.string.sport_target)+": "+targetValue+ targetUnit;
            targetTitleView.setTitle(title);
        }else {
            speedProgressBar.setMax(maxCalories);
        }


    }
}
