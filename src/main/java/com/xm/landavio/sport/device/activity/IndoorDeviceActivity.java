/*
 * Abstract base activity for the indoor equipment workout screen: it builds a portrait or
 * landscape layout, runs a start countdown, polls the connected machine and animates the run path,
 * route and heart rate. onCreate gets the view models and registers for EventBus before
 * super.onCreate, and initView/initData then branch on isPortrait, with subclasses filling in
 * initSportLayout and getGraphProvider. Machine data arrives in bicycleData, boatData or
 * runningData, and distance progress is shared through speedPerTick, distanceTravelled and
 * lastDistance, mirrored into deviceModel. Three Timers run the work: countdownTimer polls each
 * second, sportTimer advances distance every 100 ms and routeTimer moves the map every 50 ms, and
 * onDestroy cancels all three. The dialog and back-key exits clear isSportActive before finish().
 */
package com.xm.landavio.sport.device.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import support.widget.dialog.tip.DeviceScanUtils;
import ui.widget.dialog.ToastHelper;
import app.ble.device.DeviceInfo;
import app.ble.device.DeviceManager;
import app.ble.device.DeviceType;
import app.core.BleClient;
import app.sport.util.DeviceTypes;
import app.sport.data.SportData;
import app.util2.AppConfig;
import app.util2.BleInfoLoader;
import app.util2.IntentNavigator;
import app.util.JsonUtil;
import app.prefs.PrefsHelper;
import app.prefs.SportRecordHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.landavio.R;
import com.umeng.analytics.MobclickAgent;
import com.xm.landavio.base.acitivity.BaseActivity2;
import com.xm.landavio.common.adapter.GridAdapter;
import com.xm.landavio.common.bean.BlueStateMsg;
import com.xm.landavio.common.bean.UserDataBean;
import com.xm.landavio.common.bean.map.MapPath;
import com.xm.landavio.common.bean.map.MapPoint;
import com.xm.landavio.common.device.BicycleSportDataBean;
import com.xm.landavio.common.device.BoatSportDataBean;
import com.xm.landavio.common.device.RunningSportDataBean;
import com.xm.landavio.common.inter.GraphItemInterface;
import com.xm.landavio.common.model.FitDeviceRunningModel;
import com.xm.landavio.common.model.FitScanModel;
import com.xm.landavio.common.view.FitControlView;
import com.xm.landavio.main.activity.MainActivity;
import com.xm.landavio.sport.device.bean.FitSportRankUser;
import com.xm.landavio.sport.device.bean.GraphItem;
import com.xm.landavio.sport.device.model.FitDeviceActivityModel;
import com.xm.landavio.sport.device.view.FitArcProgressView;
import com.xm.landavio.sport.device.view.FitControlValueBaseView;
import com.xm.landavio.sport.device.view.FitDataView;
import com.xm.landavio.sport.device.view.FitLineGraphTitleView;
import com.xm.landavio.sport.device.view.FitLineGraphView;
import com.xm.landavio.sport.device.view.FitRankView;
import com.xm.landavio.sport.device.view.FitRunPathView;
import com.xm.landavio.sport.device.view.FitSportSettingView;
import com.xm.landavio.sport.device.view.FitTargetTitleView;
import com.xm.landavio.sport.device.view.FitWearDeviceListView;
import com.xm.landavio.sport.outdoor.helper.service.OnMapSportListen;
import com.xm.landavio.utils.UtilsContext;
import com.xm.landavio.utils.keepliveutils.WakeLockScreenReceiver;
import com.xm.landavio.widget.CustomTextView;
import com.xm.landavio.widget.LockScreenView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

import org.greenrobot.eventbus.ThreadMode;

/***
 *
 *   跑步
 *
 *   设备内部跑步页面
 *
 */
public abstract class IndoorDeviceActivity extends BaseActivity2 implements LockScreenView.OnTriggerListener, OnMapSportListen.ScreenOffListen {
    public boolean isLoading = false;
    /**
     * Reference to this activity for use inside anonymous listeners, where a bare this would name
     * the listener object.
     */
    public final IndoorDeviceActivity selfActivity = this;
    /**
     * While true, updateDistance drops every incoming distance reading, so speedPerTick and
     * lastDistance stay frozen.
     */
    public boolean isDistanceLocked = false;
    /**
     * ViewModel obtained in onCreate; it keeps mode, distances and slot indexes across
     * configuration changes, and onSaveInstanceState and initView read them back from it.
     */
    public FitDeviceActivityModel deviceModel;
    /**
     * Metric slot (0–4) the user is re-assigning; selectGraphItem sets it and the grid click
     * handler writes the chosen item into selectedGraphIndexes at this position.
     */
    public int selectedControlIndex = 0;
    //地图
    public MapView mapView;
    public AMap aMap;
    public MyLocationStyle locationStyle;
    /**
     * Map-follow timer from startRouteTimer, ticking every 50 ms; cancelled in onDestroy.
     */
    public Timer routeTimer;
    public MarkerOptions startMarkerOptions;
    public Marker currentMarker;
    //速度对应动画
    public float speed = 0.0F;
    /**
     * Which of these three beans is non-null marks the equipment family; finishSportAndGetTime
     * ranks runningData over boatData over bicycleData when picking sportData.
     */
    public BoatSportDataBean boatData;
    public BicycleSportDataBean bicycleData;
    public RunningSportDataBean runningData;
    /**
     * Set only by finishSportAndGetTime; stays null until a stop button is pressed, which
     * scheduleAutoResume relies on.
     */
    public SportData sportData = null;
    public List<GraphItem> graphItems;
    public GridAdapter gridAdapter;
    public boolean isReceiverReady = false;
    /**
     * Distance along mapPath used by the route timer; it grows by 0.5 per 50 ms tick until it
     * passes totalRouteLength.
     */
    public float currentRouteLength;
    public float totalRouteLength;

    /**
     * Static, so every instance shares it; entry i is the graphItems position shown in metric slot
     * i, and onCreate replaces it with the model's stored ranks when present.
     */
    public static int[] selectedGraphIndexes = {0, 1, 2, 3, 4};//根据选择的按钮更新图表
    /**
     * Parallel to lockTitleIds: initLockViews pairs the two arrays by index, so both must keep the
     * same length.
     */
    public int[] lockValueIds = {R.id.tv_value_lock0, R.id.tv_value_lock1,
            R.id.tv_value_lock2, R.id.tv_value_lock3, R.id.tv_value_lock4};
    public int[] lockTitleIds = {R.id.tv_title_lock0, R.id.tv_title_lock1,
            R.id.tv_title_lock2, R.id.tv_title_lock3, R.id.tv_title_lock4};
    public List<TextView> lockValueViews;
    public List<TextView> lockTitleViews;
    public int lockTextIndex = 0;
    public boolean lockPending = false;
    public boolean isSportRunning = true;

    public boolean allowUpdate = true;
    //竖屏
    public TextView value0View;
    public TextView value1View;
    public TextView value2View;
    public TextView value3View;
    public TextView value4View;
    public TextView title0View;
    public TextView title1View;
    public TextView title2View;
    public TextView title3View;
    public TextView title4View;
    public TextView heartCountView;
    public TextView countdownView;
    public ConstraintLayout rootLayout;
    public ConstraintLayout controlLayout;
    public ConstraintLayout graphLayout;
    public ConstraintLayout page1Layout;
    public ConstraintLayout pauseContainer;
    public Timer sportTimer;
    public LinearLayout pauseLayout;
    public LinearLayout leftValueLayout;
    public LinearLayout rightValueLayout;
    public LinearLayout itemLayout1;
    public LinearLayout itemLayout2;
    public LinearLayout itemLayout3;
    public LinearLayout itemLayout4;
    public LinearLayout graphTopLayout;
    public TextView pageUnitView;
    public TextView leftValueView;
    public TextView leftUnitView;
    public TextView rightValueView;
    public TextView rightUnitView;
    public TextView pageValueView;
    public RecyclerView graphRecyclerView;
    public FitControlValueBaseView controlValueView;
    public ZzHorizontalProgressBar speedProgressBar;
    public ImageView heartImageView;
    public ZzHorizontalProgressBar heartProgressBar;
    public ImageView orientationButton;
    public ImageView lockImageView;
    public ConstraintLayout keepScreenLayout;
    /**
     * One-shot latch for the non-response dialog's OK button, so the workout is saved or the
     * short-distance prompt shown at most once.
     */
    public boolean isStopping = true;
    /**
     * Latch so only the first disconnect event (state 0) from EventBus is acted on in this
     * activity instance.
     */
    public boolean isHeartStateHandled = false;
    /**
     * Latch so only the first state 6 event triggers the safety-lock dialog.
     */
    public boolean isHeartStateWarned = false;

