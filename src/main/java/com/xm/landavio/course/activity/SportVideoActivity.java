/*
 * Plays a training video while linking to a Bluetooth fitness device and turning its live sport
 * reports into a graph strip, a graph grid, a speed dashboard and a start countdown. initView
 * reads viewModel and mBinding, which only initData assigns, so initData must run first. A device
 * is either reused when AppConfig.connectState is 1 or picked from a scanned list and connected
 * through connectionListener. In both cases a DeviceCommander is handed to the view model and a
 * session is started. Each SportData report from the view model's LiveData goes through
 * onSportDataChanged and then handleSportState, which drives pause, stop and the finish flow. User
 * changes from the control sheet go back to the device through sendRunningControl or
 * sendBicycleControl. Device types 0 and 5 are treated as RunningSportDataBean and every other
 * type as BicycleSportDataBean.
 */
package com.xm.landavio.course.activity;

import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import support.widget.dialog.tip.DeviceScanUtils;
import ui.widget.dialog.ToastHelper;
import app.sport.data.SportData;
import app.ble.parser2.BleRecordParser;
import app.graph.items.GraphItemCache;
import app.util2.AnimationUtils;
import app.util2.AppConfig;
import app.util2.BleInfoLoader;
import app.util2.IntentNavigator;
import app.util2.MathUtils;
import app.prefs.PrefsHelper;
import app.prefs.SportRecordHelper;
import app.core.BleClient;
import app.core.callback.ConnectCallback;
import cn.com.heaton.blelibrary.ble.callback.BleScanCallback;
import app.ble.device.DeviceCommander;
import app.ble.device.DeviceInfo;
import app.ble.device.DeviceManager;
import app.ble.device.DeviceType;
import app.core.base.util.StatusBarHelper;
import app.core.base.util.StatusBarMode;

