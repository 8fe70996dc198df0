/*
 * Runs an indoor treadmill session screen on top of the shared indoor device base activity.
 * Treadmill samples from the running view model flow through observeSportData into updateDisplay
 * on the UI thread. That path refreshes the countdown, the stat views, the control panel, the
 * rankings, the pause overlay and the end-of-run handling. Speed and slope changes chosen in the
 * control panel go back to the device through applyControlValue. A set of shared flags
 * (sampleCount, speedCommandSent, targetValue) keeps the panel from redrawing while a command is
 * still waiting for the device to report the new value.
 */
package com.xm.landavio.sport.device.activity.tread;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import app.ble.device.DeviceCommands;
import app.ble.device.DeviceManager;
import app.util2.AppConfig;
import support.widget.dialog.tip.DeviceScanUtils;
import ui.widget.dialog.ToastHelper;

import com.xm.landavio.common.dao.graph.RunningItemsDao;
import com.xm.landavio.common.device.RunningSportDataBean;
import com.xm.landavio.common.inter.GraphItemInterface;
import com.xm.landavio.common.model.FitDeviceRunningModel;
import com.xm.landavio.common.view.FitControlView;
import com.xm.landavio.sport.device.activity.IndoorDeviceActivity;
import com.xm.landavio.sport.device.bean.FitSportRankUser;
import com.xm.landavio.sport.device.bean.GraphItem;
import com.xm.landavio.sport.device.view.FitControlValueBaseView;

import java.util.Collections;
import java.util.List;

/**
 * tread 跑步机
 */

public class IndoorTreadActivity extends IndoorDeviceActivity {

    /**
     * Holds the rank list received in landscape mode with the user's own entry appended. It is
     * re-sorted and redrawn on every sample.
     */
    public List<FitSportRankUser> rankUsers;
    /**
     * Makes a halfway-joined session copy the device distance into distanceTravelled only from the
     * first sample.
     */
    public boolean distanceRecorded = false;
    /**
     * Counts samples since the last user interaction. The control panel auto-refreshes only once
     * this reaches 10, and it cycles between 10 and 99.
     */
    public int sampleCount;
    /**
     * Set when a speed or slope command is sent, and cleared when the device reports a value
     * matching targetValue. Panel auto-refresh is suspended while it is set.
     */
    public boolean speedCommandSent;
    /**
     * Last value chosen in the control panel. It is compared as a string against the device's
     * speed or slope text.
     */
    public String targetValue;
    /**
     * Read from the "halfway" intent extra. When true, showControlPanel refuses to open the
     * controls.
     */
    public boolean halfway;
    public boolean isStarted;
    public boolean pauseAllowed;
    public boolean resumeQueued;
    public boolean resumePending;
    public boolean isPauseLocked;


    @Override
    public GraphItemInterface getGraphProvider() {
        // Created lazily with the application context so the first caller gets the same instance
        // later calls reuse.
        if (graphProvider == null) {
            graphProvider = RunningItemsDao.getInstance(getApplicationContext());
        }
        return graphProvider;
    }

    @Override
    public void isScreenOff(boolean screenOff) {
        // Stores the screen-off flag into isLandscape before recomputing which lock views are
        // visible.
        isLandscape = screenOff;
        updateLockVisibility();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The running view model is obtained and its notify callback enabled before super.onCreate
        // runs.
        deviceRunningModel = new ViewModelProvider(this).get(FitDeviceRunningModel.class);
        deviceRunningModel.enableNotifyCallBack();
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        AppConfig.isSporting = true;
        observeSportData();
        // Only halfway and show affect behaviour. A halfway session started without "show" goes
        // straight into showCountdown.
        if (intent != null) {
            halfway = intent.getBooleanExtra("halfway", false);
            intent.getIntExtra("countDown", -10);
            intent.getBooleanExtra("noneedCountDown", false);
            boolean show = intent.getBooleanExtra("show", false);
            if (halfway && !show) {
                showCountdown();
            }
        }
        setGraphItemListener();

        // In portrait the two value tiles act as buttons that open the speed or slope panel.
        // Landscape wires equivalent handlers in initSportLayout.
        if (isPortrait) {
            leftValueLayout.setOnClickListener(v -> onSpeedClicked(v));

            rightValueLayout.setOnClickListener(v -> onSlopeClicked(v));
        }

        setScreenOffListen(this);
        registerScreenReceiver();

        // Stored rank indexes from the device model replace the default graph selection. A null
        // leaves the default in place.
        if (deviceModel.getRanks() != null) {
            selectedGraphIndexes = deviceModel.getRanks();
        }
    }