    public FitSportRankUser selfRankUser;
    public boolean isLandscape;
    public FitTargetTitleView targetTitleView;
    public MapPath mapPath;
    public List<LatLonPoint> routePoints;
    public ArrayList<LatLonPoint> routeLatLonPoints;
    public boolean isRouteTracking = true;
    public boolean isFirstRouteDraw = true;
    public boolean isRouteEnabled = true;

    public boolean isHeartIconShown = true;


    public boolean isSpeedShown;
    public boolean isSlopeShown;

    /**
     * Animated distance shown on the run path view; the 100 ms landscape timer adds speedPerTick
     * to it and copies it into deviceModel.
     */
    public float distanceTravelled;
    public String sportTitle = "";
    public String lastSportTitle;
    public boolean isInitialized;
    public FitSportSettingView settingView;
    /**
     * Starting number for the countdown handler; with 3 the screen shows 3, 2, 1 and GO one second
     * apart, and the workout page opens one second after GO.
     */
    public int countdownSeconds = 3;
    /**
     * Last mode value accepted by updateDistance; the difference from the next mode divides the
     * distance step, and each countdown message pushes it into deviceModel.
     */
    public int mode = 0;
    public boolean isLeftControlEnabled = true;
    public LottieAnimationView lottieView;
    public FitRankView rankView;
    public FitLineGraphTitleView lineGraphTitleView;
    public FitLineGraphView lineGraphView;
    public boolean isGraphShown = false;
    /**
     * While true, showControlPanel only shows a tip toast and never opens the control panel.
     */
    public boolean showControlTip = true;
    /**
     * Preference key under which the comma-joined slot indexes are saved by the grid click
     * handler.
     */
    public static String spKey = "SpCotnrolIndex";
    public boolean isPortrait = false;
    public String dialogTitle = "";
    public String dialogMessage = "";
    public String dialogConfirm = "";
    public String dialogCancel = "";
    /**
     * Ticks of the polling timer to skip before requesting data; starting at 5 with a zero first
     * delay, ticks at 0–5 s only decrement it and the first request goes out at about 6 s, and
     * since it is never reset a later startSportTimer call polls at once.
     */
    public int tickCount = 5;
    public FitScanModel scanModel;
    public boolean autoResume = true;
    /**
     * Static flag set true in onCreate and false in onDestroy; scheduleAutoResume checks it so no
     * dialog opens on a destroyed screen.
     */
    public static boolean isAlive = true;
    public boolean isPaused;
    public CountdownHandler countdownHandler;
    public GraphItemInterface graphProvider;
    public int sportTime = 0;
    /**
     * While true, back is swallowed: onBackPressed returns early and onKeyDown shows a toast
     * instead of leaving.
     */
    public boolean backBlocked = false;

    /**
     * Static flag shared with other screens; the dialog and back-key exit handlers here clear it
     * just before finish().
     */
    public static boolean isSportActive;

    public boolean isWakeLockScreen = false;
    /**
     * Guard that makes registerScreenReceiver and unregisterScreenReceiver safe to call
     * repeatedly.
     */
    public boolean isReceiverRegistered = false;
    public boolean wakeLockFlag = true;
    public boolean isWearConnecting;
    public WakeLockScreenReceiver wakeLockReceiver = null;
    public ConstraintLayout lockLayout;
    public LockScreenView lockScreenView;

    public FitArcProgressView arcProgressView;
    /**
     * Last distance reading accepted by updateDistance; readings below its integer part are
     * discarded.
     */
    public float lastDistance;
    public FitDeviceRunningModel deviceRunningModel;


    /**
     * Callback set through setScreenOffListen; notifyScreenOff forwards screen on and off events
     * from the receiver to it.
     */
    public OnMapSportListen.ScreenOffListen screenOffListener;

    /**
     * One-second polling timer created by startSportTimer when the countdown ends; cancelled in
     * onDestroy.
     */
    public Timer countdownTimer;
    /**
     * Distance added to distanceTravelled on every 100 ms tick, derived in updateDistance from the
     * distance gained per mode step.
     */
    public float speedPerTick;

    public FitWearDeviceListView wearDeviceListView;