import com.landavio.R;
import com.umeng.analytics.MobclickAgent;
import com.xm.fit.fsble.ble.model.BleDevice;
import com.xm.landavio.base.acitivity.BaseActivity;
import com.xm.landavio.common.device.BicycleSportDataBean;
import com.xm.landavio.common.device.RunningSportDataBean;
import com.xm.landavio.course.model.SportVideoModel;
import com.xm.landavio.course.widget.FitGraphDataView;
import com.xm.landavio.course.widget.FitVideoDataView;
import com.xm.landavio.databinding.ActivitySportVideoBinding;
import com.xm.landavio.main.activity.MainActivity;
import com.xm.landavio.sport.device.bean.GraphItem;
import com.xm.landavio.sport.device.view.FitControlValueBaseView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SportVideoActivity extends BaseActivity {

    public SportVideoModel viewModel;

    public ActivitySportVideoBinding mBinding;

    public List<GraphItem> graphItems;

    public int videoType;//播放的视频类型

    public String videoUrl;//播放的网络视频链接

    //蓝牙设备列表
    public List<DeviceInfo> deviceList = new ArrayList<>();
    //蓝牙连接的蓝牙设备
    public BleDevice bleDevice;
    //设备编码
    public String deviceCode;

    //蓝牙的命令发送
    public DeviceCommander deviceSession;

    /**
     * True while a tap on the top area has slid the connect bar, control panel, graph strip and
     * dashboard out; the next tap slides them back and clears it.
     */
    public boolean isPre;
    /**
     * Set true in initData and false once the workout is started; while true, taps on the control
     * panel do not open the control sheet.
     */
    public boolean allowControl;
    /**
     * Device time captured when a stop is requested, so scheduleStop can measure how far the time
     * advanced during its 10 second wait.
     */
    public int stopTime = 0;

    public BicycleSportDataBean bicycleSportDataBean;

    public boolean controlEnable = true; //启停按钮点击状态

    /**
     * 倒计时
     */
    public Timer timer;
    /**
     * Seconds left before the dormant dialog; startTimer does not reset it, so a restarted timer
     * continues from the remaining value.
     */
    public int count = 15;
    /**
     * Latest report from the device; null until the first LiveData update, and the control sheet's
     * option handler returns early in that case.
     */
    public SportData sportData;

    /**
     * Set once a report carries a time above zero; it gates the exit confirmation on back and the
     * show/hide toggle on the top area.
     */
    public boolean isStart = false;
    /**
     * Lets the first state-3 report reveal the panels and hide the countdown only once;
     * handleSportState sets it again whenever a report is not paused.
     */
    public boolean isShowCountDown = true;

    /**
     * Set after the user asks to stop, so a later paused report makes handleSportState queue a
     * stop packet instead of showing the start view.
     */
    public boolean pause = false;
    /**
     * Lets the no-response dialog call finishSport only once, even if OK is pressed again.
     */
    public boolean isControl = true;
    public List<GraphItem> graphGridItems;
    /**
     * Set when an item on the graph strip is selected.
     */
    public boolean isSiklSelect;
    /**
     * Index of the graph item chosen in the grid; it is passed to GraphItemCache.setGraphIndex and
     * marks that grid entry selected on each report.
     */
    public int silkIndex = 0;
    /**
     * Slot on the graph strip that was tapped, passed with silkIndex to
     * GraphItemCache.setGraphIndex so the chosen item replaces that slot.
     */
    public int position = 0;

    /**
     * Chooses the graph items from the current device, using the bicycle set for a non-running
     * device and the running overview for a treadmill, a stepper or no device. Each list feeds both the strip and the grid,
     * so the two views start with the same items.
     */
    public final void initGraphViews() {
        if (DeviceManager.getInstance().getCurrentDevice() != null) {
            if (DeviceManager.getInstance().getCurrentDevice().getDeviceType() != null
                    && (DeviceManager.getInstance().getCurrentDeviceType() != DeviceType.Treadmill
                    && DeviceManager.getInstance().getCurrentDeviceType() != DeviceType.Steppers)) {
                List<GraphItem> items = GraphItemCache.loadBicycleItems(this, false);
                mBinding.vvVideoGraph.setGraphItems(items);
                mBinding.vGraphGrid.setGraphGridItems(items);
            } else {
                List<GraphItem> items = GraphItemCache.getRunningOverview(this);
                mBinding.vvVideoGraph.setGraphItems(items);
                mBinding.vGraphGrid.setGraphGridItems(items);
            }
        } else {
            List<GraphItem> items = GraphItemCache.getRunningOverview(this);
            mBinding.vvVideoGraph.setGraphItems(items);
            mBinding.vGraphGrid.setGraphGridItems(items);
        }

        // Choosing an item on the strip opens the grid and blocks further strip taps until the
        // grid is closed, remembering both the strip slot and the item index.
        mBinding.vvVideoGraph.setItemListener(new FitVideoDataView.OnGraphItemSelectListener() {
            @Override
            public void onGraphItemSelected(GraphItem item, int index) {
                isSiklSelect = true;
                mBinding.vGraphGrid.setVisibility(View.VISIBLE);
                mBinding.vvVideoGraph.setClickable(false);
                silkIndex = item.getIndex();
                position = index;
            }
        });
        // Tapping the grid page closes it and makes the strip clickable again; tapping an item
        // only records its index, which takes effect on the next report.
        mBinding.vGraphGrid.setClickListener(new FitGraphDataView.GraphClickListener() {
            @Override
            public void onPageClick() {
                mBinding.vGraphGrid.setVisibility(View.GONE);
                mBinding.vvVideoGraph.setClickable(true);
                mBinding.vGraphGrid.setVisibility(View.GONE);
            }

            @Override
            public void itemClick(GraphItem item) {
                silkIndex = item.getIndex();
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_sport_video;
    }

    @Override
    public void initView() {

        // The control sheet's top area just hides the sheet again.
        mBinding.vControlSheet.setTopClickListener(() -> hideTop());

        // A connectState of 1 is set by connectionListener once a device connects and is reset to
        // 0 in onDestroy, so here the already connected device is reused without scanning.
        if (AppConfig.connectState == 1) {
            currentDevice = DeviceManager.getInstance().getCurrentDevice();
            if (currentDevice != null) {
                viewModel.setDevice(currentDevice);
                bleDevice = currentDevice.getBleDevice();
                deviceCode = currentDevice.getDeviceId();
                currentDevice.getAddress();
                deviceSession = new DeviceCommander(bleDevice, DeviceManager.getInstance().getCurrentDeviceType());
                viewModel.setDataSession(deviceSession);
                // Integer.parseInt throws NumberFormatException if the device id is not a decimal
                // number.
                viewModel.startSession(bleScanner, Integer.parseInt(deviceCode));

                BleInfoLoader.loadDeviceInfo(bleScanner, currentDevice.getBleDevice());
                mBinding.clConnect.setVisibility(View.VISIBLE);
            }
        } else {
            // No device is connected, so the list is shown and a scan starts; picking an entry
            // connects it and the scan button rescans.
            mBinding.deviceListView.setVisibility(View.VISIBLE);
            startDeviceScan();
            mBinding.deviceListView.setOnDeviceItemClickListener(this::connectDevice);
            mBinding.deviceListView.setOnDeviceScanClickListener(this::startScan);

        }

        // Every report the view model publishes is handled on the main thread by
        // onSportDataChanged.
        viewModel.getSportDataLiveData().observe(this, sportData -> onSportDataChanged(sportData));

        // The connect bar reports start (0) and stop (3) requests to onControlStateChanged; the
        // control panel opens the sheet for speed (1), slope (2) or resistance (3).
        mBinding.clConnect.setClickListener(this::onControlStateChanged);
        mBinding.vControlPanel.setOnItemClickListener(this::onCountdownStep);

        mBinding.vControlSheet.setOnItemClickListener(this::onValueChanged);

        mBinding.vControlSheet.setOnButtonTouchListener(new FitControlValueBaseView.ButtonTouchListener() {
            @Override
            public void onOptionSelected(int type, String value) {
                if (sportData == null) {
                    return;
                }
                // Type 1 is speed: running devices get the current speed string with the new
                // value, bicycles get their current resistance with the new value.
                if (type == 1) {
                    int speed = Integer.parseInt(value);
                    if (sportData.getDeviceType() == 0 || sportData.getDeviceType() == 5) {
                        viewModel.sendRunningControl(sportData.getSpeedStr(), speed);
                    } else {
                        bicycleSportDataBean = (BicycleSportDataBean) sportData;
                        viewModel.sendBicycleControl(bicycleSportDataBean.getResistance(), speed);
                    }
                }
                if (type == 2) {
                    // Type 2 is slope and the sheet value is scaled down by ten, so "35" becomes
                    // 3.5 before being rounded to one decimal place and sent as a string.
                    String slope = "" + MathUtils.round(Float.valueOf(value) / 10.0f, 1);
                    viewModel.sendRunningControl(slope, sportData.getSlope());
                }
                // Type 3 is resistance, sent with the current slope.
                if (type == 3) {
                    int resistance = Integer.parseInt(value);
                    viewModel.sendBicycleControl(resistance, sportData.getSlope());
                }
            }

            @Override
            public void onPressChanged(boolean isTouch) {

            }
        });

        mBinding.vControlTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle only works after the workout has started; before that the panels stay
                // as they are.
                if (isStart) {
                    if (!isPre) {
                        mBinding.clConnect.setVisibility(View.GONE);
                        mBinding.clConnect.setAnimation(AnimationUtils.getSlideOutUp());
                        mBinding.vControlPanel.setAnimation(AnimationUtils.getSlideOutDown());
                        mBinding.vControlPanel.setVisibility(View.GONE);
                        mBinding.vvVideoGraph.setAnimation(AnimationUtils.getSlideOutDown());
                        mBinding.vvVideoGraph.setVisibility(View.GONE);
                        mBinding.vSpeedDashboard.setAnimation(AnimationUtils.getSlideOutUp());
                        mBinding.vSpeedDashboard.setVisibility(View.GONE);
                        isPre = true;
                    } else {
                        mBinding.clConnect.setVisibility(View.VISIBLE);
                        mBinding.clConnect.setAnimation(AnimationUtils.getSlideInUp());
                        mBinding.vControlPanel.setAnimation(AnimationUtils.getSlideInDown());
                        mBinding.vControlPanel.setVisibility(View.VISIBLE);
                        mBinding.vvVideoGraph.setAnimation(AnimationUtils.getSlideInDown());
                        mBinding.vvVideoGraph.setVisibility(View.VISIBLE);
                        mBinding.vSpeedDashboard.setAnimation(AnimationUtils.getSlideInUp());
                        mBinding.vSpeedDashboard.setVisibility(View.VISIBLE);
                        isPre = false;
                    }
                }
            }


        });

        mBinding.tvSessionStop.setOnClickListener(view -> onSessionStopClick(view));
        mBinding.tvSessionPlay.setOnClickListener(view -> onSessionStartClick(view));

        initGraphViews();
    }


    @Override
    public void initData() {
        // Records an analytics event for opening this screen.
        MobclickAgent.onEvent(this, "SportVideoModel");
        //设置状态栏透明
        ConstraintLayout parentLayout = findViewById(R.id.cl_main);
        // Full-screen mode draws under the status bar, so the root layout gets a top margin equal
        // to the status bar height to keep content below it.
        StatusBarHelper.apply(this, StatusBarMode.FULL_SCREEN, insets -> {
            if (insets.hasStatusBar() && parentLayout != null) {
                ((ViewGroup.MarginLayoutParams) parentLayout.getLayoutParams()).topMargin = insets.getStatusBarHeight();
                parentLayout.requestLayout();
            }
        });

        Intent intent = getIntent();
        videoUrl = intent.getStringExtra("videoUrl");
        intent.getStringExtra("videoImage");
        intent.getStringExtra("videoTitle");
        videoType = getIntent().getIntExtra("videoType", 0);
        getIntent().getParcelableArrayListExtra("videoProgram");
        // Control panel taps stay disabled until the user starts the workout.
        allowControl = true;
        viewModel = new ViewModelProvider(this).get(SportVideoModel.class);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_sport_video);
        //传入binding
        viewModel.setProgressBar(mBinding.wpTrainProgress);
        viewModel.setupVideo(mBinding.vvPlanVideo, videoUrl, videoType);
        mBinding.setVariable(32, viewModel);
        mBinding.setLifecycleOwner(this);
    }

    /**
     * 播放按钮点击事件
     *
     * @param view
     */
    private void onSessionStartClick(View view) {
        // Clears the view model's finished flag before resuming playback, so the session is
        // treated as running again.
        viewModel.setFinished(false);
        viewModel.play();
    }

    /**
     * 倒计时函数
     */
    public void startTimer() {
        // Only one countdown runs at a time: any earlier timer is cancelled before a new one is
        // made.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer's background thread. Once the device reports a time of 3 or
                // more the timer is cancelled, although this run still decrements count.
                if (sportData != null) {
                    if (sportData.getTime() >= 3) {
                        timer.cancel();
                    }
                }
                // With count starting at 15 and the first run at delay 0, count reaches 0 on the
                // 15th run, about 14 seconds after start, and the dialog is posted to the UI
                // thread.
                if (count > 0) {
                    count--;
                }
                if (count == 0) {
                    runOnUiThread(() -> showDormantDialog());
                    timer.cancel();
                }
            }
        };
        timer.schedule(timerTask, 0, 1000);
    }

    @Override
    public void onBackPressed() {
        // While a workout runs, back asks for confirmation; OK turns the device off and sets
        // isStoped, so the later stop report just closes the screen instead of showing results.
        if (isStart) {
            MessageDialog dialog = MessageDialog.show(this, getString(R.string.tips), getString(R.string.whether_exit), getString(R.string.confirm), getString(R.string.cancel));
            dialog.setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog dialog, View view) {
                    viewModel.turnOff();
                    isStoped = true;
                    return false;
                }
            });
            dialog.setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog dialog, View view) {
                    return false;
                }
            });
        } else {
            super.onBackPressed();
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same exit rule as onBackPressed for the hardware back key; returning true consumes the
        // key so the activity stays open behind the dialog.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (isStart) {
                MessageDialog dialog = MessageDialog.show(this, getString(R.string.tips), getString(R.string.whether_exit), getString(R.string.confirm), getString(R.string.cancel));
                dialog.setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog dialog, View view) {
                        viewModel.turnOff();
                        isStoped = true;
                        return false;
                    }
                });
                dialog.setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog dialog, View view) {
                        return false;
                    }
                });
                return true;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 启停按钮点击事件
     *
     * @param view
     */
    private void onSessionStopClick(View view) {
        // Clears the finished flag and queues a stop packet on the current DeviceCommander.
        viewModel.setFinished(false);
        deviceSession.queueStopPacket();
    }

    /**
     * Hides the control sheet opened from the control panel.
     */
    private void hideTop() {
        mBinding.vControlSheet.setVisibility(View.GONE);
    }

    /**
     * 连接设备
     *
     * @param deviceInfo
     */
    private void connectDevice(DeviceInfo deviceInfo) {

        // 保存
        AppConfig.bindDeviceSession(deviceInfo);
        // 设置当前连接的设备
        DeviceManager.getInstance().setCurrentDevice(deviceInfo);

        viewModel.setDevice(deviceInfo);
        // 创建对话框
        ToastHelper.showToast(this, getString(R.string.connecting));
        // 初始化设备
        deviceInfo.getAddress();

        // Stored for connectionListener.onReady, which builds the DeviceCommander from bleDevice
        // and parses deviceCode as the session id.
        deviceCode = deviceInfo.getDeviceId();
        bleDevice = deviceInfo.getBleDevice();

        DeviceManager.getInstance().initializeDevice(deviceInfo);
        // The rest of the setup happens in connectionListener once the device is ready.
        DeviceManager.getInstance().connectCurrent(connectionListener);

    }

    /**
     * 扫描设备
     */
    private void startScan() {
        startDeviceScan();
    }

    // 处理设备上报的运动数据：倒计时、图表与速度表
    private void onSportDataChanged(SportData data) {
        // Stored first because the control handlers, scheduleStop and finishSport all read the
        // latest report.
        sportData = data;
        // Running devices (types 0 and 5) drive the countdown overlay: a positive number is shown
        // as is, and 0 shows "Go".
        if (data.getDeviceType() == 0 || sportData.getDeviceType() == 5) {
            RunningSportDataBean runningBean = (RunningSportDataBean) data;
            if (runningBean.isCountDown()) {
                mBinding.tvCountDown.setVisibility(View.VISIBLE);
            }
            if (runningBean.getCountDownNumber() > 0) {
                mBinding.tvCountDown.setText("" + runningBean.getCountDownNumber());
            } else if (runningBean.getCountDownNumber() == 0) {
                mBinding.tvCountDown.setText("Go");
            }
            // State 3 reveals the panels and hides the countdown once per run, and swaps the
            // connect bar to its pause button only the first time.
            if (runningBean.getCurrentState() == 3) {
                if (isShowCountDown) {
                    mBinding.vControlPanel.setVisibility(View.VISIBLE);
                    mBinding.vSpeedDashboard.setVisibility(View.VISIBLE);
                    mBinding.vvVideoGraph.setVisibility(View.VISIBLE);
                    mBinding.tvCountDown.setVisibility(View.GONE);
                    isShowCountDown = false;
                }
                if (controlEnable) {
                    mBinding.clConnect.showPauseButton();
                    controlEnable = false;
                }
            }
        }
        // Only reports with elapsed time refresh the graphs and dashboard; they also mark the
        // workout as started.
        if (data.getTime() > 0) {
            isStart = true;
            if (sportData.getDeviceType() != 0 && sportData.getDeviceType() != 5) {
                BicycleSportDataBean bicycleBean = (BicycleSportDataBean) data;
                // The grid values are rebuilt first, then the chosen strip slot and grid index are
                // applied before the strip items are rebuilt, so the strip shows the user's pick.
                graphGridItems = GraphItemCache.bindBicycleValues(getApplicationContext(), bicycleBean);
                GraphItemCache.setGraphIndex(position, silkIndex);
                List<GraphItem> items = GraphItemCache.updateBicycleItems(getApplicationContext(), bicycleBean);
                graphItems = items;
                if (graphGridItems != null && items != null) {
                    mBinding.vvVideoGraph.setGraphItems(items);
                    graphGridItems.get(silkIndex).setSelected(true);
                    mBinding.vGraphGrid.setGraphGridItems(graphGridItems);
                }
            } else {
                RunningSportDataBean runningBean = (RunningSportDataBean) data;
                graphGridItems = GraphItemCache.bindRunningValues(getApplicationContext(), runningBean);
                GraphItemCache.setGraphIndex(position, silkIndex);
                List<GraphItem> items = GraphItemCache.updateRunningItems(getApplicationContext(), runningBean);
                graphItems = items;
                if (graphGridItems != null && items != null) {
                    mBinding.vvVideoGraph.setGraphItems(items);
                    graphGridItems.get(silkIndex).setSelected(true);
                    mBinding.vGraphGrid.setGraphGridItems(graphGridItems);
                }
            }
            mBinding.vControlPanel.setSportData(data);
            if (data.getDeviceType() != 0 && data.getDeviceType() != 5) {
                BicycleSportDataBean bicycleBean = (BicycleSportDataBean) data;
                mBinding.vSpeedDashboard.setValue(bicycleBean.getSpeed(), bicycleBean.getSpeedStr(), bicycleBean.getSpeedUnit());
            } else {
                RunningSportDataBean runningBean = (RunningSportDataBean) data;
                // 按最大速度换算为表盘角度（满量程 270 度）
                float speedAngle = runningBean.getMaxSpeed() != 0
                        ? data.getSpeed() * 1.0F / runningBean.getMaxSpeed() * 1.0F * 270.0F : 200.0F;
                mBinding.vSpeedDashboard.setValue(speedAngle, runningBean.getSpeedStr(), runningBean.getSpeedUnit());
            }
        }
        // Runs for every report, including ones with no elapsed time, so pause and stop are always
        // handled.
        handleSportState(data);
    }

    /**
     * Type 0 starts the workout: resume the session, arm the dormant countdown, tell the device
     * manager to start and unlock the control panel. Type 3 turns the device off, watches for a
     * response and marks that a stop was asked for.
     */
    private void onControlStateChanged(int type) {
        switch (type) {
            case 0:
                viewModel.pauseSession();
                startTimer();
                DeviceManager.getInstance().startWorkout();
                allowControl = false;
                break;
            case 3:
                viewModel.turnOff();
                scheduleStop();
                pause = true;
                break;
            default:
                break;
        }
    }

    private void onCountdownStep(int type) {

        // Only after the workout starts; types 1 to 3 load the current report into the sheet for
        // speed, slope or resistance, and other types just show the sheet.
        if (!allowControl) {
            mBinding.vControlSheet.setVisibility(View.VISIBLE);
            mBinding.vControlSheet.setAnimation(AnimationUtils.getSlideInUp());
            switch (type) {
                case 1:
                    mBinding.vControlSheet.bindDevice(sportData, 1);
                    break;
                case 2:
                    mBinding.vControlSheet.setVisibility(View.VISIBLE);
                    mBinding.vControlSheet.bindDevice(sportData, 2);
                    break;
                case 3:
                    mBinding.vControlSheet.setVisibility(View.VISIBLE);
                    mBinding.vControlSheet.bindDevice(sportData, 3);
                    break;
            }
        }
    }

    private void onValueChanged(int deviceType, String value) {

        // Same routing as the sheet's option handler, except that a slope value (type 2) is sent
        // as given, without scaling.
        if (deviceType == 1) {
            int speed = Integer.parseInt(value);
            if (sportData.getDeviceType() == 0 || sportData.getDeviceType() == 5) {

                viewModel.sendRunningControl(sportData.getSpeedStr(), speed);
            } else {
                bicycleSportDataBean = (BicycleSportDataBean) sportData;
                viewModel.sendBicycleControl(bicycleSportDataBean.getResistance(), speed);
            }
        }
        if (deviceType == 2) {

            viewModel.sendRunningControl(value, sportData.getSlope());


        }
        if (deviceType == 3) {
            int resistance = Integer.parseInt(value);
            viewModel.sendBicycleControl(resistance, sportData.getSlope());
        }
    }


    /**
     * 预结束
     */
    public void scheduleStop() {
        // Nothing is watched if no report has arrived yet. The Handler runs on the looper of the
        // calling thread.
        if (sportData != null) {
            stopTime = sportData.getTime();
            ToastHelper.showToast(this, getString(R.string.stopping));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // After 10 seconds the device time is compared with the time at the request:
                    // with stopTime 120 and a current time of 131, elapsed is 11, so the check
                    // goes on; at 121 it stops.
                    int elapsed = sportData.getTime() - stopTime;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (elapsed < 3) {
                                return;
                            }

                            // Any pause, stopping, stop or special pause state means the device
                            // did respond, so no dialog is shown.
                            if (sportData.isPause()) {
                                return;
                            }
                            if (sportData.isStopping()) {
                                return;
                            }
                            if (sportData.isStop()) {
                                return;
                            }
                            if (sportData.isSpecialPause()) {
                                return;
                            }
                            // Time kept running and the device is in none of those states, so the
                            // stop request is treated as unanswered.
                            DeviceScanUtils.stopScan();
                            showControlNoResponseDialog();
                        }
                    });

                }
            }, 10000);
        }
    }

    public final void showControlNoResponseDialog() {
        String title = getString(R.string.k_control_nonresponse);
        String content = getString(R.string.k_nonresponse_desc);
        String confirm = getString(R.string.confirm);
        MessageDialog dialog = MessageDialog.show(this, title, content, confirm);
        // OK stops scanning and runs finishSport once with the latest report; the dialog cannot be
        // cancelled, so OK is the only way out.
        dialog.setOnOkButtonClickListener((target, confirmView) -> {
            if (isControl) {
                isControl = false;
                DeviceScanUtils.stopScan();
                finishSport(sportData);
            }
            return false;
        });

        dialog.setCancelable(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Video playback follows the activity: it resumes here and pauses in onPause, alongside
        // analytics session tracking.
        mBinding.vvPlanVideo.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        mBinding.vvPlanVideo.pause();
    }

    /**
     * Set when the user confirms exit during a workout; a stop report then closes the screen
     * without the result flow.
     */
    public boolean isStoped = false;

    public final void handleSportState(SportData sportData) {
        // Called for every report after the views are updated.
        if (sportData.isStopping()) {
            //表示正在停机
            ToastHelper.showToast(this, getString(R.string.stopping));
        }

        if (sportData.isPause()) {
            DeviceScanUtils.stopScan();

            // If the user asked to stop, a paused device is sent a stop packet; otherwise the
            // start view is shown so the user can resume.
            if (pause) {
                deviceSession.queueStopPacket();
            } else {
                mBinding.vStartView.setVisibility(View.VISIBLE);
            }
        } else {
            // Any report that is not paused hides the start view and lets the next state-3 report
            // reveal the panels again.
            mBinding.vStartView.setVisibility(View.GONE);
            isShowCountDown = true;
        }

        if (sportData.isStop()) {
            // The pause and stop flags are cleared on the report before it is handed to
            // finishSport.
            if (!isStoped) {
                sportData.setIsPause(false);
                sportData.setIsStop(false);
                finishSport(sportData);
            } else {
                finish();
            }
        } else {
            sportData.getHeartValueList();
            sportData.getCountValueList();
            sportData.getSlopeValueList();
            sportData.getSpeedValueList();
            sportData.getResultSlope();
        }

        // On each report with Bluetooth off, the user is asked to turn it back on through the
        // scanner.
        if (!bleScanner.isBluetoothEnabled()) {
            MessageDialog.show(this, getString(R.string.tips), getString(R.string.blue_is_not_open), getString(R.string.confirm)).setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog dialog, View view) {
                    bleScanner.requestBluetoothEnable(SportVideoActivity.this);
                    return false;
                }
            });
        }
    }

    public final void finishSport(SportData sportData) {
        // Results are saved and shown only when the distance is above 200; otherwise scanning
        // stops and a dialog lets the user save anyway or discard.
        if (sportData.getDistance() > 200) {
            SportRecordHelper.getInstance().submitSportResult(sportData);

            IntentNavigator.openSportResult(this);
            DeviceScanUtils.stopScan();
            finish();
            bleScanner.stopScanning();
        } else {
            DeviceScanUtils.stopScan();
            bleScanner.stopScanning();
            MessageDialog dialog = MessageDialog.show(this,
                    getString(R.string.exercise_less_than_200_meters),
                    getString(R.string.k_less_than),
                    getString(R.string.k_save),
                    getString(R.string.cancel));
            dialog.setOnOkButtonClickListener((target, confView) -> onSaveRecordClick(sportData, target, confView));
            dialog.setOnCancelButtonClickListener((target, cancelView) -> onDiscardRecordClick(target, cancelView));
            dialog.setCancelable(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resetting connectState makes the next launch scan for a device instead of reusing one.
        AppConfig.connectState = 0;
        mBinding.vvPlanVideo.stopPlayback();
        DeviceScanUtils.stopScan();
        if (timer != null) {
            timer.cancel();
        }
        // The view model reference is dropped after playback, scanning and the countdown are
        // stopped.
        viewModel = null;
    }

    /**
     * 蓝牙蓝牙连接监听
     */
    public ConnectCallback<BleDevice> connectionListener = new ConnectCallback<BleDevice>() {

        @Override
        public void onConnectionChanged(BleDevice device) {
            // A connected device sets connectState to 1, which initView reads on the next launch
            // to skip scanning.
            if (device.isConnected()) {
                AppConfig.connectState = 1;
            } else if (!device.isConnecting() && device.isDisconnected()) {
                DeviceScanUtils.stopScan();
            }
        }

        @Override
        public void onReady(BleDevice device) {
            // Once the device is ready the list is hidden and a commander and session are built
            // from the bleDevice and deviceCode stored in connectDevice.
            DeviceScanUtils.stopScan();
            mBinding.deviceListView.setVisibility(View.GONE);

            deviceSession = new DeviceCommander(bleDevice, DeviceManager.getInstance().getCurrentDeviceType());
            viewModel.setDataSession(deviceSession);
            viewModel.startSession(bleScanner,
                    Integer.parseInt(deviceCode));
            // The connect bar is shown one second later, posted to the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mBinding.clConnect.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }, 1000);

            BleInfoLoader.loadDeviceInfo(bleScanner, device);

        }

        @Override
        public void onServicesDiscovered(BleDevice device, BluetoothGatt gatt) {
            super.onServicesDiscovered(device, gatt);
        }

        @Override
        public void onConnectTimeOut(BleDevice device) {
            super.onConnectTimeOut(device);

        }

        @Override
        public void onConnectException(BleDevice device, int errorCode) {
            super.onConnectException(device, errorCode);

            // Two connect error codes set flags in AppConfig; other codes are only passed to the
            // superclass.
            if (errorCode == 2030) {
                AppConfig.deviceBusy = true;
            }
            if (errorCode == 2033) {
                AppConfig.deviceNotFound = true;
            }

        }

        @Override
        public void onConnectCancel(BleDevice device) {
            super.onConnectCancel(device);
            // The toast is posted through runOnUiThread so it is shown on the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(SportVideoActivity.this, device.getBleName() + " " + "connect cancel.", Toast.LENGTH_SHORT).show();
                }
            });
        }
    };


    private boolean onSaveRecordClick(SportData sportData, BaseDialog dialog, View view) {
        // Saving a short workout follows the same path as a long one: submit, open results, close.
        SportRecordHelper.getInstance().submitSportResult(sportData);
        IntentNavigator.openSportResult(this);
        finish();
        return false;
    }

    private boolean onDiscardRecordClick(BaseDialog dialog, View view) {

        // Discarding stores "1" under "run_record" and returns to MainActivity instead of showing
        // results.
        PrefsHelper.putString2("run_record", "1");
        startActivity(new Intent(this, MainActivity.class));
        finish();
        return false;
    }

    /**
     * Shown by the countdown in startTimer; OK opens the main screen and closes this one, and the
     * dialog cannot be cancelled.
     */
    public final void showDormantDialog() {
        String title = getString(R.string.k_device_dormant);
        String content = getString(R.string.k_dormant_desc);
        String confirm = getString(R.string.confirm);
        MessageDialog dialog = MessageDialog.show(this, title, content, confirm);
        dialog.setOnOkButtonClickListener((target, confirmView) -> {
            IntentNavigator.openMain(this);
            finish();
            return false;
        });

        dialog.setCancelable(false);
    }

    /**
     * One scanner is used for scanning, starting the session, loading device info and checking
     * that Bluetooth is on.
     */
    public BleClient<BleDevice> bleScanner = BleClient.create();
    /**
     * Latest records gathered by BleRecordParser during a scan; replaced on each scan result under
     * the scanner's lock.
     */
    public List<DeviceInfo> mDatas = new ArrayList<>();//蓝牙设备数据表
    public DeviceInfo currentDevice;

    /**
     * 开始扫描
     */
    public void startDeviceScan() {

        bleScanner.startScan(new BleScanCallback<BleDevice>() {
            //扫描过程中调用
            @Override
            public void onLeScan(BleDevice device, int rssi, byte[] scanRecord) {
                // Each scan result replaces mDatas with the parser's collected records, guarded by
                // the scanner's lock.
                synchronized (bleScanner.getLock()) {
                    mDatas = BleRecordParser.collectRecords(device, scanRecord, rssi);
                }
            }

            //扫描结束调用
            @Override
            public void onStop() {
                super.onStop();
                // When the scan ends, a non-empty result is copied into deviceList, shown in the
                // list view, and the parser's records are cleared for the next scan.
                if (mDatas.size() != 0) {

                    if (deviceList != null) {
                        deviceList.clear();
                        deviceList.addAll(mDatas);
                    }
                    if (deviceList != null && deviceList.size() > 0) {

                        mBinding.deviceListView.setDevices(deviceList);
                        BleRecordParser.clearRecords();
                    }
                }
            }
        });
    }

}