    /**
     * Selects the speed panel. The two flags are kept mutually exclusive so that showControlPanel
     * binds exactly one type.
     */
    private void onSpeedClicked(View view) {
        isSpeedShown = true;
        isSlopeShown = false;
        showControlPanel();
    }

    /**
     * Selects the slope panel, mirroring onSpeedClicked.
     */
    private void onSlopeClicked(View view) {
        isSpeedShown = false;
        isSlopeShown = true;
        showControlPanel();
    }

    /**
     * Collapses the control panel without restoring the graph layout.
     */
    private void hideCountDownNotice() {
        controlLayout.setVisibility(View.GONE);
    }

    @Override
    public void initSportLayout() {
        if (!isPortrait) {
            // Setting sampleCount to 11 lets the very next sample pass the >= 10 refresh check,
            // because it is incremented to 12 first. Clearing speedCommandSent keeps an earlier
            // pending command from blocking that refresh.
            leftControlView.setOnItemClickListener(new FitControlView.RightItemClick() {
                @Override
                public void setOnItemClickListener(GraphItem item) {
                    isSpeedShown = true;
                    isSlopeShown = false;
                    speedCommandSent = false;
                    sampleCount = 11;
                    showControlPanel();
                }
            });

            rightControlView.setOnItemClickListener(new FitControlView.RightItemClick() {
                @Override
                public void setOnItemClickListener(GraphItem item) {
                    isSpeedShown = false;
                    isSlopeShown = true;
                    speedCommandSent = false;
                    sampleCount = 11;
                    showControlPanel();
                }
            });
        }

        controlValueView.setOnButtonTouchListener(new FitControlValueBaseView.ButtonTouchListener() {
            @Override
            public void onOptionSelected(int controlType, String data) {
                // Type 2 is speed and arrives in tenths. For example, "85" becomes "8.5".
                // applyControlValue later multiplies by 10 again and sends 85.
                if (controlType == 2) {
                    float speed = Float.valueOf(data) / 10;
                    data = speed + "";
                }
                targetValue = data;
                applyControlValue(controlType, data);
            }

            @Override
            public void onPressChanged(boolean pressed) {
                // Holding a panel button resets the counter, so auto-refresh waits ten more
                // samples and does not overwrite the value being adjusted.
                if (pressed) {
                    sampleCount = 0;
                }
            }
        });

        controlValueView.setOnItemClickListener(new FitControlValueBaseView.ItemClickListener() {

            // Item taps pass data through unscaled, unlike onOptionSelected, so a speed item is
            // expected to already be in display units.
            @Override
            public void onItemClick(int controlType, String data) {
                targetValue = data;
                applyControlValue(controlType, data);
            }
        });

        controlValueView.setTopClickListener(() -> hideCountDownNotice());
    }

    @Override
    public void showControlPanel() {

        // A halfway-joined session cannot change speed or slope, so the user gets a toast instead
        // of the panel.
        if (halfway) {
            Toast.makeText(getApplicationContext(), getString(com.landavio.R.string.k_tip_control), Toast.LENGTH_SHORT).show();
            return;
        }

        graphLayout.setVisibility(View.GONE);
        controlLayout.setVisibility(View.VISIBLE);
        // Without a sample yet, the panel is shown empty. It fills on a later updateDisplay once
        // sampleCount reaches 10.
        if (runningData == null) {
            return;
        }
        if (isSlopeShown && !isSpeedShown) {
            controlValueView.setTreadSlopeData(runningData);
            controlValueView.bindRunningType(runningData, 1);
        }
        if (isSpeedShown && !isSlopeShown) {
            controlValueView.setTreadSpeedData(runningData);
            controlValueView.bindRunningType(runningData, 2);
        }
    }