    public FitRunPathView runPathView;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_indoor_device;
    }

    /**
     * Polls the machine on a background Timer thread once per second; the first tickCount + 1
     * ticks only count down, after which bicycle and rowing beans each trigger a request for the
     * current device type.
     */
    public void startSportTimer() {
        countdownTimer = new Timer();
        TimerTask countdownTask = new TimerTask() {
            @Override
            public void run() {
                // Read on every tick, so the request follows whatever device type DeviceManager
                // reports at that moment.
                DeviceType currentDeviceType = DeviceManager.getInstance().getCurrentDeviceType();
                if (tickCount >= 0) {
                    tickCount = tickCount - 1;
                    return;
                } else {
                    if ((runningData != null) && ((currentDeviceType == DeviceType.Treadmill) || (currentDeviceType == DeviceType.Steppers))) {
                    }
                    // The bicycle and boat requests are independent checks, so both go out if both
                    // beans are set.
                    if (bicycleData != null) {
                        DeviceTypes.requestBicycleData(currentDeviceType);
                    }
                    if (boatData != null) {
                        DeviceTypes.requestBoatData(currentDeviceType);
                    }
                }
            }
        };
        // Zero initial delay with a 1000 ms period, which is what makes tickCount a count of
        // seconds.
        countdownTimer.schedule(countdownTask, 0, 1000);
    }

    /**
     * Countdown driver created on the UI thread by startCountdown; each message carries the
     * remaining count in obj and re-posts itself one second later with count − 1 until the count
     * goes negative, which ends the countdown.
     */
    public class CountdownHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Pushes the activity's mode into the model on every countdown message, so the model
            // holds it before polling starts.
            deviceModel.setMode(mode);
            switch (msg.what) {
                case 1:
                    // obj must be an Integer, as startCountdown and the re-post below put there;
                    // anything else fails the cast.
                    int count = (Integer) msg.obj;//获取值并显示
                    if (count > 0) {
                        countdownView.setText(count + "");
                    } else {
                        countdownView.setText("GO");
                    }
                    // A count of 0 still posts −1, which keeps "GO" on screen for a full second
                    // before the page switches.
                    if (count >= 0) {
                        Message message = this.obtainMessage();
                        message.what = 1;
                        message.obj = count - 1;
                        this.sendMessageDelayed(message, 1000);
                    }
                    // Count −1 ends the countdown: rowing machines get their own background
                    // colour, the workout page appears, polling starts and autoStart is cleared so
                    // a later showCountdown goes straight to the page.
                    if (count < 0) {//此处根据不同的设备状况显示不同的背景
                        if (DeviceManager.getInstance().getCurrentDeviceType() == DeviceType.Boat) {
                            if (rootLayout != null) {
                                rootLayout.setBackgroundColor(Color.parseColor("#0791BE"));
                            }
                        }
                        showCountdownPage();
                        startSportTimer();
                        countdownView.setVisibility(View.GONE);
                        deviceModel.setAutoStart(false);
                        // Drops any queued countdown message so the countdown cannot restart after
                        // polling has begun.
                        countdownHandler.removeMessages(1);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * OK handler of the under-200 dialog: stops observing treadmill data first so no update
     * arrives during shutdown, then submits the record, opens the result screen and closes this
     * one.
     */
    private boolean onStopConfirmed(SportData mData, BaseDialog dialog, View view) {
        deviceRunningModel.getTreadMillData().removeObservers(this);
        saveAndFinishSport(mData);
        isSportActive = false;
        finish();
        return false;
    }

    /**
     * Single-button dialog that cannot be dismissed by back or outside taps; its OK returns to the
     * main screen and closes this one, and it also stores the confirm label in dialogConfirm.
     */
    public final void showSafetyDialog(String title, String content) {
        MessageDialog builder = MessageDialog.show(this, title, content, dialogConfirm = getString(R.string.confirm));
        builder.setOnOkButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog dialog, View view) {
                IntentNavigator.openMain(selfActivity);
                isSportActive = false;
                finish();
                return false;
            }
        });
        builder.setCancelable(false);
    }

    /**
     * Looks up views for the current orientation; both branches call the subclass hook
     * initSportLayout once their shared views are assigned, and bindListeners runs last because it
     * needs orientationButton from either branch.
     */
    @Override
    public void initView() {
        new ArrayList<>();

        if (isPortrait) {
            //竖屏
            //1,初始化布局内容
            pauseContainer = (ConstraintLayout) this.findViewById(R.id.cl_pause);
            orientationButton = (ImageView) this.findViewById(R.id.iv_screen_orientation);
            pauseLayout = this.findViewById(R.id.ll_sport_pause);
            leftValueLayout = this.findViewById(R.id.ll_left);
            leftValueView = leftValueLayout.findViewById(R.id.tv_left_value);
            leftUnitView = leftValueLayout.findViewById(R.id.tv_left_unit);
            //右边
            rightValueLayout = this.findViewById(R.id.ll_right);
            rightValueView = rightValueLayout.findViewById(R.id.tv_right_value);
            rightUnitView = rightValueLayout.findViewById(R.id.tv_right_unit);
            controlLayout = this.findViewById(R.id.cl_control);
            page1Layout = this.findViewById(R.id.ct_page1);
            // The workout page stays hidden until the countdown ends or showCountdown reveals it.
            page1Layout.setVisibility(View.INVISIBLE);
            heartCountView = page1Layout.findViewById(R.id.tv_heart_count);
            //初始化其他layout
            graphLayout = this.findViewById(R.id.cl_graph);
            pageValueView = graphLayout.findViewById(R.id.tv_page_value);
            pageUnitView = graphLayout.findViewById(R.id.tv_page_unit);

            heartImageView = this.findViewById(R.id.imageView4);

            controlValueView = this.findViewById(R.id.fit_control_value);

            // Called only after the portrait views above are found, so the subclass can use them.
            initSportLayout();

            //初始化显示
            speedProgressBar = (ZzHorizontalProgressBar) this.findViewById(R.id.progressBar);

            //2,设备点击事件
            pauseLayout.setOnClickListener((view) -> {//暂停
                showEndPanel(view);
            });


            // Portrait stop button: captures sportData and its time, turns the running model off,
            // stops the distance timer and gives the device 10 s to report a stopped state before
            // the non-response dialog appears.
            findViewById(R.id.ll_sport_pause1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isPortrait) {
                        finishSportAndGetTime();
                        autoResume = false;
                        isPaused = true;
                        deviceRunningModel.turnOff();
                        if (sportTimer != null)
                            sportTimer.cancel();
                        scheduleAutoResume(10000);

                    }
                }
            });
            lockLayout = (ConstraintLayout) this.findViewById(R.id.cl_sport_lock);
            // Any exception from initLockViews, for example with no current device, is swallowed
            // so the rest of the portrait setup still runs.
            try {
                initLockViews();
            } catch (Exception e) {
            }
            // Shows the lock overlay only when showLockScreen has already set isLockScreenShown.
            if (isLockScreenShown) {
                lockLayout.setVisibility(View.VISIBLE);
            } else {
                lockLayout.setVisibility(View.INVISIBLE);
            }
            //锁定状态
            lockScreenView = (LockScreenView) lockLayout.findViewById(R.id.lock_screen_pad);
            lockScreenView.setHints(R.mipmap.translate, R.mipmap.translate, null, null);
            lockScreenView.setOnTriggerListener(this);

            // Same view id as speedProgressBar above, so hiding it here also hides that bar.
            heartProgressBar = this.findViewById(R.id.progressBar);
            heartProgressBar.setVisibility(View.INVISIBLE);
            keepScreenLayout = this.findViewById(R.id.cl_background);
            // Keeps the display on during the workout; in landscape the settings switch can turn
            // this off later.
            keepScreenLayout.setKeepScreenOn(true);
        } else {
            //横屏
            wearDeviceListView = (FitWearDeviceListView) findViewById(R.id.fit_wear_list);
            wearDeviceListView.setVisibility(View.INVISIBLE);
            pauseContainer = (ConstraintLayout) this.findViewById(R.id.cl_pause);
            keepScreenLayout = this.findViewById(R.id.cl_background);
            keepScreenLayout.setKeepScreenOn(true);
            //控制内容 -- 图表 组合方式
            lineGraphTitleView = findViewById(R.id.fit_line_title_view);
            lottieView = (LottieAnimationView) findViewById(R.id.lottie_animation_view);
            rankView = findViewById(R.id.fit_rank_view);
            page1Layout = this.findViewById(R.id.ct_page1);
            targetTitleView = findViewById(R.id.target_title_view);
            settingView = findViewById(R.id.fit_setting_view);
            lineGraphView = findViewById(R.id.fit_line_graph_view);

            controlValueView = this.findViewById(R.id.fit_control_value);

            runPathView = findViewById(R.id.fit_run_view);

            // Restores the animated distance from the view model, so the run path resumes where it
            // was after a rotation instead of starting at zero.
            distanceTravelled = deviceModel.getCurrentDistance();
            controlLayout = this.findViewById(R.id.cl_control);
            runPathView.setProgress(distanceTravelled, false);
            runPathView.invalidate();

            // Starts the 100 ms distance tick, which draws into runPathView and so must come after
            // that view is found.
            startDistanceTimer();

            dataView = findViewById(R.id.data_view);
            graphLayout = this.findViewById(R.id.cl_graph);
            pageValueView = graphLayout.findViewById(R.id.tv_page_value);
            pageUnitView = graphLayout.findViewById(R.id.tv_page_unit);
            leftControlView = findViewById(R.id.fit_control_left);
            rightControlView = findViewById(R.id.fit_control_right);

            pauseLayout = this.findViewById(R.id.ll_sport_pause);
            pauseLayout.setOnClickListener((view) -> {//暂停

                showEndPanelLandscape(view);

            });
            // Landscape stop button: same sequence as in portrait, without the orientation check.
            findViewById(R.id.ll_sport_pause1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finishSportAndGetTime();
                    autoResume = false;
                    isPaused = true;
                    deviceRunningModel.turnOff();
                    if (sportTimer != null)
                        sportTimer.cancel();
                    scheduleAutoResume(10000);
                }
            });

            //图表
            graphTopLayout = this.findViewById(R.id.ll_graph_top);
            graphTopLayout.setOnClickListener(view -> {
                hideGraphOnClick(view);
            });
            graphRecyclerView = (RecyclerView) findViewById(R.id.cy_indoor_graph);
            // The data view reports the tapped metric slot, which selectGraphItem uses as the slot
            // index.
            dataView.setItemListener(index -> {
                onItemSelected(index);
            });

            // In landscape the value/title groups come from the data view, while initData builds
            // them by hand in portrait.
            valueGroups = dataView.getItemsList();

            arcProgressView = this.findViewById(R.id.arc_progress);
            // In landscape the orientation button lives inside the title view; bindListeners needs
            // it non-null.
            orientationButton = targetTitleView.getIvScreenOrientation();

            // Needs graphRecyclerView, which is assigned just above.
            setupGraphRecycler();
            initSportLayout();
        }

        bindListeners();
    }

    /**
     * Shows the end overlay in portrait; tapping the overlay hides it again, and each call
     * installs a fresh tap listener.
     */
    private void showEndPanel(View view) {
        if (isPortrait) {
            ConstraintLayout cl = findViewById(R.id.cl_end);
            cl.setVisibility(View.VISIBLE);
            cl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cl.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Landscape counterpart of showEndPanel, working on the same overlay id.
     */
    private void showEndPanelLandscape(View view) {
        if (!isPortrait) {
            ConstraintLayout cl = findViewById(R.id.cl_end);
            cl.setVisibility(View.VISIBLE);
            cl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cl.setVisibility(View.GONE);
                }
            });
        }
    }

    public FitDataView dataView;
    public List<List<TextView>> valueGroups;

    /**
     * Creates graphItems and gridAdapter from the subclass's provider, so it must run before
     * selectGraphItem or setGraphItemListener; the grid has 3 columns in portrait and 6 in
     * landscape.
     */
    public void setupGraphRecycler() {
        graphItems = getGraphItems2();
        gridAdapter = new GridAdapter(graphItems);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);


        if (!isPortrait) {
            layoutManager = new GridLayoutManager(this, 6);
        }

        graphRecyclerView.setLayoutManager(layoutManager);
        graphRecyclerView.setAdapter(gridAdapter);
    }

    private void hideGraphOnClick(View view) {
        graphLayout.setVisibility(View.GONE);
    }

    private void onItemSelected(int index) {
        selectGraphItem(index);
    }

    public FitControlView leftControlView;

    public FitControlView rightControlView;

    /**
     * Subclass hook for equipment-specific views, called from both orientation branches of
     * initView.
     */
    public abstract void initSportLayout();

    /**
     * Sets isPortrait from the current configuration, then in portrait only builds the five
     * value/title groups, wires each slot's tap to selectGraphItem and creates the metric grid.
     */
    @Override
    public void initData() {

        //1,如果是竖屏 执行对应的方法
        updateOrientationFlag();


        if (isPortrait) {
            // Each inner list holds the value view at position 0 and its title view at position 1,
            // in slot order 0–4.
            valueGroups = new ArrayList<>();
            List<TextView> value0List = new ArrayList<>();
            List<TextView> value1List = new ArrayList<>();
            List<TextView> value2List = new ArrayList<>();
            List<TextView> value3List = new ArrayList<>();
            List<TextView> value4List = new ArrayList<>();

            heartCountView = findViewById(R.id.tv_heart_count);
            //指标
            value0View = findViewById(R.id.tv_value0);
            value1View = findViewById(R.id.tv_value1);
            value2View = findViewById(R.id.tv_value2);
            value3View = findViewById(R.id.tv_value3);
            value4View = findViewById(R.id.tv_value4);
            //指标名称
            title0View = findViewById(R.id.tv_title0);
            title1View = findViewById(R.id.tv_title1);
            title2View = findViewById(R.id.tv_title2);
            title3View = findViewById(R.id.tv_title3);
            title4View = findViewById(R.id.tv_title4);

            value0List.add(value0View);
            value0List.add(title0View);
            value1List.add(value1View);
            value1List.add(title1View);
            value2List.add(value2View);
            value2List.add(title2View);
            value3List.add(value3View);
            value3List.add(title3View);
            value4List.add(value4View);
            value4List.add(title4View);

            valueGroups.add(value0List);
            valueGroups.add(value1List);
            valueGroups.add(value2List);
            valueGroups.add(value3List);
            valueGroups.add(value4List);

            itemLayout1 = findViewById(R.id.ll_item1);
            itemLayout2 = findViewById(R.id.ll_item2);
            itemLayout3 = findViewById(R.id.ll_item3);
            itemLayout4 = findViewById(R.id.ll_item4);

            graphLayout = this.findViewById(R.id.cl_graph);
            graphTopLayout = this.findViewById(R.id.ll_graph_top);
            graphRecyclerView = (RecyclerView) findViewById(R.id.cy_indoor_graph);

            // Slot 0 reacts to taps on its value text, while slots 1–4 react to taps anywhere on
            // their item layouts.
            value0View.setOnClickListener(view -> {
                onValue0Click(view);
            });

            itemLayout1.setOnClickListener(view -> {
                onValue1Click(view);
            });

            itemLayout2.setOnClickListener(view -> {
                onValue2Click(view);
            });

            itemLayout3.setOnClickListener(view -> {
                onValue3Click(view);
            });

            itemLayout4.setOnClickListener(view -> {
                onValue4Click(view);
            });

            graphTopLayout.setOnClickListener(view -> {
                hideGraphPanel(view);
            });

            // The portrait grid is built here; landscape builds its grid in initView.
            setupGraphRecycler();
        }

    }

    /**
     * Copies mode and distances from the view model back into the activity fields; nothing extra
     * is written to outState because the ViewModel already keeps these values.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mode = deviceModel.getMode();
        lastDistance = deviceModel.getTotalDistance();
        // speedPerTick is stored in the model under its target-distance field, as updateDistance
        // also does.
        speedPerTick = deviceModel.getTargetDistance();
        distanceTravelled = deviceModel.getCurrentDistance();
    }

    private void hideGraphPanel(View view) {
        graphLayout.setVisibility(View.GONE);

    }

    private void onValue0Click(View view) {
        selectGraphItem(0);
    }

    private void onValue1Click(View view) {
        selectGraphItem(1);
    }

    private void onValue2Click(View view) {
        selectGraphItem(2);
    }

    private void onValue3Click(View view) {
        selectGraphItem(3);
    }

    private void onValue4Click(View view) {
        selectGraphItem(4);
    }

    /**
     * Cancel handler of the under-200 dialog: clears the landscape graph if shown, stops observing
     * treadmill data and goes to the main screen without saving anything.
     */
    private boolean onBackToMainConfirmed(BaseDialog dialogHolder, View view) {
        if (isGraphShown) {
            if (lineGraphView != null) {
                lineGraphView.clear();
            }
        }
        deviceRunningModel.getTreadMillData().removeObservers(this);
        startActivity(new Intent(this, MainActivity.class));
        isSportActive = false;
        finish();
        return false;
    }

    /**
     * Wires the orientation toggle in both orientations; landscape also wires settings, the
     * wearable heart-rate scan and connect flow, and observers on the scan model's LiveData tied
     * to this activity's lifecycle.
     */
    public void bindListeners() {
        orientationButton.setOnClickListener((view) -> {
            toggleOrientation(view);
        });

        if (!isPortrait) {

            targetTitleView.setClickListener(
                    new FitTargetTitleView.ClickListener() {
                        @Override
                        public void onSettingTypeSelected(FitTargetTitleView.SettingType settingType) {
                            // Only the all-settings type opens the settings panel; other types are
                            // ignored here.
                            if (FitTargetTitleView.SettingType.AllSetting == settingType) {
                                //展示设置选项列表
                                settingView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
            );

            settingView.setSettingChangeListener(
                    new FitSportSettingView.SettingChangeListener() {
                        @Override
                        public void onSettingsClosed() {
                            settingView.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onCheckedChanged(boolean isChecked) {
                            //屏幕常亮
                            keepScreenLayout.setKeepScreenOn(isChecked);
                        }

                        @Override
                        public void onDetailSelected(int type) {
                            // A map type change applies only when the map view, a route and the
                            // AMap instance all exist.
                            if (mapView != null) {
                                if (mapPath != null) {
                                    if (aMap != null) {
                                        aMap.setMapType(type);
                                    }
                                }
                            }
                        }
                    }
            );

            targetTitleView.setWearListener(
                    new FitTargetTitleView.WearListener() {
                        @Override
                        public void onWearStateChanged(boolean flag) {

                            //通过model获取当前设备数据
                            isWearConnecting = deviceRunningModel.wearConnected;
                            if (!isWearConnecting) {
                                ToastHelper.show(selfActivity, getString(R.string.scanning));
                                scanModel.wearScan();
                            }
                        }
                    }
            );

            wearDeviceListView.setDeviceListListener(
                    new FitWearDeviceListView.DeviceListListener() {
                        @Override
                        public void onItemSelected(int position, boolean disconnect) {
                            //进行连接操作
                            scanModel.connectWear(position);
                            wearDeviceListView.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onRescanClicked() {//重新开启搜索
                            //开启搜索
                            ToastHelper.show(selfActivity, getString(R.string.scanning));
                            scanModel.wearScan();
                        }

                        @Override
                        public void onBackClicked() {//隐藏弹框

                            wearDeviceListView.setVisibility(View.INVISIBLE);
                        }
                    }
            );
            //显示当前搜到数据到列表上
            scanModel.getWearScanDevices().observe(this, new Observer<List<DeviceInfo>>() {
                @Override
                public void onChanged(List<DeviceInfo> sportDevices) {
                    DeviceScanUtils.dismiss();
                    wearDeviceListView.setVisibility(View.VISIBLE);
                    wearDeviceListView.setTextColor(Color.WHITE);
                    wearDeviceListView.setSportDevices(sportDevices);

                }
            });
            //穿戴设备连接成功显示数据/获取心跳
            isWearConnecting = false;
            scanModel.getWearDeviceConnectStatue().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean status) {
                    // Unboxes the LiveData value, so it must never be null.
                    if (status) {
                        isWearConnecting = true;
                        ToastHelper.show(selfActivity, getString(R.string.connect_success));
                        wearDeviceListView.setVisibility(View.INVISIBLE);

                        DeviceScanUtils.dismissDelayed(500);
                        // Heart-rate notifications are enabled only when DeviceManager holds a
                        // pending device.
                        if (DeviceManager.getInstance().getPendingDevice() != null) {
                            deviceRunningModel.enableNotifyCallBack(DeviceManager.getInstance().getPendingDevice());
                        }
                    } else {
                        // On a failed or lost wearable connection: heart-rate dialog, heart count
                        // reset to 0 in the model and 0 shown on screen.
                        showDisconnectDialog(1);
                        if (deviceRunningModel != null) {
                            deviceRunningModel.setHeartCount(0);
                        }
                        showHeartRate(0);
                    }
                }
            });


        }
    }

    /**
     * Key 1 is the heart-rate wearable: it marks the wearable disconnected and shows an OK-only
     * notice while the workout continues; any other key offers Save (submit each data bean and
     * close) or Cancel (drop all BLE connections and return to main without saving).
     */
    public final void showDisconnectDialog(int key) {
        dialogTitle = getString(R.string.k_accidental_disconnect);
        dialogMessage = getString(R.string.device_disconnected_msg);
        dialogConfirm = getString(R.string.k_save);
        dialogCancel = getString(R.string.cancel);
        if (key == 1) {
            isWearConnecting = false;
            deviceRunningModel.wearConnected = false;
            dialogMessage = getString(R.string.k_heart_accidental_desc);
            MessageDialog builder = MessageDialog.show(this, dialogTitle, dialogMessage, getString(R.string.confirm));
            builder.setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog dialog, View view) {
                    return false;
                }
            });
            builder.setCancelable(false);
        } else {
            MessageDialog dialogBuilder = MessageDialog.show(this, dialogTitle, dialogMessage, dialogConfirm, dialogCancel);
            dialogBuilder.setOnOkButtonClickListener(
                    new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog dialog, View view) {
                            //如果当前有Treadmill,bike等数据，进行如下操作
                            if (runningData != null) {
                                saveAndFinishSport(runningData);
                            }
                            if (bicycleData != null) {
                                saveAndFinishSport(bicycleData);
                            }
                            if (boatData != null) {
                                saveAndFinishSport(boatData);
                            }
                            isSportActive = false;
                            finish();
                            return false;
                        }
                    }
            );
            dialogBuilder.setOnCancelButtonClickListener(
                    new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog dialog, View view) {
                            //直接返回首页
                            BleClient.getInstance().disconnectAll();
                            IntentNavigator.openMain(selfActivity);
                            isSportActive = false;
                            finish();
                            return false;
                        }
                    }
            );
            dialogBuilder.setCancelable(false);
        }
    }

    //接收当前数据，保存并且退出页面
    public void saveAndFinishSport(SportData mSportData) {
        BleClient.getInstance().disconnectAll();
        SportRecordHelper.getInstance().submitSportResult(mSportData);
        IntentNavigator.openSportResult(selfActivity);
    }

    /**
     * Submits the record only, with no disconnect or navigation.
     */
    public void saveRecord(SportData mRealSportRunningData) {
        SportRecordHelper.getInstance().submitSportResult(mRealSportRunningData);
    }


    /**
     * Reuses one cached rank user and re-parses the stored user JSON on each call: without stored
     * data it gets the app logo and the localized self name, with a data section it gets the
     * nickname and avatar URL, and with JSON but no data its fields stay as before.
     */
    public FitSportRankUser getSelfRankUser() {
        if (selfRankUser == null) {
            selfRankUser = new FitSportRankUser();
        }


        if (JsonUtil.fromJson(PrefsHelper.getString2("userData"), UserDataBean.class) == null) {
            Bitmap selfBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
            selfRankUser.setMyself(true);
            selfRankUser.setNickname(getString(R.string.k_myselft));
            selfRankUser.setImage("");
            selfRankUser.setIconBitmap(selfBitmap);
        } else {
            if (JsonUtil.fromJson(PrefsHelper.getString2("userData"), UserDataBean.class).getData() != null) {
                selfRankUser.setMyself(true);
                selfRankUser.setNickname(JsonUtil.fromJson(PrefsHelper.getString2("userData"), UserDataBean.class).getData().getNickname());
                selfRankUser.setImage(getUserAvatarUrl());
            }
        }


        return selfRankUser;
    }

    /**
     * Returns "" when no uid is stored; when a uid is set, the stored user JSON and its data
     * section must be present for the lookup to succeed.
     */
    public String getUserAvatarUrl() {
        if (!PrefsHelper.isUidEmpty()) {
            return JsonUtil.fromJson(PrefsHelper.getString2("userData"), UserDataBean.class).getData().getImage();
        } else {
            return "";
        }
    }

    /**
     * Fetches AMap lazily from mapView, which must be set before this call, then re-applies the
     * location style.
     */
    public void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        initLocationStyle(aMap);
    }


    /**
     * With autoStart the countdown runs and reveals the page when it ends; otherwise the page is
     * shown at once and the countdown text hidden again.
     */
    public void showCountdown() {
        countdownView.setVisibility(View.VISIBLE);
        if (deviceModel.isAutoStart()) {
            startCountdown();
        } else {
            page1Layout.setVisibility(View.VISIBLE);
            countdownView.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing where lottieView is null (portrait never assigns it); pauses the current clip
     * before switching assets so the new one starts cleanly.
     */
    public void playLottie(String jsonName, boolean isRepeat) {
        if (lottieView != null) {

            lottieView.pauseAnimation();
            lottieView.setAnimation(jsonName);
            lottieView.playAnimation();
            lottieView.loop(isRepeat);
        }
    }

    public void showCountdownPage() {
        page1Layout.setVisibility(View.VISIBLE);
    }

    /**
     * Prefers the machine's heart rate, then the wearable's, else shows 0; for example machine 0
     * and wearable 92 displays 92.
     */
    public void updateHeartFromData(SportData data) {
        if (data.getHeart() != 0) {
            showHeartRate(data.getHeart());
        } else if (data.getWearHeartRate() != 0) {
            showHeartRate(data.getWearHeartRate());
        } else if ((data.getWearHeartRate() == 0) && (data.getHeart() == 0)) {
            showHeartRate(0);
        }
    }

    /**
     * Landscape writes into the title view in white; portrait writes into heartCountView with a
     * trailing space.
     */
    public void showHeartRate(int heartRate) {
        if (!isPortrait) {
            targetTitleView.setCount(heartRate);
            targetTitleView.setTextColor(Color.WHITE);
        } else {
            heartCountView.setText((heartRate) + " ");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Re-applies the base class system UI setup each time the screen returns to the
        // foreground.
        setupSystemUi();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        // The whole back action is skipped while backBlocked is set.
        if (backBlocked) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Sets global in-sport flags, lets the window appear over the lock screen, and obtains both
     * view models before super.onCreate so they already exist for anything that base call
     * triggers.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        isAlive = true;
        AppConfig.inSport = true;
        PrefsHelper.putBoolean2("connected", true);
        //锁屏时显示并点亮屏幕
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        UtilsContext.init(this);
        EventBus.getDefault().register(this);
        deviceModel = new ViewModelProvider(this).get(FitDeviceActivityModel.class);
        scanModel = new ViewModelProvider(this).get(FitScanModel.class);
        super.onCreate(savedInstanceState);
        // One-shot flags in DeviceTypes: device info loads once and the flag is cleared, so later
        // screens skip the load.
        if (DeviceManager.getInstance().getCurrentDevice() != null) {
            if (DeviceTypes.featureEnabled) {
                BleInfoLoader.loadDeviceInfo(BleClient.getInstance(), DeviceManager.getInstance().getCurrentDevice().getBleDevice());
                DeviceTypes.featureEnabled = false;
            }
        }
        // Likewise one-shot: refreshes the BLE manager once, then clears the flag.
        if (DeviceTypes.secondFeatureEnabled) {
            DeviceManager.bleManager.refresh();
            DeviceTypes.secondFeatureEnabled = false;
        }
        // Looked up after super.onCreate, which the countdown handler and showCountdown need.
        countdownView = findViewById(R.id.tv_countdown);
        if (DeviceManager.getInstance().getCurrentDevice() != null) {
            deviceModel.loadRandomRanks(DeviceManager.getInstance().getCurrentDevice().getDeviceId());
        }
        // When the model holds stored slot indexes, they replace the static default {0, 1, 2, 3,
        // 4}.
        deviceModel.loadGraphIndexes("1,3,4,5,6", "5");
        if (deviceModel.getRanks() != null) {
            selectedGraphIndexes = deviceModel.getRanks();
        }
    }

    /**
     * Cancels all three timers, drops pending countdown messages, removes the rank observer,
     * clears isAlive and unregisters from EventBus and the screen receiver.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (sportTimer != null) {
            sportTimer.cancel();
            sportTimer = null;
        }
        if (routeTimer != null) {
            routeTimer.cancel();
            routeTimer = null;
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (countdownHandler != null) {
            countdownHandler.removeMessages(1);
        }
        if (deviceModel != null) {
            deviceModel.getRankUsers().removeObservers(this);
        }
        isAlive = false;
        boatData = new BoatSportDataBean();
        EventBus.getDefault().unregister(this);
        unregisterScreenReceiver();
    }

    /**
     * Back key while backBlocked only shows a toast and consumes the event; otherwise it goes to
     * the main screen and closes without saving.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (backBlocked) {
                Toast.makeText(this, getString(R.string.k_back_check), Toast.LENGTH_SHORT).show();
                return true;
            }
            IntentNavigator.openMain(this);
            isSportActive = false;
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Keep
    public void setScreenOffListen(OnMapSportListen.ScreenOffListen screenOffListener) {
        this.screenOffListener = screenOffListener;
    }

    /**
     * While showControlTip is set it only toasts; otherwise it swaps the graph for the control
     * panel and feeds it each non-null data bean, with the rowing bean going through the bicycle
     * setter.
     */
    public void showControlPanel() {

        if (showControlTip) {
            Toast.makeText(this.getApplicationContext(), getString(R.string.k_tip_control), Toast.LENGTH_SHORT).show();
        } else {
            graphLayout.setVisibility(View.GONE);
            controlLayout.setVisibility(View.VISIBLE);

            if (bicycleData != null) {
                controlValueView.setBicycleSportData(bicycleData);
                controlValueView.applyDeviceType(sportData, 3);
            }
            if (boatData != null) {
                controlValueView.setBicycleSportData(boatData);
                controlValueView.applyDeviceType(sportData, 3);
            }
            if (runningData != null) {
                // Slope and speed controls are fed only when their display flags are on.
                if (isSlopeShown) {
                    controlValueView.setTreadSlopeData(runningData);
                }
                if (isSpeedShown) {
                    controlValueView.setTreadSpeedData(runningData);
                }
                controlValueView.bindRunningType(runningData, 1);
            }

        }
    }

    /**
     * Idempotent through isReceiverRegistered; reuses one receiver on the UtilsContext context,
     * which onCreate initializes, for screen off, on and unlock, and forwards each state change to
     * notifyScreenOff.
     */
    public void registerScreenReceiver() {
        if (isReceiverRegistered) {
            return;
        }
        // The flag is set before registering, so a second call returns even if registration is
        // still in progress.
        isReceiverRegistered = true;

        if (wakeLockReceiver == null) {
            wakeLockReceiver = new WakeLockScreenReceiver();
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        UtilsContext.getContext().registerReceiver(wakeLockReceiver, filter);

        if (wakeLockReceiver != null) {
            wakeLockReceiver.setScreenStatusListener(flag -> notifyScreenOff(flag));
        }
    }

    /**
     * Safe to call when nothing is registered, which lets onDestroy call it unconditionally.
     */
    public void unregisterScreenReceiver() {

        if (!isReceiverRegistered) {
            return;
        }

        if (wakeLockReceiver != null) {
            UtilsContext.getContext().unregisterReceiver(wakeLockReceiver);
        }

        isReceiverRegistered = false;
    }


    /**
     * Shows the lock overlay when isLandscape is set; otherwise clears the flag and hides the
     * overlay if it exists.
     */
    public void updateLockVisibility() {
        if (isLandscape) {
            showLockScreen();
        } else {
            isLockScreenShown = false;
            if (lockLayout != null) {
                lockLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Sets isLockScreenShown and, in landscape, only requests portrait without showing anything;
     * in portrait it shows the overlay at once.
     */
    public void showLockScreen() {
        isLockScreenShown = true;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖放
        } else {
            if (lockLayout != null)
                lockLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Needs lockLayout, which only the portrait branch assigns; also resets the slide pad so the
     * next unlock starts from the beginning.
     */
    public void hideLockScreen() {
        lockLayout.setVisibility(View.GONE);
        if (lockScreenView != null) {
            lockScreenView.reset();
        }
    }

    /**
     * Location dot refreshes every 2 s with a custom icon and a transparent accuracy circle; the
     * camera starts at zoom 18, the locate button is on and zoom controls and compass are off.
     */
    public void initLocationStyle(AMap aMap) {
        locationStyle = new MyLocationStyle();
        locationStyle.interval(2000L);
        locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.outdoor_icon));
        locationStyle.strokeColor(getResources().getColor(R.color.translate));
        locationStyle.radiusFillColor(getResources().getColor(R.color.translate));
        locationStyle.myLocationType(4);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(18.0F));
        aMap.setMyLocationStyle(locationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setCompassEnabled(false);
        aMap.setMyLocationEnabled(true);
    }

    public boolean isLockScreenShown;

    /**
     * Opens the metric grid for a slot and highlights the item mapped to it; for example slot 2
     * with indexes {0, 1, 5, 3, 4} selects graphItems position 5, so every stored index must be a
     * valid position.
     */
    public void selectGraphItem(int index) {
        selectedControlIndex = index;
        graphLayout.setVisibility(View.VISIBLE);
        for (GraphItem graphItem : graphItems) {
            graphItem.setSelected(false);
        }

        GraphItem selected = graphItems.get(selectedGraphIndexes[index]);
        selected.setSelected(true);
        gridAdapter.notifyDataSetChanged();
    }

    /**
     * On a grid tap: highlights the item, stores its getIndex() in the current slot, saves the
     * joined indexes under spKey, passes them to the model and closes the grid; selectGraphItem
     * later uses that value as a list position, so each item's index must equal its position.
     */
    public void setGraphItemListener() {
        gridAdapter.setOnItemClickListener(new GridAdapter.OnClickListener() {
            @Override
            public void itemClick(GraphItem graphItem) {

                for (GraphItem item : graphItems) {
                    item.setSelected(false);
                }
                //设置选中
                graphItem.setSelected(true);
                gridAdapter.notifyDataSetChanged();
                selectedGraphIndexes[selectedControlIndex] = graphItem.getIndex();
                PrefsHelper.putString2(spKey, joinIndexes(selectedGraphIndexes));
                deviceModel.setRanks(selectedGraphIndexes);
                graphLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Joins with commas and no spaces: {0, 1, 5, 3, 4} gives "0,1,5,3,4", and an empty array gives
     * "".
     */
    private static String joinIndexes(int[] indexes) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < indexes.length; i++) {
            if (i > 0) {
                builder.append(",");
            }
            builder.append(indexes[i]);
        }
        return builder.toString();
    }

    /**
     * Asks the subclass provider for its items with the flag set to false.
     */
    public List<GraphItem> getGraphItems2() {
        return getGraphProvider().getGraphItems(false);
    }

    public abstract GraphItemInterface getGraphProvider();

    /**
     * Turns a new distance reading into a per-tick step: with lastDistance 100, newDistance 130,
     * previous mode 4 and new mode 5, the step is 30 / 10 / 1 / 2 = 1.5 per 100 ms, about 15 per
     * second; an unchanged mode keeps the old step but still records the distance.
     */
    public void updateDistance(int mode, int newDistance) {
        if (isDistanceLocked) {
            return;
        }
        // Compares against the truncated last distance, so with lastDistance 100.7 a reading of
        // 100 still passes and gives a delta of −0.7.
        if ((int) lastDistance > newDistance) {
            return;
        }
        int deltaMode = mode - this.mode;
        float deltaDistance = (float) (newDistance) - lastDistance;

        if (deltaMode != 0) {
            speedPerTick = deltaDistance / 10.0F;
            speedPerTick = speedPerTick / (float) deltaMode;
            speedPerTick = speedPerTick / 2.0F;
        }

        // Keeps the activity fields and the model in step, so a rotation resumes with the same
        // mode, distance and step.
        this.mode = mode;
        lastDistance = newDistance;
        deviceModel.setTotalDistance(lastDistance);
        deviceModel.setMode(this.mode);
        deviceModel.setTargetDistance(speedPerTick);

    }

    /**
     * lottieView must be non-null, which only the landscape branch of initView ensures.
     */
    public void setSpeed(float speed) {
        if (this.speed != speed) {
            lottieView.clearAnimation();
            lottieView.setSpeed(speed);
            this.speed = speed;
        }
    }

    /**
     * Its OK handler runs once through isStopping: at 200 or more distance it saves and opens the
     * result screen, below that it asks whether to keep the short workout; sportData must be set,
     * as scheduleAutoResume ensures before calling this.
     */
    public final void showNonresponseDialog() {
        dialogTitle = getString(R.string.k_control_nonresponse);
        dialogMessage = getString(R.string.k_nonresponse_desc);
        dialogConfirm = getString(R.string.confirm);
        MessageDialog builder = MessageDialog.show(this, dialogTitle, dialogMessage, dialogConfirm);
        builder.setOnOkButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog dialog, View view) {
                if ((isStopping)) {
                    isStopping = false;
                    DeviceScanUtils.dismiss();
                    if (sportData.getDistance() >= 200) {
                        saveAndFinishSport(sportData);
                    } else {
                        showLessThan200Dialog(sportData);
                    }
                }
                return false;
            }
        });
        builder.setCancelable(false);
    }

    /**
     * Dialog that cannot be dismissed by back or outside taps; OK returns to the main screen
     * without saving.
     */
    public void showDormantDialog() {
        dialogTitle = getString(R.string.k_device_dormant);
        dialogMessage = getString(R.string.k_dormant_desc);
        dialogConfirm = getString(R.string.confirm);
        MessageDialog builder = MessageDialog.show(this, dialogTitle, dialogMessage, dialogConfirm);
        builder.setOnOkButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog dialog, View view) {
                IntentNavigator.openMain(selfActivity);
                isSportActive = false;
                finish();
                return false;
            }
        });
        builder.setCancelable(false);
    }

    /**
     * OK saves the short workout anyway through onStopConfirmed; Cancel discards it through
     * onBackToMainConfirmed.
     */
    public void showLessThan200Dialog(SportData mData) {
        MessageDialog builder = MessageDialog.show(this, getString(R.string.exercise_less_than_200_meters), getString(R.string.k_less_than), getString(R.string.confirm), getString(R.string.cancel));
        builder.setOnOkButtonClickListener((dialog, view) -> onStopConfirmed(mData, dialog, view));
        builder.setOnCancelButtonClickListener((dialog, view) -> onBackToMainConfirmed(dialog, view));
        builder.setCancelable(false);
    }

    /**
     * Posts on a Handler bound to the calling thread's looper, so the check runs on the UI thread
     * when called from a click; if by then the state is neither 10 nor 4, the scan indicator
     * closes and the non-response dialog appears.
     */
    public void scheduleAutoResume(int delay) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Nothing is checked unless finishSportAndGetTime has set sportData by then.
                if ((sportData != null) && (sportData.getCurrentState() != 10) && (sportData.getCurrentState() != 4)) {
                    DeviceScanUtils.dismiss();
                    if (isAlive) {
                        showNonresponseDialog();
                    }
                }
            }
        }, delay);
    }

    /**
     * Picks the bean to finish with; later checks overwrite earlier ones, so running beats boat
     * beats bicycle, and with no bean set sportData and sportTime keep their previous values.
     */
    public int finishSportAndGetTime() {
        ToastHelper.show(this, getString(R.string.stopping));
        if (bicycleData != null) {
            sportData = bicycleData;
        }
        if (boatData != null) {
            sportData = boatData;
        }
        if (runningData != null) {
            sportData = runningData;
        }
        if (sportData != null) {
            sportTime = sportData.getTime();
        }

        return sportTime;
    }

    /**
     * Landscape only: every 100 ms on the UI thread it adds speedPerTick to distanceTravelled and
     * redraws the run path, for example a step of 1.5 gives 15 per second.
     */
    public void startDistanceTimer() {
        if (!isPortrait) {
            sportTimer = new Timer();
            TimerTask distanceTask = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            distanceTravelled += speedPerTick;
                            deviceModel.setCurrentDistance(distanceTravelled);
                            // Unit flag resolution order is bicycle, then boat, then running, and
                            // false when no bean exists.
                            boolean runningMile = runningData != null ? runningData.isMile() : false;
                            boolean boatMile = boatData != null ? boatData.isMile() : runningMile;
                            boolean isMile = bicycleData != null ? bicycleData.isMile() : boatMile;
                            runPathView.setProgress(distanceTravelled, isMile);
                            runPathView.invalidate();
                        }
                    });
                }
            };
            sportTimer.schedule(distanceTask, 0, 100);
        }
    }

    /**
     * Every 50 ms on the UI thread, once mapPath and routePoints exist and a point is found,
     * advances the route distance by 0.5 (10 per second) up to totalRouteLength; the camera
     * follows the current section, the first tick draws the route and start marker, and later
     * ticks move the marker.
     */
    public void startRouteTimer() {
        routeTimer = new Timer();
        TimerTask recordingTask = new TimerTask() {
            @Override
            public void run() {

                runOnUiThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                if (mapPath != null) {
                                    if (routePoints != null) {
                                        MapPoint currentMapPoint = mapPath.getMapPoint(currentRouteLength);
                                        if (currentMapPoint == null) {
                                            return;
                                        }

                                        // Past totalRouteLength nothing changes any more, but the
                                        // timer keeps ticking until onDestroy cancels it.
                                        if (currentRouteLength <= totalRouteLength) {
                                            currentRouteLength = currentRouteLength + 0.5f;
                                            // The model's current-speed field receives the route
                                            // distance here.
                                            deviceModel.setCurrentSpeed(currentRouteLength);
                                            if (aMap == null) {
                                                aMap = mapView.getMap();
                                            }
                                            float zoomLevel = aMap.getCameraPosition().zoom;
                                            // A zoom below 13 is raised to 15 for following;
                                            // closer zoom levels the user chose are kept.
                                            if (zoomLevel < 13.0F) {
                                                zoomLevel = 15.0F;
                                            }
                                            //移动地图
                                            int lineSectionCount = mapPath.getLineSectionCount();

                                            // Stops at lineSectionCount − 2 so getLineLength(i +
                                            // 1) stays in range; a distance exactly on a section
                                            // boundary matches two neighbouring sections and
                                            // animates the camera twice in one tick.
                                            for (int i = 0; i < lineSectionCount - 1; i++) {
                                                if (i != lineSectionCount - 1) {
                                                    //判断当前移动的距离是否符合当前路段
                                                    if ((currentRouteLength >= mapPath.getLineLength(i)) && (currentRouteLength <= mapPath.getLineLength(i + 1))) {
                                                        moveCameraToLine(currentMapPoint, zoomLevel, i);
                                                    } else if (i == 0) {//判断0 位置
                                                        if (currentRouteLength <= mapPath.getLineLength(i)) {
                                                            moveCameraToLine(currentMapPoint, zoomLevel, i);
                                                        }
                                                    }
                                                }
                                            }


                                            // The first qualifying tick sets up the map, draws the
                                            // full route and places the marker, so
                                            // updateRouteMarker does nothing before this.
                                            if (isFirstRouteDraw) {
                                                initMap();
                                                drawRoute(routePoints);
                                                //显示开始点位置
                                                startMarkerOptions = new MarkerOptions();
                                                startMarkerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.route_start));
                                                startMarkerOptions.position(currentMapPoint.getLatLng());
                                                startMarkerOptions.title("a");
                                                currentMarker = aMap.addMarker(startMarkerOptions);
                                                isFirstRouteDraw = false;
                                            } else {
                                                updateRouteMarker(currentMapPoint);
                                            }

                                        }
                                    }
                                }
                            }
                        }
                );
            }
        };
        routeTimer.schedule(recordingTask, 0, 50);
    }

    /**
     * Flips the requested orientation based on the current configuration, not on isPortrait.
     */
    private void toggleOrientation(View view) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横放
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖放
        }
    }

    /**
     * Returns without effect until the first route tick has created the marker and its options.
     */
    public void updateRouteMarker(MapPoint mapPoint) {
        if (startMarkerOptions == null) {
            return;
        }
        if (currentMarker == null) {
            return;
        }
        startMarkerOptions.position(mapPoint.getLatLng());
        currentMarker.setPosition(mapPoint.getLatLng());
    }

    /**
     * A section flagged to rotate first gets a one-time bearing change and the flag is cleared, so
     * later ticks on that section pan and zoom to the point instead.
     */
    public void moveCameraToLine(MapPoint mapPoint, float zoomLevel, int i) {
        if (mapPath.getLine(i).isRotate()) {
            mapPath.getLine(i).setRotate(false);
            //旋转地图
            aMap.animateCamera(CameraUpdateFactory.changeBearing(mapPath.getLine(i).getRotateAngle()));
        } else {

            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mapPoint.getLatLng().latitude, mapPoint.getLatLng().longitude), zoomLevel));
        }
    }

    /**
     * Requires a current device whose id is a key in AppConfig's icon map, since the placeholder
     * lookup is unboxed to int; initView catches what this throws. The icon loads only when the
     * device has an icon name.
     */
    public final void initLockViews() {
        lockValueViews = new ArrayList<TextView>();
        lockTitleViews = new ArrayList<TextView>();
        lockImageView = this.findViewById(R.id.iv_lock);
        String urlDefault = DeviceManager.getInstance().getCurrentDevice().getIconName();
        String url = DeviceManager.getInstance().getCurrentDevice().getDeviceId();
        int placeDefault = AppConfig.getDeviceIcons().get(url);
        if (urlDefault != null) {
            Glide.with(getApplicationContext()).load(urlDefault).placeholder(placeDefault).into(lockImageView);
        }

        // lockLayout is assigned in initView before this runs, so the five value/title pairs are
        // collected in slot order.
        if (lockLayout != null) {
            for (int i = 0; i < lockValueIds.length; i++) {
                // The lock value ids must point to CustomTextView views for this typed lookup to
                // succeed.
                CustomTextView customTextView = findViewById(lockValueIds[i]);
                TextView customTextView1 = findViewById(lockTitleIds[i]);
                lockValueViews.add(customTextView);
                lockTitleViews.add(customTextView1);
            }
        }
    }

    /**
     * Ignores screen changes until setScreenOffListen has supplied a listener.
     */
    private void notifyScreenOff(boolean isOff) {
        if (screenOffListener != null) {
            screenOffListener.isScreenOff(isOff);
        }
    }

    /**
     * Delivered on the main thread. State 0 is a disconnect: the first one shows the dialog for
     * its type, and type 1 also drops the pending device from the BLE cache, disconnects it and
     * shows the no-heart-rate icon with 0. State 6 from any type but 1 shows the safety-lock
     * dialog once; other states are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(BlueStateMsg bean) {
        if (bean != null) {
            if (bean.getState() == 0) {
                if (!isHeartStateHandled) {
                    isHeartStateHandled = true;
                    showDisconnectDialog(bean.getType());
                    if (bean.getType() == 1) {
                        // Type 1 assumes DeviceManager still holds a pending device, since its
                        // address is read twice here.
                        BleClient.getInstance().getDeviceCache().remove(DeviceManager.getInstance().getPendingDevice().getAddress());
                        BleClient.getInstance().disconnectDevice(DeviceManager.getInstance().getPendingDevice().getAddress());
                        if (deviceRunningModel != null) {
                            deviceRunningModel.setHeartCount(0);
                        }
                        if (!isPortrait) {
                            targetTitleView.setImageResource(R.mipmap.heart_not_connect);
                            targetTitleView.setCount(0);
                        } else {
                            heartImageView.setImageResource(R.mipmap.heart_not_connect);
                            heartCountView.setText("0");
                        }
                    }
                }
            } else if (bean.getState() == 6) {
                if (!isHeartStateWarned) {
                    isHeartStateWarned = true;
                    if (bean.getType() != 1) {
                        showSafetyLockOff();
                    }
                }
            }
        }
    }

    /**
     * Stores the safety-lock title and message in the dialog fields, then shows them in the
     * one-button exit dialog.
     */
    public final void showSafetyLockOff() {
        dialogTitle = getString(R.string.k_safety_lock_off);
        dialogMessage = getString(R.string.k_reinstall_safety_lock);
        showSafetyDialog(dialogTitle, dialogMessage);
    }

    /**
     * Only ORIENTATION_PORTRAIT counts as portrait; landscape and undefined both set false.
     */
    public void updateOrientationFlag() {
        int ori = getResources().getConfiguration().orientation;
        if (ori == Configuration.ORIENTATION_PORTRAIT) {
            isPortrait = true;
        } else {
            isPortrait = false;
        }
    }

    /**
     * Each call creates a new handler; the first message arrives after one second carrying
     * countdownSeconds.
     */
    public void startCountdown() {
        countdownHandler = new CountdownHandler();
        Message message = countdownHandler.obtainMessage();
        message.what = 1;
        message.obj = countdownSeconds;
        countdownHandler.sendMessageDelayed(message, 1000);
    }

    /**
     * Adds every route point as one 20-pixel polyline; without AMap nothing is drawn, and an empty
     * list adds a polyline with no points.
     */
    public void drawRoute(List<LatLonPoint> zoneRoute) {
        PolylineOptions plo = new PolylineOptions();
        for (int i = 0; i < zoneRoute.size(); i++) {
            plo.add(
                    new LatLng(zoneRoute.get(i).getLatitude(), zoneRoute.get(i).getLongitude())
            );
        }
        if (aMap != null) {
            aMap.addPolyline(plo.width(20).color(getResources().getColor(R.color.route_line)));
        }
    }
}