    /**
     * Sends a new speed (type 2) or slope (type 1) together with the current value of the other
     * setting, so only one setting changes. For example, speed "8.5" with slope 3 sends
     * sendParams(85, 3). A slope of "4" at device speed 60 sends sendParamsReversed(4, 60). A
     * parse failure is swallowed, but sampleCount has already been reset.
     */
    public void applyControlValue(int type, String data) {
        try {
            sampleCount = 0;
            if (type == 2 && runningData != null) {
                speedCommandSent = true;
                DeviceCommands.sendParams((int) (Float.valueOf(data) * 10), runningData.getSlope());
            } else if (type == 1 && runningData != null) {
                speedCommandSent = true;
                DeviceCommands.sendParamsReversed(Integer.parseInt(data), runningData.getSpeed());
            }
        } catch (Exception exception) {
        }
    }

    /**
     * Starts the sport timer and subscribes to treadmill samples. runningData is assigned on the
     * callback and again on the UI thread before the display work runs.
     */
    public void observeSportData() {
        startSportTimer();
        deviceRunningModel.getTreadMillData().observe(this, new Observer<RunningSportDataBean>() {
            @Override
            public void onChanged(RunningSportDataBean runningSportDataBean) {
                runningData = runningSportDataBean;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        /**
                         * 采集sportData信息
                         */
                        if (runningSportDataBean != null) {
                            // The first sample with a positive elapsed time cancels the local
                            // countdown, because the device is already running.
                            if (runningSportDataBean.getTime() > 0 && countdownTimer != null) {
                                countdownTimer.cancel();
                            }
                            runningData = runningSportDataBean;

                            if (halfway && !distanceRecorded) {
                                distanceTravelled = runningSportDataBean.getDistance();
                                distanceRecorded = true;
                            }
                            //记录运动数据
                            updateDisplay(runningSportDataBean);

                            //速度都没有就停止速度和坡度
                            checkZeroSpeedStop(runningSportDataBean);

                            // Each rank user receives the device's elapsed time, but only the
                            // user's own entry receives the device distance. The sort then orders
                            // the list using the entries' own comparison.
                            if (rankUsers != null) {
                                for (final FitSportRankUser rankUser : rankUsers) {
                                    rankUser.setRealtime(runningSportDataBean.getTime());
                                    if (rankUser.isMyself()) {
                                        rankUser.setRealDistance(Float.parseFloat(runningSportDataBean.getDistanceStr()));
                                    }
                                }
                                Collections.sort(rankUsers);
                                rankView.setUsers(rankUsers);
                            }
                            /**
                             * 记录跑步距离和时间
                             */
                            updateDistance(runningSportDataBean.getTime(), runningSportDataBean.getDistance());
                        }

                    }
                });

            }
        });

        // The rank observer is registered only in landscape. It appends the user's own entry to
        // the list it receives and keeps that list for the per-sample rank updates above.
        if (!isPortrait)
            deviceModel.getRankUsers().observe(this, new Observer<List<FitSportRankUser>>() {
                @Override
                public void onChanged(List<FitSportRankUser> rankUsers) {
                    if (rankUsers != null) {
                        if (!isPortrait) {
                            rankView.setVisibility(View.VISIBLE);
                            rankView.setUsers(rankUsers);
                            runPathView.setUsers(rankUsers);
                        }
                        rankUsers.add(getSelfRankUser());
                        IndoorTreadActivity.this.rankUsers = rankUsers;
                        String userAvatarUrl = getUserAvatarUrl();
                        // A non-empty avatar URL is loaded as a bitmap for the run path view.
                        // Otherwise the app logo is used.
                        if (!userAvatarUrl.equals("")) {
                            if (!isPortrait) {
                                Glide.with(getApplicationContext()).asBitmap().load(getUserAvatarUrl()).into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        runPathView.setIcon(resource, true);
                                    }
                                });
                            }
                        } else {
                            Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), com.landavio.R.mipmap.logo);
                            runPathView.setIcon(decodeResource, true);
                        }
                    }
                }
            });
    }

    /**
     * Posts all per-sample display work to the UI thread. Per-sample flags such as isStarted and
     * sportData are updated there as well.
     */
    public void updateDisplay(final RunningSportDataBean runningSportDataBean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isStarted = true;

                sportData = runningSportDataBean;
                // A record is saved only when both time and distance are positive, so idle or
                // reset samples are not stored.
                if (runningSportDataBean.getTime() > 0 && runningSportDataBean.getDistance() > 0) {
                    saveRecord(runningData);
                }
                // The first 36 samples never end the warm-up. After that, the first sample with
                // time 0 calls finishSportAndGetTime exactly once.
                if (warmupTicks > 35) {
                    if (runningSportDataBean.getTime() == 0 && initialStopPending) {
                        finishSportAndGetTime();
                        initialStopPending = false;
                    }
                } else
                    warmupTicks++;


                // The device countdown shows the countdown view only on the first countdown
                // sample. countDownActive is then cleared 6 s after countdown samples stop, via
                // resetCountDownActive.
                if (runningSportDataBean.isCountDown() && !countDownActive) {
                    countDownNumber = runningSportDataBean.getCountDownNumber();
                    countdownView.setVisibility(View.VISIBLE);
                    page1Layout.setVisibility(View.INVISIBLE);
                    countDownActive = true;
                } else {
                    if (!runningSportDataBean.isCountDown()) {
                        page1Layout.setVisibility(View.VISIBLE);
                        countdownView.setVisibility(View.GONE);
                        resetCountDownActive();
                    }
                }
                // A max speed or max slope of 0 means the device reports no such control, so the
                // matching tile is hidden in both layouts.
                if (runningSportDataBean.getMaxSpeed() == 0) {
                    if (isPortrait)
                        leftValueLayout.setVisibility(View.GONE);
                    else
                        leftControlView.setVisibility(View.GONE);
                } else {
                    if (isPortrait)
                        leftValueLayout.setVisibility(View.VISIBLE);
                    else
                        leftControlView.setVisibility(View.VISIBLE);
                }
                if (runningSportDataBean.getMaxSlope() == 0) {
                    if (isPortrait)
                        rightValueLayout.setVisibility(View.GONE);
                    else
                        rightControlView.setVisibility(View.GONE);
                } else {
                    if (isPortrait)
                        rightValueLayout.setVisibility(View.VISIBLE);
                    else
                        rightControlView.setVisibility(View.VISIBLE);
                }
                // The countdown text only moves downward. From 3, a sample of 2 updates it to 2,
                // while a sample of 4 is ignored.
                if (countDownNumber >= runningSportDataBean.getCountDownNumber()) {
                    countdownView.setText(runningSportDataBean.getCountDownNumber() + " ");
                    countDownNumber = runningSportDataBean.getCountDownNumber();
                }

                // Reporting stopping while paused clears the paused state and tells the user the
                // machine is stopping.
                if (runningSportDataBean.isStopping() && isPaused) {
                    isPaused = false;
                    ToastHelper.show(selfActivity, getString(com.landavio.R.string.stopping));
                }
                updateGraphItems();
                updateHeartFromData(runningSportDataBean);

                // 计数到 100 后回落到 10，保持在可刷新控制面板的范围内
                sampleCount++;
                if (sampleCount >= 100) {
                    sampleCount = 10;
                }

                // The panel redraws from device data only when no command is pending and at least
                // ten samples have passed since the last interaction.
                if (isSpeedShown && !speedCommandSent && sampleCount >= 10) {
                    controlValueView.bindRunningType(runningSportDataBean, 2);
                    controlValueView.setTreadSpeedData(runningSportDataBean);
                } else if (isSlopeShown && !speedCommandSent && sampleCount >= 10) {
                    controlValueView.bindRunningType(runningSportDataBean, 1);
                    controlValueView.setTreadSlopeData(runningSportDataBean);
                }

                // The pending flag clears only when the device text equals targetValue exactly.
                // For example, target "8.5" clears on speed text "8.5" but not on "8.50".
                if (isSpeedShown) {
                    if (runningSportDataBean.getSpeedStr().equals(targetValue)) {
                        speedCommandSent = false;
                    }
                }
                if (isSlopeShown) {
                    if (runningSportDataBean.getSlopeStr().equals(targetValue)) {
                        speedCommandSent = false;
                    }
                }


                // The arc scale uses max speed / 10 whenever max speed is positive, and falls back
                // to 14 only when it is 0 or less. For example, max 120 and speed 60 give 6.0 / 12
                // × 270 = 135 degrees. With max 0, speed 70 gives 7.0 / 14 × 270 = 135 degrees.
                if (!isPortrait) {
                    int maxSpeed = 14 > runningSportDataBean.getMaxSpeed() / 10 ? 14 : runningSportDataBean.getMaxSpeed() / 10;
                    if (maxSpeed == 14) {
                        maxSpeed = runningSportDataBean.getMaxSpeed() > 0 ? runningSportDataBean.getMaxSpeed() / 10 : maxSpeed;
                    }
                    // 当前速度占最大速度的比例映射到 270 度圆弧
                    float per = runningSportDataBean.getSpeed() * 0.1f / (maxSpeed * 1.0f) * 270.0f;
                    leftControlView.setText(runningSportDataBean.getSpeedStr(), getString(com.landavio.R.string.speed));
                    rightControlView.setText(runningSportDataBean.getSlope() + "", getString(com.landavio.R.string.k_simplebevel));
                    String unit = runningSportDataBean.getSpeedUnit();
                    arcProgressView.setValue(per, runningSportDataBean.getSpeedStr(), unit);
                }

                // Each value group holds two text views: element 0 gets the value and element 1
                // gets the title for the selected graph index at the same position. The
                // lock-screen views mirror the first lockValueViews.size() groups. Any exception
                // silently skips the remaining groups.
                try {
                    if (valueGroups != null) {
                        for (int i = 0; i < valueGroups.size(); i++) {
                            List columnWedges = (List) valueGroups.get(i);
                            if (selectedGraphIndexes == null) {
                                continue;
                            }
                            String text = runningSportDataBean.getValue(selectedGraphIndexes[i]);
                            TextView titleView = (TextView) columnWedges.get(0);
                            titleView.setText(text);
                            TextView valueView = (TextView) columnWedges.get(1);
                            valueView.setText(runningSportDataBean.getTitle(getApplicationContext(), selectedGraphIndexes[i]));

                            if (lockValueViews != null && lockTitleViews != null) {
                                if (i < lockValueViews.size()) {
                                    TextView titleValue = (TextView) lockValueViews.get(i);
                                    titleValue.setText(runningSportDataBean.getValue(selectedGraphIndexes[i]));
                                    TextView valueTitle = (TextView) lockTitleViews.get(i);
                                    valueTitle.setText(runningSportDataBean.getTitle(getApplicationContext(), selectedGraphIndexes[i]));


                                }
                            }
                        }
                    }

                } catch (Exception e) {
                }


                //结束运动 显示当前结果
                if (runningSportDataBean.isStop() && isStopping) {
                    // Stopping is handled once per isStopping request. Runs shorter than 200 in
                    // device distance units get a dialog instead of being saved.
                    isStopping = false;
                    DeviceScanUtils.stopScan();
                    if (runningSportDataBean.getDistance() >= 200) {
                        saveAndFinishSport(runningSportDataBean);
                    } else {
                        showLessThan200Dialog(runningSportDataBean);
                    }
                }

                // The first pause sample only sets pauseAllowed and resumePending and requests a
                // device status check. Later pause samples show the pause overlay once, using
                // isHeartIconShown as the one-shot guard. A non-pause sample hides the overlay and
                // re-arms the guard unless the pause is locked.
                if (runningSportDataBean.isPause()) {
                    isPaused = true;
                    if (pauseAllowed && (!resumeQueued || resumePending)) {
                        if (!isPauseLocked && isHeartIconShown) {
                            isHeartIconShown = false;
                            DeviceScanUtils.stopScan();
                            if (!resumeQueued) {
                                pauseLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        pauseAllowed = true;
                        resumePending = true;
                        DeviceManager.getInstance().sendStatusCheck();
                    }
                } else {
                    if (!isPauseLocked) {
                        isHeartIconShown = true;
                        pauseLayout.setVisibility(View.GONE);
                    }
                }

            }
        });

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // System UI settings are reapplied every time focus changes.
        setupSystemUi();
    }

    /**
     * Reads runningData, the latest sample stored by the observer, which may be newer than the
     * sample updateDisplay is handling. The selected graph item is copied to the page value and
     * unit views.
     */
    public void updateGraphItems() {
        getGraphProvider().setUpGraphItems(runningData);
        for (GraphItem gridItem : graphItems) {
            if (gridItem.isSelected()) {
                pageValueView.setText(gridItem.getValue());
                pageUnitView.setText(gridItem.getTitle());
            }
        }
        gridAdapter.notifyDataSetChanged();

        if (isPortrait) {
            leftUnitView.setText(getString(com.landavio.R.string.speed));
            leftValueView.setText(runningData.getSpeedStr());
            rightUnitView.setText(getString(com.landavio.R.string.k_simplebevel));
            rightValueView.setText(runningData.getSlopeStr());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The model first receives the previously stored distance. Only afterwards is
        // distanceTravelled replaced with the current device distance.
        if (deviceModel != null && runningData != null) {
            deviceModel.setCurrentDistance(distanceTravelled);
            distanceTravelled = runningData.getDistance();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (deviceModel != null) {
            deviceModel.getRankUsers().removeObservers(this);
        }
    }

    @Override
    public void onLeftTrigger() {
        hideLockScreen();
    }

    @Override
    public void onRightTrigger() {
        hideLockScreen();
    }

    /**
     * Checks 2 s later, on the calling thread's looper, whether the device lacks speed or slope.
     * The flags ensure the stop packet and the boot packet are each queued at most once per
     * activity, even though this runs for every sample.
     */
    public void checkZeroSpeedStop(final RunningSportDataBean runningSportDataBean) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (runningSportDataBean.getMaxSpeed() <= 0 && isSpeedAutoOn) {
                    DeviceManager.getInstance().queueStopPacket();
                    isSpeedAutoOn = false;
                }
                if (runningSportDataBean.getMaxSlope() <= 0 && isSlopeAutoOn) {
                    DeviceManager.getInstance().queueBootPacket();
                    isSlopeAutoOn = false;
                }
            }
        }, 2000);
    }

    public void resetCountDownActive() {
        // Runs 6 s after each non-countdown sample, so a new device countdown cannot redisplay
        // until 6 s after the previous one ended.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                countDownActive = false;
            }
        }, 6000L);

    }


    /**
     * Cleared by checkZeroSpeedStop after the one stop or boot packet it sends.
     */
    public boolean isSpeedAutoOn = true;
    public boolean isSlopeAutoOn = true;


    /**
     * Countdown display state, updated by updateDisplay and reset after a delay by
     * resetCountDownActive.
     */
    public int countDownNumber = 0;
    public boolean countDownActive = false;
    /**
     * warmupTicks counts the early samples, and initialStopPending makes sure
     * finishSportAndGetTime runs at most once.
     */
    public int warmupTicks = 0;
    public boolean initialStopPending = true;


}
